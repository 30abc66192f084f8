/*
 * Shows a message screen made of a counts row at adapter position 0 and a list of activities
 * fetched PAGE_SIZE at a time. The fragment instance is retained across configuration changes, but
 * its views, adapter and EventBus registration are rebuilt with each onCreateView. Notice counts
 * are requested only for a logged-in user, using last-seen ids stored in preferences. They are
 * applied to the adapter when a NewNoticeEvent arrives. Activities are loaded on view creation,
 * reloaded on every resume, and appended on request through an offset equal to the number already
 * held.
 */
package com.torbevo.max.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.max.R;
import com.torbevo.max.adapter.MessageAdapter;
import com.torbevo.max.event.BitmapFromUrlEvent;
import com.torbevo.max.event.NewNoticeEvent;
import com.torbevo.max.model.response.MsgNoticeResponse;
import com.torbevo.max.service.api.ActivityApi;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.NoticeApi;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.utils.PreferenceHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends BaseFragment {

    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    PreferenceHelper preferences;
    private Context context;

    MessageAdapter adapter;

    /**
     * Activities fetched per request. With 8 already loaded, loadMoreSysMessages asks
     * listActivities(8, 4).
     */
    public static final int PAGE_SIZE = 4;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance skips onCreate on recreation, but onCreateView still runs, so
        // everything view-bound is set up there and not here.
        setRetainInstance(true);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        EventBus.getDefault().register(this);
        context = getActivity();
        // context and preferences must be set before initData, because loadMessageNotices reads
        // both.
        preferences = PreferenceHelper.getInstance(context);
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreateView, so both the load
        // and the reload requests are sent then.
        refreshMessages();
    }

    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new MessageAdapter(context);
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.max_c1_primary_black));
        refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));

        adapter.setMoreListener(new MessageSyncListener(this));
    }

    private void initData() {
        loadData();
    }

    private void loadData() {
        // Activities are requested whether or not the user is logged in; only the notice counts
        // need a session.
        if (UserSessionManager.getInstance(context).isLoggedIn()) {
            loadMessageNotices();
        }

        loadSysMessages();
    }


    /**
     * 加载消息通知计数，包括，（新回复、 新赞、 新粉、 新收藏、 新系统消息 啊）
     */
    private void loadMessageNotices() {
        // Both ids default to 0 when no value has been stored under these keys.
        int newActivityId = preferences.getInt("sp_key_last_activity_id", 0);
        int newSysMsgId = preferences.getInt("sp_key_last_sys_message_id", 0);
        ApiClient.getInstance().createService(NoticeApi.class).countNewNotices(newActivityId, newSysMsgId)
            .enqueue(new MessageNoticeCallback(this));
    }

    private void loadSysMessages() {
        ApiClient.getInstance().createService(ActivityApi.class).listActivities(0, PAGE_SIZE)
            .enqueue(new MessageActivityCallback(this));
    }

    final void refreshMessages() {
        if (UserSessionManager.getInstance(context).isLoggedIn()) loadMessageNotices();
        // The same requests as loadData, except that activities go to ActivityRefreshCallback
        // instead of MessageActivityCallback.
        reloadSysMessages();
    }

    private void reloadSysMessages() {
        ApiClient.getInstance().createService(ActivityApi.class).listActivities(0, PAGE_SIZE)
            .enqueue(new ActivityRefreshCallback(this));
    }

    final void loadMoreSysMessages() {
        // The offset is the count already shown, so each call asks for the next PAGE_SIZE items
        // after them.
        int currentSize = adapter.getActivities().size();
        ApiClient.getInstance().createService(ActivityApi.class).listActivities(currentSize, PAGE_SIZE)
            .enqueue(new ActivityLoadMoreCallback(this));
    }

    /**
     * POSTING runs the handler on the posting thread, and it updates the adapter, so the event
     * must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NewNoticeEvent event) {
        if (event != null && event.getNotice() != null) {
            MsgNoticeResponse msgNotice = event.getNotice();

            int newReplyCount = msgNotice.getNewFeedReply();
            int newZanCount = msgNotice.getNewZan();
            int newFollowsCount = msgNotice.getNewFollow();
            int newFavedCount = msgNotice.getNewFav();
            int newSysMsgCount = msgNotice.getNewSysMessage();

            adapter.setReplyCount(newReplyCount);
            adapter.setZanCount(newZanCount);
            adapter.setFollowCount(newFollowsCount);
            adapter.setFavCount(newFavedCount);
            adapter.setSystemMessageCount(newSysMsgCount);
            // All five counts are shown in row 0, so only that item is rebound.
            adapter.notifyItemChanged(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BitmapFromUrlEvent event) {  //在ui线程执行
        // Unlike loadData and refreshMessages, this requests counts without checking whether the
        // user is logged in.
        loadMessageNotices();
    }
}
