/*
 * Toggles whether the album image now on screen is in the selection. A match by source path
 * removes it; otherwise a new entry is added, with the selection capped at nine.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.utils.ToastUtils;

class AlbumSelectClickListener implements View.OnClickListener {
    final PreviewAlbumImageActivity activity;

    AlbumSelectClickListener(PreviewAlbumImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean deleteFlag = false;
        int i;
        // When a match is found, the loop leaves i at its index, and remove(i) below relies on
        // that.
        for (i = 0; i < activity.imageList.size(); i++) {
            if (activity.imageList.get(i).getImageSrcPath().equals(activity.imagePaths[activity.currentPosition])) {
                deleteFlag = true;
                break;
            }
        }
        if (deleteFlag) {
            activity.imageList.remove(i);
        } else {
            // With nine already chosen, adding a tenth only shows a toast and leaves the icon,
            // count and selection unchanged.
            if (activity.imageList.size() == 9) {
                ToastUtils.showToast(R.string.toast_error_extends_limit);
                return;
            }
            ImageEditResultInfo info = new ImageEditResultInfo();
            info.setImageSrcPath(activity.imagePaths[activity.currentPosition]);
            activity.imageList.add(info);
        }
        // The icon is selected after an add and cleared after a removal; the count label and
        // continue state then follow the new list size.
        activity.markIcon.setSelected(!deleteFlag);
        String num = String.valueOf(activity.imageList.size());
        activity.selectedNumberText.setText(num);
        activity.updateContinueState();
    }
}
