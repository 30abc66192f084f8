/*
 * Receives Baichuan trade outcomes for pages opened by TaobaoTradeHelper; failure codes and
 * messages and success results are all ignored.
 */
package com.torbevo.max.service;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.TradeResult;

final class TradeCallbackAdapter implements AlibcTradeCallback {
    @Override
    public void onFailure(int i, String s) {

    }

    @Override
    public void onTradeSuccess(TradeResult tradeResult) {

    }
}
