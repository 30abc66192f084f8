// Stand-in for Alibaba Baichuan's AlibcTradeSDK (com.alibaba.baichuan.android.trade): the trade
// SDK's set-up. The stand-in's set-up always succeeds; it keeps the Taoke ids and the H5 choice.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;

public class AlibcTradeSDK {
    static AlibcTaokeParams taokeParams;
    static boolean forceH5;

    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
        taokeParams = params;
    }

    public static void setForceH5(boolean force) {
        forceH5 = force;
    }
}
