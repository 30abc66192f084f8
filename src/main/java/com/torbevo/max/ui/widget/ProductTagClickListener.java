/*
 * Bound to one ImageTagView in FeedImageLayout. A click passes the feed product id from that tag's
 * product data to the layout's listener, or does nothing when no listener is set.
 */
package com.torbevo.max.ui.widget;

import android.view.View;

import com.torbevo.max.ui.widget.imagetag.ImageTagView;

class ProductTagClickListener implements View.OnClickListener {

    final FeedImageLayout layout;
    final ImageTagView view;

    ProductTagClickListener (FeedImageLayout layout, ImageTagView view) {
        this.layout = layout;
        this.view = view;
    }

    public void onClick(View v) {
        if (layout.listener != null) {
            layout.listener.onImageTagClick(view.getTagInfo().getProductData().getFeedProductId());
        }
    }

}
