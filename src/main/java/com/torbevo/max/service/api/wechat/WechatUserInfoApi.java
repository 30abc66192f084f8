/*
 * Declares the WeChat user info lookup, a GET that sends an access token and an openid and parses
 * the reply into WeChatUserInfoResponse.
 */
package com.torbevo.max.service.api.wechat;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

import com.torbevo.max.model.response.wechat.WeChatUserInfoResponse;

public interface WechatUserInfoApi {

    @GET("/sns/userinfo")
    public Call<WeChatUserInfoResponse> getUserInfo(@Query("access_token") String accessToken,
                                                 @Query("openid") String openId);
}
