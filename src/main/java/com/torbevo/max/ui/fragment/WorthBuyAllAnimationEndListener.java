/*
 * Second stage of the new-article banner animation for WorthBuyAllFragment. When the fade-out set
 * started by WorthBuyAllBannerAnimationListener ends, it hides newCountLayout. It reaches the
 * fragment through that parent listener.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

class WorthBuyAllAnimationEndListener implements Animation.AnimationListener {

    final WorthBuyAllBannerAnimationListener parent;

    WorthBuyAllAnimationEndListener(WorthBuyAllBannerAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.fragment.newCountLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
