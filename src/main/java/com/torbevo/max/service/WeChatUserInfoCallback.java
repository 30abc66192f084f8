package com.torbevo.max.service;

import com.torbevo.max.event.MessageEvent;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.model.response.wechat.WeChatUserInfoResponse;
import com.torbevo.max.service.api.ApiErrorHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Package-private callback that routes Wechat user info responses.
 */
class WeChatUserInfoCallback implements b.e<WeChatUserInfoResponse> {

    final SocialLoginHelper owner;

    WeChatUserInfoCallback(SocialLoginHelper owner) {
        this.owner = owner;
    }

    @Override
    public void a(b.y<WeChatUserInfoResponse> response, b.z retrofit) {
        // When response.e() is true, the profile goes to the gender check in handleWechatUserInfo.
        // Otherwise the parsed error text becomes the event message.
        if (response.e()) {
            owner.handleWechatUserInfo(response.f());
        } else {
            ErrorResponse errorResponse = ApiErrorHandler.parseError(response, retrofit);
            MessageEvent event = new MessageEvent();
            event.setMessage(errorResponse.getError());
            EventBus.getDefault().d(event);
        }
    }

    @Override
    public void a(Throwable t) {
        MessageEvent event = new MessageEvent();
        // A null throwable still produces a MessageEvent, only with no message set.
        if (t != null) {
            event.setMessage(t.getMessage());
        }
        EventBus.getDefault().d(event);
    }
}
