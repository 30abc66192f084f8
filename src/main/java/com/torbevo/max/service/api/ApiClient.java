/*
 * Holds the one shared Retrofit setup and hands out API interface implementations built on it.
 * getInstance lazily creates the single instance, whose constructor reads the device id and
 * channel from the application. createService builds Retrofit on first use and then caches one
 * implementation per interface. The token, version, device id and channel are package-visible
 * fields that AuthInterceptor reads on every request, so setAuthToken or setApiVersion take effect
 * on the next call without rebuilding the client.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.MaxApplication;
import com.torbevo.max.utils.AnalyticsHelper;
import com.torbevo.max.utils.DeviceInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class ApiClient {
	/**
	 * Each of the three OkHttp timeouts is in seconds and is applied in initRetrofit.
	 */
	private static final int CONNECT_TIMEOUT_SECONDS = 20;
	private static final int READ_TIMEOUT_SECONDS = 20;
	private static final int WRITE_TIMEOUT_SECONDS = 20;
	
	private static ApiClient instance;
	/**
	 * Package-visible so AuthInterceptor can read the current values per request; authToken stays
	 * null until setAuthToken is called, and while it is null no Authorization header is sent.
	 */
	String authToken;
	String apiVersion;
	String deviceId;
	String channel;
	
	private Retrofit retrofit;
	/**
	 * Keyed by the interface's fully qualified class name, so each interface gets at most one
	 * implementation.
	 */
	private Map<String, Object> serviceCache = new HashMap<String, Object>();
	
	private ApiClient() {
		super();
		// Sent as the api_version query parameter on every request until setApiVersion replaces
		// it.
		apiVersion = "11"; 
		deviceId = DeviceInfo.getDeviceId(MaxApplication.getInstance());
		channel = AnalyticsHelper.getChannel(MaxApplication.getInstance());
	}
	
	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	/**
	 * Builds Retrofit on the first call, then reuses it; for example, a second
	 * createService(FeedApi.class) finds FeedApi's class name in the cache and returns the first
	 * object instead of creating another.
	 */
	@SuppressWarnings("unchecked")
	public <T> T createService(Class<T> clazz) {
		if (retrofit == null) {
			initRetrofit();
		}
		T service;
		String className = clazz.getName();
		if (serviceCache.containsKey(className)) {
			service = (T) serviceCache.get(className);
		} else {
			service = retrofit.create(clazz);
			serviceCache.put(className, service);
		}
		return service;
	}
	
	/**
	 * Combines Gson with the server's date pattern and an OkHttp client carrying the timeouts and
	 * AuthInterceptor into the Retrofit instance that every service shares.
	 */
	private void initRetrofit() {
		Gson gson = new GsonBuilder()
				.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		
		OkHttpClient httpClient = new OkHttpClient();
        httpClient.setConnectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        httpClient.setReadTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        httpClient.setWriteTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // add interceptor
        httpClient.interceptors().add(new AuthInterceptor(this));
        
		// The base URL can be overridden through the max.api.base system property; otherwise the
		// built-in default is used.
		retrofit = new Retrofit.Builder()
		.baseUrl(System.getProperty("max.api.base", "https://api.fashion-app.example"))
		.addConverterFactory(GsonConverterFactory.create(gson))
		.client(httpClient)
		.build();
	}

}
