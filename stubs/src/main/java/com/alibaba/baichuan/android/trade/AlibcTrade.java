// Stand-in for Alibaba Baichuan's AlibcTrade (com.alibaba.baichuan.android.trade): opens a Taobao
// page (the page's address, by an ACTION_VIEW intent). No payment can happen through the
// stand-in, so the trade callback always answers that the trade failed: unpaid (or, when nothing
// can show the page, not opened).
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

public class AlibcTrade {
    /** Failure code: the page was shown but nothing was paid. */
    private static final int CODE_UNPAID = 1;
    /** Failure code: nothing on the device could show the page. */
    private static final int CODE_NOT_OPENED = 2;

    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                           AlibcTaokeParams taokeParams, Map<String, String> exParams,
                           final AlibcTradeCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl()));
        int failure = CODE_UNPAID;
        String reason = "unpaid";
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            failure = CODE_NOT_OPENED;
            reason = "no app can open " + page.getUrl();
        }
        final int code = failure;
        final String msg = reason;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(code, msg);
                }
            });
        }
        return 0;
    }
}
