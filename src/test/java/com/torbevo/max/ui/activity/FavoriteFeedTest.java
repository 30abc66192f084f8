/*
 * Checks the favourite button on a feed detail while logged in. On another user's feed, each tap
 * flips the button's selected state at once, and the server's favourite flag follows. On one's own
 * feed, a tap only shows a toast and leaves the button unselected.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavoriteFeedTest {

    /** The detail's favourite button favourites the feed and un-favourites it again. */
    @Test
    public void favouritesAndUnfavouritesAFeed() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        FeedDetailActivity detail = FeedScreens.openDetail(2, FeedDetailActivity.OpenType.COMMON);
        assertFalse(detail.favButton.isSelected());

        detail.favButton.performClick();
        // Selection is checked right after the click with no idling, so it must change at once;
        // the server's flag is awaited separately.
        assertTrue(detail.favButton.isSelected());
        FeedScreens.awaitServer(() -> FeedScreens.serverFeed(2).isHasAddToFav());

        detail.favButton.performClick();
        assertFalse(detail.favButton.isSelected());
        FeedScreens.awaitServer(() -> !FeedScreens.serverFeed(2).isHasAddToFav());
    }

    /** One's own feed cannot be favourited. */
    @Test
    public void ownFeedIsNotFavourited() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        // Feed 7 belongs to this account, the same feed the delete test removes as its author.
        FeedDetailActivity detail = FeedScreens.openDetail(7, FeedDetailActivity.OpenType.COMMON);
        detail.favButton.performClick();
        assertEquals(detail.getString(R.string.toast_not_fav_self_feed), ShadowToast.getTextOfLatestToast());
        assertFalse(detail.favButton.isSelected());
    }
}
