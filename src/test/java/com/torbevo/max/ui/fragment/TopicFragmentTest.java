/*
 * Robolectric test that hosts TopicFragment in a plain AppCompatActivity and waits for a given tag
 * row to appear in the wall. It checks that row's popularity text. Tapping the row must start
 * TagDetailActivity with the tag name, without the surrounding # marks, in the tagName extra.
 */
package com.torbevo.max.ui.fragment;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.ScreenText;
import com.torbevo.max.TestServer;
import com.torbevo.max.ui.activity.TagDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicFragmentTest {

    /** The hot tag wall lists the hottest tags with their popularity; a tap opens the tag. */
    @Test
    public void hotTagWallOpensATag() throws Exception {
        TestServer.SERVER.baseUrl();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TopicFragment()).commitNow();
        View wall = host.findViewById(R.id.rv_topic_feed);
        // The wall fills after a network call, so the test polls until the tag text can be found
        // under it.
        TestServer.idleUntil(() -> ScreenText.find(wall, "#连衣裙#") != null);

        View row = ScreenText.row(wall, "#连衣裙#");
        // Only a prefix is checked, so a popularity of 50 would also pass, as would any text after
        // the number.
        assertTrue(((android.widget.TextView) row.findViewById(R.id.tv_category)).getText().toString().startsWith("人气 5"));
        row.performClick();
        Intent tag = shadowOf(host).getNextStartedActivity();
        assertEquals(TagDetailActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("连衣裙", tag.getStringExtra("tagName"));
    }
}
