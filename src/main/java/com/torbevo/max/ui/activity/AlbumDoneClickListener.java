/*
 * Ends the album preview with RESULT_OK and hands back the current imageList as the selection.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AlbumDoneClickListener implements View.OnClickListener {
    final PreviewAlbumImageActivity activity;

    AlbumDoneClickListener(PreviewAlbumImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Unlike the back button, this path puts the selection into the result directly rather
        // than going through returnModifiedPaths().
        intent.putExtra("modified_file_paths", activity.imageList);
        // The caller receives imageList under "modified_file_paths".
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
