package com.torbevo.max.service.api;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Adds the User-Agent header, the Authorization header when a token is set, and the common query
 * parameters to every request.
 */
class AuthInterceptor implements Interceptor {
	final ApiClient client;
	
	AuthInterceptor(ApiClient client) {
		super();
		this.client = client;
	}
	
	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.b();
		Request.Builder builder = request.i().b("User-Agent", "max_android");
		
		// With no token set, the request goes out without an Authorization header.
		if (client.authToken != null) {
			builder.b("Authorization", client.authToken);
		}
		// common query parameters added to every request
		request = builder.url(request.a().u()
				.a("device_id", client.deviceId)
				.a("api_version", client.apiVersion)
				.a("platform", "Android")
				.a("Channel", client.channel)
				.c()).d();
		return chain.proceed(request);
	}

}
