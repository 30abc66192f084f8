/*
 * Checks UpdateMyInfoActivity: fields shown from the session, the privacy switch, a city, height
 * and weight saved through the toolbar's done action, and an avatar picked, cropped and uploaded.
 * Each result is checked by logging in again and reading the UserEntity that logIn returns, so it
 * reflects the server and not the screen. The avatar test answers both result requests itself,
 * album first and then crop.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.UserSessionManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateMyInfoActivityTest {

    /**
     * Logs in with the given mobile before building the activity, so the form is created with that
     * user as the current session.
     */
    private static UpdateMyInfoActivity open(String mobile) throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn(mobile);
        return Robolectric.buildActivity(UpdateMyInfoActivity.class).setup().get();
    }

    /** The profile form shows my data; a new city, height and weight and hidden body data are saved. */
    @Test
    public void savesCityBodyDataAndVisibility() throws Exception {
        UpdateMyInfoActivity edit = open("13800000002");
        assertEquals("Coco酱", ((TextView) edit.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("160", ((EditText) edit.findViewById(R.id.et_height_size)).getText().toString());
        edit.findViewById(R.id.ll_nickname).performClick();
        assertEquals(EditNicknameActivity.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        edit.findViewById(R.id.sc_privacy_toggle).performClick();
        // The toggle sends its request in the background; actionInProcess turning false marks the
        // answer, after which body data display must read 0.
        TestServer.idleUntil(() -> !edit.actionInProcess);
        assertEquals(0, TestServer.logIn("13800000002").getAllowDisplayBodyData());

        edit.findViewById(R.id.ll_setting_city).performClick();
        // Confirming the city dialog without picking keeps its preselected entries, which gives
        // the city text checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("北京市 东城区", edit.mCityText.getText().toString());
        ((EditText) edit.findViewById(R.id.et_height_size)).setText("163");
        ((EditText) edit.findViewById(R.id.et_weight_size)).setText("49");
        ((Toolbar) edit.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.menu_action_done, 0);
        // The test treats the activity finishing as the end of the save before it reads the stored
        // profile.
        TestServer.idleUntil(edit::isFinishing);

        UserEntity saved = TestServer.logIn("13800000002");
        assertEquals(163, saved.getHeight());
        assertEquals(49, saved.getWeight());
        assertEquals("东城区", saved.getDistrict());
    }

    /** An avatar picked in the album and cropped is uploaded and becomes my avatar. */
    @Test
    public void uploadsACroppedAvatar() throws Exception {
        UpdateMyInfoActivity edit = open("13800000003");
        File cropped = File.createTempFile("avatar", ".jpg");
        Files.write(cropped.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});

        edit.findViewById(R.id.ll_avatar).performClick();
        ShadowActivity.IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        // The album's result hands back a picked path, and the activity must go on to start the
        // crop screen with it.
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("select_result", "/sdcard/a.jpg"));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropAvatarActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("output", cropped.getPath()));
        // The idle waits for both effects: the cropped file deleted and the session's avatar
        // pointing under u10003/.
        TestServer.idleUntil(() -> !cropped.exists()
                && UserSessionManager.getInstance(edit).getCurrentUser().getAvatar().contains("u10003/"));

        // A new login confirms that the server stored the new avatar, not only the local session.
        assertTrue(TestServer.logIn("13800000003").getAvatar().contains("u10003/"));
    }
}
