package com.torbevo.max;

import cn.jpush.android.api.JPushInterface;

import com.torbevo.max.utils.AnalyticsHelper;
import com.umeng.analytics.AnalyticsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MaxApplicationTest {

    /** The app's start readies its SDKs: push gets a registration id from the pool task, and analytics reads its app key and the build's channel. */
    @Test
    public void startReadiesPushAndAnalytics() throws Exception {
        MaxApplication app = (MaxApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MaxApplication.getInstance());
        TestServer.idleUntil(() -> JPushInterface.getRegistrationID(app).length() == 19);
        assertNotNull(AnalyticsConfig.getAppkey(app));
        assertEquals(AppConfig.channel, AnalyticsHelper.getChannel(app));
    }
}
