// Stand-in for Alibaba Baichuan's AlibcTradeInitCallback (com.alibaba.baichuan.android.trade.callback):
// the answer of the trade SDK's set-up.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
