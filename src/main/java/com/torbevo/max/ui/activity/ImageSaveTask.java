/*
 * Downloads an image by URL off the main thread, combines it with a drawable resource and writes
 * the result as a JPEG file. On success, a toast names the file and a media-scanner broadcast
 * registers it. A failed download yields a null bitmap, and saving is then skipped.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.torbevo.max.R;
import com.torbevo.max.utils.BitmapUtils;
import com.torbevo.max.utils.CameraFileUtils;
import com.torbevo.max.utils.LogUtils;
import com.torbevo.max.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ImageSaveTask extends AsyncTask<String, Void, Bitmap> {
    final PreviewImageActivity activity;

    ImageSaveTask(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only params[0] is used; any extra URLs passed to execute() are ignored.
        return downloadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // onPostExecute runs on the main thread, so the save, the toast and the broadcast all
        // happen there.
        saveBitmap(bitmap);
    }

    protected Bitmap downloadBitmap(String... url) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL httpUrl = new URL(url[0]);
            connection = (HttpURLConnection) httpUrl.openConnection();
            // The connect timeout is 6000 ms, or six seconds; no read timeout is set.
            connection.setConnectTimeout(6000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.connect();
            // Only HTTP 200 is decoded; any other status returns null, and saveBitmap then does
            // nothing.
            if (connection.getResponseCode() == 200) {
                InputStream inputStream = connection.getInputStream();
                // decodeStream returns null for data it cannot decode, which ends the same way as
                // a failed request.
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            e.getMessage();
        } finally {
            // connection is still null if the URL is malformed or openConnection throws, hence the
            // check before disconnecting.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }

    protected void saveBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            try {
                // combineBitmaps receives the downloaded bitmap and the torbevo_shuiyin drawable;
                // a null result skips saving entirely.
                Bitmap image = BitmapUtils.combineBitmaps(
                        bitmap,
                        BitmapFactory.decodeResource(activity.getResources(),R.drawable.torbevo_shuiyin));
                if (null != image) {
                    File imageFile = CameraFileUtils.createImageFile(activity.context);
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
                    try {
                        // 100 is the highest JPEG quality setting.
                        image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                    } finally {
                        // Closing in finally releases the file stream even if compress or flush
                        // throws.
                        bos.close();
                    }
                    // The combined bitmap is recycled once it is written, so it must not be used
                    // after this point.
                    if (!image.isRecycled()) {
                        image.recycle();
                    }
                    ToastUtils.showShortToast(activity.context.getString(R.string.toast_success_save_picture, imageFile.toString()));
                    // The scan broadcast makes the new file visible to media apps.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(imageFile);
                    mediaScanIntent.setData(contentUri);
                    activity.context.sendBroadcast(mediaScanIntent);
                }
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }
}
