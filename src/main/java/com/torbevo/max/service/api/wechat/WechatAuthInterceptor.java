/*
 * Rewrites each request sent by RetrofitClient's HTTP client. It builds a copy of the request with
 * appid and secret query parameters added to the URL, then passes the copy down the chain.
 */
package com.torbevo.max.service.api.wechat;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class WechatAuthInterceptor implements Interceptor {

    final RetrofitClient client;

    WechatAuthInterceptor(RetrofitClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        // newBuilder copies the method, headers and body, so only the URL differs from the
        // original request.
        Request originalRequest = chain.request();
        // appends the app credentials as query parameters
        return chain.proceed(originalRequest.newBuilder()
                .url(originalRequest.httpUrl().newBuilder()
                        .addQueryParameter("appid", "YOUR_WECHAT_APP_ID")
                        .addQueryParameter("secret", "YOUR_WECHAT_APP_SECRET")
                        .build())
                .build());
    }
}
