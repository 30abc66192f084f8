// Stand-in for Alibaba Baichuan's OpenType (com.alibaba.baichuan.android.trade.model): how a trade
// page is opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto
}
