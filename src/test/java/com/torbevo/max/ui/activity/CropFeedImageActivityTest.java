/*
 * Checks the crop step of posting. Two photos are placed in the feed draft with their cropped
 * paths cleared, so both need cropping. The crop screen steps through them with a progress label,
 * and its button text changes on the last photo. Once both are done, the screen must finish with
 * RESULT_OK. Each draft entry must point at a new file that decodes as 3:4, and the draft's upload
 * count must reach the image count.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.service.FeedDraftManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives real bitmaps, so the crop actually decodes and encodes pixels and the
 * output size can be read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropFeedImageActivityTest {

    /** Each picked photo is cropped in turn to a 3:4 JPEG kept in the draft, and the screen returns OK. */
    @Test
    public void cropsEachPickedPhotoToTheFeedAspect() throws Exception {
        TestServer.SERVER.baseUrl();
        List<ImageEditResultInfo> picked = Photos.croppedInDraft("wide.jpg", "tall.jpg");
        for (ImageEditResultInfo info : picked) {
            // With no cropped path, each photo counts as uncropped, so the screen must write a new
            // file for it; the later check that cropped and source paths differ depends on this.
            info.setImageCroppedPath(null);
        }
        FeedDraftManager.getInstance().setImageCount(2);
        FeedDraftManager.getInstance().setUploadCount(0);
        // The first source is rewritten as a 900 by 500 landscape image, far from 3:4, so the crop
        // has to change its shape.
        Photos.writeJpeg(new java.io.File(picked.get(0).getImageSrcPath()), 900, 500);

        CropFeedImageActivity crop = Robolectric.buildActivity(CropFeedImageActivity.class).setup().get();
        TextView progress = (TextView) crop.findViewById(R.id.tv_corp_progress);
        TextView next = (TextView) crop.findViewById(R.id.tv_continue);
        assertEquals("1/2", progress.getText().toString());
        assertEquals(crop.getString(R.string.action_next_photo), next.getText().toString());

        // Waits for the first source bitmap and an enabled button before clicking; the second wait
        // does the same for the second photo.
        TestServer.idleUntil(() -> crop.sourceBitmap != null && next.isEnabled());
        next.performClick();
        TestServer.idleUntil(() -> "2/2".equals(progress.getText().toString()) && next.isEnabled());
        assertEquals(crop.getString(R.string.action_finish), next.getText().toString());
        next.performClick();
        TestServer.idleUntil(crop::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        List<ImageEditResultInfo> draft = FeedDraftManager.getInstance().getImageEditResults();
        for (ImageEditResultInfo info : draft) {
            assertNotEquals(info.getImageSrcPath(), info.getImageCroppedPath());
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(info.getImageCroppedPath(), size);
            assertTrue(size.outWidth > 0);
            // The expected height uses integer math, and the delta of 1 absorbs rounding: for a
            // width of 301 it expects 1204 / 3 = 401, so a height of 401 or 402 passes.
            assertEquals(size.outWidth * 4 / 3, size.outHeight, 1);
        }
        // The count was reset to 0 above, so it must end at 2, one for each cropped photo.
        assertEquals(2, FeedDraftManager.getInstance().getUploadCount());
    }
}
