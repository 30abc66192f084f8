/*
 * Back-arrow click handler for the album screen. It routes every tap through the activity's normal
 * back handling by calling onBackPressed.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

 class  AlbumActionBackClickListener implements View.OnClickListener {

        final AlbumActivity activity;

        AlbumActionBackClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onClick(View v) {
            activity.onBackPressed();
        }
}
