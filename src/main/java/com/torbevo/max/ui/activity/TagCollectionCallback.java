package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.TagCollectionResponse;

class TagCollectionCallback implements b.e<TagCollectionResponse> {
    final AddTagActivity activity;

    TagCollectionCallback(AddTagActivity activity) {
        this.activity = activity;
    }

    /**
     * Success replaces the whole tag list; failures and non-e responses leave the adapter as it
     * was.
     */
    @Override
    public void a(b.y<TagCollectionResponse> response, b.z requestInfo) {
        if (response.e()) {
            TagCollectionResponse tagResponse = response.f();
            activity.tagAdapter.setTags(tagResponse.getTags());
            activity.tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void a(Throwable error) {

    }
}
