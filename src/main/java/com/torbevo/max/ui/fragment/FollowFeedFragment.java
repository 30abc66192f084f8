/*
 * Shows the followed-users timeline from FeedApi.getHomeTimeline, with a not-logged-in panel, a
 * network error stub, pull-to-refresh and paging. onCreateView registers on EventBus, builds the
 * views and loads locally pending drafts. It then requests the first page if the user is logged
 * in. The callbacks and listeners built here receive this fragment and use its package-private
 * fields. mergeTimeline folds the drafts into a fetched page, and EventBus handlers keep the list
 * in step with login changes, likes, reply counts, deletions and published drafts.
 */
package com.torbevo.max.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import com.torbevo.max.R;
import com.torbevo.max.adapter.FeedAdapter;
import com.torbevo.max.event.IdFlagPair;
import com.torbevo.max.event.IdStatePair;
import com.torbevo.max.event.ItemIdHolder;
import com.torbevo.max.event.PostInfo;
import com.torbevo.max.event.TimelineHolder;
import com.torbevo.max.event.TimelineWithDate;
import com.torbevo.max.event.ToggleEvent;
import com.torbevo.max.event.UserState;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.comparator.TimelineComparator;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注feed，包含未登录和网络错误提示
 */
public class FollowFeedFragment extends BaseFragment {

    private static final int PAGE_SIZE = 4;

    /**
     * Kept so ensureErrorView can find the stub after onCreateView has returned.
     */
    private View rootView;

    SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private View notLoginView;

    private View errorView;

    FeedAdapter adapter;

    /**
     * Set before each enqueue and never cleared in this class; while it is true, the three load
     * methods skip their request.
     */
    boolean isLoading;

    int offset = 0;

