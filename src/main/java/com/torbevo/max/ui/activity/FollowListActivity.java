/*
 * Shows either the followees or the followers of one user, chosen by the list type extra
 * "followee_list" or "follower_list". onCreate reads the user and type, finds the views, builds
 * the adapter and the title, then setupListType loads the first page and wires pull-to-refresh and
 * load-more to the matching helper listeners. Follow-state changes arrive as IdStatePair events on
 * EventBus while the activity lives. They update a row in place and count unfollows, which
 * loadMoreFollowees subtracts from its offset. isLoadingMore keeps load-more requests one at a
 * time.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.FollowMessageAdapter;
import com.torbevo.max.event.IdStatePair;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.RelationApi;
import com.torbevo.max.utils.RecyclerViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Follow list activity.
 */
public class FollowListActivity extends BaseActivity {

	private static final String EXTRA_LIST_TYPE = "list_type";

	Context context;

	RecyclerView recyclerView;
	SwipeRefreshLayout refreshLayout;
	FollowMessageAdapter adapter;
	TextView followCountText;
	LinearLayoutManager layoutManager;

	private TextView titleText;
	private ImageView backButton;

	private ViewStub networkErrorStub;
	private Button reloadButton;
	private String nickname;
	/**
	 * Counts the unfollow events seen since the last reloadFollowees, which resets it; only the
	 * followee load-more offset uses it.
	 */
	int unfollowCount;
	private boolean isSelf;
	private String listType;
	/**
	 * Set by both load-more methods and not cleared in this class, so a second load-more waits
	 * until something else resets it.
	 */
	boolean isLoadingMore = false;
	/**
	 * Set by showNetworkError and showLoadError; nothing in this class clears it.
	 */
	boolean isError = false;

	/**
	 * 用户信息
	 */
	private static final String EXTRA_USER = "user";

	private UserEntity user;

	public static void start(Activity activity, UserEntity user, String type) {
		Intent intent = new Intent(activity, FollowListActivity.class);
		intent.putExtra(EXTRA_USER, user);
		intent.putExtra(EXTRA_LIST_TYPE, type);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow_list);
		readIntent();
		initViews();
		setupList();
		setupListType();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(IdStatePair unfollowUserId) {
		long id = unfollowUserId.getId();
		// The event carries a user id and that user's new followed flag; the row is looked up by
		// id in the adapter's user list.
		int pos = adapter.findUserIndex(id);
		((UserEntity) adapter.getUsers().get(pos)).setHasFollowed(unfollowUserId.getFlag());
		// The row stays and shows its new state: loadMoreFollowees takes the unfollowed ones out
		// of its offset because they are still listed.
		adapter.notifyUserChanged(pos);

		// Only unfollows (flag false) are counted.
		if (unfollowUserId.getFlag() == false) {
			unfollowCount++;
		}
	}

