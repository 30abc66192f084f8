package com.torbevo.max.ui.activity;

import com.torbevo.max.model.HotSearchEntity;
import com.torbevo.max.model.response.HotSearchResponse;

import java.util.List;

class HotSearchCallback implements b.e<HotSearchResponse> {
    final SearchActivity activity;

    HotSearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Failed and non-e responses leave the hot tags unchanged, and no error is shown.
     */
    @Override
    public void a(b.y<HotSearchResponse> response, b.z requestInfo) {
        if (response.e()) {
            List<HotSearchEntity> entities = response.f().getHotSearchItems();
            activity.showHotTags(entities);
        }
    }

    @Override
    public void a(Throwable error) {

    }
}
