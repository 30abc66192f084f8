/*
 * Shows a full-screen feature guide: a ViewPager holding one center-cropped image per drawable in
 * guideImages, plus an optional circle indicator. The skip button and page changes are handled by
 * listener classes that are constructed with this activity. The activity registers on the default
 * EventBus in onCreate and unregisters in onDestroy. A RefreshEvent delivered on the main thread
 * opens MainActivity and finishes the guide.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ViewPagerAdapter;
import com.torbevo.max.event.RefreshEvent;
import com.torbevo.max.ui.widget.CirclePagerIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFuncGuideActivity extends BaseActivity {
	/**
	 * Each entry becomes one page, so adding a drawable here adds a page to the pager.
	 */
	static final int[] guideImages = new int[] {
		R.drawable.bg_new_func_guide_1,
	};

	private ViewPager viewPager;
	ImageButton accessButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_func_guide);
		// This registration is paired with the unregister in onDestroy, so the bus stops
		// delivering events once the activity is destroyed.
		EventBus.getDefault().register(this);
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initViews() {
		accessButton = (ImageButton) findViewById(R.id.ib_access);

		viewPager = (ViewPager) findViewById(R.id.vp_guide);
		CirclePagerIndicator mIndicator = (CirclePagerIndicator) findViewById(R.id.cpi_guide);
		List<View> views = new ArrayList<View>();
		for (int i : guideImages) {
			ImageView iv = new ImageView(this);
			// The pager sizes each page through these layout params, and CENTER_CROP fills the
			// page without distortion.
			iv.setLayoutParams(new ViewPager.LayoutParams());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setImageResource(i);
			views.add(iv);
		}
		viewPager.setAdapter(new ViewPagerAdapter(views));
		// The indicator may be absent from the layout, so it is bound only when it is found.
		if (mIndicator != null) {
			mIndicator.setViewPager(viewPager);
		}
	}

	private void bindListeners() {
		accessButton.setOnClickListener(new FuncGuideSkipClickListener(this));
		viewPager.addOnPageChangeListener(new FuncGuidePageChangeListener(this));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshEvent event) {
		// Replaces the guide with the main screen; finish keeps the guide out of the back stack.
		startActivity(new Intent(NewFuncGuideActivity.this, MainActivity.class));
		finish();
	}
}
