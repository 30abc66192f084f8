/*
 * First stage of the new-article banner animation for WorthBuyAllFragment. When the animation it
 * listens to ends, it starts a follow-up set on newCountLayout. That set carries a
 * WorthBuyAllAnimationEndListener, which hides the layout once the set has finished.
 */
package com.torbevo.max.ui.fragment;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.torbevo.max.utils.ScreenUtils;

class WorthBuyAllBannerAnimationListener implements Animation.AnimationListener {

    final WorthBuyAllFragment fragment;

    WorthBuyAllBannerAnimationListener(WorthBuyAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        // The view starts 30dp below its place and slides up to it while fading from fully opaque
        // to transparent.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0f, 0f, ScreenUtils.dpToPx(30f), 0f);
        // Passing true makes the set's own AccelerateInterpolator with factor 2 drive both the
        // fade and the slide over the shared 2000 ms duration.
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(2000L);
        animationSet.setInterpolator(new AccelerateInterpolator(2f));
        animationSet.setAnimationListener(new WorthBuyAllAnimationEndListener(this));
        fragment.newCountLayout.startAnimation(animationSet);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
