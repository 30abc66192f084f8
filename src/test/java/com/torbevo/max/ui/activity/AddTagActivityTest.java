/*
 * Tests AddTagActivity's tag list: history saved in AppPreferences shown next to server
 * recommendations, server search suggestions for typed text, and the tag length limit. Every
 * lookup goes through find, which walks the recycler's view tree for a TextView with exactly
 * matching text. A chosen tag comes back with RESULT_OK as the "added_tags" string extra.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.AppPreferences;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddTagActivityTest {

    /** Recommended tags come from the server beside the user's history; a tap adds one. */
    @Test
    public void recommendedAndHistoryTagsAreOffered() throws Exception {
        TestServer.SERVER.baseUrl();
        AppPreferences.saveFeedTagHistory(Collections.singletonList("春装"));
        // The history save may complete later, so the test waits until it reads back before
        // opening the screen.
        TestServer.idleUntil(() -> AppPreferences.getFeedTagHistory().contains("春装"));
        AddTagActivity add = Robolectric.buildActivity(AddTagActivity.class).setup().get();

        // "街拍" comes from the server, so its arrival is awaited; "春装" comes from local history and
        // is checked right after without a wait.
        TestServer.idleUntil(() -> find(add.recyclerView, "街拍") != null);
        assertNotNull(find(add.recyclerView, "春装"));
        find(add.recyclerView, "街拍").performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("街拍", shadowOf(add).getResultIntent().getStringExtra("added_tags"));
    }

    /** Typing searches the server's tags; a suggestion is added, and a typed tag over 24 characters is refused. */
    @Test
    public void typedTextSuggestsTagsAndLongOnesAreRefused() throws Exception {
        TestServer.SERVER.baseUrl();
        AddTagActivity add = Robolectric.buildActivity(AddTagActivity.class).setup().get();
        TextView input = (TextView) add.findViewById(R.id.et_comment_input);

        input.setText("这是一个非常非常非常非常非常非常非常长的标签名字呀呀"); // 26 characters
        // The row text is built from the same string resource with the typed text, so it matches
        // the resource's format whatever that is.
        TestServer.idleUntil(() -> find(add.recyclerView, add.getString(R.string.text_hit_and_add, input.getText())) != null);
        find(add.recyclerView, add.getString(R.string.text_hit_and_add, input.getText())).performClick();
        // Tapping the over-long tag only shows the length toast; 26 characters exceed the 24
        // allowed.
        assertEquals(add.getString(R.string.toast_error_tag_text_length_limit), ShadowToast.getTextOfLatestToast());
        // A refused tag leaves the screen open, with no result set.
        assertFalse(add.isFinishing());

        input.setText("");
        input.setText("连衣");
        // "连衣裙" is expected as a server suggestion for the prefix "连衣" typed above.
        String suggestion = add.getString(R.string.text_hit_and_add, "连衣裙");
        TestServer.idleUntil(() -> find(add.recyclerView, suggestion) != null);
        find(add.recyclerView, suggestion).performClick();
        assertEquals("连衣裙", shadowOf(add).getResultIntent().getStringExtra("added_tags"));
    }

    /**
     * Depth-first search returning the first match; contentEquals compares characters, so styled
     * text matches too, and null means the view is not there yet.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
