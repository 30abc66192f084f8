/*
 * Checks the three paths of the home camera button. When logged in with no draft, it opens the
 * album for a result. When logged out, it opens login. When a draft is saved, it shows a two-item
 * dialog: item 1 opens the publish screen on the draft, and item 0 opens the album and drops the
 * draft. pickDialogItem taps a row of whatever dialog was shown last.
 */
package com.torbevo.max.ui.fragment;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.ui.activity.AlbumActivity;
import com.torbevo.max.ui.activity.LoginActivity;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.ui.activity.PubFeedActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePublishClickListenerTest {

    /** The Home camera button opens the album for a new multi-photo post. */
    @Test
    public void cameraButtonOpensTheAlbum() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ib_camera).performClick();

        // The album is started for a result, so the intent is read from the for-result record,
        // which also gives the request code.
        ShadowActivity.IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(1, album.intent.getIntExtra("select_count_mode", 0));
        assertEquals(AlbumActivity.REQUEST_CODE_ALBUM, album.requestCode);
    }

    /** Logged out the button asks to log in; with a draft it asks whether to edit the draft or start anew, which drops it. */
    @Test
    public void cameraButtonAsksToLogInAndOffersTheDraft() throws Exception {
        TestServer.SERVER.baseUrl();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logs out explicitly, so the tap takes the login path whatever session the activity
        // started with.
        UserSessionManager.getInstance(main).logout();
        main.findViewById(R.id.ib_camera).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TestServer.logIn("13800000002");
        // Saves a draft with text, no images and one tag, so the button finds a draft and shows
        // the choice dialog.
        FeedDraftManager.getInstance().saveDraft(main, "草稿", new ArrayList<>(), Arrays.asList("通勤"));
        main.findViewById(R.id.ib_camera).performClick();
        pickDialogItem(1);
        Intent draft = shadowOf(main).getNextStartedActivity();
        assertEquals(PubFeedActivity.class.getName(), draft.getComponent().getClassName());
        // The publish screen must get the string "draft" under the "draft" key.
        assertEquals("draft", draft.getStringExtra("draft"));

        main.findViewById(R.id.ib_camera).performClick();
        pickDialogItem(0);
        assertEquals(AlbumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Starting anew must clear the draft, so hasDraft is false afterwards.
        assertFalse(FeedDraftManager.getInstance().hasDraft(main));
    }

    private static void pickDialogItem(int position) {
        // The dialog's custom container holds the ListView as its first child.
        ListView items = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        // A row view is built from the adapter, since the dialog's list may not have laid out
        // rows. The position is passed as both position and id.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }
}
