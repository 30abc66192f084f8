/*
 * Tests the favourites list both in MyFavorActivity and in MyFavorFeedFragment, logged in with one
 * account and passing user id 10004. The activity test opens the first favourite's detail screen,
 * unfavourites it there and waits for the favourites screen, still open, to drop it, then confirms
 * the count on the server. The fragment test checks that a tap opens the same feed id the API
 * lists first.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FavoriteApi;
import com.torbevo.max.ui.fragment.MyFavorFeedFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFavorActivityTest {

    /** My favourites show my favourited feeds; one opened and unfavourited there leaves the grid. */
    @Test
    public void favouritesOpenAFeedAndDropItWhenUnfavourited() throws Exception {
        TestServer.logIn("13800000004");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyFavorActivity.class).putExtra("user_id", 10004L);
        MyFavorActivity favor = Robolectric.buildActivity(MyFavorActivity.class, open).setup().get();
        RecyclerView grid = (RecyclerView) favor.findViewById(R.id.rv_favor_feed);
        // Waiting for position 1 means both favourites are bound before the items are read.
        TestServer.idleUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
        List<TimelineEntity> shown = favor.favorAdapter.getItems();
        assertEquals(2, shown.size());
        long first = shown.get(0).getFeedId();

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_feed_cover).performClick();
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] opened = new Intent[1];
        // The click may start the detail screen asynchronously, so the started intent is polled
        // for.
        TestServer.idleUntil(() -> (opened[0] = shadowOf(favor).getNextStartedActivity()) != null);
        assertEquals(first, opened[0].getLongExtra("feed_id", 0));
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, opened[0]).setup().get();
        // Waits until the favourite button shows as selected, that is, until the detail screen
        // knows the feed is a favourite, before toggling it.
        TestServer.idleUntil(() -> detail.favButton.isSelected());
        detail.favButton.performClick();
        // The favourites screen is never reloaded here, yet its list is expected to shrink from 2
        // to 1 while it stays open.
        TestServer.idleUntil(() -> favor.favorAdapter.getItems().size() == 1);
        // The server's total for user 10004, page 0 with size 30, confirms the unfavourite was
        // saved and not just hidden.
        assertEquals(1, ApiClient.getInstance().createService(FavoriteApi.class).listFavoriteFeeds(0, 30, 10004).execute().body().getTotal());
    }

    /** The favourites fragment lists my favourited feeds, and a tap opens the first. */
    @Test
    public void favouritesFragmentListsAndOpensAFeed() throws Exception {
        TestServer.logIn("13800000004");
        // Nothing in the app hosts this fragment; the main screen stands as its activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFavorFeedFragment fragment = new MyFavorFeedFragment();
        // commitNow attaches the fragment at once, so getView returns its view on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = (RecyclerView) fragment.getView().findViewById(R.id.rv_favor_feed);
        TestServer.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_feed_cover).performClick();
        Intent[] opened = new Intent[1];
        TestServer.idleUntil(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The expected id is the API's first favourite, which assumes the fragment lists them in
        // the same order.
        long first = ApiClient.getInstance().createService(FavoriteApi.class).listFavoriteFeeds(0, 30, 10004).execute().body().getFavFeeds().get(0).getFeedId();
        assertEquals(first, opened[0].getLongExtra("feed_id", 0));
    }
}
