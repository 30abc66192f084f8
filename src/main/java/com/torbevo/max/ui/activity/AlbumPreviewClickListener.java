/*
 * Click handler for the album preview button. It opens the preview screen with the selected and
 * locked photos, and does nothing when the selection is null or empty.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

 class  AlbumPreviewClickListener  implements View.OnClickListener {

            final AlbumActivity activity;

            AlbumPreviewClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

            @Override
            public void onClick(View v) {
                if (activity.selectedPhotos != null && activity.selectedPhotos.size() > 0) {
                    PreviewAlbumImageActivity.startWithImages(activity, activity.selectedPhotos, activity.lockedPhotos);
                }
            }
        }
