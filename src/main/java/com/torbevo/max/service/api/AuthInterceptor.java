/*
 * Rewrites each request sent by the ApiClient's OkHttp client, adding a User-Agent header, an
 * Authorization header when a token is set, and the shared device, version, platform and channel
 * query parameters, all read from the client at call time.
 */
package com.torbevo.max.service.api;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class AuthInterceptor implements Interceptor {
	final ApiClient client;
	
	AuthInterceptor(ApiClient client) {
		super();
		this.client = client;
	}
	
	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		Request.Builder builder = request.newBuilder().addHeader("User-Agent", "max_android");
		
		// With a null token the request goes out without Authorization.
		if (client.authToken != null) {
			builder.addHeader("Authorization", client.authToken);
		}
		// common query parameters added to every request
		request = builder.url(request.httpUrl().newBuilder()
				.addQueryParameter("device_id", client.deviceId)
				.addQueryParameter("api_version", client.apiVersion)
				.addQueryParameter("platform", "Android")
				.addQueryParameter("Channel", client.channel)
				.build()).build();
		return chain.proceed(request);
	}

}
