/*
 * Opens collection 1 through its id extra and drives its card stack with synthetic swipes. The
 * first selected card must carry the collection's title. Five upward swipes then gather the text
 * of each card selected after them. That text must start with one card, pass two names in a fixed
 * order, and end on the closing card's two actions.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.ui.widget.collection.CollectionStackView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedCollectionActivityTest {

    /** A feed collection shows its cover and title, and swiping up goes through its feeds to the end. */
    @Test
    public void showsACollectionAndSwipesThroughItsFeeds() throws Exception {
        TestServer.SERVER.baseUrl();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedCollectionActivity.class)
                .putExtra(FeedCollectionActivity.EXTRA_FEED_COLLECTION_ID, 1L);
        FeedCollectionActivity collection = Robolectric.buildActivity(FeedCollectionActivity.class, intent).setup().get();
        final CollectionStackView stack = (CollectionStackView) collection.findViewById(R.id.csv_feed_collection);
        TestServer.idleUntil(() -> stack.getChildCount() > 0);
        // Drains the main looper once more so the first card's layout and text are in place before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FeedScreens.texts(stack.getSelectedView()).contains("本周最受欢迎"));

        StringBuilder cards = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            swipeUp(stack);
            cards.append(FeedScreens.texts(stack.getSelectedView()));
        }
        String seen = cards.toString();
        // Cards are joined with no separator, so order is checked with indexOf; a value above 0
        // also rules out -1, so the name is present but not first.
        assertTrue(seen, seen.startsWith("小鹿穿搭") && seen.indexOf("Coco酱") < seen.indexOf("森林系女孩")
                && seen.indexOf("Coco酱") > 0 && seen.endsWith("再看一遍\n去社区逛逛\n"));
    }

    /**
     * Drags from 80% of the height upward in six moves of 10% each, then lifts at 60% above the
     * start; on a 1000-pixel stack the finger goes from 800 to 200.
     */
    private static void swipeUp(View stack) {
        long down = SystemClock.uptimeMillis();
        float x = stack.getWidth() / 2f;
        float y = stack.getHeight() * 0.8f;
        stack.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 6; step++) {
            // Advancing the clock 16 ms before each move gives every move a later event time, as
            // real frames would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            stack.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y - step * stack.getHeight() * 0.1f, 0));
        }
        stack.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x, y - stack.getHeight() * 0.6f, 0));
        // One second of idling lets any animation started by the release run out before the
        // selected card is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
