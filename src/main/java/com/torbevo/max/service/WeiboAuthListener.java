/*
 * Receives the outcome of the Weibo SSO authorization started in SocialLoginHelper.loginWithWeibo.
 * A valid token is stored on the helper, then a WeiboUserInfoTask fetches the profile and its
 * result goes to handleWeiboUser. SDK exceptions post a MessageEvent and cancellation posts a
 * TriggerEvent.
 */
package com.torbevo.max.service;

import android.app.Activity;
import android.os.Bundle;

import com.torbevo.max.event.MessageEvent;
import com.torbevo.max.event.TriggerEvent;
import com.torbevo.max.utils.LogUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ExecutionException;

/**
 * Package-private Weibo auth listener.
 */
class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {

    final SocialLoginHelper owner;
    final Activity activity;

    WeiboAuthListener(SocialLoginHelper owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle response) {
        owner.weiboAuth = Oauth2AccessToken.parseAccessToken(response);
        // A null token from parseAccessToken ends the callback with no event posted.
        if (owner.weiboAuth != null) {
            if (owner.weiboAuth.isSessionValid()) {
                try {
                    // get() waits for the task, so handleWeiboUser runs on this thread with the
                    // fetched array. An interrupt or task failure is logged and posts a
                    // MessageEvent.
                    String[] userInfo = owner.new WeiboUserInfoTask()
                            .execute(owner.weiboAuth.getUid(), owner.weiboAuth.getToken())
                            .get();
                    owner.handleWeiboUser(activity, userInfo);
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent();
                    event.setMessage(e.getMessage());
                    EventBus.getDefault().post(event);
                }
            } else {
                // An invalid session only logs the code entry from the bundle, which defaults to
                // an empty string. No event is posted, so the UI gets no signal.
                String code = response.getString("code", "");
                LogUtils.log(code);
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        MessageEvent event = new MessageEvent();
        if (e != null) {
            event.setMessage(e.getMessage());
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCancel() {
        // Cancellation posts a TriggerEvent rather than a MessageEvent, matching the QQ listeners.
        EventBus.getDefault().post(new TriggerEvent());
    }
}
