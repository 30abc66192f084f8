/*
 * Runs after Picasso loads a tag thumbnail and starts palette generation from the loaded image,
 * handing the result to TagPaletteListener to tint that row's mask.
 */
package com.torbevo.max.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Callback;

class TagImageCallback implements Callback {
    final RecommendTopicAdapter adapter;
    final RecommendTopicAdapter.TagHolder holder;

    TagImageCallback(RecommendTopicAdapter adapter, RecommendTopicAdapter.TagHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // Builds a palette from the loaded image to tint the mask
    @Override
    public void onSuccess() {
        Drawable image = holder.tagImage.getDrawable();
        // Only a bitmap can feed Palette; any other drawable leaves the mask at the alpha 0 set
        // during bind.
        if (image instanceof BitmapDrawable) {
            android.support.v7.graphics.Palette.from(
                    ((BitmapDrawable) image).getBitmap()).generate(new TagPaletteListener(this));
        }
    }

    @Override
    public void onError() {

    }
}
