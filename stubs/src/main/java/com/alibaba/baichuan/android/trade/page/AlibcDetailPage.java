// Stand-in for Alibaba Baichuan's AlibcDetailPage (com.alibaba.baichuan.android.trade.page): the
// Taobao page of one item.
package com.alibaba.baichuan.android.trade.page;

import android.net.Uri;

public class AlibcDetailPage extends AlibcBasePage {
    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getUrl() {
        return "https://item.taobao.com/item.htm?id=" + Uri.encode(itemId);
    }
}
