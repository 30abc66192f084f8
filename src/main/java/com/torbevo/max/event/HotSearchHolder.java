/*
 * Wraps one hot-search entity fixed at construction, with no setter.
 */
package com.torbevo.max.event;

import com.torbevo.max.model.HotSearchEntity;

public class HotSearchHolder {
    private HotSearchEntity hotSearch;

    public HotSearchEntity getHotSearch() {
        return hotSearch;
    }

    public HotSearchHolder(HotSearchEntity hotSearch) {
        this.hotSearch = hotSearch;
    }
}
