/*
 * Slides a target view away by a dp distance while a RecyclerView scrolls down and back while it
 * scrolls up. onScrolled adds up vertical scroll in one direction and, once the total passes the
 * system touch slop, calls hide or show. Each of those starts a view property animation and resets
 * the total. The shared animating flag, maintained by HideAnimatorListener, blocks new animations
 * while one runs.
 */
package com.torbevo.max.ui.widget;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;

import com.torbevo.max.utils.ScreenUtils;

/**
 * RecyclerView 滑动时隐藏特定组件
 */
public class HideOnScrollListener extends RecyclerView.OnScrollListener {

	private static final int HIDE_DURATION = 500;
	private static final int SHOW_DURATION = 200;

	private View target;
	private Context context;
	/**
	 * Signed total of dy since the last reversal or animation: positive while scrolling down,
	 * negative while scrolling up.
	 */
	private int scrolledDistance;
	boolean animating;

	private float hiddenTranslation;
	private Animator.AnimatorListener animatorListener = new HideAnimatorListener(this);
	
	/**
	 * @param hideInDp
	 *            in dp unit
	 */
	public HideOnScrollListener (Context context, View target, float hideInDp) {
		this.context = context;
		this.target = target;
		this.hiddenTranslation = ScreenUtils.dpToPx(hideInDp);
	}

	@Override
	public void onScrolled (RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if (dy >= 0) {
			// A reversal only resets the total and drops this dy, so a total of -30 followed by dy
			// 5 gives 0, not -25.
			if (scrolledDistance < 0) {
				scrolledDistance = 0;
			} else {
				scrolledDistance += dy;
				if (scrolledDistance >= ViewConfiguration.get(context).getScaledTouchSlop() && !animating) {
					hide();
				}
			}
		} else {
			if (scrolledDistance > 0) {
				scrolledDistance = 0;
			} else {
				scrolledDistance += dy;
				if (scrolledDistance <= -ViewConfiguration.get(context).getScaledTouchSlop() && !animating) {
					show();
				}
			}
		}
	}

	public void hide () {
		// Hiding moves the view by hiddenTranslation pixels on Y over 500 ms; show returns it to 0
		// over 200 ms.
		target.animate().translationY(hiddenTranslation).setDuration(HIDE_DURATION).setListener(animatorListener)
				.start();
		scrolledDistance = 0;
	}

	public void show () {
		target.animate().translationY(0).setDuration(SHOW_DURATION).setListener(animatorListener).start();
		scrolledDistance = 0;
	}

}
