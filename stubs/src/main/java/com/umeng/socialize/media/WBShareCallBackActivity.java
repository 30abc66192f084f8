// Stand-in for the Umeng share SDK's WBShareCallBackActivity (com.umeng.socialize.media): the
// screen Weibo returns to after a share. It reports the share as done and closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WBShareCallBackActivity extends Activity {
    /** The request code UMShareAPI gives the share intent. */
    private static final int REQUEST_SHARE = 21320;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this).onActivityResult(REQUEST_SHARE, RESULT_OK, getIntent());
        finish();
    }
}
