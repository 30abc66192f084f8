/*
 * Fades the user-page nickname title in as the list scrolls, keeping a running scroll total in
 * activity.scrollY.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.RecyclerView;

 class  UserPageScrollListener extends RecyclerView.OnScrollListener  {

    final UserPageActivity activity;

    UserPageScrollListener(UserPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is negative when scrolling back up, so the total falls and the title fades out again.
        activity.scrollY += dy;
        // For example, a scrollY of 650 gives (650-150)/1000 = 0.5 alpha. A value of 1150 or more
        // is clamped to 1, and at 150 or less the title is hidden.
        if (activity.scrollY > 150) {
            // The title fades in over the 1000px scrolled past the 150px threshold
            float alpha = Math.max((((float) (activity.scrollY - 150)) / 1000.0f), 0.0f);
            alpha = Math.min(1.0f, alpha);
            if (alpha != activity.mNickNameText.getAlpha()) {
                activity.mNickNameText.setAlpha(alpha);
                return;
            }
            return;
        }
        activity.mNickNameText.setAlpha(0.0f);
    }
}
