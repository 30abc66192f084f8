package com.torbevo.max;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.replacement.ReplacementServer;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Starts the replacement server of stubs/ once for the JVM and points the app's settings at it. */
public final class TestServer {
    public static final ReplacementServer SERVER = ReplacementServer.start();

    static {
        System.setProperty("max.api.base", SERVER.baseUrl());
        System.setProperty("max.wechat.base", SERVER.wechatBaseUrl());
        System.setProperty("max.weibo.base", SERVER.wechatBaseUrl());
        System.setProperty("max.upload.host", SERVER.uploadUrl());
        System.setProperty("max.image.host", SERVER.baseUrl() + "img");
    }

    private TestServer() {
    }

    /** Logs a seeded user (password 123456) in through the app's own login call and session, as the login screen does. */
    public static UserEntity logIn(String mobile) throws java.io.IOException {
        UserEntity user = ApiClient.getInstance().createService(AccountService.class)
                .loginByMobile(mobile, "123456").execute().body().getUser();
        UserSessionManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        return user;
    }

    /** Answers the splash's permission prompt as a user would: confirm the explanation, then allow. */
    public static void grantAskedPermissions(Activity activity) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).getNextStartedActivity(); // the system's permission screen
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    /**
     * Runs the main looper, its clock keeping pace with the real one, until done holds: the app's
     * calls answer there from other threads.
     */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
