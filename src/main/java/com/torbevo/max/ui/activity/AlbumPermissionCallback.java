/*
 * Permission callback for the album screen. Once the runtime permission is granted, it starts
 * photo loading through AlbumActivity.loadPhotos; only the granted case is handled here.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.PermissionUtils;

 class  AlbumPermissionCallback implements PermissionUtils.PermissionCallback {

            final AlbumActivity activity;

            AlbumPermissionCallback(AlbumActivity activity) {
        this.activity = activity;
    }

            @Override
            public void onGranted() {
                activity.loadPhotos();
            }
        }
