/*
 * Wraps the list of hot-search items. The setter keeps the caller's list itself, so later edits to
 * that list show through.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.HotSearchEntity;

import java.util.List;

public class HotSearchResponse {
    private List<HotSearchEntity> hotSearchItems;

    public List<HotSearchEntity> getHotSearchItems() {
        return hotSearchItems;
    }

    public void setHotSearchItems(List<HotSearchEntity> hotSearchItems) {
        this.hotSearchItems = hotSearchItems;
    }
}
