/*
 * Runs the splash screen on a first launch: once the permissions it asked for are granted, it
 * loads the dress categories and a first screen, starts the next activity and finishes itself.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;

import com.torbevo.max.TestServer;
import com.torbevo.max.service.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Once allowed, the splash loads the dress categories and a first screen, then moves on (the guide on a first open). */
    @Test
    public void splashLoadsStartupDataAndMovesOn() throws Exception {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestServer.grantAskedPermissions(splash);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda pass out the intent it found, and idling stops as
        // soon as any activity has been started.
        TestServer.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

        // On this first open the next screen must be NewFuncGuideActivity.
        assertEquals(NewFuncGuideActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(splash.firstScreen);
        assertTrue(AppPreferences.getDressCategory().contains("连衣裙"));
        assertTrue(splash.isFinishing());
    }
}
