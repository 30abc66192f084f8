/*
 * Checks that a click on the new-feature guide's access button starts the main screen, with
 * Robolectric running the activity.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewFuncGuideActivityTest {

    /** The guide's button leads on to the main screen. */
    @Test
    public void guideButtonOpensTheMainScreen() {
        NewFuncGuideActivity guide = Robolectric.buildActivity(NewFuncGuideActivity.class).setup().get();
        guide.findViewById(R.id.ib_access).performClick();
        // Runs the work the click posted to the main looper before the started intent is read, so
        // a start that is posted rather than made at once is still recorded.
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
