/*
 * Hosts a tabbed ViewPager. Page 0 is always a WorthBuyAllFragment, and each channel returned by
 * ArticleApi.listChannels() gets one WorthBuyChannelFragment page after it. initViews wires the
 * search and reload buttons, removes channel fragments restored from saved state, and then either
 * requests channels or shows the network error view. setupTabs builds the pager adapter, and
 * refreshTabs later swaps its pages in place. Visible time is summed in durationMs over
 * onResume/onPause pairs and sent as an analytics value when the view is destroyed, while
 * reportPageView restarts that timer and records a page-view event.
 */
package com.torbevo.max.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.CategoryTabPagerAdapter;
import com.torbevo.max.model.ChannelEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ArticleApi;
import com.torbevo.max.ui.widget.PagerSlidingTabStrip;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.utils.AnalyticsHelper;
import com.torbevo.max.utils.NetworkUtils;

import java.util.Date;
import java.util.List;

public class WorthBuyParentFragment extends Fragment {
    /**
     * Bundle key under which onSaveInstanceState stores the all-page child and setupTabs reads it
     * back.
     */
    private static final String KEY_ALL_FRAGMENT = "key_fragment_worth_buy_all";
    private static final String LOG_TAG = "WorthBuyParent";
    /**
     * Null until setupTabs runs. refreshCurrent checks it through isAdapterReady, but refreshTabs
     * uses it without a check.
     */
    CategoryTabPagerAdapter adapter;
    View networkErrorView;
    private Button reloadButton;
    private ImageView searchButton;
    /**
     * Non-null only when the view is rebuilt from saved state. It decides whether initViews
     * removes old channel fragments and whether setupTabs restores the all page.
     */
    private Bundle savedState;
    SwipeLoadingHelper loadingView;
    private PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    /**
     * Index 0 of every fragments and titles array is reserved for the all page.
     */
    private static final int ALL_PAGE_INDEX = 0;
    /**
     * Running total in milliseconds. It is cleared by reportPageView and onDestroyView, so it keeps growing
     * across repeated onResume()/onPause() pairs.
     */
    long durationMs = 0L;
    /**
     * Start of the current visible span; onPause() measures from this instant.
     */
    long resumeTime = 0L;
    /**
     * Both event-id lookups compare this against the title_zdm strings, so whether any analytics
     * event is sent depends on its value.
     */
    String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so fields such as durationMs and adapter
        // persist while the view is rebuilt through onCreateView.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = new Date().getTime();
    }

    @Override
    public void onPause() {
        // Resumed at 10,000 ms and paused at 25,000 ms adds 15,000; a later 5,000 ms visit brings
        // the total to 20,000.
        super.onPause();
        // Adds the time spent visible since the last onResume() call
        this.durationMs = this.durationMs + (new Date().getTime() - this.resumeTime);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only when pages exist, so getItem(0) is the all page.
        if (this.adapter != null && this.adapter.getCount() > 0) {
            try {
                // putFragment throws IllegalStateException when the fragment is not in this
                // manager. That exception is logged here instead of aborting the save.
                this.getChildFragmentManager().putFragment(outState, KEY_ALL_FRAGMENT,
                        adapter.getItem(ALL_PAGE_INDEX));
            } catch (IllegalStateException e) {
                if (e.getMessage() != null) {
                    Log.e(LOG_TAG, e.getMessage());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_worth_buy, container,
                false);
        // Stored before initViews because both initViews and setupTabs read it.
        this.savedState = savedInstanceState;
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The accumulated duration is reported before delegating to super.onDestroyView().
        reportDurationEvent();
        // Reset so that a later view of this retained instance counts from zero.
        durationMs = 0L;
        super.onDestroyView();
    }

    private void initViews(View rootView) {
        title = getString(R.string.label_all);
        tabStrip = (PagerSlidingTabStrip) rootView
                .findViewById(R.id.psts_worth_buy);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_worth_buy);
        networkErrorView = rootView.findViewById(R.id.layout_network_error);
        reloadButton = (Button) rootView.findViewById(R.id.btn_reload);
        loadingView = new SwipeLoadingHelper(rootView);
        searchButton = (ImageView) rootView.findViewById(R.id.iv_search);
        searchButton
                .setOnClickListener(new WorthBuyParentSearchClickListener(this));
        reloadButton.setOnClickListener(new WorthBuyParentRetryClickListener(this));
        // The child manager restores old channel fragments on recreation. They are removed here so
        // the new channel list supplies fresh ones.
        if (this.savedState != null) {
            removeChannelFragments();
        }
        // Without a connection no request is made; the pager is hidden and the error view is shown
        // instead.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loadChannels();
        } else {
            viewPager.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    final void setupTabs(List<ChannelEntity> channels) {
        // A null list yields only the all page: channelSize 0 gives a total of 1.
        int channelSize = channels != null ? channels.size() : 0;
        int total = channelSize + 1;
        Fragment[] fragments = new Fragment[total];
        String[] titles = new String[total];
        // Reuses the saved all page only when state was saved and the child manager already holds
        // fragments, because getFragments() can be null.
        if (this.savedState != null && this.getChildFragmentManager().getFragments() != null) {
            fragments[ALL_PAGE_INDEX] = this.getChildFragmentManager().getFragment(savedState,
                    KEY_ALL_FRAGMENT);
        }
        // Falls back to a new instance when nothing was saved or the lookup found nothing.
        if (fragments[ALL_PAGE_INDEX] == null) {
            fragments[ALL_PAGE_INDEX] = new WorthBuyAllFragment();
        }
        titles[ALL_PAGE_INDEX] = getString(R.string.label_all);
        if (channelSize > 0) {
            // Page i holds channel i-1. With channels A and B, the fragments are [all, A, B] and
            // the titles are [label_all, A's name, B's name].
            for (int index = 1; index < channelSize + 1; ++index) {
                ChannelEntity channel = channels.get(index - 1);
                fragments[index] = WorthBuyChannelFragment.newInstance(channel.getChannelNo());
                titles[index] = channel.getChannelName();
            }
        }
        this.adapter = new CategoryTabPagerAdapter(this.getChildFragmentManager(), fragments, titles);
        this.viewPager.setAdapter(adapter);
        // Keeps every page alive: with 3 pages the limit is 2, so swiping never destroys a page.
        this.viewPager.setOffscreenPageLimit(fragments.length - 1);
        this.tabStrip.setViewPager(this.viewPager, 0);
        this.tabStrip.setOnPageChangeListener(new WorthBuyPageChangeListener(this));
    }

    public void reportDurationEvent() {
        String eventId = getDurationEventId();
        // A duration is recorded only when title matches one of the known title strings and isAdded()
        // holds. Otherwise nothing is sent.
        if (eventId != null && this.isAdded()) {
            // Sent as whole seconds, truncated: 20,500 ms becomes 20.
            AnalyticsHelper.recordEventValue(this.getActivity(), eventId, (int)(this.durationMs / 1000L));
        }
    }

    // Restarts the duration timer and reports a page view
    final void reportPageView() {
        // Any duration counted since the last report is dropped here without being sent.
        resumeTime = new Date().getTime();
        durationMs = 0;
        String pvEventId = getPvEventId();
        if (pvEventId != null && isAdded()) {
            AnalyticsHelper.recordEvent(getActivity(), pvEventId);
        }
    }

    /**
     * Compares title with six title strings in order, and the first match wins. No match returns
     * null, which reportDurationEvent treats as nothing to send.
     */
    private String getDurationEventId() {
        return title.equals(getString(R.string.title_zdm_all)) ? "event_id_zdm_all_duration"
                : title.equals(getString(R.string.title_zdm_select)) ? "event_id_zdm_select_duration"
                : title.equals(getString(R.string.title_zdm_outfit)) ? "event_id_zdm_outfit_duration"
                : title.equals(getString(R.string.title_zdm_slimming)) ? "event_id_zdm_slimming_duration"
                : title.equals(getString(R.string.title_zdm_beauty)) ? "event_id_zdm_beauty_duration"
                : title.equals(getString(R.string.title_zdm_life)) ? "event_id_zdm_life_duration"
                : null;
    }

    /**
     * Uses the same six-way match as getDurationEventId to pick the page-view id. A null result
     * suppresses the event in reportPageView.
     */
    private String getPvEventId() {
        return title.equals(getString(R.string.title_zdm_all)) ? "event_id_zdm_all_pv"
                : title.equals(getString(R.string.title_zdm_select)) ? "event_id_zdm_select_pv"
                : title.equals(getString(R.string.title_zdm_outfit)) ? "event_id_zdm_outfit_pv"
                : title.equals(getString(R.string.title_zdm_slimming)) ? "event_id_zdm_slimming_pv"
                : title.equals(getString(R.string.title_zdm_beauty)) ? "event_id_zdm_beauty_pv"
                : title.equals(getString(R.string.title_zdm_life)) ? "event_id_zdm_life_pv"
                : null;
    }

    /**
     * Unlike setupTabs, this keeps the existing adapter and the live all page, and replaces only
     * the channel pages and titles.
     */
    final void refreshTabs(List<ChannelEntity> channels) {
        int channelSize = channels != null ? channels.size() : 0;
        int total = channelSize + 1;
        Fragment[] fragments = new Fragment[total];
        String[] titles = new String[total];
        // Needs setupTabs to have run and the child manager to hold fragments, because both the
        // adapter and this list are used without null checks.
        List<Fragment> allFragments = this.getChildFragmentManager().getFragments();
        for (Fragment current : allFragments) {
            // The first WorthBuyAllFragment found stays as page 0, so the all page keeps its state
            // across a channel refresh.
            if (current instanceof WorthBuyAllFragment) {
                fragments[ALL_PAGE_INDEX] = current;
                break;
            }
        }
        if (fragments[ALL_PAGE_INDEX] == null) {
            fragments[ALL_PAGE_INDEX] = new WorthBuyAllFragment();
        }
        titles[ALL_PAGE_INDEX] = getString(R.string.label_all);
        if (channelSize > 0) {
            for (int index = 1; index < channelSize + 1; ++index) {
                ChannelEntity channel = channels.get(index - 1);
                fragments[index] = WorthBuyChannelFragment.newInstance(channel.getChannelNo());
                titles[index] = channel.getChannelName();
            }
        }
        // Old channel fragments are removed before the adapter receives the new array.
        removeChannelFragments();
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        adapter.notifyDataSetChanged();
        // Rebuilds the tab strip after the adapter change so the tabs follow the new set of pages.
        tabStrip.populateTabs();
    }

    /**
     * Each WorthBuyChannelFragment is removed in its own committed transaction, and the all page
     * stays. A null list does nothing.
     */
    private void removeChannelFragments() {
        List<Fragment> current = getChildFragmentManager().getFragments();
        if (current != null) {
            for (Fragment fragment : current) {
                if (fragment instanceof WorthBuyChannelFragment) {
                    getChildFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
    }

    /**
     * Both loaders call setLoading(false) on the helper and then enqueue listChannels(). They
     * differ only in their callback: WorthBuyChannelsCallback here, and
     * WorthBuyChannelRefreshCallback in reloadChannels.
     */
    final void loadChannels() {
        loadingView.setLoading(false);
        ApiClient.getInstance().createService(ArticleApi.class)
                .listChannels().enqueue(new WorthBuyChannelsCallback(this));
    }

    private void reloadChannels() {
        loadingView.setLoading(false);
        ApiClient.getInstance().createService(ArticleApi.class)
                .listChannels().enqueue(new WorthBuyChannelRefreshCallback(this));
    }

    /**
     * Does nothing until setupTabs has built the adapter. On the all tab it asks the all page to
     * show its new count; on any other tab it jumps to the all tab only when that page reports
     * unread items.
     */
    public void refreshCurrent() {
        if (this.isAdapterReady()) {
            // setupTabs and refreshTabs fill index 0 with a WorthBuyAllFragment, and this cast
            // relies on that.
            WorthBuyAllFragment alf = (WorthBuyAllFragment)this.adapter.getItem(ALL_PAGE_INDEX);
            int currentIndex = this.viewPager.getCurrentItem();
            // Runs for every tab, before the tab check, so the page-view event and timer reset
            // happen even when nothing else changes.
            reportPageView();
            if (currentIndex == 0) {
                alf.showNewCount();
            } else if (alf.getUnreadCount() > 0) {
                this.viewPager.setCurrentItem(0);
            }
        }
    }

    private boolean isAdapterReady() {
        return this.adapter != null;
    }
}
