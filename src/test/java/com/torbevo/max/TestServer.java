package com.torbevo.max;

import android.os.Looper;

import com.torbevo.max.replacement.ReplacementServer;

import java.util.concurrent.Callable;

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

    /** Runs the main looper until done holds: the app's calls answer there from other threads. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
