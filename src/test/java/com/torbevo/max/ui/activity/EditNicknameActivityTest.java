/*
 * Exercises the nickname editor from both profile screens that open it, and on its own. Each path
 * types a nickname and fires the toolbar's done action. A valid name is sent, the editor finishes,
 * and both the opener's nickname label and a fresh login show the new value. A name over the limit
 * must instead raise a dialog, keep the editor open and leave the stored nickname unchanged.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditNicknameActivityTest {

    /**
     * Taps the profile's nickname row and builds the editor from the intent that tap started, not
     * from a bare intent.
     */
    private static EditNicknameActivity openFromProfile(android.app.Activity profile) {
        profile.findViewById(R.id.ll_nickname).performClick();
        return Robolectric.buildActivity(EditNicknameActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
    }

    /**
     * Sets the text, then fires the toolbar menu's done item directly, the same handler a tap on
     * that menu item reaches.
     */
    private static void done(EditNicknameActivity edit, String nickname) {
        ((EditText) edit.findViewById(R.id.et_nickname)).setText(nickname);
        ((Toolbar) edit.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.menu_action_done, 0);
    }

    /** A new nickname is saved and shows on the profile form that opened the editor. */
    @Test
    public void changesMyNickname() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000003");
        UpdateMyInfoActivity profile = Robolectric.buildActivity(UpdateMyInfoActivity.class).setup().get();
        EditNicknameActivity edit = openFromProfile(profile);
        assertEquals("森林系女孩", ((EditText) edit.findViewById(R.id.et_nickname)).getText().toString());

        // The surrounding spaces test trimming: both the saved and the shown name must be without
        // them.
        done(edit, " 林间小鹿 ");
        TestServer.idleUntil(edit::isFinishing);
        assertEquals("林间小鹿", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
        // Logging in again reads the nickname back from the server, so this checks that the name
        // was stored and not only shown.
        assertEquals("林间小鹿", TestServer.logIn("13800000003").getNickname());
    }

    /** The older profile editor shows a nickname changed from its nickname row. */
    @Test
    public void olderEditorShowsTheChangedNickname() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000002");
        EditMyInfoActivity profile = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        EditNicknameActivity edit = openFromProfile(profile);
        done(edit, "晚风");
        TestServer.idleUntil(edit::isFinishing);
        assertEquals("晚风", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
    }

    /** A nickname over 10 characters is refused with a dialog and not sent. */
    @Test
    public void refusesALongNickname() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000004");
        EditNicknameActivity edit = Robolectric.buildActivity(EditNicknameActivity.class).setup().get();
        // Eleven characters, one over the allowed ten.
        done(edit, "一二三四五六七八九十一");
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(edit.getString(R.string.dialog_fill_in_nickname_fail_tip), message.getText().toString());
        assertFalse(edit.isFinishing());
        // The stored nickname is unchanged, so the refused name never reached the server.
        assertEquals("小美", TestServer.logIn("13800000004").getNickname());
    }
}
