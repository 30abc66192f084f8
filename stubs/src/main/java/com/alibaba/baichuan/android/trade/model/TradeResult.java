// Stand-in for Alibaba Baichuan's TradeResult (com.alibaba.baichuan.android.trade.model): the
// result of a paid trade. The stand-in never reports one.
package com.alibaba.baichuan.android.trade.model;

public class TradeResult {
}
