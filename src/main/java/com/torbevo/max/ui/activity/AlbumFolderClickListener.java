/*
 * Handles taps in the album folder list. The tapped row is marked selected in the album adapter at
 * once, and the folder switch itself is deferred to AlbumFolderSelectRunnable.
 */
package com.torbevo.max.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

 class AlbumFolderClickListener  implements AdapterView.OnItemClickListener {

                final AlbumActivity activity;

                AlbumFolderClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    activity.albumAdapter.setSelectedIndex(position);
                    // The switch runs 100 ms later on a Handler tied to the calling thread's
                    // looper, so the row highlight is set before the grid reloads and the list
                    // hides.
                    new Handler().postDelayed(new AlbumFolderSelectRunnable(this, position, parent), 100L);
                }
            }
