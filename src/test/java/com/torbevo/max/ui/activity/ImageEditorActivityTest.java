/*
 * Walks the photo editor over two draft photos, with a category name passed in. A tap on the first
 * photo opens the add-info screen, and its faked result becomes a wear tag; the sticker tab then
 * adds a sticker. Switching to the second photo shows an empty canvas, and switching back must
 * restore the first photo's sticker and its tag at the tapped spot. Submitting must finish the
 * editor and start publishing with the same name. The draft must keep the tag's details, with its
 * point mapped to image pixels, and no tags on the second photo.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.model.ImageTagInfo;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.ui.widget.ImageEditorLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives real bitmaps, so the photos decode and the editor can lay them out at
 * a real size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorActivityTest {

    /** A tap on the photo adds a described tag, a sticker goes on the canvas; submit keeps the tags per photo and opens publishing. */
    @Test
    public void tagsAndStickersGoOnEachPhotoThenToPublishing() throws Exception {
        TestServer.SERVER.baseUrl();
        Photos.croppedInDraft("one.jpg", "two.jpg");
        Intent opened = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ImageEditorActivity.class)
                .putExtra("tag_detail_name", "街拍");
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, opened).setup().get();
        // The tap below is placed by the editor's size, so layout must have happened first.
        TestServer.idleUntil(() -> editor.editorLayout.getWidth() > 0);

        ImageEditorLayout photo = editor.editorLayout;
        assertEquals(((View) photo.getParent()).getWidth() - photo.getRight(), photo.getLeft()); // the photo is centred
        // Taps at the horizontal middle and a third of the height; the restored tag is later
        // checked to cover this same point.
        tap(photo, photo.getWidth() / 2f, photo.getHeight() / 3f);
        ShadowActivity.IntentForResult addInfo = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(AddInfoActivity.class.getName(), addInfo.intent.getComponent().getClassName());
        // receiveResult hands this intent to the editor's result handler, as if the add-info
        // screen had returned these fields.
        shadowOf(editor).receiveResult(addInfo.intent, Activity.RESULT_OK, new Intent()
                .putExtra("brand", "Zara").putExtra("category", "连衣裙").putExtra("price", "299").putExtra("color", "红色"));
        assertEquals("Zara", photo.getTags().get(0).getBrand());
        assertEquals("wear", photo.getTags().get(0).getTagType());
        // The screen and one tip: the tag-action tip takes the place of the add-tag tip, which the tap went past.
        assertEquals(2, ((ViewGroup) editor.findViewById(android.R.id.content)).getChildCount());
        assertEquals(editor.getString(R.string.text_click_to_add_more_tag),
                ((TextView) editor.findViewById(R.id.frag_editor_tag_tv_add_lable)).getText().toString());

        editor.findViewById(R.id.tv_tab_sticker).performClick();
        GridView stickers = (GridView) editor.findViewById(R.id.gv_image_tag);
        // The grid has no cells until its adapter fills it, so the wait comes before the first
        // cell is clicked.
        TestServer.idleUntil(() -> stickers.getChildCount() > 0);
        stickers.getChildAt(0).performClick();
        assertEquals("sticker/sticker_01.png", photo.getStickerInfo().get(0).getStickImagePath());

        RecyclerView thumbs = (RecyclerView) editor.findViewById(R.id.rv_image_edit_thumbs);
        thumbs.getChildAt(1).findViewById(R.id.iv_photo_thumb).performClick();
        // Switching photos puts a new editor layout object in place, so the wait is for a
        // different instance that has been laid out.
        TestServer.idleUntil(() -> editor.editorLayout != photo && editor.editorLayout.getWidth() > 0);
        assertTrue(editor.editorLayout.getStickerInfo().isEmpty());
        ImageEditorLayout second = editor.editorLayout;
        thumbs.getChildAt(0).findViewById(R.id.iv_photo_thumb).performClick(); // back to photo 1: its sticker and tag stay
        // Child 0 is the restored tag view, and it must be visible before its position is read.
        TestServer.idleUntil(() -> editor.editorLayout != second && editor.editorLayout.getChildCount() > 0
                && editor.editorLayout.getChildAt(0).getVisibility() == View.VISIBLE);
        assertEquals("sticker/sticker_01.png", editor.editorLayout.getStickerInfo().get(0).getStickImagePath());
        View tagShown = editor.editorLayout.getChildAt(0);
        // The restored tag's bounds must contain the tapped point; for a layout 600 wide, x = 300
        // must fall between its left and right edges.
        assertTrue(tagShown.getLeft() < photo.getWidth() / 2 && photo.getWidth() / 2 < tagShown.getRight());
        assertTrue(tagShown.getTop() < photo.getHeight() / 3 && photo.getHeight() / 3 < tagShown.getBottom());
        editor.findViewById(R.id.tv_continue).performClick();
        TestServer.idleUntil(editor::isFinishing);

        Intent publish = shadowOf(editor).getNextStartedActivity();
        assertEquals(PubFeedActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("街拍", publish.getStringExtra("tag_detail_name"));
        List<ImageEditResultInfo> edited = FeedDraftManager.getInstance().getImageEditResults();
        ImageTagInfo tag = edited.get(0).getTags().get(0);
        assertEquals("299", tag.getPrice());
        // The layout y is scaled by 600, the image width checked below, over the layout width: a
        // layout 300 wide with y = 100 expects 200 in the image, within 1 pixel.
        assertEquals(tag.getPointYInLayout() * 600f / photo.getWidth(), tag.getPointYInImage(), 1); // layout to image pixels
        assertEquals(600, edited.get(0).getWidth());
        // The final image path is expected to be the cropped file itself, not a newly written one.
        assertEquals(edited.get(0).getImageCroppedPath(), edited.get(0).getImageFinalPath());
        assertTrue(edited.get(1).getTags().isEmpty());
    }

    /**
     * Sends a down and an up at one point 50 ms apart, well under the long-press timeout, so the
     * view sees a plain tap.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
