/*
 * Click handler for the album screen's continue action. Every click hands control to
 * AlbumActivity.goToCrop, which decides the next step.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

 class  AlbumContinueClickListener implements View.OnClickListener {

            final AlbumActivity activity;

            AlbumContinueClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

            @Override
            public void onClick(View v) {
                activity.goToCrop();
            }
        }
