/*
 * Receives the result of the trade SDK's asynchronous init started in MaxApplication.onCreate. On
 * success it sets the Taoke parameters and turns forced H5 pages off; a failure is ignored.
 */
package com.torbevo.max;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;

class TradeInitCallback
    implements AlibcTradeInitCallback
{

    final MaxApplication application;

    TradeInitCallback(MaxApplication maxapplication)
    {
        application = maxapplication;
    }

    @Override
    public void onFailure(int i, String s)
    {
    }

    @Override
    public void onSuccess()
    {
        AlibcTradeSDK.setTaokeParams(new AlibcTaokeParams("YOUR_TAOKE_PID", null, null));
        AlibcTradeSDK.setForceH5(false);
    }
}
