// Stand-in for Alibaba Baichuan's AlibcShowParams (com.alibaba.baichuan.android.trade.model): how a
// trade page is shown.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private final OpenType openType;
    private final boolean needClose;

    public AlibcShowParams(OpenType openType, boolean needClose) {
        this.openType = openType;
        this.needClose = needClose;
    }
}
