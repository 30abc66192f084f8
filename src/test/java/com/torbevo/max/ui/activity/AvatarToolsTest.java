/*
 * Robolectric tests of the avatar preview and the two crop screens, with native graphics so
 * bitmaps really decode. The helpers write test JPEGs of a set size into the app cache and read
 * back only an image's dimensions. Each crop test waits until the source bitmap is loaded and the
 * continue button is enabled, presses it, waits for the activity to finish, and checks that every
 * returned file is square.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.TestFiles;
import com.torbevo.max.TestServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarToolsTest {

    /**
     * Writes a JPEG of the given size into the app's cache directory through TestFiles.jpeg and
     * returns the path that call gives back.
     */
    private static String photo(String name, int width, int height) throws Exception {
        return TestFiles.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), width, height);
    }

    /**
     * With inJustDecodeBounds, only the header is read and no bitmap is allocated. If the file
     * cannot be decoded, Android reports -1 for both sizes, which the assertions then reject.
     */
    private static int[] size(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return new int[] {bounds.outWidth, bounds.outHeight};
    }

    /** The avatar preview shows the avatar picture and a single tap closes it. */
    @Test
    public void avatarPreviewShowsThePictureAndATapCloses() throws Exception {
        // The avatar URL points at an image served by the shared TestServer.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PreViewAvatarActivity.class)
                .putExtra("avatar_url_for_pre_view", TestServer.SERVER.imageUrl("seed/f48fb1_200x200.png"));
        PreViewAvatarActivity preview = Robolectric.buildActivity(PreViewAvatarActivity.class, open).setup().get();
        android.widget.ImageView avatar = (android.widget.ImageView) preview.findViewById(R.id.iv_avatar);
        // A BitmapDrawable appears only once the image load has finished, so taps before that
        // would land on an empty view.
        TestServer.idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable);

        // A down and an up at the same point, 50 ms apart and sharing one downTime, make a single
        // tap.
        long now = SystemClock.uptimeMillis();
        avatar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        avatar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // The test polls for finishing rather than asserting at once, letting posted work run
        // first.
        TestServer.idleUntil(preview::isFinishing);
    }

    /** The avatar crop returns a square JPEG of the chosen photo. */
    @Test
    public void avatarCropReturnsASquarePhoto() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CropAvatarActivity.class)
                .putExtra("images_for_crop", photo("wide.jpg", 900, 500));
        CropAvatarActivity crop = Robolectric.buildActivity(CropAvatarActivity.class, open).setup().get();
        // The click is only meaningful once both the decoded source and the enabled button are
        // present.
        TestServer.idleUntil(() -> crop.sourceBitmap != null && crop.continueButton.isEnabled());
        crop.continueButton.performClick();
        TestServer.idleUntil(crop::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The cropped file's path comes back in EXTRA_OUTPUT; its width and height must match and
        // be positive.
        int[] cropped = size(shadowOf(crop).getResultIntent().getStringExtra(MediaStore.EXTRA_OUTPUT));
        assertTrue(cropped[0] > 0);
        assertEquals(cropped[0], cropped[1]);
    }

    /** The generic crop takes each chosen photo in turn and returns them all square. */
    @Test
    public void photoCropReturnsEachPhotoSquare() throws Exception {
        // One portrait and one landscape photo, so each orientation must be squared.
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(photo("a.jpg", 600, 800), photo("b.jpg", 800, 600)));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CropPhotoActivity.class)
                .putStringArrayListExtra("images_for_crop", photos).putExtra("selectMode", 1);
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, open).setup().get();
        View next = crop.continueButton;
        // The button reference is captured once and reused for both steps.
        TestServer.idleUntil(() -> crop.currentBitmap != null && next.isEnabled());
        next.performClick();
        // After the first click, the screen moves to index 1. The test waits for that photo's
        // bitmap to be live (not recycled) and the button to be enabled again before the second
        // click.
        TestServer.idleUntil(() -> crop.currentIndex == 1 && !crop.currentBitmap.isRecycled() && next.isEnabled());
        next.performClick();
        TestServer.idleUntil(crop::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The result holds one output path per input photo, here two.
        ArrayList<String> out = shadowOf(crop).getResultIntent().getStringArrayListExtra("output");
        assertEquals(2, out.size());
        for (String path : out) {
            int[] cropped = size(path);
            assertTrue(cropped[0] > 0);
            assertEquals(cropped[0], cropped[1]);
        }
    }
}
