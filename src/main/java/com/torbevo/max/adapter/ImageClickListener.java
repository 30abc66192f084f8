/*
 * Opens the image preview for a feed's pictures at the tapped page, building the full URL list
 * from the pager adapter's images on each click.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.view.View;

import com.torbevo.max.ui.activity.PreviewImageActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {

    final FeedImagePagerAdapter adapter;
    final int position;

    ImageClickListener(FeedImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < adapter.images.size(); i++) {
            images.add(adapter.images.get(i).getImageUrl());
        }
        // The cast requires the cached context to be an Activity; position picks the starting
        // image in the list.
        PreviewImageActivity.start((Activity) adapter.context, images, position);
    }
}
