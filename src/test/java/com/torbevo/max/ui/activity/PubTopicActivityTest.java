/*
 * Drives the topic publishing screen under Robolectric against the test server. One test opens the
 * screen from a circle's detail screen, attaches a generated photo through the album result, sends
 * the topic, and reads the circle's topics back through TopicApi. The other test checks the
 * refusals shown before anything is sent. Both tests send through write. openFrom turns the circle
 * screen's publish click into a running PubTopicActivity, so the circle screen must be built
 * first.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.torbevo.max.R;
import com.torbevo.max.ScreenText;
import com.torbevo.max.TestFiles;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.TopicEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.TopicApi;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PubTopicActivityTest {

    /**
     * Clicks the circle screen's publish icon and builds PubTopicActivity from the intent that
     * click queued. getNextStartedActivity takes that intent off Robolectric's queue, so each call
     * needs its own click first.
     */
    private static PubTopicActivity openFrom(Activity circle) {
        circle.findViewById(R.id.iv_publish).performClick();
        return Robolectric.buildActivity(PubTopicActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
    }

    /**
     * Both fields are filled before the send item is pressed, so the activity sees the new text
     * when it checks and sends.
     */
    private static void write(PubTopicActivity pub, String title, String text) {
        ((EditText) pub.findViewById(R.id.et_title)).setText(title);
        ((EditText) pub.findViewById(R.id.et_content)).setText(text);
        ScreenText.find(pub.findViewById(R.id.tool_bar), "发送").performClick();
    }

    /** A topic with a title, text and a picked photo is published into the circle and tops its latest list. */
    @Test
    public void topicWithAPhotoIsPublishedIntoTheCircle() throws Exception {
        TestServer.logIn("13800000002");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("param_circle_id", 3);
        CircleDetailActivity circle = Robolectric.buildActivity(CircleDetailActivity.class, open).setup().get();
        // Waits until an existing topic of the circle is on screen, so the circle has loaded
        // before its publish icon is used.
        TestServer.idleUntil(() -> ScreenText.find(circle.getWindow().getDecorView(), "晒晒我的新风衣") != null);
        PubTopicActivity pub = openFrom(circle);

        pub.findViewById(R.id.iv_add_icon).performClick();
        // The add-icon click is expected to start the album picker; its intent is kept so that
        // receiveResult answers that exact request.
        Intent album = shadowOf(pub).getNextStartedActivity();
        // Writes a 600 by 800 JPEG into the cache directory. The width 600 is checked again on the
        // published topic below.
        String photo = TestFiles.jpeg(new File(pub.getCacheDir(), "coat.jpg"), 600, 800);
        shadowOf(pub).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("select_result", photo));
        // Sending while the upload runs could publish without the photo, so the test waits for the
        // adapter to stop uploading and to hold exactly one image.
        TestServer.idleUntil(() -> !pub.imageAdapter.isUploading() && pub.imageAdapter.getImageCount() == 1);
        write(pub, "新买的大衣", "颜色很正，推荐");
        // The screen finishes only after the server has accepted the topic, so isFinishing marks a
        // successful publish.
        TestServer.idleUntil(pub::isFinishing);

        // Reads the circle's topics straight from the API. The new topic is expected at index 0,
        // so this list must put the newest topic first.
        List<TopicEntity> latest = ApiClient.getInstance().createService(TopicApi.class)
                .getCircleDetail(3, 0, 30, 1).execute().body().getTopics();
        assertEquals("新买的大衣", latest.get(0).getTitle());
        assertEquals("颜色很正，推荐", latest.get(0).getContent().getText());
        assertEquals(600, latest.get(0).getContent().getImages().get(0).getImageWidth());
        // The circle screen that was left open must show the new title without being rebuilt.
        TestServer.idleUntil(() -> ScreenText.find(circle.getWindow().getDecorView(), "新买的大衣") != null);
    }

    /** A title is needed and text of fewer than 2 characters is refused before anything is sent. */
    @Test
    public void missingTitleOrShortTextIsRefused() throws Exception {
        TestServer.logIn("13800000002");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PubTopicActivity.class).putExtra("param_circle_id", 2);
        PubTopicActivity pub = Robolectric.buildActivity(PubTopicActivity.class, open).setup().get();
        // An empty title is refused with the title prompt, even though the text is long enough.
        write(pub, "", "够长的内容");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // A one-character text fails the two-character minimum.
        write(pub, "标题", "短");
        assertEquals("内容太短了", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may close the screen.
        assertFalse(pub.isFinishing());
    }
}
