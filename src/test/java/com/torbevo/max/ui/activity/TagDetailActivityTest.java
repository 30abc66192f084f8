/*
 * Checks TagDetailActivity for a tag with feeds and for one without. Its list puts a header row
 * first, holding the description or the empty marker and spanning the full width, then one row per
 * feed, so item counts are 1 plus the number of feeds. Sharing goes through the menu and a dialog
 * of platform entries. Posting through the camera view starts LoginActivity when logged out and
 * AlbumActivity with the tag name when logged in, with a choice dialog first when a draft exists.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.service.UserSessionManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TagDetailActivityTest {

    /** A tag's page shows its header, description (across the grid) and feeds; a feed opens, the tag is shared, and posting with it asks to log in, then opens the album with the tag. */
    @Test
    public void showsATagsFeedsSharesAndPostsWithIt() throws Exception {
        TestServer.SERVER.baseUrl();
        TagDetailActivity tag = open("连衣裙");
        // The toolbar title is the tag name with # in front.
        assertEquals("#连衣裙", ((CollapsingToolbarLayout) tag.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertTrue(tag.popularityText.getText().toString().startsWith("人气 "));
        assertEquals("一条裙子搞定一天", ((TextView) tag.recyclerView.getChildAt(0).findViewById(R.id.tv_tag_description)).getText().toString());
        // Equal widths show that the header row spans the grid instead of taking a single column.
        assertEquals(tag.recyclerView.getWidth(), tag.recyclerView.getChildAt(0).getWidth());
        // One header row plus three feeds for this tag.
        assertEquals(1 + 3, tag.adapter.getItemCount());
        assertEquals("小鹿穿搭", ((TextView) tag.recyclerView.getChildAt(1).findViewById(R.id.tv_user_nickname)).getText().toString());

        tag.recyclerView.getChildAt(1).findViewById(R.id.iv_feed_cover).performClick();
        Intent[] next = new Intent[1];
        // The feed click starts its detail screen later, so the test idles until an intent
        // appears; the first feed row here carries feed 6.
        TestServer.idleUntil(() -> (next[0] = shadowOf(tag).getNextStartedActivity()) != null);
        assertEquals(6L, next[0].getLongExtra("feed_id", 0));

        shadowOf(tag).clickMenuItem(R.id.action_menu_share);
        // shareItem(0) is the first platform entry; the intent it starts must carry the tag as the
        // #name# subject and a feed's text.
        shareItem(0).performClick();
        Intent share = shadowOf(tag).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("#连衣裙#", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("约会穿什么？这条碎花裙送给你们"));

        // After logging out through UserSessionManager, the camera must start LoginActivity; after
        // logging back in, the same click reaches the album.
        UserSessionManager.getInstance(tag).logout();
        tag.findViewById(R.id.camera_view).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(tag).getNextStartedActivity().getComponent().getClassName());
        TestServer.logIn("13800000003");
        tag.findViewById(R.id.camera_view).performClick();
        Intent album = shadowOf(tag).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("连衣裙", album.getStringExtra("tag_detail_name"));
    }

    /** A tag with no feeds shows its empty row and has nothing to share; with a draft, posting offers it, and a new post drops it. */
    @Test
    public void emptyTagAndADraft() throws Exception {
        TestServer.SERVER.baseUrl();
        TagDetailActivity tag = open("无人用过的标签");
        // Only the header row is left, and it shows the no-data image.
        assertEquals(1, tag.adapter.getItemCount());
        assertEquals(View.VISIBLE, tag.recyclerView.getChildAt(0).findViewById(R.id.iv_no_data).getVisibility());
        shadowOf(tag).clickMenuItem(R.id.action_menu_share);
        // With no feeds the share action only shows a toast.
        assertEquals("暂无内容可分享", ShadowToast.getTextOfLatestToast());

        TestServer.logIn("13800000003");
        // A saved draft makes the camera click show a list dialog first; picking item 0 must open
        // the album with this tag and remove the draft.
        FeedDraftManager.getInstance().saveDraft(tag, "草稿", new ArrayList<>(), Arrays.asList("日系"));
        tag.findViewById(R.id.camera_view).performClick();
        ListView items = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        assertEquals("无人用过的标签", shadowOf(tag).getNextStartedActivity().getStringExtra("tag_detail_name"));
        assertFalse(FeedDraftManager.getInstance().hasDraft(tag));
    }

    /** Opens a tag's page as TagDetailActivity.openTagDetail does, once its first page shows. */
    private static TagDetailActivity open(String name) throws Exception {
        TagDetailActivity tag = Robolectric.buildActivity(TagDetailActivity.class, new Intent().putExtra("tagName", name)).setup().get();
        // Waiting for any child means the first page, or the empty row, is bound before the tests
        // read rows by index.
        TestServer.idleUntil(() -> tag.recyclerView.getChildCount() > 0);
        return tag;
    }

    /**
     * Returns the i-th entry of the share dialog, a child of the first view in its content frame.
     * It reads the latest dialog, so call it right after opening the share menu.
     */
    private static View shareItem(int i) {
        return ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
    }
}
