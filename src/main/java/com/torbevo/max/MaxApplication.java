/*
 * Sets up the application. It records itself as the static instance and starts crash reporting. It
 * then hands push, share and device-info setup to a thread pool and starts the trade SDK
 * asynchronously with TradeInitCallback.
 */
package com.torbevo.max;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.torbevo.max.utils.AnalyticsHelper;
import com.torbevo.max.utils.CrashlyticsUtils;
import com.torbevo.max.utils.ThreadPoolManager;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class MaxApplication extends MultiDexApplication
{
    static MaxApplication instance;

    public MaxApplication()
    {
    }

    /**
     * If called before onCreate sets instance, this creates a new MaxApplication object; once
     * onCreate runs, the system-created one replaces it.
     */
    public static synchronized MaxApplication getInstance()
    {
        if(instance == null)
        {
            instance = new MaxApplication();
        }
        return instance;
    }

    public static Context getContext()
    {
        return getInstance();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // instance must be set before the lines below, because JPushInitTask reads
        // MaxApplication.instance and the trade init is passed it.
        instance = this;
        Fabric.with(this, new Crashlytics());
        CrashlyticsUtils.setCrashlyticsKeys(this);
        ThreadPoolManager.getInstance().execute(new JPushInitTask(this));
        AlibcTradeSDK.asyncInit(instance, new TradeInitCallback(this));
        AnalyticsHelper.setDebugMode(false);
    }
}