	/**
	 * Reads extras from intent.
	 */
	private void readIntent() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			listType = bundle.getString(EXTRA_LIST_TYPE);
			user = (UserEntity) bundle.getSerializable(EXTRA_USER);
		}
	}

	private void initViews() {
		// Views and context are assigned only when both the list type and the user are present.
		if (TextUtils.isEmpty(listType) || user == null) {
			return;
		}
		context = this;

		refreshLayout = (SwipeRefreshLayout)findViewById(R.id.srl_follow_list);
		recyclerView = (RecyclerView)findViewById(R.id.rv_follow_list);
		titleText = (TextView)findViewById(R.id.tv_title);
		followCountText = (TextView)findViewById(R.id.tv_follow_count);
		backButton = (ImageView)findViewById(R.id.iv_back);
		networkErrorStub = (ViewStub)findViewById(R.id.vs_network_error);
	}

	private void setupList() {
		refreshLayout.setColorSchemeResources(R.color.max_c1_primary_red);

		layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new FollowMessageAdapter(context);

		isSelf = UserSessionManager.getInstance(context).isCurrentUser(user.getUserId());
		// A null nickname falls back to the label_her string in the title.
		nickname = user.getNickname() != null
				? user.getNickname() : getString(R.string.label_her);

		// A type matching neither case leaves the title and empty text unset.
		switch (listType) {
			case "followee_list":
				showFolloweeTitle();
				break;
			case "follower_list":
				showFollowerTitle();
				break;
		}
	}

	/**
	 * 设置关注列表的标题和空列表提示
	 */
	private void showFolloweeTitle() {
		// The "me" label or the nickname is joined to the suffix string with no separator.
		titleText.setText(String.format(
				"%s%s",
				isSelf ? getString(R.string.label_me) : nickname,
				getString(R.string.label_user_followee)));
		adapter.setEmptyText(context.getString(R.string.text_follow_list_no_followee_tip));
	}

	/**
	 * 设置粉丝列表的标题和空列表提示
	 */
	private void showFollowerTitle() {
		titleText.setText(String.format(
				"%s%s",
				isSelf ? getString(R.string.label_me) : nickname,
				getString(R.string.label_user_follower)));
		adapter.setEmptyText(context.getString(R.string.text_follow_list_no_follower_tip));
	}

	/**
	 * Loads the list matching the list type and attaches listeners.
	 */
	private void setupListType() {
		// Uses the same two keys as setupList; the adapter and back-button callbacks are wired for
		// either type.
		switch (listType) {
			case "followee_list":
				setupFolloweeList();
				break;
			case "follower_list":
				setupFollowerList();
				break;
		}
		setupAdapterCallbacks();
	}

	// 关注列表
	private void setupFolloweeList() {
		loadFollowees();

		refreshLayout.setOnRefreshListener(new FollowListFirstRefreshListener(this));

		RecyclerViewUtils.setOnLoadMoreListener(recyclerView, new FollowListFirstLoadMoreListener(this));
	}

	// 粉丝列表
	private void setupFollowerList() {
		loadFollowers();

		refreshLayout.setOnRefreshListener(new FollowListSecondRefreshListener(this));

		RecyclerViewUtils.setOnLoadMoreListener(recyclerView, new FollowListSecondLoadMoreListener(this));
	}

	public void loadFollowees() {
		refreshLayout.setRefreshing(true);
		ApiClient.getInstance()
				.createService(RelationApi.class)
				.listFollowees(user.getUserId(), 0, 30)
				.enqueue(new FollowingFirstPageCallback(this));
	}

	public void loadFollowers() {
		refreshLayout.setRefreshing(true);
		ApiClient.getInstance()
				 .createService(RelationApi.class)
				 .listFollowers(user.getUserId(), 0, 30)
				 .enqueue(new FollowerFirstPageCallback(this));
	}

	private void setupAdapterCallbacks() {
		adapter.setOnUserClickListener(new FollowListUserClickListener(this));
		adapter.setOnScrollListener(new FollowListScrollListener(this));
		backButton.setOnClickListener(new FollowListBackClickListener(this));
	}

	/**
	 * Displays network error.
	 */
	final void showNetworkError() {
		isError = true;
		// Making a ViewStub visible inflates it the first time; after that getInflatedId finds the
		// inflated layout, whose reload button is looked up again on each call.
		networkErrorStub.setVisibility(View.VISIBLE);
		refreshLayout.setVisibility(View.GONE);
		View view = findViewById(networkErrorStub.getInflatedId());
		view.setVisibility(View.VISIBLE);
		reloadButton = (Button)findViewById(R.id.btn_reload);

		// showNetworkError and showLoadError differ only in the retry listener class they attach.
		reloadButton.setOnClickListener(new FollowListFirstRetryClickListener(this));
	}

	/**
	 * Hides network error.
	 */
	final void hideNetworkError() {
		refreshLayout.setVisibility(View.VISIBLE);
		View view = findViewById(networkErrorStub.getInflatedId());
		view.setVisibility(View.GONE);
	}

	final void showLoadError() {
		isError = true;
		networkErrorStub.setVisibility(View.VISIBLE);
		refreshLayout.setVisibility(View.GONE);

		View view = findViewById(networkErrorStub.getInflatedId());
		view.setVisibility(View.VISIBLE);
		reloadButton = (Button)findViewById(R.id.btn_reload);
		reloadButton.setOnClickListener(new FollowListSecondRetryClickListener(this));
	}

	final void reloadFollowees() {
		// A fresh first page no longer contains the unfollowed users, so the offset correction
		// starts again from zero. reloadFollowers needs no reset because the follower offset does
		// not use it.
		unfollowCount = 0;
		ApiClient.getInstance()
				.createService(RelationApi.class)
				.listFollowees(user.getUserId(), 0, 30)
				.enqueue(new FollowingListCallback(this));
	}

	final void reloadFollowers() {
		ApiClient.getInstance()
				.createService(RelationApi.class)
				.listFollowers(user.getUserId(), 0, 30)
				.enqueue(new FollowerListCallback(this));
	}

	final void loadMoreFollowees(final int itemCount) {
		if (!isLoadingMore) {
			isLoadingMore = true;
			// The offset subtracts the unfollowed rows still on screen: 30 rows with 2 unfollowed
			// ask from offset 28, so the 2 users still listed are not counted as server rows.
			ApiClient.getInstance()
					 .createService(RelationApi.class)
					 .listFollowees(user.getUserId(), itemCount - unfollowCount , 30)
					 .enqueue(new FollowingLoadMoreCallback(this));
		}
	}

	final void loadMoreFollowers(final int itemCount) {
		if (!isLoadingMore) {
			isLoadingMore = true;
			// The follower offset is the plain item count; unfollow events do not change it.
			ApiClient.getInstance()
					 .createService(RelationApi.class)
					 .listFollowers(user.getUserId(), itemCount, 30)
					 .enqueue(new FollowerLoadMoreCallback(this));
		}
	}
}
