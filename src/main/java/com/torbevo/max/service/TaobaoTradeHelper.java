/*
 * Opens a Taobao item detail page through the Alibaba Baichuan trade SDK. The show and taoke
 * parameters are built on the first call and reused by later ones, and trade results go to
 * TradeCallbackAdapter.
 */
package com.torbevo.max.service;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;

public class TaobaoTradeHelper {
    private static AlibcTaokeParams taokeParams;
    private static AlibcShowParams showParams;

    public static void openItemDetail(Activity activity, String itemId) {
        // initParams must run first, because show receives the static fields directly and they
        // start out null.
        initParams();
        AlibcTrade.show(
                activity,
                new AlibcDetailPage(itemId),
                showParams,
                taokeParams,
                null,
                new TradeCallbackAdapter());
    }

    private static void initParams() {
        if (taokeParams == null) {
            taokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", null, null);
        }
        if (showParams == null) {
            showParams = new AlibcShowParams(OpenType.Auto, false);
        }
    }
}
