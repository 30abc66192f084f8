package com.torbevo.max.ui.activity;

import android.view.View;

 class  AlbumBackClickListener2 implements View.OnClickListener {

        final AlbumActivity activity;

        AlbumBackClickListener2(AlbumActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onClick(View v) {
            // Goes through onBackPressed so the activity's own back handling applies.
            activity.onBackPressed();
        }
}