    /**
     * Locally pending entries from FeedDraftManager; null when none were returned, which
     * getLocalCount treats as zero.
     */
    private List<TimelineEntity> timelineEntities;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.fragment_follow_feed, container, false);
        initViews();
        // Runs before checkLoginAndLoad, so the drafts are loaded before the first request is
        // sent.
        loadLocalCache();
        checkLoginAndLoad();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        recyclerView.clearOnScrollListeners();
        // Cleared so the next view hierarchy inflates its own stub instead of reusing a view from
        // the destroyed one.
        errorView = null;
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_follow_feed);

        if (getActivity() instanceof MainActivity) {
            recyclerView.addOnScrollListener(((MainActivity) getActivity()).getBottomNavHelper());
        }

        notLoginView = rootView.findViewById(R.id.layout_not_login);
        Button loginButton = (Button) rootView.findViewById(R.id.btn_login);
        Button registerButton = (Button) rootView.findViewById(R.id.btn_register);
        adapter = new FeedAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        RecyclerViewUtils.setLoadMoreListener(recyclerView, new FollowFeedPagingListener(this));
        loginButton.setOnClickListener(new FollowFeedLoginClickListener(this));
        registerButton.setOnClickListener(new FollowFeedRegisterClickListener(this));
        refreshLayout.setColorSchemeResources(R.color.max_c1_primary_black);
        refreshLayout.setOnRefreshListener(new FollowFeedRefreshListener(this));

    }

    /**
     * Changes s in place. With drafts, the adapter first gets the fetched size; the drafts are
     * then appended and the whole list is sorted by TimelineComparator. For example, 30 fetched
     * entries and 2 drafts give a video position of 30 and a 32-item list. Without drafts, the
     * video position is reset and s is left unchanged.
     */
    final void mergeTimeline(List<TimelineEntity> s) {
        int local = getLocalCount();
        if (local > 0) {
            adapter.setVideoPosition(s.size());
            s.addAll(timelineEntities);
            Collections.sort(s, new TimelineComparator());
        } else {
            adapter.resetVideoPosition();
        }
    }

    private int getLocalCount() {
        return timelineEntities != null ? timelineEntities.size() : 0;
    }

    private void loadLocalCache() {
        timelineEntities = FeedDraftManager.getInstance().loadPendingTimelines(getActivity());
    }

    // load first page or check need load
    void checkLoginAndLoad() {

        // When logged out, no request is made, isLoading is untouched and the login panel replaces
        // the list.
        if (UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            if (!isLoading) {
                isLoading = true;
                refreshLayout.setEnabled(true);
                notLoginView.setVisibility(View.GONE);
                // First page: offset 0 with 30, the same arguments loadFirstPage uses; loadMore
                // passes offset in place of 0.
                ApiClient.getInstance().createService(FeedApi.class).getHomeTimeline(0, 30)
                        .enqueue(new FollowFeedTimelineCallback(this));
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            notLoginView.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(false);
        }
    }

    void loadMore() {
        if (!isLoading) {
            isLoading = true;

            ApiClient.getInstance().createService(FeedApi.class).getHomeTimeline(offset, 30)
                    .enqueue(new FollowFeedMergeTimelineCallback(this));
        }
    }

    /**
     * When a request is already running, this only stops the refresh spinner, so a pull gesture
     * during a load does not leave it turning.
     */
    void loadFirstPage() {
        if (!isLoading) {
            isLoading = true;
            ApiClient.getInstance().createService(FeedApi.class).getHomeTimeline(0, 30)
                    .enqueue(new FollowFeedRefreshTimelineCallback(this));
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    public void refreshIfNeeded() {
        // Loads only when isAdded() is true, the user is logged in, and the views exist. The null checks
        // cover calls made before onCreateView.
        if (isAdded() ){
            if(UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
                if (recyclerView != null && adapter != null) {
                    loadFirstPage();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleEvent toggleEvent) {
        hideNetworkError();
        refreshLayout.setEnabled(false);
        recyclerView.setVisibility(View.GONE);
        notLoginView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserState userState) {
        refreshLayout.setEnabled(true);
        recyclerView.setVisibility(View.VISIBLE);
        checkLoginAndLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdStatePair idStatePair) {
        loadFirstPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostInfo postInfo) {
        // Copies the event's getIndex value as the reply count onto both the entry and its thread.
        // The row is redrawn whenever the id is found, even if the item is null.
        int index = adapter.findFeedIndex(postInfo.getPostId());
        if (index >= 0) {
            TimelineEntity f = adapter.getItem(index);
            if (f != null) {
                f.setReplyCount(postInfo.getIndex());
                if (f.getThread() != null) {
                    f.getThread().setReplyCount(postInfo.getIndex());
                }
            }
            adapter.notifyItemChanged(index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdFlagPair idFlagPair) {
        int index = adapter.findFeedIndex(idFlagPair.getId());
        if (index >= 0) {
            TimelineEntity f = adapter.getItem(index);
            // Only a changed flag adjusts the count, so a repeated event does not count twice; for
            // example, a count of 10 becomes 11 when the flag turns true and goes back to 10 when
            // it turns false.
            if (f != null && f.isHasZaned() != idFlagPair.getFlag()) {
                f.setHasZaned(idFlagPair.getFlag());
                f.setZanCount(idFlagPair.getFlag() ? f.getZanCount() + 1 : f.getZanCount() - 1);
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemIdHolder itemIdHolder) {
        // A negative index means the id was not found, and then nothing is notified.
        int index = adapter.removeByFeedId(itemIdHolder.getItemId());
        if (index >= 0) {
            adapter.notifyItemRemoved(index);
        }
    }

    /**
     * 移除创建时间匹配的本地条目，并替换列表中对应的条目
     * @param holder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineWithDate holder) {
        int local = getLocalCount();
        if (local > 0) {
            for (TimelineEntity timelineEntity : timelineEntities) {
                // Entries match by the string form of their creation time, and only the first
                // match is removed. The break also ends the for-each loop before the next
                // iteration would see the modified list and throw ConcurrentModificationException.
                if (timelineEntity.getCreateTime().toString().equals(holder.getDate().toString())) {
                    timelineEntities.remove(timelineEntity);
                    break;
                }
            }
        }
        int index = adapter.replacePendingItem(holder.getTimeline(), holder.getDate());
        // Only an index inside the adapter's current range is redrawn.
        if (index >= 0 && index < adapter.getItemCount()) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * 新条目插在最前面
     * @param timelineHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineHolder timelineHolder) {
        TimelineEntity timeline = timelineHolder.getTimeline();
        // Also added to the pending list, so a later mergeTimeline includes it; the adapter list
        // is edited directly, and notifyDataSetChanged redraws everything.
        if (timelineEntities == null) {
            timelineEntities = new ArrayList<>();
        }
        timelineEntities.add(timeline);
        adapter.getItems().add(0, timeline);
        recyclerView.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    private void ensureErrorView() {
        // The stub is inflated on the first call for each view; later calls reuse errorView.
        if (errorView == null) {
            errorView = ((ViewStub) rootView.findViewById(R.id.vs_network_error)).inflate();
            Button reloadButton = (Button) errorView.findViewById(R.id.btn_reload);
            reloadButton.setOnClickListener(new FollowFeedRetryClickListener(this));
        }
    }

    void showNetworkError() {
        ensureErrorView();
        errorView.setVisibility(View.VISIBLE);
        refreshLayout.setEnabled(false);
    }

    void hideNetworkError() {
        // Unlike showNetworkError, this does nothing before the stub is inflated; after that, it
        // hides the error and re-enables refresh even if the view was already hidden.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        }
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }


}
