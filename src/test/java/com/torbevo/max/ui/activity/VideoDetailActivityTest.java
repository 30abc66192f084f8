/*
 * Opens the video detail screen for an id, with a video URL on the test server, then checks the
 * detail row and how playback state changes over time. Time is simulated: the Robolectric main
 * looper is idled for set durations, and the player's flags and views are read in between. A
 * second case opens an id the server reports as deleted and checks the toast. The open helper
 * builds the intent the same way for both cases.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    private static VideoDetailActivity open(long id) {
        TestServer.SERVER.baseUrl();
        // The URL is the server base plus "media/video/" plus the id and ".mp4"; id 1 gives base +
        // "media/video/1.mp4".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra(VideoDetailActivity.EXTRA_VIDEO_ID, id)
                .putExtra(VideoDetailActivity.EXTRA_VIDEO_URL, TestServer.SERVER.baseUrl() + "media/video/" + id + ".mp4");
        // setup() runs create, start and resume, so the views exist when the activity is returned.
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    /** The video's title and length show under the player; play runs over the cover to the end. */
    @Test
    public void showsTheVideoAndPlaysIt() throws Exception {
        VideoDetailActivity video = open(1);
        RecyclerView list = (RecyclerView) video.findViewById(R.id.rv_video_detail);
        TestServer.idleUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("三分钟学会围巾的五种系法", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("秋冬必备技能", ((TextView) row.findViewById(R.id.tv_description)).getText().toString());

        // The cover must be gone right after the tap, before any looper time passes.
        video.findViewById(R.id.ib_start).performClick();
        assertEquals(View.GONE, video.mCoverImage.getVisibility());
        // After 3.5 seconds of simulated time the assertions expect playback still running and the
        // progress bar at 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(true, video.playing);
        assertEquals(3, video.mProgressBar.getProgress());
        // Twenty more seconds must carry playback past the end of the clip, after which playing is
        // false and the cover shows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(false, video.playing);
        assertEquals(View.VISIBLE, video.mCoverImage.getVisibility());
    }

    /** A deleted video tells the user so. */
    @Test
    public void aDeletedVideoIsReported() throws Exception {
        VideoDetailActivity video = open(99);
        // No row is expected for a deleted video, so the wait is on the activity's loading flag
        // rather than on the list.
        TestServer.idleUntil(() -> !video.loading);
        assertEquals("该内容已被删除", ShadowToast.getTextOfLatestToast());
    }
}
