package com.torbevo.max.service.api.wechat;

import b.a.f;
import b.a.r;

import com.torbevo.max.model.response.wechat.WeChatUserInfoResponse;

/**
 * Takes access_token and openid. appid and secret are appended by WechatAuthInterceptor when built
 * through RetrofitClient.
 */
public interface WechatUserInfoApi {

    @f(a = "/sns/userinfo")
    public b.c<WeChatUserInfoResponse> getUserInfo(@r(a = "access_token") String accessToken,
                                                 @r(a = "openid") String openId);
}
