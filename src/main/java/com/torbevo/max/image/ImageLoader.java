package com.torbevo.max.image;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.torbevo.max.utils.ImageUrlUtils;

/**
 * Loads API images (URLs or upload keys) into views, for adapters that are handed a loader.
 */
public class ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void load(String image, ImageView view) {
        Picasso.with(context).load(ImageUrlUtils.getImageUrl(image)).into(view);
    }
}
