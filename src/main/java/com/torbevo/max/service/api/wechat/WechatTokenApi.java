package com.torbevo.max.service.api.wechat;

import b.a.f;
import b.a.r;

import com.torbevo.max.model.response.wechat.WeChatAuthorizationResponse;

/**
 * Exchanges a code for an access token. appid and secret come from WechatAuthInterceptor when
 * built through RetrofitClient.
 */
public interface WechatTokenApi {

    @f(a = "/sns/oauth2/access_token")
    public b.c<WeChatAuthorizationResponse> getAccessToken(@r(a = "code") String code,
                                                         @r(a = "grant_type") String grantType);
}
