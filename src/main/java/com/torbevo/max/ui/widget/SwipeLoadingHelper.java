/*
 * Drives two loading indicators for a screen: a full-page view with a frame animation, and a
 * SwipeRefreshLayout spinner. Views are looked up by fixed ids in a view or Activity, or passed in
 * directly, and any missing one is skipped. setLoading uses the page loader until finishLoading
 * has run once; after that only setLoading(false) uses the spinner. finishLoading fades out the
 * page loader and stops the spinner. The show, hide, dismiss and onLoadComplete aliases delegate
 * to those two methods.
 */
package com.torbevo.max.ui.widget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.torbevo.max.R;

/**
 * <pre>
 * 实现一个 Activity/Fragment 中刷新控件和加载控件（页面级别），以及加载回调的实现
 * <p>
 * 组件：
 * 1. 下拉刷新控件(SwipeRefreshLayout，带颜色)
 * 2. 加载动画(图片帧动画)
 * </pre>
 * 
 */
public class SwipeLoadingHelper {

	/**
	 * Whether the page loader counts as shown. It is cleared as soon as a fade-out starts, so
	 * repeated hide or show calls do not restart animations.
	 */
	private boolean loadingShown = false;
	/**
	 * True until the first finishLoading. While true, every setLoading call shows the page loader.
	 */
	private boolean refreshEnabled = true;

	// 刷新控件
	private SwipeRefreshLayout swipeRefreshLayout;

	// 加载控件
	View loadingPage;
	private ImageView loadingIcon;
	AnimationDrawable loadingAnimation;

	private void hideLoadingPage () {
		if (loadingPage == null) {
			return;
		}

		// Without iv_loading, loadingAnimation is null and the page is neither faded nor hidden
		// here.
		if (loadingAnimation != null && loadingShown) {
			loadingShown = false;
			AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
			alphaAnimation.setDuration(300);
			// After the 300 ms fade, the listener stops the frames and sets the page to GONE.
			alphaAnimation.setAnimationListener(new LoadingFadeListener(this));
			loadingPage.startAnimation(alphaAnimation);
		}
	}

	private void showLoadingPage () {
		if (loadingPage == null) {
			return;
		}

		if (loadingAnimation != null && !loadingShown) {
			loadingShown = true;
			// A fade-out still running must not hide the page once it ends.
			if (loadingPage.getAnimation() != null) {
				loadingPage.getAnimation().setAnimationListener(null);
			}
			// Clearing the animation also drops any partial fade, so the page reappears fully
			// opaque.
			loadingPage.clearAnimation();
			loadingPage.setVisibility(View.VISIBLE);
			// Stopping before starting restarts the frames from the first one. start alone has no
			// effect on an AnimationDrawable that is already running.
			loadingAnimation.stop();
			loadingAnimation.start();
		}
	}

	public SwipeLoadingHelper (View container) {
		// 刷新控件
		if (container.findViewById(R.id.swipe_refresh_layout) != null) {
			swipeRefreshLayout = (SwipeRefreshLayout) container.findViewById(R.id.swipe_refresh_layout);
			swipeRefreshLayout.setColorSchemeResources(R.color.max_c1_primary_black);
		}

		// 加载控件
		if (container.findViewById(R.id.fl_loading_page) != null) {
			this.loadingPage = container.findViewById(R.id.fl_loading_page);
		}
		if (container.findViewById(R.id.iv_loading) != null) {
			loadingIcon = (ImageView) container.findViewById(R.id.iv_loading);
			loadingIcon.setBackgroundResource(R.drawable.anim_list_loading_frame);
			// The background is the frame-list drawable just set, and the cast requires it to be
			// an AnimationDrawable.
			loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
		}
	}

	public SwipeLoadingHelper (Activity container) {
		// 刷新控件
		if (container.findViewById(R.id.swipe_refresh_layout) != null) {
			swipeRefreshLayout = (SwipeRefreshLayout) container.findViewById(R.id.swipe_refresh_layout);
			swipeRefreshLayout.setColorSchemeResources(R.color.max_c1_primary_black);
		}
		// 加载控件
		if (container.findViewById(R.id.fl_loading_page) != null) {
			this.loadingPage = container.findViewById(R.id.fl_loading_page);
		}
		if (container.findViewById(R.id.iv_loading) != null) {
			loadingIcon = (ImageView) container.findViewById(R.id.iv_loading);
			loadingIcon.setBackgroundResource(R.drawable.anim_list_loading_frame);
			loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
		}
	}

	/**
	 * Any argument may be null; the matching indicator is then skipped. loadingAnimation is set
	 * only when an icon is given.
	 */
	public SwipeLoadingHelper (SwipeRefreshLayout container, View loadingPage, ImageView loadingIcon) {
		this.swipeRefreshLayout = container;
		this.loadingPage = loadingPage;
		this.loadingIcon = loadingIcon;
		if (this.loadingIcon != null) {
			loadingIcon.setBackgroundResource(R.drawable.anim_list_loading_frame);
			loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
		}
	}

	private void hideRefresh () {
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	public void showRefresh () {
		if (swipeRefreshLayout != null) {
			// A hidden layout would not show its spinner, so it is made visible first.
			if (swipeRefreshLayout.getVisibility() != View.VISIBLE) {
				swipeRefreshLayout.setVisibility(View.VISIBLE);
			}
			swipeRefreshLayout.setRefreshing(true);
		}
	}

	public void setLoading (boolean loading) {
		// Before any finishLoading, both setLoading(true) and setLoading(false) show the page
		// loader. After it, true still shows the page loader and false shows the spinner.
		if (refreshEnabled || loading) {
			showLoadingPage();
		} else {
			showRefresh();
		}
	}

	public void finishLoading () {
		// Cleared even when nothing was shown, so every later setLoading(false) goes to the
		// spinner.
		refreshEnabled = false;
		if (loadingShown) {
			hideLoadingPage();
		}
		if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
			hideRefresh();
		}
	}

	/**
	 * Same as setLoading.
	 */
	public void show (boolean loading) {
		setLoading(loading);
	}

	/**
	 * Same as finishLoading.
	 */
	public void hide () {
		finishLoading();
	}

	/**
	 * Same as finishLoading.
	 */
	public void dismiss () {
		finishLoading();
	}

	/**
	 * Same as finishLoading.
	 */
	public void onLoadComplete () {
		finishLoading();
	}

}
