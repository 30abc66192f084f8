/*
 * Runs a feed screen: a scrolling header with a self-advancing, looping banner pager and a
 * horizontal tag list sits above a two-tab pager of recommend and follow feed fragments, plus a
 * search button whose background animates between button and bar size. onCreateView builds and
 * wires every view through initViews, starts the first loadFeed and registers with EventBus. Bus
 * events and the swipe-refresh listener call refreshFeed. loadFeed and refreshFeed share the
 * isLoading flag to refuse a second request while one is pending. showBanners and showTags fill
 * the header from data, and BannerHandler drives banner autoplay with delayed messages.
 */
package com.torbevo.max.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;

import com.torbevo.max.R;
import com.torbevo.max.adapter.BannerViewPagerAdapter;
import com.torbevo.max.adapter.CategoryTabPagerAdapter;
import com.torbevo.max.adapter.RecommendTopicAdapter;
import com.torbevo.max.event.FeedRefreshEvent;
import com.torbevo.max.event.ProfileUpdateEvent;
import com.torbevo.max.event.TabSwitchEvent;
import com.torbevo.max.image.ImageLoader;
import com.torbevo.max.model.BannerEntity;
import com.torbevo.max.model.TagEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.ui.widget.CirclePagerIndicator;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.ui.widget.MaxScrollLayout;
import com.torbevo.max.ui.widget.MaxSwipeRefreshLayout;
import com.torbevo.max.ui.widget.PagerSlidingTabStrip;
import com.torbevo.max.ui.widget.SpacingDecoration;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Fields without a modifier are package-private so nested helpers such as BannerHandler can reach
 * them through their fragment reference.
 */
public class FeedParentFragment extends BaseFragment {

    private static final String TAG = "FeedParent";
    /**
     * Holds the two child feed fragments; onSaveInstanceState reads them back by tab index to
     * store them in the bundle.
     */
    CategoryTabPagerAdapter feedPagerAdapter;
    MaxSwipeRefreshLayout swipeRefreshLayout;
    MaxScrollLayout scrollLayout;

    private View headerContainer;
    private View bannerContainer;
    ViewPager bannerPager;
    BannerViewPagerAdapter bannerAdapter;
    private CirclePagerIndicator bannerIndicator;
    private RecyclerView tagRecycler;
    private RecommendTopicAdapter tagAdapter;
    private View contentContainer;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager feedPager;
    private Button reloadButton;

    SwipeLoadingHelper loadingHelper;
    View searchBackground;
    ImageButton searchButton;
    View searchBarContainer;
    View networkErrorView;

    /**
     * Created in initViews; every queued message is dropped in onDestroyView so the
     * self-rescheduling autoplay stops with the view.
     */
    BannerHandler bannerHandler;

    /**
     * Bundle keys under which onSaveInstanceState stores the child fragments and initViews looks
     * them up again.
     */
    private static final String KEY_FRAGMENT_RECOMMEND = "key_fragment_recommend";
    private static final String KEY_FRAGMENT_FOLLOW = "key_fragment_follow";
    private static final int FRAGMENT_COUNT = 2;
    /**
     * Tab constants double as indexes into the fragments array and as pager positions.
     */
    private static final int TAB_RECOMMEND = 0;
    private static final int TAB_FOLLOW = 1;
    // Message codes of the banner handler
    private static final int BANNER_CHANGE = 0;
    /**
     * Has no case in handleMessage, so sending it only cancels the pending BANNER_CHANGE and
     * autoplay stays halted until BANNER_PLAY is sent again.
     */
    private static final int BANNER_STOP = 1;
    private static final int BANNER_PLAY = 2;
    /**
     * Delay before each banner step, including the first step after BANNER_PLAY.
     */
    private static final int BANNER_INTERVAL_MS = 3000;
    private static final int ANIMATION_DURATION_MS = 200;
    /**
     * Computed once when the class loads, from 7 dp, and passed as the first SpacingDecoration
     * argument for the tag list.
     */
    private static final int ITEM_SPACING_PX = ScreenUtils.dpToPx(7.0f);

