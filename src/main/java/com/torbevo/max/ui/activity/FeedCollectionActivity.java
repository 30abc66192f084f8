/*
 * Shows one feed collection in a stacked card view. start passes the collection id as an extra,
 * and onCreate reads it, builds the views and adapter, wires the item listener and calls loadFeed.
 * loadFeed either enqueues the detail request, guarded by isLoading and answered by
 * FeedCollectionDetailCallback, or shows a network error view inflated lazily from a ViewStub
 * whose reload button gets FeedCollectionClickListener. The package-visible final methods and
 * fields are what those helper listeners and callbacks call back into.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.FeedCollectionListAdapter;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedCollectionApi;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.ui.widget.collection.CollectionStackView;
import com.torbevo.max.utils.BitmapUtils;
import com.torbevo.max.utils.NetworkUtils;

/**
 * Feed collection activity.
 */
public class FeedCollectionActivity extends BaseToolbarActivity {

	public static final String EXTRA_FEED_COLLECTION_ID = "feed_collection_id";

	private CollectionStackView collectionStackView;
	ImageView backgroundImage;

	FeedCollectionListAdapter collectionAdapter;

	private ViewStub networkErrorStub;
	private View networkErrorView;

	private long feedCollectionId;

	SwipeLoadingHelper loadingView;

	boolean isLoading = false;

	public static void start(Activity activity, long feedCollectionId) {
		Intent intent = new Intent(activity, FeedCollectionActivity.class);
		intent.putExtra(EXTRA_FEED_COLLECTION_ID, feedCollectionId);
		activity.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("");
		useCustomTitle = true;
		menuResId = R.menu.menu_share;
		setContentView(R.layout.activity_feed_collection);

		readExtras();
		initViews();
		setListeners();
		loadFeed();
	}

	@Override
	boolean handleMenuItem(MenuItem menuItem) {
		// Returns false for every item, the share item included, so nothing is consumed here.
		return false;
	}

	private void readExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Without extras feedCollectionId stays at its default 0, and loadFeed sends that
			// value unchanged.
			feedCollectionId = bundle.getLong(EXTRA_FEED_COLLECTION_ID);
		}
	}

	private void initViews() {
		backgroundImage = (ImageView)findViewById(R.id.iv_bg);
		collectionStackView = (CollectionStackView)findViewById(R.id.csv_feed_collection);
		loadingView = new SwipeLoadingHelper(this);
		networkErrorStub = (ViewStub)findViewById(R.id.vs_network_error);

		collectionAdapter = new FeedCollectionListAdapter(this);
		collectionStackView.setAdapter(collectionAdapter);
	}

	private void setListeners() {
		collectionStackView.setOnItemSelectedListener(new FeedCollectionItemClickListener(this));
	}

	final void showShareDialog(String feedId) {
		// The bitmap for the feed id is loaded asynchronously and delivered to
		// FeedCollectionBitmapCallback rather than returned.
		BitmapUtils.loadBitmap(this, feedId, new FeedCollectionBitmapCallback(this));
	}

	final void fadeBackground(Bitmap bitmap) {
		// Any running animation is cleared first so repeated calls do not overlap. The image then
		// fades to half opacity over 100 ms, and FeedCollectionFadeListener is handed the bitmap.
		backgroundImage.clearAnimation();
		backgroundImage.animate()
					   .alpha(0.5f)
					   .setDuration(100)
					   .setInterpolator(new DecelerateInterpolator())
					   .setListener(new FeedCollectionFadeListener(this, bitmap))
					   .start();
	}

	final void loadFeed() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			// isLoading is set here and not cleared in this method, so calls made while a request
			// is outstanding do nothing.
			if (!isLoading) {
				isLoading = true;
				loadingView.setLoading(false);
				ApiClient.getInstance()
						 .createService(FeedCollectionApi.class)
						 .getFeedCollectionDetail(feedCollectionId, 0)
						 .enqueue(new FeedCollectionDetailCallback(this));
			}
		} else {
			showNetworkError();
		}
	}

	final void showNetworkError() {
		if (networkErrorView == null) {
			inflateNetworkError();
		}
		networkErrorView.setVisibility(View.VISIBLE);
	}

	final void hideNetworkError() {
		// Does nothing until the error view has been inflated and is visible.
		if (networkErrorView != null
				&& networkErrorView.getVisibility() == View.VISIBLE) {
			networkErrorView.setVisibility(View.GONE);
		}
	}

	private void inflateNetworkError() {
		// A ViewStub can be inflated only once; showNetworkError calls this only while
		// networkErrorView is still null, and the result is cached there.
		if (null != networkErrorStub) {
			networkErrorView = networkErrorStub.inflate();
			Button btn = (Button) networkErrorView.findViewById(R.id.btn_reload);
			btn.setOnClickListener(new FeedCollectionClickListener(this));
		}
	}
}
