// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi): sends a request to WeChat
// and reads WeChat's answer out of the intent that started the app's wxapi.WXEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
