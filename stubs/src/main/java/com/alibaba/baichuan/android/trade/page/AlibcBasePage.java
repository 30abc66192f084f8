// Stand-in for Alibaba Baichuan's AlibcBasePage (com.alibaba.baichuan.android.trade.page): a
// Taobao page that a trade opens.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    /** The address of the page. */
    public abstract String getUrl();
}
