// Stand-in for the Umeng share SDK's UMShareAPI (com.umeng.socialize): keeps the share that is out
// at a platform and reports the platform's answer (an activity result) to the share's listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** Request code of the share intent; WBShareCallBackActivity answers with the same code. */
    static final int REQUEST_SHARE = 21320;

    private static UMShareAPI instance;

    private SHARE_MEDIA pendingPlatform;
    private UMShareListener pendingListener;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || pendingPlatform == null) {
            return;
        }
        SHARE_MEDIA platform = pendingPlatform;
        UMShareListener listener = pendingListener;
        pendingPlatform = null;
        pendingListener = null;
        if (listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(platform);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel(platform);
        } else {
            listener.onError(platform, new Exception("share failed: result " + resultCode));
        }
    }

    void begin(SHARE_MEDIA platform, UMShareListener listener) {
        pendingPlatform = platform;
        pendingListener = listener;
    }

    void fail(SHARE_MEDIA platform, Throwable t) {
        UMShareListener listener = pendingListener;
        pendingPlatform = null;
        pendingListener = null;
        if (listener != null) {
            listener.onError(platform, t);
        }
    }
}
