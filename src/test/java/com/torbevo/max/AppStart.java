/*
 * Drives the app from launch to MainActivity. start builds the launcher activity and grants its
 * permissions through TestServer. It then waits for each started activity and builds it in turn
 * until MainActivity appears. Finally it lays the last window out at 1080x1920, prints its visible
 * on-screen texts and saves a PNG.
 */
package com.torbevo.max;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.ui.activity.StartActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the app as its host runs it here. Robolectric creates MaxApplication from the manifest,
 * the launcher opens StartActivity, the user grants the permissions it asks for, and the splash moves
 * on (through the guide on a first open) to MainActivity, against the replacement server. Prints what
 * the screen shows and saves a screenshot. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("replacement server: " + TestServer.SERVER.baseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start and resume, so the permission dialog is already up when
        // grantAskedPermissions answers it.
        Activity screen = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        TestServer.grantAskedPermissions(screen);
        while (!(screen instanceof MainActivity)) {
            Intent next = waitForNextScreen(screen);
            System.out.println(screen.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
            // The next activity is loaded by the class name in the started intent and built with
            // that intent, so extras passed between screens reach it.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // A screen that has an ib_access view is clicked through. A screen without one must
            // start the next screen by itself, or waitForNextScreen times out.
            if (!(screen instanceof MainActivity)) {
                View skip = screen.findViewById(R.id.ib_access);
                if (skip != null) {
                    skip.performClick();
                }
            }
        }
        // Lets MainActivity's queued and delayed main-thread work run before the view tree is
        // measured.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        TestServer.idleUntil(() -> true);
        View root = screen.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080x1920, so the bounds test in
        // printTexts and the bitmap share one size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + screen.getClass().getSimpleName() + " shows ==");
        printTexts((ViewGroup) root, root);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/screenshot.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    private static Intent waitForNextScreen(Activity screen) throws Exception {
        // A one-element array lets the lambda hand back the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            // The call takes the intent off the queue, so each started screen is seen once; null
            // keeps idleUntil looping.
            next[0] = shadowOf(screen).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    private static void printTexts(ViewGroup root, View view) {
        // A hidden or gone view skips its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect onScreen = new Rect();
        view.getDrawingRect(onScreen);
        // Moves the view's rect into root coordinates, so the intersect test drops text placed
        // outside the 1080x1920 window.
        root.offsetDescendantRectToMyCoords(view, onScreen);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && onScreen.intersect(0, 0, 1080, 1920)) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(root, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
