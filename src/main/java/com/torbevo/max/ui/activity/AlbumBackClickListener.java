/*
 * On back, asks the album preview activity to return its modified paths through
 * returnModifiedPaths() and then closes it.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class AlbumBackClickListener implements View.OnClickListener {
    final PreviewAlbumImageActivity activity;

    AlbumBackClickListener(PreviewAlbumImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.returnModifiedPaths();
        activity.finish();
    }
}
