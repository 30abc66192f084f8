package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.FeedImageTagEntity;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.ImageTagInfo;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.service.PubPendingFeedService;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.ui.widget.imagetag.ImageTagView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PubFeedActivityTest {

    /**
     * A photo tagged in the real editor is published with text and two topic tags: its pending card and then
     * the uploaded feed show in the Follow list with the tag, and the latest list and the detail have the tag at its point.
     */
    @Test
    public void publishesATaggedPhotoToTheLists() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000001");
        PubFeedActivity pub = Robolectric.buildActivity(PubFeedActivity.class, taggedInEditor()).setup().get();

        write(pub, "周末的一身搭配");
        addTag(pub, "显瘦");
        assertEquals(3, ((ViewGroup) pub.findViewById(R.id.fl_tag_added)).getChildCount()); // two tags and "add"
        pub.toolbar.getMenu().performIdentifierAction(R.id.menu_action_done, 0);

        assertTrue(pub.isFinishing());
        Intent service = shadowOf(pub).getNextStartedService();
        assertEquals(PubPendingFeedService.class.getName(), service.getComponent().getClassName());
        followTabShowsTheTag(); // the pending card
        Robolectric.buildIntentService(PubPendingFeedService.class, service).create().handleIntent();
        TestServer.idleUntil(() -> FeedDraftManager.getInstance().loadPendingFeeds(pub).isEmpty());
        followTabShowsTheTag(); // the app starts again with the feed on the server

        TimelineEntity latest = ApiClient.getInstance().createService(FeedApi.class).getLatestTimeline(0, 30)
                .execute().body().getTimeline().get(0);
        assertEquals("周末的一身搭配", latest.getContent().getText());
        assertEquals(java.util.Arrays.asList("街拍", "显瘦"), latest.getTags());
        ImageEntity image = latest.getContent().getImages().get(0);
        assertEquals(600, image.getImageWidth());
        HttpURLConnection stored = (HttpURLConnection) new URL(image.getImageUrl()).openConnection();
        assertEquals(200, stored.getResponseCode()); // the uploaded photo is served back
        FeedImageTagEntity tag = image.getImageTags().get(0);
        assertEquals("wear", tag.getTagType());
        assertEquals("459", tag.getTagInfo().get("price"));
        assertEquals(300, tag.getLeft(), 4); // tapped at half the width and a third of the height of the
        assertEquals(266, tag.getTop(), 4); // editor, where a pixel is some 3 of the photo's

        FeedDetailActivity detail = FeedScreens.openDetail(latest.getFeedId(), FeedDetailActivity.OpenType.COMMON);
        TestServer.idleUntil(() -> FeedScreens.texts(detail.recyclerView).contains("阔腿裤  Semir"));
        ImageTagView shown = FeedScreens.find(detail.recyclerView, ImageTagView.class);
        View photo = (View) shown.getParent();
        assertEquals(photo.getWidth() * tag.getLeft() / 600, shown.getPoint().x, 1);
        assertEquals(photo.getHeight() * tag.getTop() / 800, shown.getPoint().y, 1);
    }

    /** Leaving asks to save a draft; the draft brings back the text, tags and photos. */
    @Test
    public void aSavedDraftComesBack() throws Exception {
        TestServer.SERVER.baseUrl();
        editedPhotoInDraft();
        PubFeedActivity pub = Robolectric.buildActivity(PubFeedActivity.class).setup().get();
        write(pub, "先存着");
        addTag(pub, "通勤");
        pub.onBackPressed();
        ListView choices = find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        choices.performItemClick(choices.getChildAt(0), 0, 0); // save draft
        assertTrue(pub.isFinishing());
        assertTrue(FeedDraftManager.getInstance().getImageEditResults().isEmpty());

        PubFeedActivity again = Robolectric.buildActivity(PubFeedActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PubFeedActivity.class).putExtra("draft", "draft")).setup().get();
        assertEquals("先存着", again.feedText.getText().toString());
        assertEquals(Collections.singletonList("通勤"), again.tags);
        assertEquals(1, again.feedAdapter.getImageCount());
    }

    /** Tags a cropped photo in the editor: a tap at a point, described as an item; "next" goes on to publishing. */
    private static Intent taggedInEditor() throws Exception {
        Photos.croppedInDraft("edited.jpg");
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), ImageEditorActivity.class).putExtra("tag_detail_name", "街拍")).setup().get();
        TestServer.idleUntil(() -> editor.editorLayout.getWidth() > 0);
        ImageEditorActivityTest.tap(editor.editorLayout, editor.editorLayout.getWidth() / 2f, editor.editorLayout.getHeight() / 3f);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("brand", "Semir").putExtra("category", "阔腿裤").putExtra("price", "459").putExtra("color", "灰色"));
        editor.findViewById(R.id.tv_continue).performClick();
        TestServer.idleUntil(editor::isFinishing);
        return shadowOf(editor).getNextStartedActivity();
    }

    /** A new MainActivity's Follow tab lays out its list, the feed's photo with its tag among it. */
    private static void followTabShowsTheTag() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.psts_home)).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_follow_feed);
        TestServer.idleUntil(() -> FeedScreens.texts(list).contains("阔腿裤  Semir"));
    }

    private static void editedPhotoInDraft() throws Exception {
        ImageEditResultInfo photo = Photos.croppedInDraft("edited.jpg").get(0);
        photo.setImageFinalPath(photo.getImageCroppedPath());
        photo.setWidth(600);
        photo.setHeight(800);
        ImageTagInfo tag = new ImageTagInfo();
        tag.setBrand("ZARA");
        tag.setPointXInImage(300);
        tag.setPointYInImage(400);
        photo.setTags(Collections.singletonList(tag));
    }

    /** Types the feed text in the input dialog that a tap on the text opens. */
    private static void write(PubFeedActivity pub, String text) throws Exception {
        pub.feedText.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment_input)).setText(text);
        input.findViewById(R.id.tv_action_finish).performClick();
        TestServer.idleUntil(() -> text.equals(pub.feedText.getText().toString()));
    }

    /** Picks a tag on the topic-tag screen that "add tag" opens. */
    private static void addTag(PubFeedActivity pub, String tag) {
        ViewGroup tags = (ViewGroup) pub.findViewById(R.id.fl_tag_added);
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        Intent addTag = shadowOf(pub).getNextStartedActivityForResult().intent;
        assertEquals(AddTagActivity.class.getName(), addTag.getComponent().getClassName());
        shadowOf(pub).receiveResult(addTag, Activity.RESULT_OK, new Intent().putExtra("added_tags", tag));
    }

    private static <T extends View> T find(ViewGroup root, Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup && find((ViewGroup) child, type) != null) {
                return find((ViewGroup) child, type);
            }
        }
        return null;
    }
}