    /**
     * Checked and set by both loadFeed and refreshFeed so that overlapping requests are refused
     * rather than queued.
     */
    boolean isLoading = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so isLoading and the adapters, across configuration changes;
        // onCreateView still runs again and rebuilds every view.
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment throws IllegalStateException for a fragment not currently in the child
        // manager, e.g. a page never attached; it is caught and logged so saving state cannot
        // crash the activity.
        if (feedPagerAdapter != null && feedPagerAdapter.getCount() > 0) {
            try {
                getChildFragmentManager().putFragment(outState, KEY_FRAGMENT_RECOMMEND, feedPagerAdapter.getItem(TAB_RECOMMEND));
                getChildFragmentManager().putFragment(outState, KEY_FRAGMENT_FOLLOW, feedPagerAdapter.getItem(TAB_FOLLOW));
            } catch (IllegalStateException ex) {
                if (ex.getMessage() != null) {
                    Log.e(TAG, ex.getMessage());
                }
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed_parent, container, false);
        // initViews must run first because loadFeed uses loadingHelper and networkErrorView, which
        // it creates.
        initViews(rootView, savedInstanceState);
        loadFeed(false);
        // Registration here is paired with unregister in onDestroyView, so each recreated view
        // registers exactly once.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // A null token removes every pending message, ending the BANNER_CHANGE chain that would
        // otherwise reschedule itself every 3000 ms.
        bannerHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Profile and feed refresh events both end in refreshFeed, which ignores them while a load is
     * still pending.
     */
    public void onEventMainThread(ProfileUpdateEvent event) {
        refreshFeed();
    }

    public void onEventMainThread(FeedRefreshEvent event) {
        refreshFeed();
    }

    /**
     * Smoothly scrolls the feed pager to the follow tab.
     */
    public void onEventMainThread(TabSwitchEvent event) {
        feedPager.setCurrentItem(TAB_FOLLOW, true);
    }

    private void initViews(View rootView, Bundle savedInstanceState) {
        swipeRefreshLayout = (MaxSwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        scrollLayout = (MaxScrollLayout) rootView.findViewById(R.id.msl_feed_parent);
        headerContainer = rootView.findViewById(R.id.ll_header_container);
        bannerContainer = rootView.findViewById(R.id.rl_banner_container);
        bannerPager = (ViewPager) rootView.findViewById(R.id.vp_banner);
        bannerIndicator = (CirclePagerIndicator) rootView.findViewById(R.id.cpi_banner);
        tagRecycler = (RecyclerView) rootView.findViewById(R.id.rv_tags);
        contentContainer = rootView.findViewById(R.id.ll_content_container);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.psts_feed_parent);
        feedPager = (ViewPager) rootView.findViewById(R.id.vp_feed_parent);
        reloadButton = (Button) rootView.findViewById(R.id.btn_reload);
        searchBackground = rootView.findViewById(R.id.view_bg_ib_search);
        searchButton = (ImageButton) rootView.findViewById(R.id.ib_search);
        searchBarContainer = rootView.findViewById(R.id.rl_search_bar_container);
        networkErrorView = rootView.findViewById(R.id.layout_network_error);

        // Makes the content area exactly one screen tall minus the action bar, e.g. 1920 − 144 =
        // 1776 px.
        contentContainer.getLayoutParams().height = ScreenUtils.getScreenHeight() -
                getResources().getDimensionPixelSize(R.dimen.max_actionbar_height);

        swipeRefreshLayout.setColorSchemeResources(R.color.max_c1_primary_red);
        swipeRefreshLayout.setMaxScrollLayout(scrollLayout);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        scrollLayout.setHeaderView(headerContainer);
        scrollLayout.setViewPager(feedPager);
        scrollLayout.setOnScrollListener(new ScrollListener(this));

        // Banner height is 7/15 of the screen width, e.g. 1080 px wide gives 1080 × 0.46666667 ≈
        // 504 px.
        bannerPager.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * 0.46666667f);
        bannerAdapter = new BannerViewPagerAdapter();
        bannerAdapter.setImageLoader(new ImageLoader(getActivity()));
        bannerHandler = new BannerHandler(this);
        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(bannerPager);
        // Loop mode fits the wrapped page list that showBanners builds.
        bannerIndicator.setIsLoop(true);
        bannerIndicator.setOnPageChangeListener(new BannerPageListener(this));
        bannerPager.setOnTouchListener(new BannerTouchListener(this));
        tagRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new RecommendTopicAdapter();
        tagRecycler.setAdapter(tagAdapter);
        tagRecycler.addItemDecoration(new SpacingDecoration(ITEM_SPACING_PX, 0));
        tagRecycler.addOnScrollListener(new TagScrollListener(this));

        Fragment[] fragments = new Fragment[FRAGMENT_COUNT];
        // Child fragments are restored from the bundle only when the manager already holds
        // fragments; any slot still null gets a new instance, so both tabs always have a fragment.
        if (savedInstanceState != null && getChildFragmentManager().getFragments() != null) {
            fragments[TAB_RECOMMEND] = getChildFragmentManager().getFragment(savedInstanceState, KEY_FRAGMENT_RECOMMEND);
            fragments[TAB_FOLLOW] = getChildFragmentManager().getFragment(savedInstanceState, KEY_FRAGMENT_FOLLOW);
        }
        if (fragments[TAB_RECOMMEND] == null) {
            fragments[TAB_RECOMMEND] = new RecommendFeedFragment();
        }
        if (fragments[TAB_FOLLOW] == null) {
            fragments[TAB_FOLLOW] = new FollowFeedFragment();
        }
        // Titles pair with fragments by index, so the string array's order must match
        // TAB_RECOMMEND and TAB_FOLLOW.
        String[] titles = getResources().getStringArray(R.array.feed_fragment_titles);
        feedPagerAdapter = new CategoryTabPagerAdapter(getChildFragmentManager(), fragments, titles);
        feedPager.setAdapter(feedPagerAdapter);
        feedPager.addOnPageChangeListener(new FeedPageListener(this));
        // Binds the strip to the pager with position 0, the recommend tab, selected.
        tabStrip.setViewPager(feedPager, 0);

        reloadButton.setOnClickListener(new ReloadClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        searchBarContainer.setOnClickListener(new SearchBarClickListener(this));

        loadingHelper = new SwipeLoadingHelper(rootView);
    }

    /**
     * Null or empty input hides the banner area. For [A, B, C] the pages become [C, A, B, C, A]:
     * five pages, current item 1 (A), offscreen limit 4. A single banner yields just [A].
     */
    final void showBanners(List<BannerEntity> entities) {
        int count = (entities != null) ? entities.size() : 0;
        if (count > 0) {
            bannerContainer.setVisibility(View.VISIBLE);

            // With more than one banner the pages are wrapped by a copy of the
            // last banner in front and of the first banner at the end, so the pager can loop.
            List<View> views = new ArrayList<>();
            List<BannerEntity> banners = new ArrayList<>();
            views.add(LayoutInflater.from(getActivity()).inflate(R.layout.vp_item_banner, bannerPager, false));
            // The leading page is always the last entity; with one entity it is simply that
            // banner.
            banners.add(entities.get(count - 1));

            if (count > 1) {
                for (int i = 0; i < count; i++) {
                    views.add(LayoutInflater.from(getActivity()).inflate(R.layout.vp_item_banner, bannerPager, false));
                    banners.add(entities.get(i));
                }

                views.add(LayoutInflater.from(getActivity()).inflate(R.layout.vp_item_banner, bannerPager, false));
                banners.add(entities.get(0));
            }

            bannerAdapter.setViews(views);
            bannerAdapter.setData(banners);
            bannerAdapter.notifyDataSetChanged();
            bannerIndicator.refresh();
            // Index 1 is the first real banner, skipping the leading copy; without animation it
            // appears at once.
            bannerPager.setCurrentItem(1, false);
            // A limit of size minus one keeps every page instantiated, so jumps between copies and
            // their real pages need no re-inflation.
            bannerPager.setOffscreenPageLimit(banners.size() - 1);
            // Repeated calls do not stack timers, because handleMessage first removes any pending
            // BANNER_CHANGE.
            bannerHandler.sendEmptyMessage(BANNER_PLAY);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty input hides the tag list; otherwise the click listener is built with the same
     * list that the adapter shows.
     */
    final void showTags(List<TagEntity> entities) {
        if (entities != null && entities.size() > 0) {
            tagRecycler.setVisibility(View.VISIBLE);
            tagAdapter.setTags(entities);
            tagAdapter.setOnTagClickListener(new TagClickListener(this, entities));
            tagAdapter.notifyDataSetChanged();
        } else {
            tagRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only while the search button is hidden. It hides the bar, then shrinks the background
     * from full bar width to the button bounds. E.g. screen 1080, button 120 wide at left 900:
     * scale goes 9 → 1 and X goes 480 → 900, so the scaled view first spans 0..1080.
     */
    final void animateSearchExpand() {
        if (searchButton.getVisibility() != View.VISIBLE) {
            searchBarContainer.setVisibility(View.GONE);
            searchBarContainer.setClickable(false);

            Rect start = new Rect(0, 0, ScreenUtils.getScreenWidth(), searchBarContainer.getMeasuredHeight());
            Rect end = new Rect(searchButton.getLeft(), searchButton.getTop(), searchButton.getRight(), searchButton.getBottom());
            searchBackground.setVisibility(View.VISIBLE);

            // Ratio of bar width to button width, so a button-sized view scaled by it covers the
            // whole bar.
            float scale = start.width() / (float) end.width();
            AnimatorSet set = new AnimatorSet();
            set.play(ObjectAnimator.ofFloat(searchBackground, View.SCALE_X, scale, 1f))
                    .with(ObjectAnimator.ofFloat(searchBackground, View.SCALE_Y, scale, 1f))
                    .with(ObjectAnimator.ofFloat(searchBackground, View.X, start.centerX() - end.width() / 2, end.left));
            set.setDuration(ANIMATION_DURATION_MS);
            set.setInterpolator(new DecelerateInterpolator());
            set.addListener(new ExpandEndListener(this));
            set.start();
        }
    }

    /**
     * Mirror of animateSearchExpand, run only while the bar is hidden. It grows the background
     * from the button to full bar width, centred on screen, with an accelerating curve instead of
     * a decelerating one.
     */
    final void animateSearchCollapse() {
        if (searchBarContainer.getVisibility() != View.VISIBLE) {
            Rect start = new Rect(searchButton.getLeft(), searchButton.getTop(), searchButton.getRight(), searchButton.getBottom());
            Rect end = new Rect(0, 0, ScreenUtils.getScreenWidth(), searchBarContainer.getMeasuredHeight());
            searchBackground.setVisibility(View.VISIBLE);

            float scale = end.width() / (float) start.width();
            AnimatorSet set = new AnimatorSet();
            set.play(ObjectAnimator.ofFloat(searchBackground, View.SCALE_X, 1f, scale))
                    .with(ObjectAnimator.ofFloat(searchBackground, View.SCALE_Y, 1f, scale))
                    .with(ObjectAnimator.ofFloat(searchBackground, View.X, start.left, end.centerX() - start.width() / 2));
            set.setDuration(ANIMATION_DURATION_MS);
            set.setInterpolator(new AccelerateInterpolator());
            set.addListener(new CollapseEndListener(this));
            set.start();
        }
    }

    /**
     * Without a network it only shows the error view and leaves isLoading unchanged. Otherwise the
     * initial flag goes to loadingHelper, and the request result goes to LoadSuccessCallback.
     */
    final void loadFeed(boolean initial) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (isLoading) {
                Log.i(TAG, "Data is still loading now.");
                return;
            }
            isLoading = true;
            loadingHelper.setLoading(initial);

            ApiClient.getInstance().createService(FeedApi.class)
                    .getRecommendedTimeline(0, 30, 0)
                    .enqueue(new LoadSuccessCallback(this));
        } else {
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike loadFeed it makes no network check, and the same request is handed to
     * LoadFailureCallback instead.
     */
    final void refreshFeed() {
        if (isLoading) {
            Log.i(TAG, "Data is still loading now.");
            return;
        }
        isLoading = true;
        loadingHelper.setLoading(false);

        ApiClient.getInstance().createService(FeedApi.class)
                .getRecommendedTimeline(0, 30, 0)
                .enqueue(new LoadFailureCallback(this));
    }

    /**
     * Static with a weak reference so that delayed messages in the queue do not keep the fragment
     * alive after it is gone.
     */
    static class BannerHandler extends Handler {
        private WeakReference<FeedParentFragment> fragmentRef;

        public BannerHandler(FeedParentFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the fragment has been collected; the message is then dropped and the chain
            // ends.
            final FeedParentFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Any message cancels the pending page change; other codes than the ones below stop the autoplay
            if (fragment.bannerHandler.hasMessages(BANNER_CHANGE)) {
                fragment.bannerHandler.removeMessages(BANNER_CHANGE);
            }
            int what = msg.what;
            switch (what) {
                case BANNER_CHANGE:
                    // Moves one page forward with animation, e.g. 1 → 2, then schedules the next
                    // step, so the chain continues until a non-change message or onDestroyView
                    // clears it.
                    fragment.bannerPager.setCurrentItem(fragment.bannerPager.getCurrentItem() + 1);
                    fragment.bannerHandler.sendEmptyMessageDelayed(BANNER_CHANGE, BANNER_INTERVAL_MS);
                    break;
                case BANNER_PLAY:
                    // Starting play does not move the pager at once; the first step comes after
                    // one interval.
                    fragment.bannerHandler.sendEmptyMessageDelayed(BANNER_CHANGE, BANNER_INTERVAL_MS);
                    break;
                default:
                    break;
            }
        }
    }

}
