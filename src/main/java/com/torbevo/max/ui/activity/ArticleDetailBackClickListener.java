/*
 * Routes a back click on the article page to the activity's onBackPressed, as if the system back
 * key were pressed.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class ArticleDetailBackClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ArticleDetailBackClickListener(ArticleDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
