/*
 * Covers the body-data prompt. Entering height and weight with the display switch clicked saves
 * them and closes the prompt. Going back instead records the value 2 for the fill-body-data field,
 * both on the server and in the local preferences.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.widget.EditText;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PerfectBodyInfoDialogActivityTest {

    /** Height and weight entered with display turned off are saved, and the prompt closes. */
    @Test
    public void savesHeightAndWeight() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000004");
        PerfectBodyInfoDialogActivity prompt = Robolectric.buildActivity(PerfectBodyInfoDialogActivity.class).setup().get();
        ((EditText) prompt.findViewById(R.id.et_height_size)).setText("171");
        ((EditText) prompt.findViewById(R.id.et_weight_size)).setText("55");
        // One click on the switch turns display off, so the server should store 0 for the
        // allow-display flag.
        prompt.findViewById(R.id.sc_allow_display).performClick();
        prompt.findViewById(R.id.btn_finish).performClick();
        // Finishing marks the save as done, so the values are read only after it.
        TestServer.idleUntil(prompt::isFinishing);
        // The session copy is updated as well as the server's.
        assertEquals(171, UserSessionManager.getInstance(prompt).getCurrentUser().getHeight());

        UserEntity saved = TestServer.logIn("13800000004");
        assertEquals(171, saved.getHeight());
        assertEquals(55, saved.getWeight());
        assertEquals(0, saved.getAllowDisplayBodyData());
    }

    /** Going back skips the prompt, which the server and the local settings remember as 2. */
    @Test
    public void backSkipsThePrompt() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        PerfectBodyInfoDialogActivity prompt = Robolectric.buildActivity(PerfectBodyInfoDialogActivity.class).setup().get();
        // onBackPressed is called directly, so the skip path runs with no button.
        prompt.onBackPressed();
        TestServer.idleUntil(prompt::isFinishing);

        assertEquals(2, TestServer.logIn("13800000005").getFillBodyData());
        // The preferences read defaults to 0 when the key is absent, so anything other than 2
        // means the skip was not stored locally.
        assertEquals(2, prompt.getSharedPreferences("sp_file_name_local_user_info", Context.MODE_PRIVATE)
                .getInt("sp_key_user_fill_body_data", 0));
    }
}
