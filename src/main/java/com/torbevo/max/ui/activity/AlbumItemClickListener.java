/*
 * Handles taps on the photo grid and ignores them while the album list is showing. Cell 0 opens
 * the camera when the camera cell is shown. In single-pick mode (selectCountMode 0) the tapped
 * photo's path is returned at once. Otherwise every photo path in the adapter is gathered, and the
 * preview screen opens at the tapped photo along with the selected and locked photos.
 */
package com.torbevo.max.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torbevo.max.model.AlbumPhotoEntity;

 class AlbumItemClickListener implements AdapterView.OnItemClickListener {

                final AlbumActivity activity;

                AlbumItemClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (!activity.albumListShowing) {
                        if (position == 0 && activity.photoAdapter.isShowCamera()) {
                            activity.openCamera();
                        } else if (activity.selectCountMode == 0) {
                            activity.returnResult(activity.photoAdapter.getPhoto(parent.getPositionForView(v)).getPath());
                        } else {
                            // Paths are copied in adapter order, so each array index matches a
                            // photo index. For example, with the camera cell shown, tapping grid
                            // cell 3 opens the preview at paths[2].
                            String[] paths = new String[(activity.photoAdapter.getPhotos().size())];
                            for (int i = 0; i < activity.photoAdapter.getPhotos().size(); i++) {
                                paths[i] = ((AlbumPhotoEntity) activity.photoAdapter.getPhotos().get(i)).getPath();
                            }
                            // With the camera cell shown, grid positions are shifted by one
                            PreviewAlbumImageActivity.startWithPaths(activity, paths, activity.selectedPhotos, activity.photoAdapter.isShowCamera() ? position - 1 : position, activity.lockedPhotos);
                        }
                    }
                }
            }
