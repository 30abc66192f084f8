/*
 * Tests the screen that lists new favourites or likes, with the mode chosen by the zan_or_fav
 * extra, newfav or newzan. A shared helper makes another account favourite feed 11 and opens the
 * list on that notice. The tests check the row text and tap-through, the empty tip in likes mode,
 * and a row whose feed brief has been removed from a refreshed response.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.response.ZanOrFavNoticeResponse;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.service.api.NoticeApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewFavActivityTest {

    /**
     * Builds and sets up the screen with only the mode extra in its intent.
     */
    private static NewFavActivity open(String zanOrFav) {
        Intent intent = new Intent().putExtra("zan_or_fav", zanOrFav);
        return Robolectric.buildActivity(NewFavActivity.class, intent).setup().get();
    }

    /** Coco酱 favourites my feed 11; my new-favourites list opens, showing that notice. */
    private static NewFavActivity openOnFavouriteOfMyFeed() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000002");
        // Favouriting as the other account is what creates the notice that the next account sees.
        ApiClient.getInstance().createService(FeedApi.class).addFeedToFavorites(11, "").execute();
        TestServer.logIn("13800000001");
        NewFavActivity activity = open("newfav");
        // Returns only once row 0 is laid out, so callers can read it without waiting.
        TestServer.idleUntil(() -> activity.recyclerView.getLayoutManager().findViewByPosition(0) != null);
        return activity;
    }

    /** Who favourited my feed is listed, and a tap opens that feed. */
    @Test
    public void listsNewFavouriteAndOpensTheFeed() throws Exception {
        NewFavActivity activity = openOnFavouriteOfMyFeed();
        View row = activity.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("Coco酱", ((TextView) row.findViewById(R.id.tv_reply_user_nickname)).getText().toString());
        // A favourite row shows a fixed label instead of comment text.
        assertEquals(activity.getString(R.string.label_had_favor),
                ((TextView) row.findViewById(R.id.tv_user_reply_content)).getText().toString());

        row.findViewById(R.id.new_zan_item_container).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(11L, opened.getLongExtra("feed_id", 0));
    }

    /** In likes mode, with no new likes, the no-likes tip shows. */
    @Test
    public void noLikesShowsItsTip() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        NewFavActivity activity = open("newzan");
        TestServer.idleUntil(() -> activity.findViewById(R.id.tv_no_notice_tips) != null);
        assertEquals(activity.getString(R.string.label_no_new_zan_data),
                ((TextView) activity.findViewById(R.id.tv_no_notice_tips)).getText().toString());
    }

    /** A refresh that brings the notice back without its feed keeps the row, which then opens no feed. */
    @Test
    public void noticeRefreshedWithoutItsFeedOpensNone() throws Exception {
        NewFavActivity activity = openOnFavouriteOfMyFeed();

        // Fetches page 0 of new favourites with size 10 straight from the API, which gives a
        // response of the type the adapter takes.
        ZanOrFavNoticeResponse again = ApiClient.getInstance().createService(NoticeApi.class).listNewFavorites(0, 10).execute().body();
        // Clearing the first notice's feed brief gives a notice with no feed attached.
        again.getFavNotice().get(0).setFeedBriefInfo(null);
        // Hands the edited response straight to the adapter, bypassing the screen's own request.
        activity.adapter.setFavNotices(again);
        // Waits until no layout is pending, so row 0 is bound to the edited data.
        TestServer.idleUntil(() -> !activity.recyclerView.isLayoutRequested());
        View row = activity.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("Coco酱", ((TextView) row.findViewById(R.id.tv_reply_user_nickname)).getText().toString());
        row.findViewById(R.id.new_zan_item_container).performClick();
        // With no feed brief, tapping the row starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
