/*
 * A Robolectric test of buying from a feed detail. It finds the product tag on the image and the
 * product row in the list, and checks that each starts an ACTION_VIEW on the same item URI. The
 * screen must still be open once the main looper has run the trade's answer.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.torbevo.max.TestServer;
import com.torbevo.max.ui.widget.imagetag.ImageTagView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyProductTest {

    /** A product tag on a feed's image and its product row open the Taobao item; the trade stays unpaid. */
    @Test
    public void aProductTagOpensItsTaobaoItemUnpaid() throws Exception {
        TestServer.SERVER.baseUrl();
        // Opens feed 1 through the shared FeedScreens helper.
        FeedDetailActivity detail = FeedScreens.openDetail(1, FeedDetailActivity.OpenType.COMMON);
        Uri item = Uri.parse("https://item.taobao.com/item.htm?id=520000000001");

        ImageTagView tag = FeedScreens.find(detail.recyclerView, ImageTagView.class);
        // The tag's texts serve as the failure message, so a miss shows what the tag actually
        // held.
        assertTrue(FeedScreens.texts(tag), FeedScreens.texts(tag).contains("ZARA"));
        tag.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(item, opened.getData());

        // Scrolls to the end while gathering row texts. The supplier of true sets no extra stop
        // condition.
        String rows = FeedScreens.scrollToEnd(detail.recyclerView, () -> true);
        assertTrue(rows, rows.contains("米色双排扣风衣"));
        // Position 2 is the product row. The test scrolls back to it and waits for its holder,
        // because findViewHolderForAdapterPosition returns null for rows that are not laid out.
        detail.recyclerView.scrollToPosition(2);
        TestServer.idleUntil(() -> detail.recyclerView.findViewHolderForAdapterPosition(2) != null);
        detail.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(item, shadowOf(detail).getNextStartedActivity().getData());
        shadowOf(Looper.getMainLooper()).idle(); // the stand-in trade answers: unpaid
        // The activity stays open after an unpaid answer.
        assertFalse(detail.isFinishing());
    }

}
