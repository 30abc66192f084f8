/*
 * Drives the upload screen through a publish that fails and a retry that succeeds, then reads the
 * new feed back through the feed API and checks its text, topic tag, image brand tag and stored
 * image. The photo comes from a draft helper and gets a final path, size and one brand tag before
 * the activity is built. Logging in between the two attempts is the only change that lets the
 * second one publish.
 */
package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.model.ImageTagInfo;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUploadActivityTest {

    /** The legacy publisher shows "upload failed" when no token is given (signed out); its retry, signed in, uploads through Qiniu and publishes. */
    @Test
    public void uploadsWithProgressAndRetriesAFailure() throws Exception {
        TestServer.SERVER.baseUrl();
        ImageEditResultInfo photo = Photos.croppedInDraft("legacy.jpg").get(0);
        // Points the final path at the cropped file, so the photo has a file at its final path
        // without an edit step.
        photo.setImageFinalPath(photo.getImageCroppedPath());
        photo.setWidth(600);
        photo.setHeight(800);
        ImageTagInfo tag = new ImageTagInfo();
        tag.setBrand("ZARA");
        photo.setTags(Collections.singletonList(tag));
        // The tag_detail_name extra carries the topic that the timeline check later expects as the
        // feed's only tag.
        ImageUploadActivity upload = Robolectric.buildActivity(ImageUploadActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ImageUploadActivity.class).putExtra("tag_detail_name", "日系")).setup().get();

        // The feed text is typed into the input dialog that this click opens, and the dialog's
        // finish button hands it back to the screen.
        upload.feedTextView.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("老版本发布");
        input.findViewById(R.id.tv_action_finish).performClick();
        upload.toolbar.getMenu().performIdentifierAction(R.id.menu_action_done, 0);
        // An AlertDialog is the failure prompt, and the activity must still be open because
        // nothing was published.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(upload.isFinishing());

        // Logging in only at this point means the first attempt ran signed out and the retry runs
        // signed in.
        TestServer.logIn("13800000002");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishing is the sign that the retry published.
        TestServer.idleUntil(upload::isFinishing);
        assertEquals(android.view.View.VISIBLE, upload.successIcon.getVisibility()); // the progress dialog's "done" mark

        // Reads page 0 of the timeline with size 30 and takes its first entry, which relies on the
        // new feed sorting first.
        TimelineEntity latest = ApiClient.getInstance().createService(FeedApi.class).getLatestTimeline(0, 30)
                .execute().body().getTimeline().get(0);
        assertEquals("老版本发布", latest.getContent().getText());
        assertEquals(Collections.singletonList("日系"), latest.getTags());
        assertEquals("ZARA", latest.getContent().getImages().get(0).getImageTags().get(0).getTagInfo().get("brand"));
        // Opening the image URL and getting a 200 response shows the uploaded file is actually
        // served.
        HttpURLConnection stored = (HttpURLConnection) new URL(latest.getContent().getImages().get(0).getImageUrl()).openConnection();
        assertTrue(stored.getResponseCode() == 200);
    }
}
