// Stand-in for Alibaba Baichuan's AlibcTradeCallback (com.alibaba.baichuan.android.trade.callback):
// the answer of a trade page (paid, or failed/unpaid).
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.android.trade.model.TradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(TradeResult result);

    void onFailure(int code, String msg);
}
