/*
 * Types feedback and fires the toolbar's done action, then checks what follows. Text with content
 * is counted against the 500 limit, answered with a dialog, and the page closes. Text made only of
 * spaces shows a toast, opens no dialog and leaves the page open.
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Returns right after the done action, so each test decides for itself what to wait for.
     */
    private static FeedbackActivity submit(String text) {
        TestServer.SERVER.baseUrl();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText(text);
        ((Toolbar) feedback.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.menu_action_done, 0);
        return feedback;
    }

    /** Typed feedback is counted, sent, thanked for, and the page closes. */
    @Test
    public void sendsFeedback() throws Exception {
        FeedbackActivity feedback = submit("希望增加夜间模式");
        // The typed text is 8 characters long, so the counter reads as length over limit.
        assertEquals("8/500", ((TextView) feedback.findViewById(R.id.tv_word_count)).getText().toString());
        // The dialog must appear and the page must then finish; the dialog's text is not checked.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        TestServer.idleUntil(feedback::isFinishing);
    }

    /** Blank feedback is not sent. */
    @Test
    public void blankFeedbackIsRefused() throws Exception {
        FeedbackActivity feedback = submit("   ");
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // getLatestDialog is null only if no dialog of any kind was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(feedback.isFinishing());
    }
}
