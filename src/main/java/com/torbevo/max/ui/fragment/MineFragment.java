package com.torbevo.max.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.TimelineImageAdapter;
import com.torbevo.max.event.IdStatePair;
import com.torbevo.max.event.ItemIdHolder;
import com.torbevo.max.event.KeywordEvent;
import com.torbevo.max.event.NewNoticeEvent;
import com.torbevo.max.event.PagingInfo;
import com.torbevo.max.event.StatsInfo;
import com.torbevo.max.event.TextEvent;
import com.torbevo.max.event.TimelineHolder;
import com.torbevo.max.event.TimelineWithDate;
import com.torbevo.max.event.ToggleEvent;
import com.torbevo.max.event.UserState;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.MineFeedDetailResponse;
import com.torbevo.max.model.response.MsgNoticeResponse;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.NoticeApi;
import com.torbevo.max.service.api.UserDetailApi;
import com.torbevo.max.ui.activity.FollowListActivity;
import com.torbevo.max.ui.activity.LoginActivity;
import com.torbevo.max.ui.activity.MessageActivity;
import com.torbevo.max.ui.activity.MyFavorActivity;
import com.torbevo.max.ui.activity.PreViewAvatarActivity;
import com.torbevo.max.ui.activity.RegisterActivity;
import com.torbevo.max.ui.activity.SettingActivity;
import com.torbevo.max.ui.widget.LinearDividerDecoration;
import com.torbevo.max.utils.BitmapUtils;
import com.torbevo.max.utils.DiskCacheManager;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.PreferenceHelper;
import com.torbevo.max.utils.RecyclerViewUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Spacing between thumbnails, in pixels, computed once when the class loads.
     */
    private static final int itemSpacing = ScreenUtils.dp2px(4.0F);
    private View loginContainer;
    private View notLoginContainer;
    private View userHeader;
    private TextView followCount;
    private TextView followerCount;
    private RoundedImageView headPhoto;
    private TextView nickName;
    private TextView bodyData;
    private TextView cityText;
    private RecyclerView dataList;
    private View messageView;
    private TextView favView;
    private TextView settingsView;
    private TextView notLoginSettings;
    private RoundedImageView notLoginAvatar;

    ImageView coverImage;
    TextView messageCount;
    Context context;

    UserEntity user;
    private List<TimelineEntity> timeline;
    TimelineImageAdapter adapter;
    long cursor = 0;
    boolean loading = false;
    private boolean loggedIn;

    /** 登录界面*/
    private Button loginButton;
    private Button registerButton;

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        setRetainInstance(true);
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initViews(view);
        bindListeners();
        // Must come after initViews, which sets user and loggedIn.
        refreshLoginState();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUnreadCount();
    }

    private void initViews(View view) {
        loginContainer = view.findViewById(R.id.ll_container_mine_login);
        userHeader = view.findViewById(R.id.v_user_header);
        followCount = (TextView) view.findViewById(R.id.tv_follow_count);
        followerCount = (TextView) view.findViewById(R.id.tv_follower_count);
        headPhoto = (RoundedImageView) view.findViewById(R.id.civ_head_photo);
        nickName = (TextView) view.findViewById(R.id.tv_nick_name);
        bodyData = (TextView) view.findViewById(R.id.tv_body_data);
        cityText = (TextView) view.findViewById(R.id.tv_city);
        dataList = (RecyclerView) view.findViewById(R.id.rv_data);
        messageView = view.findViewById(R.id.v_message);
        favView = (TextView) view.findViewById(R.id.tv_fav);
        settingsView = (TextView) view.findViewById(R.id.tv_settings);
        messageCount = (TextView) view.findViewById(R.id.tv_message_count);
        messageCount.setVisibility(View.GONE);

        notLoginContainer = view.findViewById(R.id.ll_container_mine_not_login);
        notLoginAvatar = (RoundedImageView) view.findViewById(R.id.riv_avatar_not_login);
        notLoginSettings = (TextView) view.findViewById(R.id.tv_settings_not_login);
        loginButton = (Button) view.findViewById(R.id.btn_login);
        registerButton = (Button) view.findViewById(R.id.btn_register);

        // Header height is two thirds of the screen width, e.g. 720 px on a 1080 px screen.
        userHeader.getLayoutParams().height = (int)(ScreenUtils.getScreenWidth() * 2f / 3);

        // Sized so five thumbnails fit across the screen: width minus horizontal padding minus
        // four gaps, divided by five. With a 1080 px screen, no padding and 12 px spacing: (1080 -
        // 48) / 5 = 206.
        int imageSize = (ScreenUtils.getScreenWidth() - dataList.getPaddingLeft() - dataList.getPaddingRight() - itemSpacing * 4) / 5;
        // Thumbnails are 3:4 portrait, so 206 wide gives 274 high (274.67 truncated).
        int imageHeight = (int) (imageSize * 4f / 3);
        // The list is fixed to exactly one row of thumbnails plus its vertical padding.
        dataList.getLayoutParams().height = imageHeight + dataList.getPaddingTop() + dataList.getPaddingBottom();
        dataList.addItemDecoration(new LinearDividerDecoration(itemSpacing, 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        dataList.setLayoutManager(layoutManager);
        adapter = new TimelineImageAdapter(getActivity());
        dataList.setAdapter(adapter);

        // Session state is read here, before refreshLoginState runs in view creation, which relies
        // on both fields.
        user = UserSessionManager.getInstance(context).getCurrentUser();
        loggedIn = UserSessionManager.getInstance(context).isLoggedIn();
    }

    private void bindListeners() {
        RecyclerViewUtils.setLoadMoreListener(dataList, new MinePagingListener(this));
        adapter.setListener(new MineUserPageClickListener(this));

        messageView.setOnClickListener(this);
        favView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        notLoginSettings.setOnClickListener(this);

        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);

    }

    /**
     * Offline, the last cached response is shown instead; online, the feed request dereferences
     * user, so user must be non-null whenever loggedIn is true.
     */
    private void refreshLoginState() {
        if (loggedIn) {
            loginContainer.setVisibility(View.VISIBLE);
            notLoginContainer.setVisibility(View.GONE);
            boolean isNetAvailable = NetworkUtils.isNetworkAvailable(getActivity());
            if (isNetAvailable){
                loadUserFeed();
                loadUnreadCount();
            }else{
                loadCachedUser();
            }
        } else {
            loginContainer.setVisibility(View.GONE);
            notLoginContainer.setVisibility(View.VISIBLE);
        }
    }

    private void updateTimeline(List<TimelineEntity> timeline) {
    }

    private int getTimelineCount() {
        return timeline != null ? timeline.size() : 0;
    }

    private void loadTimeline() {
        timeline = FeedDraftManager.getInstance().loadPendingTimelines(getActivity());
    }

    /**
     * Both ids default to 0 when nothing has been stored yet.
     */
    private void loadUnreadCount() {
        ApiClient.getInstance().createService(NoticeApi.class)
                .countNewNotices(PreferenceHelper
                                .getInstance(context).getInt("sp_key_last_activity_id", 0),
                        PreferenceHelper.getInstance(context)
                                .getInt("sp_key_last_sys_message_id", 0))
                .enqueue(new MineNoticeCountCallback(this));
    }

    private void loadUserFeed() {
        // The flag is shared with loadMoreFeed, so only one feed request runs at a time. Nothing
        // in this class clears it, so the request callbacks must reset it or every later load is
        // skipped.
        if (loading) return;
        loading = true;
        ApiClient.getInstance().createService(UserDetailApi.class)
                .getUserDetail(user.getUserId(), 0L, 30)
                .enqueue(new MineFeedRefreshCallback(this));
    }

    final void bindUserInfo(UserEntity user) {

        TextView vipTitle = (TextView) userHeader.findViewById(R.id.tv_vip_title);
        ImageView vip = (ImageView) userHeader.findViewById(R.id.iv_vip);
        ImageView myinfo = (ImageView) userHeader.findViewById(R.id.iv_update_my_info);
        TextView followLabel = (TextView) userHeader.findViewById(R.id.tv_follow_label);
        TextView followerLabel = (TextView) userHeader.findViewById(R.id.tv_follower_label);
        coverImage = (ImageView) userHeader.findViewById(R.id.iv_image_cover);
        // The avatar is loaded twice: once through the callback for the header background, and
        // once as a thumbnail into headPhoto.
        BitmapUtils.loadBitmap(getActivity(), user.getAvatar(), new MineBackgroundBlurCallback(this));
        myinfo.setOnClickListener(new MineEditProfileClickListener(this));
        followCount.setText(String.valueOf(user.getFollowCount()));
        followerCount.setText(String.valueOf(user.getFollowedCount()));
        vip.setVisibility(user.getUserType() == 1 ? View.VISIBLE : View.GONE);
        Picasso.with(getActivity())
                .load(ImageUrlUtils.getThumbnailUrl(user.getAvatar(), 2))
                .placeholder(R.drawable.placeholder_avatar).fit().centerCrop()
                .into(headPhoto);

        bindBodyData(user.getHeight(), user.getWeight());
        nickName.setText(user.getNickname());
        bindLocation(user.getProvince(), user.getCity(), user.getDistrict());

        String title = user.getExpertTitle();
        if (user.getUserType() != 1 || TextUtils.isEmpty(user.getExpertTitle())) {
            vipTitle.setVisibility(View.GONE);
        } else {
            vipTitle.setText(context.getString(R.string.label_prefix_vip_title, title));
        }

        // These listeners are attached only after a user has been bound, so taps on counts and
        // avatar do nothing before that.
        followerCount.setOnClickListener(this);
        followCount.setOnClickListener(this);
        headPhoto.setOnClickListener(this);
        followerLabel.setOnClickListener(this);
        followLabel.setOnClickListener(this);
    }

    /**
     * Zero means "not set": this shows height only, weight only, both joined by a space, or the
     * not-set label.
     */
    private void bindBodyData(int height, int weight) {
        String result;
        if (height == 0 || weight == 0) {
            if (weight == 0 && height != 0) {
                result = getActivity().getString(R.string.label_body_height, height);
            } else if (weight != 0 && height == 0) {
                result = getActivity().getString(R.string.label_body_weight, weight);
            } else {
                result = getActivity().getString(R.string.label_not_set);
            }
        } else {
            result = getActivity().getString(R.string.label_body_height, height) + " "
                    + getActivity().getString(R.string.label_body_weight, weight);

        }
        bodyData.setText(result);
    }

    /**
     * All three parts must be non-empty, otherwise the not-set label is shown.
     */
    private void bindLocation(String province, String city, String district) {
        if(TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)){
            cityText.setText(context.getString(R.string.label_not_set));
            return;
        }

        // When province and city are equal, the province is dropped to avoid repeating it: "A",
        // "A", "B" gives "A B".
        if(province.equals(city)){
            cityText.setText(city + " " + district);
        }else{
            cityText.setText(context.getString(R.string.label_user_city, province, city, district));
        }
    }

    final void loadMoreFeed() {
        if (loading) return;
        loading = true;
        ApiClient.getInstance().createService(UserDetailApi.class)
                .getUserDetail(user.getUserId(), cursor, 30)
                .enqueue(new MineFeedLoadMoreCallback(this));
    }

    private void loadCachedUser() {
        MineFeedDetailResponse userDetailResponse = DiskCacheManager.getInstance(context)
                .getObject("cache_key_mine_fragment", MineFeedDetailResponse.class);

        if (userDetailResponse != null) {

            List<TimelineEntity> list = userDetailResponse.getUserTimeline();
            user = userDetailResponse.getUser();
            bindUserInfo(user);
            // The cursor is restored from the cache so that load-more continues after the cached
            // page.
            cursor = userDetailResponse.getNextCursor();
            adapter.setTimeline(list);
            adapter.notifyDataSetChanged();
            // The load-more entrance is enabled only when the cached response says more items
            // exist.
            adapter.setEntranceEnabled(userDetailResponse.isHasMore());
        }
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * The user is replaced before refreshing, so the feed request uses the new user's id.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserState state) {
        loggedIn = true;
        user = state.getUser();
        refreshLoginState();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleEvent event) {
        // Only the visible container changes; user, cursor and adapter contents are kept.
        loggedIn = false;
        refreshLoginState();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextEvent event) {
        String url = event.getText();
        Picasso.with(context).load(ImageUrlUtils.getThumbnailUrl(url, 2))
                .placeholder(R.drawable.placeholder_avatar).fit().centerCrop().into(headPhoto);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeywordEvent event) {
        nickName.setText(event.getKeyword());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatsInfo statsInfo) {
        bindLocation(statsInfo.getTitle(), statsInfo.getSubtitle(), statsInfo.getUrl());
        bindBodyData(statsInfo.getCommentCount(), statsInfo.getLikeCount());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PagingInfo pagingInfo) {
        bindBodyData(pagingInfo.getPageSize(), pagingInfo.getPage());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdStatePair idStatePair) {
        boolean isFollow = idStatePair.getFlag();
        int count = user.getFollowCount();
        // Unfollowing at 0 stays at 0; following has no upper bound.
        count = isFollow ? (count + 1) : (count - 1 >= 0 ? count - 1 : 0);
        user.setFollowCount(count);
        followCount.setText(String.valueOf(user.getFollowCount()));
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineHolder timelineHolder) {
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineWithDate timelineWithDate) {
        // Inserts into the adapter's own list at the head, so that list must accept additions.
        adapter.getTimeline().add(0, timelineWithDate.getTimeline());
        adapter.notifyDataSetChanged();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemIdHolder itemIdHolder) {
        // A negative position means the id was not found, and the list is left as it is.
        int position = adapter.removeFeedById(itemIdHolder.getItemId());
        if (position >= 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * POSTING delivers on the poster's thread, and this handler writes to a view, so the event
     * must be posted from the main thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NewNoticeEvent event) {
        if (event != null && event.getNotice() != null) {
            MsgNoticeResponse response = event.getNotice();
            int newReplyCount = response.getNewFeedReply();
            int newPraiseCount = response.getNewZan();
            int newFollowCount = response.getNewFollow();
            int newSysCount = response.getNewSysMessage();
            int newMessageCount = response.getNewFav();
            // The five counters are summed into one badge, e.g. 2 + 1 + 0 + 3 + 0 = 6. This only
            // sets the text; visibility is not changed here.
            int count = newReplyCount + newPraiseCount + newFollowCount + newSysCount + newMessageCount;
            messageCount.setText(String.valueOf(count));
        }
    }


    /**
     * Unregisters the instance registered in onCreate(); the two calls must stay paired.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Targets that need a user are ignored while user is null. Settings opens from both the
     * logged-in and the logged-out layout.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.civ_head_photo:
                if(user != null) {
                    PreViewAvatarActivity.start(getActivity(), user.getAvatar());
                }
                break;
            case R.id.tv_follow_count:
            case R.id.tv_follow_label:
                if (user != null) {
                    FollowListActivity.start(getActivity(), user,
                            "followee_list");
                }
                break;
            case R.id.tv_follower_count:
            case R.id.tv_follower_label:
                if (user != null) {
                    FollowListActivity.start(getActivity(), user,
                            "follower_list");
                }
                break;
            case R.id.v_message:
                MessageActivity.start(getActivity());
                break;
            case R.id.tv_fav:
                if (user != null) {
                    MyFavorActivity.start(getActivity(), user.getUserId());
                }
                break;
            case R.id.tv_settings:
            case R.id.tv_settings_not_login:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;

            /** 登录，注册 */
            case R.id.btn_login:
                LoginActivity.launch(getActivity());
                break;
            case R.id.btn_register:
                RegisterActivity.startRegister(getActivity());
                break;
        }
    }
}
