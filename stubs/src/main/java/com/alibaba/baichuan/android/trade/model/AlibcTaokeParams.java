// Stand-in for Alibaba Baichuan's AlibcTaokeParams (com.alibaba.baichuan.android.trade.model): the
// Taoke (affiliate) ids sent with a trade page.
package com.alibaba.baichuan.android.trade.model;

public class AlibcTaokeParams {
    public String pid;
    public String unionId;
    public String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
