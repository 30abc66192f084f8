/*
 * Drives two older profile screens against the test server. The first fills in a nickname and an
 * invite code on the sign-up editor, which is opened with a welcome-screen origin extra. It then
 * waits for the screen to finish and reads both values back from the server. The second walks the
 * avatar chain: the album result, then the crop screen's result, then the upload, and finally the
 * avatar seen on the session user and on the server.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.UserSessionManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OlderProfileEditorsTest {

    /** The older sign-up editor saves a nickname and an invite code, then closes. */
    @Test
    public void perfectUserInfoSavesNicknameAndInviteCode() throws Exception {
        TestServer.SERVER.baseUrl();
        UserEntity me = TestServer.logIn("13800000005");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PerfectUserInfoActivity.class)
                .putExtra("tag_register_origin", "tag_register_from_welcome_activity");
        PerfectUserInfoActivity perfect = Robolectric.buildActivity(PerfectUserInfoActivity.class, open).setup().get();
        ((EditText) perfect.findViewById(R.id.et_nick_name)).setText("莉莉");
        ((EditText) perfect.findViewById(R.id.et_invite_code)).setText("INV2024");
        perfect.findViewById(R.id.btn_finish).performClick();
        // Finishing marks the end of the save round trip, so the server is only read after it.
        TestServer.idleUntil(perfect::isFinishing);

        // Logging in again returns the user as the server now holds it, so the nickname checked is
        // the saved one.
        assertEquals("莉莉", TestServer.logIn("13800000005").getNickname());
        assertEquals("INV2024", TestServer.SERVER.inviteCode(me.getUserId()));
    }

    /** The older profile editor uploads an avatar picked in the album and cropped, and saves it. */
    @Test
    public void editMyInfoUploadsACroppedAvatar() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000006");
        EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        File cropped = File.createTempFile("avatar", ".jpg");
        // Writes a few fixed bytes into the temp file that is later handed back as the crop
        // output.
        Files.write(cropped.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 4, 5, 6, (byte) 0xff, (byte) 0xd9});

        edit.findViewById(R.id.ll_avatar).performClick();
        // The avatar click starts the album for a result; its intent is passed back to
        // receiveResult so the reply matches that request.
        ShadowActivity.IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList("/sdcard/b.jpg"))));
        // After one path arrives under select_result, the editor is expected to start the crop
        // screen for a result.
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropPhotoActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop result names the temp file under output, and the editor uploads that file.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("output", new ArrayList<>(Collections.singletonList(cropped.getPath()))));
        // Polls the locally saved user until its avatar contains u10006/, and the same is then
        // checked on the server.
        TestServer.idleUntil(() -> UserSessionManager.getInstance(edit).getCurrentUser().getAvatar().contains("u10006/"));

        assertTrue(TestServer.logIn("13800000006").getAvatar().contains("u10006/"));
    }
}
