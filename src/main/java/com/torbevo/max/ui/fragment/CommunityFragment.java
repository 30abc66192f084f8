/*
 * Hosts two child pages, a recommended feed and a followed feed, in a ViewPager and reports
 * page-view and visible-time analytics. The children are saved under fixed keys in
 * onSaveInstanceState and looked up again in initViews; new instances fill any gap.
 * startTrackingPage, run from onCreateView, records a page view and zeroes the timer.
 * onResume/onPause add visible spans to durationMs, and onDestroyView reports the total in seconds
 * for the current tab. EventBus registration lets a posted TimelineHolder switch the pager to the
 * followed tab.
 */
package com.torbevo.max.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.torbevo.max.R;
import com.torbevo.max.adapter.CategoryTabPagerAdapter;
import com.torbevo.max.event.TimelineHolder;
import com.torbevo.max.ui.widget.PagerSlidingTabStrip;
import com.torbevo.max.utils.AnalyticsHelper;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区Fragment，包括推荐和关注两个子Tab
 */
public class CommunityFragment extends BaseFragment {

    private static final String TAG = "CommunityFragment";

    /**
     * Bundle keys for the two children; initViews must read back the same keys that
     * onSaveInstanceState writes.
     */
    private static final String KEY_RECOMMEND_FRAGMENT = "key_fragment_recommend";
    private static final String KEY_FOLLOW_FRAGMENT = "key_fragment_follow";

    /**
     * Tab indexes double as positions in the fragments array and in the titles array, so
     * R.array.feed_fragment_titles is expected in the same order.
     */
    private static final int TAB_COUNT = 2;
    private static final int TAB_RECOMMEND = 0;
    private static final int TAB_FOLLOW = 1;

    private ImageButton searchButton;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private CategoryTabPagerAdapter adapter;

    /**
     * Package-private and read only by the two event-id lookups; any value other than 0 or 1 makes
     * both return null, so nothing is recorded.
     */
    int currentTab = 0;
    /**
     * Visible time added up across each onResume/onPause pair and reset by startTrackingPage. Example: onResume at
     * 1000 ms and onPause at 4500 ms adds 3500.
     */
    long durationMs = 0;
    long startTime = 0;

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so fields such as durationMs and currentTab keep
        // their values while onCreateView rebuilds the views.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = new Date().getTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        long now = new Date().getTime();
        // Adds the span since the last onResume. If onPause runs without a new onResume in between, the same start is
        // counted again.
        durationMs += now - startTime;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves children only once initViews has built the adapter. putFragment throws
        // IllegalStateException for a fragment its manager does not hold; that exception is logged
        // here and not rethrown, so saving state goes on.
        if (adapter != null && adapter.getCount() > 0) {
            try {
                getChildFragmentManager().putFragment(outState, KEY_RECOMMEND_FRAGMENT, adapter.getItem(TAB_RECOMMEND));
                getChildFragmentManager().putFragment(outState, KEY_FOLLOW_FRAGMENT, adapter.getItem(TAB_FOLLOW));
            } catch (IllegalStateException e) {
                if (e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_community, container, false);
        initViews(rootView, savedInstanceState);
        // The EventBus call here and the one in onDestroyView must stay paired.
        EventBus.getDefault().register(this);
        startTrackingPage();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Reports the duration before super.onDestroyView(), using whichever tab is current at that moment.
        reportDuration();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineHolder holder) {
        // Switches with smooth scrolling to the followed tab, whatever the event carries.
        viewPager.setCurrentItem(TAB_FOLLOW, true);
    }

    private void initViews(View rootView, Bundle savedInstanceState) {
        searchButton = (ImageButton) rootView.findViewById(R.id.ib_search);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.psts_feed_parent);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_feed_parent);

        Fragment[] fragments = new Fragment[TAB_COUNT];

        // Children are restored only when both savedInstanceState and the child getFragments() are non-null. Any
        // key that comes back null falls through to a new instance below.
        if (savedInstanceState != null && getChildFragmentManager().getFragments() != null) {
            fragments[TAB_RECOMMEND] = getChildFragmentManager().getFragment(savedInstanceState, KEY_RECOMMEND_FRAGMENT);
            fragments[TAB_FOLLOW] = getChildFragmentManager().getFragment(savedInstanceState, KEY_FOLLOW_FRAGMENT);
        }

        if (fragments[TAB_RECOMMEND] == null) {
            fragments[TAB_RECOMMEND] = new RecommendFeedFragment();
        }

        if (fragments[TAB_FOLLOW] == null) {
            fragments[TAB_FOLLOW] = new FollowFeedFragment();
        }


        String[] titles = getResources().getStringArray(R.array.feed_fragment_titles);
        adapter = new CategoryTabPagerAdapter(getChildFragmentManager(), fragments, titles);

        viewPager.setAdapter(adapter);
        // With two tabs, a limit of one keeps both pages alive, so switching tabs does not
        // recreate either child view.
        viewPager.setOffscreenPageLimit(1);
        tabStrip.setViewPager(viewPager, 0);
        tabStrip.setOnPageChangeListener(new CommunityPageChangeListener(this));
        searchButton.setOnClickListener(new CommunitySearchClickListener(this));
    }

    final void reportDuration() {
        String eventId = getDurationEventId();

        if (eventId != null) {
            // Integer division truncates to whole seconds; for example, 3500 ms is reported as 3,
            // and anything under 1000 ms as 0.
            AnalyticsHelper.recordEventValue(getActivity(), eventId, (int) (durationMs / 1000));
        }
    }

    void startTrackingPage() {
        // Zeroing durationMs makes each view lifetime report only its own time; currentTab at this
        // moment picks the page-view event.
        startTime = new Date().getTime();
        durationMs = 0;
        String eventId = getPvEventId();

        if (eventId != null) {
            AnalyticsHelper.recordEvent(getActivity(), eventId);
        }
    }

    /**
     * Maps currentTab to the event name used for time reporting; getPvEventId mirrors it for page
     * views.
     */
    private String getDurationEventId() {
        String eventId = null;
        switch (currentTab) {
            case TAB_RECOMMEND:
                eventId = "event_id_home_recommend_duration";
                break;
            case TAB_FOLLOW:
                eventId = "event_id_home_follow_duration";
                break;
            default:
                break;
        }

        return eventId;
    }

    private String getPvEventId() {
        String eventId = null;
        switch (currentTab) {
            case TAB_RECOMMEND:
                eventId = "event_id_home_recommend_pv";
                break;
            case TAB_FOLLOW:
                eventId = "event_id_home_follow_pv";
                break;
            default:
                break;
        }

        return eventId;
    }

}
