/*
 * Shows search results for one keyword as one of several result kinds, chosen by the extras passed
 * to start. onCreate registers with the default EventBus and binds the views. initData then reads
 * the keyword and kind, posts a hot-search record, fills the search box and calls the matching
 * show method. Each show method builds an adapter and layout manager and requests 30 results from
 * offset 0. Further pages come through onLoadMore, which requests from offset page * 30 and skips
 * a request while the loading flag is set. Like and follow events arriving on the bus update feed
 * or user items in place. The activity unregisters from the bus in onDestroy.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.BaseFeedAdapter;
import com.torbevo.max.adapter.SearchResultAdapter;
import com.torbevo.max.adapter.UserListAdapter;
import com.torbevo.max.event.HotSearchHolder;
import com.torbevo.max.event.IdFlagPair;
import com.torbevo.max.event.IdStatePair;
import com.torbevo.max.model.ArticleEntity;
import com.torbevo.max.model.HotSearchEntity;
import com.torbevo.max.model.TagEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.service.api.SearchApi;
import com.torbevo.max.ui.widget.ClearEditText;
import com.torbevo.max.utils.RecyclerViewUtils;
import com.torbevo.max.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultActivity extends BaseActivity implements RecyclerViewUtils.LoadMoreListener {

    /**
     * Intent extra keys shared by start, which writes them, and initData, which reads them back.
     */
    private static final String KEYWORD_EXTRA = "keyword";
    private static final String TYPE_EXTRA = "type";
    /**
     * Result kinds passed as the type extra; initData, isLoadMoreEnabled and onLoadMore each
     * switch on these same four values.
     */
    public static final String TYPE_TAG = "tag";
    public static final String TYPE_USER = "user";
    public static final String TYPE_FEED = "feed";
    public static final String TYPE_ARTICLE = "article";
    private RecyclerView recyclerView;

    private ImageView backView;
    Context context;
    String type;
    List<TagEntity> tags;
    List<UserEntity> users;
    List<TimelineEntity> feeds;
    private List<ArticleEntity> articles;
    String keyword;
    LinearLayoutManager layoutManager;
    View networkErrorView;
    ClearEditText searchInput;

    SearchResultAdapter tagAdapter;
    UserListAdapter userAdapter;
    BaseFeedAdapter feedAdapter;
    /**
     * Set to true by each loadMore method before its request is enqueued, so a second scroll to
     * the bottom does not start an overlapping request while it stays true.
     */
    boolean loading;
    /**
     * Multiplier for the next page's offset at 30 items per page; with page = 1 the first
     * load-more asks for offset 30, the item right after the first request's 30.
     */
    int page = 1;

    /**
     * initData calls type.equals and keyword.length(), so both keyword and type must be non-null
     * here.
     */
    public static void start(Activity activity, String keyword, String type){
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra(KEYWORD_EXTRA, keyword);
        intent.putExtra(TYPE_EXTRA, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with the bus before any view setup; the two onEvent handlers read type and the
        // adapters, which are only set once initData has run.
        super.onCreate(savedInstanceState);
        context = this;
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_search_result);
        // Must run before initData, because initData uses recyclerView and searchInput, which are
        // looked up here.
        initGestureDetector();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initGestureDetector() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        searchInput = (ClearEditText) findViewById(R.id.et_search_input);
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(new CloseClickListener(this));
        // Lets RecyclerViewUtils call back into isLoadMoreEnabled and onLoadMore as the list is
        // scrolled.
        RecyclerViewUtils.setLoadMoreListener(recyclerView, this);
    }

    private void initData() {
        recyclerView.addOnScrollListener(new ScrollStateListener(this));
        Intent intent = getIntent();
        type = intent.getStringExtra(TYPE_EXTRA);
        keyword = intent.getStringExtra(KEYWORD_EXTRA);
        HotSearchEntity hotSearchEntity = new HotSearchEntity();
        hotSearchEntity.setKeyword(keyword);
        hotSearchEntity.setType(type);
        // Tag searches are not recorded; every other kind, including article and unknown kinds,
        // posts a HotSearchHolder on the default bus.
        if(!type.equals(TYPE_TAG)) {
            HotSearchHolder uploadSubscribeHolder = new HotSearchHolder(hotSearchEntity);
            EventBus.getDefault().post(uploadSubscribeHolder);
        }
        searchInput.setText(keyword);
        // Puts the cursor after the last character of the prefilled keyword.
        searchInput.setSelection(keyword.length());
        switch (type){
            case TYPE_TAG:
                showTagResults();
                break;
            case TYPE_USER:
                showUserResults();
                break;
            case TYPE_FEED:
                showFeedResults();
                break;
            // The article kind sets up no adapter and sends no request, so the list stays without
            // an adapter.
            case TYPE_ARTICLE:
                break;
            default:
        }
        // The Done key on the keyboard is handled by EditorActionListener.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchInput.setOnEditorActionListener(new EditorActionListener(this));

    }

    /**
     * Maps each tag to its name prefixed with "#" (a tag named summer shows as "#summer"). When
     * tags is null, the adapter gets an empty list. The adapter is given the empty-result layout,
     * image and text, and then the first page is requested.
     */
    private void showTagResults() {
        List<String> tagStrList = new ArrayList<>();
        if(tags != null){
            for (TagEntity tag : tags) {
                tagStrList.add("#" + tag.getName());
            }
        }
        tagAdapter = new SearchResultAdapter(context, tagStrList,
                R.layout.rv_item_search_empty_view, new TagClickListener(this));
        tagAdapter.setEmptyImageRes(R.drawable.bg_search_no_result_tag);
        tagAdapter.setEmptyText(getString(R.string.text_search_no_tag));
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(tagAdapter);
        loadTags();
    }


    private void showUserResults() {
        // Passes the users list as it stands, which may be null at this point, together with the
        // empty-result layout.
        userAdapter = new UserListAdapter(context, users,
                new UserClickListener(this),
                R.layout.rv_item_search_empty_view);
        userAdapter.setEmptyText(getString(R.string.text_search_no_user));
        userAdapter.setEmptyImageRes(R.drawable.bg_search_no_result_user);
        userAdapter.setFollowListener(new FeedPositionListener(this));
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(userAdapter);

        loadUsers();
    }

    /**
     * Builds a two-column grid for feeds. FeedSpanSizeLookup decides how many of the 2 spans each
     * item takes, and SpacingItemDecoration adds spacing between cells.
     */
    private void showFeedResults() {
        feedAdapter = new BaseFeedAdapter(context, new TimelineActionListener(this));

        feedAdapter.setItems(feeds);
        feedAdapter.setNoDataLayout(R.layout.rv_item_search_empty_view);
        feedAdapter.setNoDataIcon(R.drawable.bg_search_no_result_feed);
        feedAdapter.setNoDataText(getString(R.string.text_search_no_feed));
        // Adds 10 dp of bottom padding, converted to pixels, below the last row of the grid.
        recyclerView.setPadding(0, 0, 0, ScreenUtils.dp2px(10.0f));
        recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        layoutManager = new GridLayoutManager(context, 2);
        ((GridLayoutManager)layoutManager).setSpanSizeLookup(new FeedSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(feedAdapter);
        loadFeeds();
    }

    /**
     * First-page requests for each kind all use offset 0 and limit 30; the enqueued callback
     * objects receive the responses.
     */
    final void loadFeeds(){
        ApiClient.getInstance().createService(FeedApi.class).searchFeeds(keyword, 0 , 30)
                .enqueue(new SearchFeedCallback(this));
    }
    final void loadUsers(){
        ApiClient.getInstance().createService(AccountService.class).searchUsers(keyword, 0 , 30)
                .enqueue(new SearchUserCallback(this));
    }

    final void loadTags(){
        ApiClient.getInstance().createService(SearchApi.class).searchTags(keyword, 0, 30)
                .enqueue(new SearchTagCallback(this));
    }

    /**
     * Each loadMore method follows the same pattern. It returns at once while loading is true.
     * Otherwise it sets loading and asks for 30 items starting at page * 30.
     */
    private void loadMoreTags(){
        if(!loading){
            loading = true;
            ApiClient.getInstance().createService(SearchApi.class).searchTags(keyword, page * 30, 30)
                    .enqueue(new SearchTagLoadMoreCallback(this));
        }
    }

    private void loadMoreFeeds(){
        if(!loading){
            loading = true;
            ApiClient.getInstance().createService(FeedApi.class).searchFeeds(keyword, page * 30, 30)
                    .enqueue(new SearchFeedLoadMoreCallback(this));
        }
    }

    private void loadMoreUsers(){
        if(!loading){
            loading = true;
            ApiClient.getInstance().createService(AccountService.class).searchUsers(keyword, page * 30, 30)
                    .enqueue(new SearchUserLoadMoreCallback(this));
        }
    }

    /**
     * Returns the current adapter's own state flag for the kind on screen: isShowEmpty for tags,
     * isEmptyEnabled for users and isLoading for feeds. Article and unknown kinds return false.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        boolean disabled = false;
        switch (type){
            case TYPE_TAG:
                disabled = tagAdapter.isShowEmpty();
                break;
            case TYPE_USER:
                disabled = userAdapter.isEmptyEnabled();
                break;
            case TYPE_FEED:
                disabled = feedAdapter.isLoading();
                break;
            case TYPE_ARTICLE:
                break;
            default:

        }
        return disabled;
    }

    @Override
    public void onLoadMore() {
        switch (type){
            case TYPE_TAG:
                loadMoreTags();
                break;
            case TYPE_USER:
                loadMoreUsers();
                break;
            case TYPE_FEED:
                loadMoreFeeds();
                break;
            case TYPE_ARTICLE:
                break;
            default:

        }
    }

    /**
     * Inflates the error layout lazily on first use and keeps the result in networkErrorView. A
     * ViewStub can be inflated only once and is removed from the hierarchy afterwards, so later
     * calls reuse the cached view.
     */
    final void showError(){
        if(networkErrorView == null){
            inflateErrorView();
        }
        networkErrorView.setVisibility(View.VISIBLE);
    }

    private void inflateErrorView() {
        ViewStub viewStub = (ViewStub)findViewById(R.id.vs_network_error);
        if(viewStub != null){
            networkErrorView = viewStub.inflate();
            ((Button)networkErrorView.findViewById(R.id.btn_reload)).setOnClickListener(new SearchTypeClickListener(this));
        }
    }

    /**
     * Does nothing until showError has inflated the error view at least once.
     */
    final void hideError(){
        if(networkErrorView != null){
            networkErrorView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdFlagPair idFlagPair){
        if(type.equals(TYPE_FEED)){
            int position = feedAdapter.findPosition(idFlagPair.getId());
            if(position < 0){
                return;
            }
            TimelineEntity feed = feedAdapter.getItem(position);
            if(feed == null){
                return;
            }
            if(feed.isHasZaned() != idFlagPair.getFlag()){
                feed.setHasZaned(idFlagPair.getFlag());
                feed.setZanCount(idFlagPair.getFlag() ? feed.getZanCount() + 1 : feed.getZanCount() - 1);
                feedAdapter.refreshItem(position);
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdStatePair idStatePair){
        if(type.equals(TYPE_USER)){
            long userId = idStatePair.getId();
            int position = userAdapter.findPositionByUserId(userId);
            UserEntity user = userAdapter.getUser(position);
            if(user.isHasFollowed() != idStatePair.getFlag()){
                user.setHasFollowed(idStatePair.getFlag());
                // Only refresh the row when it is currently on screen
                if(position >= layoutManager.findFirstVisibleItemPosition() &&
                        position <= layoutManager.findLastVisibleItemPosition()){
                    userAdapter.refreshItem(position);
                }
            }
        }
    }
}
