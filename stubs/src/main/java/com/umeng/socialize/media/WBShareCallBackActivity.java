// Stand-in for the Umeng share SDK's WBShareCallBackActivity (com.umeng.socialize.media): the
// screen Weibo returns to after a share. It reports Weibo's answer (_weibo_resp_errcode: 0 done,
// 1 cancelled, 2 failed) and closes.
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
        int errCode = getIntent().getIntExtra("_weibo_resp_errcode", 0);
        int result = errCode == 0 ? RESULT_OK : errCode == 1 ? RESULT_CANCELED : RESULT_FIRST_USER;
        UMShareAPI.get(this).onActivityResult(REQUEST_SHARE, result, getIntent());
        finish();
    }
}
