/*
 * Hosts three child pages (the well-chosen feed, the followed feed and the latest feed) in a
 * MaxViewPager with a tab strip, a search button and a camera button. The children are saved under
 * fixed keys in onSaveInstanceState and looked up in initViews; new instances fill any missing
 * slot. It is registered on EventBus from onCreateView to onDestroyView, so a posted
 * TimelineHolder jumps to the followed tab.
 */
package com.torbevo.max.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.torbevo.max.R;
import com.torbevo.max.adapter.CategoryTabPagerAdapter;
import com.torbevo.max.event.TimelineHolder;
import com.torbevo.max.ui.widget.MaxViewPager;
import com.torbevo.max.ui.widget.PagerSlidingTabStrip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Fragment，包含精选、关注、最新三个Tab
 */
public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";

    /**
     * Bundle keys for the three children; onSaveInstanceState writes and initViews reads, and both
     * must use the same keys.
     */
    private static final String KEY_WELL_CHOSEN_FRAGMENT = "key_fragment_well_chosen";
    private static final String KEY_FOLLOW_FRAGMENT = "key_fragment_follow";
    private static final String KEY_LATEST_FRAGMENT = "key_fragment_latest";

    /**
     * Each index is a position in the fragments array and in R.array.home_page_fragment_titles, so
     * that array is expected in the same order.
     */
    private static final int TAB_COUNT = 3;
    private static final int TAB_WELL_CHOSEN = 0;
    private static final int TAB_FOLLOW = 1;
    private static final int TAB_LATEST = 2;

    private ImageButton searchButton;
    private ImageButton cameraButton;
    private PagerSlidingTabStrip tabStrip;
    private MaxViewPager viewPager;
    private CategoryTabPagerAdapter adapter;

    private int currentTab = 0;
    private long startTime = 0;
    private long durationMs = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes while onCreateView rebuilds the
        // views, so initViews creates a new adapter each time.
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is saved before initViews has built the adapter. putFragment's
        // IllegalStateException is logged and swallowed, so the rest of the state still saves.
        if (adapter != null && adapter.getCount() > 0) {
            try {
                getChildFragmentManager().putFragment(outState, KEY_WELL_CHOSEN_FRAGMENT, adapter.getItem(TAB_WELL_CHOSEN));
                getChildFragmentManager().putFragment(outState, KEY_FOLLOW_FRAGMENT, adapter.getItem(TAB_FOLLOW));
                getChildFragmentManager().putFragment(outState, KEY_LATEST_FRAGMENT, adapter.getItem(TAB_LATEST));
            } catch (IllegalStateException e) {
                if (e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The EventBus call here and the one in onDestroyView must stay paired.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        initViews(rootView, savedInstanceState);
        setListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineHolder holder) {
        // Selects the followed tab, whatever timeline the event carries.
        viewPager.setCurrentItem(TAB_FOLLOW);
    }

    private void initViews(View rootView, Bundle savedInstanceState) {
        searchButton = (ImageButton) rootView.findViewById(R.id.ib_search);
        cameraButton = (ImageButton) rootView.findViewById(R.id.ib_camera);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.psts_home);
        viewPager = (MaxViewPager) rootView.findViewById(R.id.vp_home);

        Fragment[] fragments = new Fragment[TAB_COUNT];

        // Children are restored only when savedInstanceState and the child getFragments() are both non-null.
        // Missing keys fall through to new instances below.
        if (savedInstanceState != null && getChildFragmentManager().getFragments() != null) {
            fragments[TAB_WELL_CHOSEN] = getChildFragmentManager().getFragment(savedInstanceState, KEY_WELL_CHOSEN_FRAGMENT);
            fragments[TAB_FOLLOW] = getChildFragmentManager().getFragment(savedInstanceState, KEY_FOLLOW_FRAGMENT);
            fragments[TAB_LATEST] = getChildFragmentManager().getFragment(savedInstanceState, KEY_LATEST_FRAGMENT);
        }

        if (fragments[TAB_WELL_CHOSEN] == null) {
            fragments[TAB_WELL_CHOSEN] = new HomeWellChosenFragment();
        }

        if (fragments[TAB_FOLLOW] == null) {
            // The followed tab uses the same FollowFeedFragment class as the community page.
            fragments[TAB_FOLLOW] = new FollowFeedFragment();
        }

        if (fragments[TAB_LATEST] == null) {
            fragments[TAB_LATEST] = new LatestFeedFragment();
        }

        String[] titles = getResources().getStringArray(R.array.home_page_fragment_titles);

        adapter = new CategoryTabPagerAdapter(getChildFragmentManager(), fragments, titles);

        viewPager.setAdapter(adapter);
        viewPager.setCanScroll(false);
        // A limit of 2 with three tabs keeps every page alive, so none is recreated when tabs
        // switch.
        viewPager.setOffscreenPageLimit(2);
        tabStrip.setViewPager(viewPager, 0);
    }

    private void setListeners() {
        tabStrip.setOnPageChangeListener(new HomePageChangeListener(this));
        searchButton.setOnClickListener(new HomeSearchClickListener(this));
        cameraButton.setOnClickListener(new HomePublishClickListener(this));
    }


}
