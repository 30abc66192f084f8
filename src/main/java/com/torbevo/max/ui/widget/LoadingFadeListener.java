/*
 * Runs when SwipeLoadingHelper's loading page has faded out: it stops the frame animation and sets
 * the page to GONE. showLoadingPage detaches this listener from an unfinished fade, so a page
 * shown again is not hidden.
 */
package com.torbevo.max.ui.widget;

import android.view.View;
import android.view.animation.Animation;

class LoadingFadeListener implements Animation.AnimationListener {

    final SwipeLoadingHelper owner;

    LoadingFadeListener (SwipeLoadingHelper owner) {
        this.owner = owner;
    }

    public void onAnimationStart(Animation animation) {

    }

    public void onAnimationEnd(Animation animation) {
        owner.loadingAnimation.stop();
        owner.loadingPage.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {

    }

}
