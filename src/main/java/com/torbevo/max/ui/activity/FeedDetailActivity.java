/*
 * Shows one feed with its replies in a RecyclerView, plus a comment bar. start passes the feed id,
 * trace id and open type; onCreate and onNewIntent read them and call loadFeed. FeedDetailCallback
 * handles the result and leads on to scrollToComments, which binds the author header and footer
 * counts and, for the comment open type, jumps to the replies and opens the input. loadFeed and
 * loadComments share isLoading, so only one of them runs at a time. The activity stays registered
 * on EventBus from onCreate to onDestroy to add or remove replies on PostInfo events, and comment
 * drafts live in DiskCacheManager.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.FeedDetailAdapter;
import com.torbevo.max.event.PostInfo;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.service.api.ReplyApi;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.utils.ColorUtils;
import com.torbevo.max.utils.DiskCacheManager;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.InputUtils;
import com.torbevo.max.utils.RecyclerViewUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedDetailActivity extends BaseActivity {

	public static final String EXTRA_TRACE_ID = "param_trace_id";

	private static final String EXTRA_OPEN_TYPE = "param_open_type";

	Context context;

	private ImageView backButton;
	private RoundedImageView avatarImage;
	private ImageView menuButton;
	private TextView nicknameText;
	private ImageView vipIcon;
	RecyclerView recyclerView;
	EditText commentInput;
	private LinearLayout sendBar;
	private TextView sendButton;
	private TextView commentHint;
	TextView favButton;
	TextView zanCountText;
	private View titleBar;
	View titleBarUserInfo;
	private View bottomBar;

	private ViewStub networkErrorStub;
	View networkErrorView;
	private View noDataView;

	FeedDetailAdapter feedAdapter;

	SwipeLoadingHelper loadingView;
	boolean isLoading;

	private long feedId;
	private String openType;
	private String traceId;
	/**
	 * Appended to the thread id to form the draft cache key by string concatenation; thread 42
	 * with draftId 7 gives "427".
	 */
	long draftId;

	public static void start(Activity activity, long feedId, String traceId, String openType) {
		Intent intent = new Intent(activity, FeedDetailActivity.class);
		// The literal "feed_id" must match the key read in readIntent and onNewIntent.
		intent.putExtra("feed_id", feedId);
		intent.putExtra(EXTRA_TRACE_ID, traceId);
		intent.putExtra(EXTRA_OPEN_TYPE, openType);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_detail);
		EventBus.getDefault().register(this);
		readIntent();
		initViews();
		setListeners();
		loadFeed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new extras. The comment bar is closed when
		// the keyboard is up, and any draft is saved under the key built from the adapter's
		// current feed, not from feedId.
		setIntent(intent);
		this.feedId = intent.getLongExtra("feed_id", 0);
		this.traceId = intent.getStringExtra(EXTRA_TRACE_ID);
		this.openType = intent.getStringExtra(EXTRA_OPEN_TYPE);
		if (InputUtils.isSoftInputShown(commentInput)) hideCommentInput();
		loadFeed();
	}

	private void initViews() {
		context = this;

		recyclerView = (RecyclerView)findViewById(R.id.recycler_view);

		avatarImage = (RoundedImageView)findViewById(R.id.riv_avatar);
		vipIcon = (ImageView)findViewById(R.id.iv_vip);
		backButton = (ImageView)findViewById(R.id.iv_back);
		menuButton = (ImageView)findViewById(R.id.iv_menu);
		nicknameText = (TextView)findViewById(R.id.tv_nickname);

		sendBar = (LinearLayout)findViewById(R.id.ll_container_send_bar);
		commentInput = (EditText)findViewById(R.id.et_comment_input);
		sendButton = (TextView)findViewById(R.id.tv_send);

		bottomBar = findViewById(R.id.ll_container_bottom_bar);
		commentHint = (TextView)findViewById(R.id.tv_comment_input);
		favButton = (TextView)findViewById(R.id.tv_fav);
		zanCountText = (TextView)findViewById(R.id.tv_zan_count);

		titleBar = findViewById(R.id.title_bar);
		titleBarUserInfo = findViewById(R.id.title_bar_user_info);

		networkErrorStub = (ViewStub)findViewById(R.id.vs_network_error);

		loadingView = new SwipeLoadingHelper(this);

		feedAdapter = new FeedDetailAdapter(this);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(feedAdapter);
	}

	/**
	 * Attaches listeners.
	 */
	private void setListeners() {
		// The load-more callback and scroll listener are wired before any data arrives; both
		// receive this activity.
		RecyclerViewUtils.setOnLoadMoreListener(recyclerView, new FeedDetailLoadMoreCallback(this));

		recyclerView.addOnScrollListener(new FeedDetailScrollListener(this));

		feedAdapter.setOnItemActionListener(new FeedDetailItemActionListener(this));
		commentHint.setOnClickListener(new FeedDetailReplyClickListener(this));
		favButton.setOnClickListener(new FeedDetailFavoriteClickListener(this));
		zanCountText.setOnClickListener(new FeedDetailForwardClickListener(this));

		sendButton.setOnClickListener(new FeedDetailSubmitReplyListener(this));

		backButton.setOnClickListener(new FeedDetailCloseListener(this));
	}

	/**
	 * 设置标题栏背景的透明度
	 *
	 * @param alpha 透明度
	 */
	void applyTitleAlpha(float alpha) {
		// Only the title bar background changes: the main white colour gets the given alpha. The
		// back and menu icons are switched separately by updateToolbarIcons.
		int color = ColorUtils.applyAlpha(ContextCompat.getColor(context, R.color.max_c7_main_white), alpha);
		titleBar.setBackgroundColor(color);
	}

	/**
	 * 切换标题栏返回和菜单图标的样式
	 *
	 * @param small 是否使用圆形图标
	 */
	final void updateToolbarIcons(boolean small) {
		// In both branches the menu icon depends on whether the feed's author is the current user:
		// the more icon for one's own feed, the share icon otherwise. The adapter must already
		// hold a feed, because getFeed() is dereferenced.
		if (small) {
			backButton.setImageResource(R.drawable.btn_back_circle);
			menuButton.setImageResource(UserSessionManager.getInstance(context).isCurrentUser(feedAdapter.getFeed().getUserId())
					? R.drawable.more_circle
					: R.drawable.btn_share_circle);
		} else {
			backButton.setImageResource(R.drawable.btn_back_black);
			menuButton.setImageResource(UserSessionManager.getInstance(context).isCurrentUser(feedAdapter.getFeed().getUserId())
					? R.drawable.more_black
					: R.drawable.btn_share_black);
		}
	}

	/**
	 * Reads extras from intent.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		// A missing feed_id gives 0. The trace id and open type may be null, and scrollToComments
		// treats a null open type the same as common.
		this.feedId = intent.getLongExtra("feed_id", 0);
		this.traceId = intent.getStringExtra(EXTRA_TRACE_ID);
		this.openType = intent.getStringExtra(EXTRA_OPEN_TYPE);
	}

	final void loadFeed() {
		if (!isLoading) {
			isLoading = true;
			loadingView.setLoading(false);
			ApiClient.getInstance()
					 .createService(FeedApi.class)
					 .getFeedDetail(feedId, traceId, 30)
					 .enqueue(new FeedDetailCallback(this));
		}
	}

	final void loadComments() {
		if (!isLoading) {
			isLoading = true;
			// The reply offset is the number of replies the adapter already holds, so each call
			// continues after the last loaded reply.
			ApiClient.getInstance()
					 .createService(ReplyApi.class)
					 .listPosts(feedAdapter.getFeed().getThreadId(), feedAdapter.getLoadedReplyCount(), 30)
					 .enqueue(new FeedDetailPostsCallback(this));
		}
	}

	final void scrollToComments() {
		bindUser();
		bindFooter();
		// Only the comment open type jumps to the replies. With no replies loaded the target is
		// the feed item count plus 2 (5 feed items scroll to position 7); otherwise it is the last
		// item of the whole list.
		if (!TextUtils.isEmpty(openType) && openType.equals(OpenType.COMMENT)) {
			if (feedAdapter.getLoadedReplyCount() == 0) {
				recyclerView.scrollToPosition(feedAdapter.getFeedItemCount() + 2);
			} else {
				recyclerView.scrollToPosition(feedAdapter.getTotalItemCount() - 1);
			}
			showCommentInput();
		} else {
			bottomBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds user.
	 */
	private void bindUser() {
		UserEntity user = feedAdapter.getFeed().getUser();
		// An empty avatar sets the placeholder directly. Otherwise Picasso loads the sized URL and
		// shows the same placeholder while loading and on error.
		if (!TextUtils.isEmpty(user.getAvatar())) {
			String url = ImageUrlUtils.getSizedUrl(user.getAvatar(), 1);

			Picasso.with(context)
					.load(url)
					.placeholder(R.drawable.placeholder_avatar)
					.error(R.drawable.placeholder_avatar)
					.fit()
					.into(avatarImage);
		} else {
			avatarImage.setImageResource(R.drawable.placeholder_avatar);
		}
		avatarImage.setOnClickListener(new FeedDetailUserClickListener(this));

		// Only userType 1 shows the icon; every other value hides it.
		vipIcon.setVisibility(user.getUserType() == 1
				? View.VISIBLE : View.GONE);

		nicknameText.setText(TextUtils.isEmpty(user.getNickname()) ? "" : user.getNickname());
		nicknameText.setOnClickListener(new FeedDetailAvatarClickListener(this));

		// 作者是当前用户本人
		if (UserSessionManager.getInstance(this).isCurrentUser(user.getUserId())) {
			menuButton.setImageResource(R.drawable.me_icon_more_white);
			// updateToolbarIcons may later swap these icons, but it never touches the click
			// listeners set here.
			menuButton.setOnClickListener(new FeedDetailShareClickListener(this));
		} else {
			menuButton.setImageResource(R.drawable.btn_share_circle);
			menuButton.setOnClickListener(new FeedDetailActionClickListener(this));
		}
	}

	private void bindFooter() {
		bottomBar.setVisibility(View.VISIBLE);
		// The fav and zan selected states mirror the feed's flags, and the zan count is shown as
		// plain digits.
		favButton.setSelected(feedAdapter.getFeed().isHasAddToFav());

		zanCountText.setText(String.valueOf(feedAdapter.getFeed().getZanCount()));
		zanCountText.setSelected(feedAdapter.getFeed().isHasZaned());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PostInfo ep) {
		// Events for other feeds are ignored; the event's post id is compared with this screen's
		// feedId.
		if (ep.getPostId() == feedId) {
			int id = ep.getPost().getPostId();
			int pos = feedAdapter.findReplyPosition(id);
			// A pinned event inserts the reply at the top only when it is absent, so a repeated
			// event neither duplicates it nor raises the count twice. Otherwise the reply is
			// removed only if it is present and removeReply reports success, and the count drops
			// by one.
			if (ep.getPinned()) {
				// 列表中加入该回复
				if (pos == -1) {
					feedAdapter.getReplies().add(0, ep.getPost());
					feedAdapter.getFeed().setReplyCount(feedAdapter.getFeed().getReplyCount() + 1);
					feedAdapter.notifyDataSetChanged();
				}
			} else {
				// 列表中移除该回复
				if (pos != -1 && feedAdapter.removeReply(id) != -1) {
					feedAdapter.getFeed().setReplyCount(feedAdapter.getFeed().getReplyCount() - 1);
					feedAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	final void showCommentInput() {
		bottomBar.setVisibility(View.GONE);
		sendBar.setVisibility(View.VISIBLE);
		InputUtils.showSoftInput(commentInput);

		// The key matches the one hideCommentInput writes, so a draft saved on close comes back
		// when the input reopens for the same thread and draftId.
		String draftKey = String.valueOf(feedAdapter.getFeed().getThreadId()) + draftId;
		String draftValue = DiskCacheManager.getInstance(context).getString(draftKey);
		if (!TextUtils.isEmpty(draftValue)) {
			commentInput.setText(draftValue);
			commentInput.setSelection(draftValue.length());
		}
	}

	final void hideCommentInput() {
		sendBar.setVisibility(View.GONE);
		InputUtils.hideSoftInput(commentInput);
		bottomBar.setVisibility(View.VISIBLE);

		// Only non-empty text is saved, and the field is then cleared. Closing with an empty field
		// leaves an earlier draft in the cache.
		if (!TextUtils.isEmpty(commentInput.getText().toString())) {
			String draftKey = String.valueOf(feedAdapter.getFeed().getThreadId()) + draftId;
			DiskCacheManager.getInstance(context).putString(draftKey, commentInput.getText().toString());
			commentInput.setText("");
		}
	}

	final void showNetworkError() {
		if (networkErrorView == null) {
			inflateNetworkError();
		}
		// The list is hidden while the error shows; hideNetworkError restores both views.
		networkErrorView.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);
	}

	private void inflateNetworkError() {
		// Reached only while networkErrorView is null, because a ViewStub can be inflated once.
		networkErrorView = networkErrorStub.inflate();
		Button btn = (Button) networkErrorView.findViewById(R.id.btn_reload);
		btn.setOnClickListener(new FeedDetailShowEditorListener(this));
	}

	final void hideNetworkError() {
		// Does nothing before the error view has been inflated.
		if (networkErrorView != null) {
			recyclerView.setVisibility(View.VISIBLE);
			networkErrorView.setVisibility(View.GONE);
		}
	}

	final void showNoData() {
		ViewStub stub = (ViewStub) findViewById(R.id.vs_no_data);
		// The first call inflates the stub and sets the tip text. Later calls re-show the existing
		// view and hide the list. In both cases FeedDetailFinishRunnable is posted to run 1000 ms
		// later.
		if (noDataView == null) {
			if (stub != null) {
				noDataView = stub.inflate();
				TextView content = (TextView) noDataView
						.findViewById(R.id.tv_no_data_tip);
				content.setText(context.getString(R.string.label_feed_not_exist));
			}
		} else {
			noDataView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
		noDataView.postDelayed(new FeedDetailFinishRunnable(this), 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**
		 * 友盟
		 */
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops further PostInfo events from reaching this
		// instance.
		EventBus.getDefault().unregister(this);
		recyclerView.clearOnScrollListeners();
		super.onDestroy();
	}

	/**
	 * Values compared in scrollToComments; only COMMENT changes behaviour.
	 */
	public interface OpenType {
		String COMMON = "common";
		String COMMENT = "comment";
	}
}
