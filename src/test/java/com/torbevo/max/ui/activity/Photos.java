package com.torbevo.max.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.service.FeedDraftManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Real JPEG files on the device's storage, as the camera or the gallery leaves them (tests use NATIVE graphics). */
final class Photos {
    private Photos() {
    }

    static File jpeg(String name, int width, int height) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        writeJpeg(file, width, height);
        return file;
    }

    static void writeJpeg(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Puts cropped photos in the draft, as the album and the crop screen leave them for the editor. */
    static List<ImageEditResultInfo> croppedInDraft(String... names) throws Exception {
        List<ImageEditResultInfo> infos = new ArrayList<>();
        for (String name : names) {
            ImageEditResultInfo info = new ImageEditResultInfo();
            String path = jpeg(name, 600, 800).getPath();
            info.setImageSrcPath(path);
            info.setImageCroppedPath(path);
            infos.add(info);
        }
        FeedDraftManager.getInstance().setImageEditResults(infos);
        FeedDraftManager.getInstance().setAllCounts(infos.size());
        return FeedDraftManager.getInstance().getImageEditResults();
    }
}
