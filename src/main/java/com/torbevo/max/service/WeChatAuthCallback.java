package com.torbevo.max.service;

import com.torbevo.max.event.MessageEvent;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.model.response.wechat.WeChatAuthorizationResponse;
import com.torbevo.max.service.api.ApiErrorHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Package-private callback that routes Wechat authorization responses.
 */
class WeChatAuthCallback implements b.e<WeChatAuthorizationResponse> {

    final SocialLoginHelper owner;

    WeChatAuthCallback(SocialLoginHelper owner) {
        this.owner = owner;
    }

    @Override
    public void a(b.y<WeChatAuthorizationResponse> response, b.z retrofit) {
        // When response.e() is true, the body goes on to the user-info request. Otherwise the
        // parsed error text becomes the event message.
        if (response.e()) {
            owner.fetchWechatUserInfo(response.f());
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
