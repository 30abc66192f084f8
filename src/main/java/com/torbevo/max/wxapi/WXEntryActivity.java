/*
 * Receives WeChat's callbacks. onCreate and onNewIntent hand each delivered intent to IWXAPI,
 * which calls back onReq or onResp on this activity. Each of those callbacks ends with finish, so
 * the screen only passes a result on. An intent the API cannot handle closes the activity at once.
 */
package com.torbevo.max.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torbevo.max.event.TriggerEvent;
import com.torbevo.max.service.SocialLoginHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers a sign-in request by starting this activity. A granted sign-in goes on to
 * SocialLoginHelper; anything else ends the waiting like a cancelled QQ login.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery when this instance is reused
        // instead of recreated.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an authorisation response with ERR_OK is passed on. A cancel, a denial or any
        // response of another type posts the TriggerEvent instead.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SocialLoginHelper.getInstance().onWechatAuthResponse((SendAuth.Resp) resp);
        } else {
            EventBus.getDefault().post(new TriggerEvent());
        }
        finish();
    }
}
