/*
 * Keeps one Retrofit setup for the WeChat API calls in this package. getInstance lazily creates
 * the single client. createService builds Retrofit on first use, then caches each interface proxy
 * under its class name, and every request passes through WechatAuthInterceptor.
 */
package com.torbevo.max.service.api.wechat;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RetrofitClient {

    private static final int READ_TIMEOUT = 20;
    private static final int CONNECT_TIMEOUT = 20;
    private static final int WRITE_TIMEOUT = 20;
    /**
     * The base URL can be overridden with the max.wechat.base system property, which is read once
     * when the class loads.
     */
    private static final String BASE_URL = System.getProperty("max.wechat.base", "https://api.weixin.qq.com");

    private static volatile RetrofitClient instance = null;

    private Map<String, Object> serviceCache = new HashMap<>();

    private Retrofit retrofit;

    private RetrofitClient() {
    }

    /**
     * This is double-checked locking: the volatile field lets the unlocked first check see a fully
     * built object, and the lock stops two threads from both constructing one.
     */
    public static RetrofitClient getInstance() {
        if (null == instance) {
            synchronized (RetrofitClient.class) {
                if (null == instance) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * Example: two calls with WechatTokenApi.class share the key of that class name, so the second
     * call returns the proxy the first one cached.
     */
    public <T> T createService(Class<T> service) {
        if (retrofit == null) {
            initRetrofit();
        }
        String key = service.getName();
        Object r;
        if (serviceCache.containsKey(key)) {
            r = serviceCache.get(key);
        } else {
            r = retrofit.create(service);
            serviceCache.put(key, r);
        }
        // The cast is unchecked; it holds because each cached entry was created from the class
        // whose name is its key.
        return (T)r;

    }

    private void initRetrofit() {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.setConnectTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        httpClient.setReadTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.setWriteTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        httpClient.interceptors().add(new WechatAuthInterceptor(this));
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
    }
}
