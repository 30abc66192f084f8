/*
 * Hosts the three-tab main screen (home, circle, mine) in a non-swiping pager with a bottom tab
 * indicator, and routes launch intents to detail screens. onCreate builds the pager first, then
 * restores the API token, registers push, handles the launch intent, starts tab tracking and may
 * offer the rating dialog. Intents with a content_type extra are dispatched by type; others are
 * matched by URI scheme and host. totalDuration, pageStartTime and currentTab are shared by the
 * lifecycle callbacks and the page listener to report one page-view event and one visible-time
 * event per tab visit.
 */
package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.CategoryTabPagerAdapter;
import com.torbevo.max.service.PushNotifier;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.ui.fragment.CircleFragment;
import com.torbevo.max.ui.fragment.HomeFragment;
import com.torbevo.max.ui.fragment.MineFragment;
import com.torbevo.max.ui.widget.HideOnScrollListener;
import com.torbevo.max.ui.widget.MainNavTabPagerIndicator;
import com.torbevo.max.ui.widget.MaxViewPager;
import com.torbevo.max.utils.AnalyticsHelper;
import com.torbevo.max.utils.PreferenceHelper;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.ToastUtils;

import java.util.Arrays;
import java.util.Date;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    private static final String KEY_FRAGMENT_HOME = "key_fragment_home";
    private static final String KEY_FRAGMENT_CIRCLE = "key_fragment_circle";
    private static final String KEY_FRAGMENT_MINE = "key_fragment_mine";

    private static final int PAGE_COUNT = 3;
    private static final int TAB_HOME   = 0;
    private static final int TAB_CIRCLE = 1;
    private static final int TAB_MINE   = 2;
    /**
     * Boxed Integer rather than int so Arrays.asList yields a List<Integer> for the indicator; an
     * int[] would become a single-element List<int[]>. Order must match TAB_HOME, TAB_CIRCLE and
     * TAB_MINE and the title array.
     */
    private static final Integer[] TAB_ICONS = {
            R.drawable.ic_selector_tab_home,
            R.drawable.ic_selector_tab_feed,
            R.drawable.ic_selector_tab_me,
    };

    /**
     * Set by the first back press; while it is true, the next press finishes the activity through
     * super.onBackPressed().
     */
    boolean exitPending = false;
    /**
     * Four hours, 4 × 60 × 60 × 1000 = 14,400,000 ms, which fits in an int.
     */
    private static final int JUDGE_DELAY_MS = 4 * 60 * 60 * 1000;

    private MaxViewPager          viewPager;
    private CategoryTabPagerAdapter   pagerAdapter;
    private MainNavTabPagerIndicator tabIndicator;
    private HideOnScrollListener      bottomNavHelper;

    /**
     * Returns the pager created in setupFragments; it is null if called before onCreate has run.
     */
    public MaxViewPager initGestureDetector() {
        return viewPager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Must run before handleIntent, because handleUri calls viewPager.setCurrentItem, and
        // before onResume, which uses bottomNavHelper.
        setupFragments(savedInstanceState);

        initStats();
        initUserInfo();
        initPush();
        handleIntent(getIntent());
        // Records the page view for currentTab, which starts at TAB_HOME.
        startPageTracking();
        showJudgeAppDialog();
    }

    /**
     * Null until setupFragments has created it.
     */
    public HideOnScrollListener getBottomNavHelper() {
        return bottomNavHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-shows the bottom navigation each time the activity returns to the foreground.
        bottomNavHelper.show();
        // Only the start time is reset, so time spent paused is left out while totalDuration keeps
        // what was already gathered; for example, 60 s, then a pause, then 30 s gives 90,000 ms.
        pageStartTime = new Date().getTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        totalDuration += new Date().getTime() - pageStartTime;
    }

    @Override
    protected void onDestroy() {
        // Reports the current tab's gathered time before the activity is torn down.
        reportPageDuration();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // putFragment throws IllegalStateException for a fragment that is not attached to the
        // fragment manager. The exception is logged, and any fragment after the failing one is not
        // saved.
        try {
            getSupportFragmentManager().putFragment(outState, KEY_FRAGMENT_HOME, pagerAdapter.getItem(TAB_HOME));
            getSupportFragmentManager().putFragment(outState, KEY_FRAGMENT_CIRCLE, pagerAdapter.getItem(TAB_CIRCLE));
            getSupportFragmentManager().putFragment(outState, KEY_FRAGMENT_MINE, pagerAdapter.getItem(TAB_MINE));
        } catch (IllegalStateException e) {
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // Setups

    private void initPush() {
        // register push notification if user logged in
        if (UserSessionManager.getInstance(this).isLoggedIn()) {
            PushNotifier.getInstance().register();
        }
    }

    public void setupFragments(Bundle savedInstanceState) {
        viewPager = (MaxViewPager) findViewById(R.id.main_viewpager);
        tabIndicator = (MainNavTabPagerIndicator) findViewById(R.id.main_nav_tab_page_indicator);

        Fragment[] fragments = new Fragment[PAGE_COUNT];
        // On recreation, the fragment manager already holds the earlier fragments. Fetching them
        // by their saved keys lets the adapter reuse them instead of adding duplicates.
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            fragments[TAB_HOME] = getSupportFragmentManager().getFragment(savedInstanceState, KEY_FRAGMENT_HOME);
            fragments[TAB_CIRCLE] = getSupportFragmentManager().getFragment(savedInstanceState, KEY_FRAGMENT_CIRCLE);
            fragments[TAB_MINE] = getSupportFragmentManager().getFragment(savedInstanceState, KEY_FRAGMENT_MINE);
        }
        // Any fragment not restored, including every one on a fresh start, is created new.
        if (fragments[TAB_HOME] == null) {
            fragments[TAB_HOME] = new HomeFragment();
        }
        if (fragments[TAB_CIRCLE] == null) {
            fragments[TAB_CIRCLE] = new CircleFragment();
        }
        if (fragments[TAB_MINE] == null) {
            fragments[TAB_MINE] = new MineFragment();
        }

        String[] fragmentTitles = getResources().getStringArray(R.array.main_page_fragment_titles);
        pagerAdapter = new CategoryTabPagerAdapter(getSupportFragmentManager(), fragments, fragmentTitles);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCanScroll(false);
        // A limit of 2 with 3 pages keeps every tab's fragment alive whichever tab is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        tabIndicator.setTabIcons(Arrays.asList(TAB_ICONS));
        tabIndicator.setTabTitles(Arrays.asList(fragmentTitles));
        tabIndicator.setViewPager(viewPager, TAB_HOME);

        // Uses the bottom bar's minimum height dimension as the extent for hiding and showing the
        // indicator.
        bottomNavHelper = new HideOnScrollListener(this, tabIndicator,
                getResources().getDimension(R.dimen.max_bottom_nav_bar_min_height));
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // Handle intent

    private void handleIntent(final Intent intent) {
        if (intent == null) {
            return;
        }
        // A content_type extra takes precedence; the intent's scheme and data URI are examined
        // only when it is absent.
        if (intent.hasExtra("content_type")) {
            String contentType = intent.getStringExtra("content_type");
            handleContentType(contentType, intent);
        } else {
            // handle uri
            String uriScheme = intent.getScheme();
            Uri uri = intent.getData();
            handleUri(uri, uriScheme);
        }
    }

    private void handleUri(Uri uri, String uriScheme) {
        if (uriScheme != null && uri != null) {
            // Only URIs using the app's own scheme and carrying a host are handled; a host that
            // matches none of the known hosts is ignored.
            if (uriScheme.equals(getString(R.string.app_uri_scheme)) && uri.getHost() != null) {
                try {
                if (uri.getHost().equals(getString(R.string.app_uri_host_article))) {
                    final String ids = uri.getQueryParameter("id");
                    // A missing or non-numeric id makes Long.parseLong throw
                    // NumberFormatException, including for a null query parameter, which the catch
                    // below logs. For example, id=42 opens article 42.
                    final long articleId = Long.parseLong(ids);

                    // Switches to the home tab without animation before opening the article.
                    viewPager.setCurrentItem(0, false);
                    ArticleDetailActivity.startArticle(this, articleId);
                } else if (uri.getHost().equals(getString(R.string.app_uri_host_feed))) {
                    String ids = uri.getQueryParameter("id");
                    long feedId = Long.parseLong(ids);
                    AnalyticsHelper.recordFeedClick(MainActivity.this, false, "push");
                    FeedDetailActivity.start(MainActivity.this, feedId, null, "common");
                } else if (uri.getHost().equals(getString(R.string.app_uri_host_tag))) {
                    String tagName = uri.getQueryParameter("name");
                    TagDetailActivity.openTagDetail(MainActivity.this, tagName);
                } else if (uri.getHost().equals(getString(R.string.app_uri_host_activity))) {
                    String id = uri.getQueryParameter("id");
                    long actId = Long.parseLong(id);
                    InternalWebPageActivity.launchWithActivityId(MainActivity.this, actId);
                } else if (uri.getHost().equals(getString(R.string.app_uri_host_column))) {
                    String id = uri.getQueryParameter("id");
                    long columnId = Long.parseLong(id);
                    ColumnDetailActivity.start(MainActivity.this, columnId);
                }
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Invalid id in uri: " + uri);
                }
            }
        }
    }

    private void handleContentType(String contentType, final Intent intent) {
        // Ids arrive as strings and are parsed through Double and then cast, so "123.0" and "123"
        // both give 123. Absent id extras skip the launch, and unknown types do nothing.
        switch (contentType) {
            case "tag": {
                // 跳转 tag 页面
                String tagName = intent.getStringExtra("tagName");
                if (tagName != null) {
                    TagDetailActivity.openTagDetail(MainActivity.this, tagName);
                }
                break;
            }
            case "article": {
                // 跳转文章页面
                String articleId = intent.getStringExtra("articleId");
                if (articleId != null) {
                    ArticleDetailActivity.startArticle(this, (long) Double.parseDouble(articleId));
                }
                break;
            }
            case "activity": {
                // 跳转活动页面
                String actId = intent.getStringExtra("actId");
                if (actId != null) {
                    InternalWebPageActivity.launchWithActivityId(MainActivity.this, (long) Double.parseDouble(actId));
                }
                break;
            }
            case "column": {
                String columnId = intent.getStringExtra("columnId");
                if (columnId != null) {
                    ColumnDetailActivity.start(MainActivity.this, (long) Double.parseDouble(columnId));
                }
                break;
            }
            case "user": {
                String userId = intent.getStringExtra("userId");
                if (userId != null) {
                    UserPageActivity.start(this, Long.valueOf((long)Double.parseDouble(userId)));
                }
                break;
            }
            case "web_url": {
                // 跳转 url 页面
                String url = intent.getStringExtra("url");
                if (url != null) {
                    InternalWebPageActivity.launchWithUrl(MainActivity.this, intent.getStringExtra("title"), url);
                }
                break;
            }
        }
    }

    public void onTabsReady() {

    }

    //////////////////////////////////////////////////////////////////////////////////////
    // Data loading

    private void initStats() {
        AnalyticsHelper.checkAppUpdate(this);
    }

    private void initUserInfo() {
        // Restore the API token from the logged-in session when it is missing
        if (TextUtils.isEmpty(ApiClient.getInstance().getAuthToken())
                && UserSessionManager.getInstance(MainActivity.this).isLoggedIn()) {
            String authToken = UserSessionManager.getInstance(MainActivity.this).getAccessToken();
            ApiClient.getInstance().setAuthToken(authToken);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // ViewPager

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Re-selecting the current tab is ignored. Otherwise the old tab's time up to now is
            // added and reported under the old tab's event id, and only then is currentTab
            // switched and tracking restarted, so each tab's time goes to its own event.
            if (currentTab != position) {
                totalDuration += new Date().getTime() - pageStartTime;
                reportPageDuration();
                currentTab = position;
                startPageTracking();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public void updateMineBadge(int editNum) {
        if (editNum > 0) {
            tabIndicator.setBadge(TAB_MINE, editNum);
        } else {
            tabIndicator.hideBadge(TAB_MINE);
        }
    }

    @Override
    public void onBackPressed() {
        // Double-tap-to-exit: the first press shows a toast and sets the flag, and a
        // MainResetFlagRunnable holding this activity is posted 2000 ms later.
        if (exitPending) {
            super.onBackPressed();
            return;
        }
        exitPending = true;
        ToastUtils.showToast(R.string.toast_double_tap_back_to_exit);

        new Handler().postDelayed(new MainResetFlagRunnable(this), 2000);
    }

    /**
     * Gathered visible milliseconds for the current tab visit, across resume and pause cycles.
     */
    private long totalDuration = 0; // 本次 page pv 总时长
    /**
     * Wall-clock start of the current visible stretch, set in startPageTracking and onResume.
     */
    private long pageStartTime = 0; // 每次 pv 开始时间
    /**
     * Index of the tab being tracked; it is changed only in onPageSelected, after the old tab's
     * time is reported.
     */
    private int currentTab     = 0; // 当前大 tab

    private void reportPageDuration() {
        String durationId = getDurationEventId();
        if (durationId != null) {
            // Milliseconds are reported as whole seconds by integer division, so 1,999 ms is
            // reported as 1.
            AnalyticsHelper.recordEventValue(this, durationId, (int) (totalDuration / 1000));
        }
    }

    private void startPageTracking() {
        pageStartTime = new Date().getTime();
        // Each tab visit starts from zero, so the next report covers only this visit.
        totalDuration = 0; // 初始化 totalDuration

        String pvEventId = getPvEventId();
        if (pvEventId != null) {
            AnalyticsHelper.recordEvent(this, pvEventId);                                            // tab 的 pv
        }
    }

    private String getDurationEventId() {
        // Maps currentTab to its duration event id; any other value gives null, and no event is
        // recorded.
        switch (currentTab) {
            case TAB_HOME:{
                return "event_id_home_duration";
            }
            case TAB_CIRCLE:{
                return "event_id_zdm_duration";
            }
            case TAB_MINE:{
                return "event_id_mine_duration";
            }
            default:{
                return null;
            }
        }
    }

    private String getPvEventId() {
        // Mirrors getDurationEventId for page-view events.
        switch (currentTab) {
            case TAB_HOME:{
                return "event_id_home_pv";
            }
            case TAB_CIRCLE:{
                return "event_id_zdm_pv";
            }
            case TAB_MINE:{
                return "event_id_mine_pv";
            }
            default:{
                return null;
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // 弹评价对话框


    private void showJudgeAppDialog() {
        // 判断是否显示「给个好评吧」，条件如下：
        // 一、首次启动时只记录首次启动时间，不弹；
        // 二、距首次启动超过 4 小时后，如果还未显示过此对话框，弹；且只弹一次
        long firstAccessTime = PreferenceHelper.getInstance(this).getLong("sp_key_first_access_time_v_1_2_8", 0L);
        // A stored value of 0 means no first launch has been recorded yet. This launch only saves
        // the current time, and no dialog is shown.
        if (firstAccessTime == 0) {
            PreferenceHelper.getInstance(this).putLong("sp_key_first_access_time_v_1_2_8", System.currentTimeMillis());
        } else if (!PreferenceHelper.getInstance(this).getBoolean("sp_key_judge_app_dialog_showed_v_1_2_8", false)
                && (System.currentTimeMillis() - firstAccessTime) > JUDGE_DELAY_MS) {
            // The shown flag is written before the dialog is built, so the dialog is offered at
            // most once, even when isFinishing() stops it from appearing. For example, a launch 5
            // hours after the first one is 18,000,000 ms later, which exceeds 14,400,000, so the
            // dialog appears.
            PreferenceHelper.getInstance(this).putBoolean("sp_key_judge_app_dialog_showed_v_1_2_8", true);

            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_judge_app, null);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // 15 dp of side padding on the decor view, combined with the MATCH_PARENT width set
            // below, leaves a margin on each side of the dialog.
            window.getDecorView().setPadding(ScreenUtils.dpToPx(15.0F), 0, ScreenUtils.dpToPx(15.0F), 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            dialog.setContentView(contentView);
            // Touches outside the dialog do not dismiss it; only the three buttons wired below act
            // on it.
            dialog.setCanceledOnTouchOutside(false);

            ImageButton closeButton = (ImageButton) contentView.findViewById(R.id.ib_close);
            TextView debunkView = (TextView) contentView.findViewById(R.id.tv_debunk);
            TextView supportView = (TextView) contentView.findViewById(R.id.tv_support);

            closeButton.setOnClickListener(new DialogDismissListener(this, dialog));
            debunkView.setOnClickListener(new FeedbackDialogClickListener(this, dialog));
            supportView.setOnClickListener(new MainDialogClickListener(this, dialog));

            // Avoids showing a dialog on an activity that is already finishing.
            if (!MainActivity.this.isFinishing()) {
                dialog.show();
            }
        }
    }

    final void openAppStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Asks any installed store app to open this app's own listing, identified by its package
        // name.
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(R.string.toast_no_app_store_installed);
        }
    }
}
