/*
 * Queues feeds through FeedDraftManager with images written to the cache dir, runs
 * PubPendingFeedService's intent handler once, and checks the outcome on the server. Success shows
 * as an empty pending queue. Both texts must appear in the user's timeline, newest first. The
 * uploaded image bytes must match the written ones, and the local file must be gone. The failure
 * case queues a path to a file that is never written. It then idles a fixed number of rounds,
 * since no event marks the end, and checks that the queue and the timeline count are unchanged.
 */
package com.torbevo.max.service;

import android.app.Application;
import android.content.Intent;

import com.torbevo.max.TestServer;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.UserDetailApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PubPendingFeedServiceTest {
    /**
     * Shared application context for the cache dir, the queue and the service intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The service uploads each queued feed's image to the upload host, publishes the feeds one after another and clears the queue and local images. */
    @Test
    public void publishesQueuedFeedsWithTheirUploadedImages() throws Exception {
        UserEntity user = TestServer.logIn("13800000003");
        // The bytes are only compared after the round trip through the upload host, so seven bytes
        // are enough.
        byte[] photo = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, 5};
        File first = image("first.jpg", photo);
        queue("春天的风衣", first);
        queue("周末的牛仔裤", image("second.jpg", photo));

        // handleIntent runs the service's handler directly; the wait below covers work that
        // completes after it returns, ending when the queue is empty.
        Robolectric.buildIntentService(PubPendingFeedService.class, new Intent(app, PubPendingFeedService.class)).handleIntent();
        TestServer.idleUntil(() -> FeedDraftManager.getInstance().loadPendingFeeds(app).isEmpty());

        List<TimelineEntity> feeds = ApiClient.getInstance().createService(UserDetailApi.class)
                .getUserDetail(user.getUserId(), 0, 20).execute().body().getUserTimeline();
        // The timeline lists newest first, so the feed queued second sits at index 0; this also
        // shows the feeds were published in queue order.
        assertEquals("周末的牛仔裤", feeds.get(0).getContent().getText());
        assertEquals("春天的风衣", feeds.get(1).getContent().getText());
        // The stored reference is turned by the test server's imageUrl into an address that serves
        // the uploaded bytes.
        String uploaded = feeds.get(1).getContent().getImages().get(0).getImageUrl();
        try (InputStream in = new URL(TestServer.SERVER.imageUrl(uploaded)).openStream()) {
            assertArrayEquals(photo, readAll(in));
        }
        // Only the first queued image is checked for deletion.
        assertFalse(first.exists());
    }

    /** A feed whose image cannot be uploaded stays queued and is not published. */
    @Test
    public void feedWhoseUploadFailsStaysQueued() throws Exception {
        UserEntity user = TestServer.logIn("13800000004");
        // feedCount reads a page of at most 20, so comparing before and after holds only while the
        // user has fewer than 20 feeds.
        int before = feedCount(user);
        // gone.jpg is never written, so its upload cannot succeed.
        queue("丢失的照片", new File(app.getCacheDir(), "gone.jpg"));

        Robolectric.buildIntentService(PubPendingFeedService.class, new Intent(app, PubPendingFeedService.class)).handleIntent();
        // A one-element array lets the lambda increment the counter; the condition turns true on
        // the 61st check, giving background work that many idle rounds to finish.
        int[] ticks = {0};
        TestServer.idleUntil(() -> ++ticks[0] > 60);

        assertEquals(1, FeedDraftManager.getInstance().loadPendingFeeds(app).size());
        assertEquals(before, feedCount(user));
    }

    /**
     * Adds one pending feed with a single image of fixed size 640x853 and the single tag "风衣".
     */
    private void queue(String text, File image) {
        ImageEditResultInfo edited = new ImageEditResultInfo();
        edited.setImageFinalPath(image.getAbsolutePath());
        edited.setWidth(640);
        edited.setHeight(853);
        FeedDraftManager.getInstance().addPendingFeed(app, text, Collections.singletonList(edited), Arrays.asList("风衣"));
    }

    /**
     * Writes the bytes under the cache dir, replacing any earlier file of the same name.
     */
    private File image(String name, byte[] data) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private static int feedCount(UserEntity user) throws Exception {
        return ApiClient.getInstance().createService(UserDetailApi.class)
                .getUserDetail(user.getUserId(), 0, 20).execute().body().getUserTimeline().size();
    }

    /**
     * Copies until read returns -1 at the end of the stream; with a 4096-byte buffer read returns
     * at least 1 otherwise, so the > 0 test ends only at the end.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
