/*
 * Checks the Weibo share round trip. shareAndReturn starts a Weibo share from a plain activity and
 * confirms the intent targets the Weibo package. It then resolves the return action through the
 * manifest to WBShareActivity and launches it. Each test compares the toast it leaves.
 */
package com.torbevo.max;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.torbevo.max.service.ShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WBShareActivityTest {

    /** After a share to Weibo, Weibo's return reaches WBShareActivity, which reports the share done and closes. */
    @Test
    public void weiboReturnReportsTheShare() {
        // With no _weibo_resp_errcode extra, the return counts as a success.
        Intent back = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage("com.torbevo.max");
        assertEquals("分享成功", shareAndReturn(back));
    }

    /** Weibo's answer is reported as it is given: 1 cancelled, 2 failed. */
    @Test
    public void weiboCancelAndFailureAreReportedAsSuch() {
        Intent back = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage("com.torbevo.max");
        assertEquals("分享已取消", shareAndReturn(back.putExtra("_weibo_resp_errcode", 1)));
        // The same intent is reused, so this putExtra replaces code 1 with 2 before the second
        // run.
        assertEquals("分享失败", shareAndReturn(back.putExtra("_weibo_resp_errcode", 2)));
    }

    private static String shareAndReturn(Intent back) {
        // Touching baseUrl loads TestServer, whose static block points the app's settings at the
        // replacement server before the share starts.
        TestServer.SERVER.baseUrl();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper.getInstance().shareTagSina(host, "秋冬围巾系法", null, "http://www.shop.example/tag/index.html");
        assertEquals("com.sina.weibo", shadowOf(host).getNextStartedActivityForResult().intent.getPackage());

        ResolveInfo target = host.getPackageManager().resolveActivity(back, 0);
        assertEquals(WBShareActivity.class.getName(), target.activityInfo.name);
        WBShareActivity weibo = Robolectric.buildActivity(WBShareActivity.class, back).setup().get();
        // After setup the activity is already finishing, so it closes itself once it has handled
        // the return.
        assertTrue(weibo.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }
}
