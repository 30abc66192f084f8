/*
 * Retry button handler for the zan list. It makes the refresh layout visible again before calling
 * loadZanList, so the list container is on screen for the new load.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

 class ZanListRetryClickListener  implements View.OnClickListener {

                final ZanListActivity activity;

                ZanListRetryClickListener(ZanListActivity activity) {
        this.activity = activity;
    }

                @Override
                public void onClick(View v) {
                    activity.refreshLayout.setVisibility(View.VISIBLE);
                    activity.loadZanList();
                }
            }
