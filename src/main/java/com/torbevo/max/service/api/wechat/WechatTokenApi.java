/*
 * Declares the WeChat OAuth2 exchange of a code for an access token as a GET carrying code and
 * grant_type. When built through RetrofitClient, the call also carries appid and secret.
 */
package com.torbevo.max.service.api.wechat;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

import com.torbevo.max.model.response.wechat.WeChatAuthorizationResponse;

public interface WechatTokenApi {

    @GET("/sns/oauth2/access_token")
    public Call<WeChatAuthorizationResponse> getAccessToken(@Query("code") String code,
                                                         @Query("grant_type") String grantType);
}
