/*
 * Tag detail screen with a collapsing header that shows the tag's cover and name, above a
 * two-column feed grid and a camera view that slides in and out. The tag name comes from the
 * launch intent. The first load, pull-to-refresh and paging each query the search API for that tag
 * in batches of 30, each through its own callback. EventBus events are delivered on the main
 * thread between registration in onCreate and unregistration in onDestroy; they insert new feeds,
 * remove deleted ones and update like state. showErrorView swaps in an error view that collapses
 * the header and freezes nested scrolling until hideErrorView reverses it.
 */
package com.torbevo.max.ui.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.DescribedTimelineAdapter;
import com.torbevo.max.event.IdFlagPair;
import com.torbevo.max.event.ItemIdHolder;
import com.torbevo.max.event.TimelineWithDate;
import com.torbevo.max.model.TagEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.ShareHelper;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.SearchApi;
import com.torbevo.max.ui.widget.MyAppBarLayout;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.utils.RecyclerViewUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagDetailActivity extends BaseActivity implements RecyclerViewUtils.LoadMoreListener {

    /**
     * Intent extra written by openTagDetail and read by loadDetail.
     */
    private static final String EXTRA_TAG_NAME = "tagName";
    /**
     * Duration in ms of each camera-view slide.
     */
    private static final int ANIMATION_DURATION = 500;

    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView coverImage;
    private MyAppBarLayout appBarLayout;
    private GridLayoutManager layoutManager;
    private View errorView;
    private View cameraView;

    Context context;
    Toolbar toolbar;
    MenuItem shareMenuItem;
    TextView popularityText;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    DescribedTimelineAdapter adapter;

    boolean loadingMore;
    String tagName;
    boolean headerHidden;
    /**
     * Set by showErrorView and cleared by hideErrorView.
     */
    boolean errorShown;
    private Animator.AnimatorListener animatorListener;

    SwipeLoadingHelper loadingView;

    /**
     * Launches the screen for one tag; a null tagName is carried through and makes loadDetail send
     * no request.
     */
    public static void openTagDetail(Context context, String tagName) {
        Intent intent = new Intent(context, TagDetailActivity.class);
        intent.putExtra(EXTRA_TAG_NAME, tagName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before any layout work; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_tag_detail);
        getWindow().setBackgroundDrawable(null);
        context = this;
        initGestureDetector();
        // Shows the refresh spinner before the first request goes out.
        swipeRefresh.setRefreshing(true);
        loadDetail(false);
    }

    private void initGestureDetector() {
        cameraView = findViewById(R.id.camera_view);
        coverImage = (ImageView) findViewById(R.id.iv_image_cover);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_feeds_list);

        appBarLayout = (MyAppBarLayout) findViewById(R.id.appbar_layout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        popularityText = (TextView) collapsingToolbar.findViewById(R.id.tv_popularity);

        loadingView = new SwipeLoadingHelper(this);

        initToolbar();
        RecyclerViewUtils.setLoadMoreListener(recyclerView, this);

        // Shared by both slide animations: the camera view is disabled while it moves and
        // re-enabled on end or cancel, so taps cannot fire mid-slide.
        animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                cameraView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                cameraView.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cameraView.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };

        recyclerView.addItemDecoration(new TagDetailSpacingDecoration(this));
        cameraView.setOnClickListener(new TagDetailPublishClickListener(this));
        adapter = new DescribedTimelineAdapter(this, R.layout.rv_item_empty_tag, new TagDetailFeedListener(this));
        // Two-column grid; the span lookup decides which rows take both columns.
        layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new TagDetailSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.max_c1_primary_red);
        swipeRefresh.setOnRefreshListener(new TagDetailRefreshListener(this));
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.btn_back_white);
        setSupportActionBar(toolbar);
    }

    /**
     * Called from onCreateOptionsMenu rather than onCreate, so the app bar and scroll listeners
     * are attached once the menu is built.
     */
    private void initListeners() {
        appBarLayout.setOnStateChangeListener(new TagDetailAppBarListener(this));
        recyclerView.addOnScrollListener(new TagDetailScrollListener(this));
    }

    final void showCameraView() {
        cameraView
                .animate()
                .translationY(0)
                .setDuration(ANIMATION_DURATION)
                .setListener(animatorListener)
                .start();
    }

    final void hideCameraView() {
        cameraView
                .animate()
                .translationY(ScreenUtils.dpToPx(50.0F))
                .setDuration(ANIMATION_DURATION)
                .setListener(animatorListener)
                .start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Drops the scroll listeners so that none outlive the activity.
        if (null != recyclerView) {
            recyclerView.clearOnScrollListeners();
        }
    }

    final void loadDetail(boolean showPlaceholder) {
        loadingView.setLoading(showPlaceholder);

        // Re-reads the name from the intent on every call; when it is null, no request is made.
        tagName = getIntent().getStringExtra(EXTRA_TAG_NAME);
        if (tagName != null) {
            ApiClient.getInstance()
                    .createService(SearchApi.class)
                    .getTagDetail(tagName, 0, 30)
                    .enqueue(new TagDetailInfoCallback(this));
        }
    }

    /**
     * Uses the tagName stored by the last loadDetail instead of the intent, and sends the response
     * to a reload-specific callback.
     */
    final void refreshDetail() {
        loadingView.setLoading(false);
        ApiClient.getInstance()
                .createService(SearchApi.class)
                .getTagDetail(tagName, 0, 30)
                .enqueue(new TagDetailReloadCallback(this));
    }

    /**
     * 加载更多
     */
    private void loadPage(int page) {
        // loadingMore blocks overlapping page requests; nothing in this class clears it.
        if (!loadingMore) {
            loadingMore = true;
            ApiClient.getInstance()
                    .createService(SearchApi.class)
                    .getTagDetail(tagName, page, 30)
                    .enqueue(new TagDetailLoadCallback(this));
        }
    }

    final void bindHeader(TagEntity tag) {
        // Without a picture URL the header falls back to a bundled drawable; both paths fit the
        // image to coverImage's bounds.
        if (tag.getPicUrl() != null) {
            Picasso.with(context)
                    .load(tag.getPicUrl())
                    .error(R.drawable.placeholder_2_5)
                    .placeholder(R.drawable.placeholder_2_5)
                    .fit()
                    .into(coverImage);
        } else {
            Picasso.with(context)
                    .load(R.drawable.tag_detail_header_common)
                    .placeholder(R.drawable.placeholder_2_5)
                    .fit()
                    .into(coverImage);
        }

        collapsingToolbar.setTitle("#" + tag.getName());
    }

    /**
     * 新的 feed 到来
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineWithDate event) {
        // The new feed goes to the top, and the list scrolls there so it is visible.
        recyclerView.scrollToPosition(0);
        adapter.getItemList().add(0, event.getTimeline());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemIdHolder event) {
        adapter.removeByFeedId(event.getItemId());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdFlagPair event) {
        int position = adapter.findPosition(event.getId());
        if (position >= 0) {
            TimelineEntity feed = adapter.getItem(position);
            // State changes only when the stored flag differs, so a repeated event leaves the
            // count alone. For example, an unliked feed with 5 likes and an event flag of true
            // becomes liked with 6.
            if (null != feed && feed.isHasZaned() != event.getFlag()) {
                feed.setHasZaned(event.getFlag());
                if (event.getFlag()) {
                    feed.setZanCount(feed.getZanCount() + 1);
                } else {
                    feed.setZanCount(feed.getZanCount() - 1);
                }
                adapter.notifyItemChanged(position);
            }
        }
    }

    final void showErrorView() {
        if (errorView == null) {
            inflateErrorView();
        }
        // Collapsing the header and disabling nested scrolling keep list scrolling from
        // re-expanding the header while the error view is up.
        appBarLayout.setExpanded(false, true);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        errorView.setVisibility(View.VISIBLE);
        errorShown = true;
    }

    private void inflateErrorView() {
        final ViewStub stub = (ViewStub) findViewById(R.id.vs_network_error);
        // If the stub is not found, errorView is left as it was.
        if (stub != null) {
            errorView = stub.inflate();
            Button reloadButton = (Button) errorView.findViewById(R.id.btn_reload);
            reloadButton.setOnClickListener(new TagDetailRefreshClickListener(this));
        }
    }

    final void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        // Reverses showErrorView: nested scrolling is switched back on and the header expands with
        // animation.
        ViewCompat.setNestedScrollingEnabled(recyclerView, true);
        appBarLayout.setExpanded(true, true);
        errorShown = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            case R.id.action_menu_share:
                // Share content comes from the first feed's first image and its text; if there is
                // no first feed or it has no content, a toast is shown instead.
                TimelineEntity feed = adapter.getFirstItem();
                if (feed != null && feed.getContent() != null) {
                    String imageUrl = feed.getContent().getImages().get(0).getImageUrl();
                    String content = feed.getContent().getText();

                    ShareHelper.getInstance().showTagShare(this, tagName, adapter.isEmpty(), imageUrl, content);
                } else {
                    ToastUtils.showToast(getString(R.string.toast_share_tag_empty_content_err));
                }
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        shareMenuItem = menu.findItem(R.id.action_menu_share);
        shareMenuItem.setIcon(R.drawable.btn_share_circle);
        // While the error view is up, the toolbar switches to the circle back icon and the black
        // share icon.
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            toolbar.setNavigationIcon(R.drawable.btn_back_circle);
            shareMenuItem.setIcon(R.drawable.btn_share_black);
        }
        initListeners();
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Whether load-more may fire is delegated to the adapter's loading state.
        return adapter.isLoading();
    }

    @Override
    public void onLoadMore() {
        // Passes the adapter's current data count as the page argument, for example 30 after the
        // first batch.
        loadPage(adapter.getDataSize());
    }
}
