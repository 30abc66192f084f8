/*
 * Checks two full-screen image previews. The first is opened from the image layout in feed 3's
 * detail. The second is opened from an intent carrying two image URLs and a start position of 1.
 * Both check the position/total progress text. saveShownImage then long-presses the visible page,
 * chooses save, and checks the toast, the saved file and the media-scan broadcast.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.ui.widget.FeedImageLayout;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewImageTest {

    /** A feed image opens full screen, the pager pages, and a long press saves the shown image. */
    @Test
    public void opensAFeedImageFullScreenAndSavesIt() throws Exception {
        TestServer.SERVER.baseUrl();
        FeedDetailActivity detail = FeedScreens.openDetail(3, FeedDetailActivity.OpenType.COMMON);
        FeedScreens.find(detail.recyclerView, FeedImageLayout.class).performClick();
        // The image click starts the preview, and that intent is used to build it so the preview
        // gets the same extras.
        Intent opened = shadowOf(detail).getNextStartedActivity();
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, opened).setup().get();
        // Progress is the position plus one over the image count: feed 3 has three images and the
        // first is shown, giving 1/3.
        assertEquals("1/3", ((TextView) preview.findViewById(R.id.tv_progress)).getText().toString());

        ((ViewPager) preview.findViewById(R.id.vp_feed_parent)).setCurrentItem(1);
        // Moving to index 1 gives 2/3.
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.tv_progress)).getText().toString());
        saveShownImage(preview, (ViewPager) preview.findViewById(R.id.vp_feed_parent));
    }

    /** The feed image preview (PreviewFeedImageActivity) saves the shown image on a long press, and after paging the new one. */
    @Test
    public void theFeedImagePreviewSavesTheShownImage() throws Exception {
        TestServer.SERVER.baseUrl();
        ArrayList<String> urls = new ArrayList<>();
        urls.add(TestServer.SERVER.imageUrl("seed/c5e1a5_300x400.png"));
        urls.add(TestServer.SERVER.imageUrl("seed/dcedc8_600x800.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewFeedImageActivity.class)
                .putStringArrayListExtra(PreviewFeedImageActivity.EXTRA_IMAGE_URLS, urls)
                .putExtra(PreviewFeedImageActivity.EXTRA_INIT_POSITION, 1);
        PreviewFeedImageActivity preview = Robolectric.buildActivity(PreviewFeedImageActivity.class, intent).setup().get();
        // Starting at position 1 of two URLs gives 2/2.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_progress)).getText().toString());
        ViewPager pager = (ViewPager) preview.findViewById(R.id.vp_feed_parent);
        // The saved file is read with ImageIO and must be 600 wide, the width expected for the
        // image at index 1.
        assertEquals(600, ImageIO.read(saveShownImage(preview, pager)).getWidth());
        // Paging without animation makes the pager's scroll land at once, so the next save finds
        // index 0 as the shown page and the file is 300 wide.
        pager.setCurrentItem(0, false);
        assertEquals(300, ImageIO.read(saveShownImage(preview, pager)).getWidth());
    }

    private static File saveShownImage(android.app.Activity preview, ViewPager pager) throws Exception {
        // Toasts are cleared so the wait below sees only the toast from this save.
        ShadowToast.reset();
        PhotoView shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset; pages
            // kept off screen do not match.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = FeedScreens.find(pager.getChildAt(i), PhotoView.class);
            }
        }
        long down = SystemClock.uptimeMillis();
        float x = shown.getWidth() / 2f;
        float y = shown.getHeight() / 2f;
        shown.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the main looper past the long-press timeout plus 100 ms while the finger is
        // down, so the long press fires before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The up event reuses the down time so it ends the same gesture.
        shown.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        FeedScreens.chooseItem(preview.getString(R.string.action_save_picture));
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast text is a 4-character prefix followed by the path, so substring(4) gives the
        // path, and the file there must not be empty.
        assertTrue(toast, toast.startsWith("已保存至") && new File(toast.substring(4)).length() > 0);
        List<Intent> sent = shadowOf(preview.getApplication()).getBroadcastIntents();
        // The latest broadcast must be a media-scan request for that same path, which adds the
        // file to the media store.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(toast.substring(4), scan.getData().getPath());
        // Returns the saved file so callers can check its width.
        return new File(toast.substring(4));
    }
}
