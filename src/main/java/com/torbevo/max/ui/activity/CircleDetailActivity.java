/*
 * Shows one circle by id. onCreate reads the id from the intent, builds the views, then builds a
 * pager holding a hottest and a latest topic fragment for that id. The header stays as laid out
 * until bindCircle receives a circle. The publish button slides 80 dp down and back through
 * hidePublishButton and showPublishButton, which are also reachable as hideHeader and showHeader.
 * expanded is reported by both initGestureDetector and isHeaderAnimating, and each slide is given
 * a CircleDetailAnimatorListener holding this activity.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.CategoryTabPagerAdapter;
import com.torbevo.max.model.CircleEntity;
import com.torbevo.max.ui.fragment.HottestTopicFragment;
import com.torbevo.max.ui.fragment.LatestTopicFragment;
import com.torbevo.max.ui.widget.MyAppBarLayout;
import com.torbevo.max.ui.widget.PagerSlidingTabStrip;
import com.torbevo.max.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

/**
 * One circle: a collapsing header with the circle's cover, name and popularity, two tabs of
 * topics (hottest and latest) and a button to post a new topic.
 */
public class CircleDetailActivity extends BaseActivity {

    /**
     * Intent key that start writes and onCreate reads.
     */
    private static final String EXTRA_CIRCLE_ID = "param_circle_id";
    /**
     * Duration in ms of the publish button slide.
     */
    private static final int ANIMATION_DURATION = 500;

    private MyAppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView coverImage;
    private TextView popularityText;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private View publishButton;

    Toolbar toolbar;
    int circleId;
    // True while the publish button slides.
    boolean expanded;

    /**
     * Only this helper shown puts the circle id into the intent. Starting the screen any other way
     * leaves the id at 0.
     */
    public static void start(Activity activity, int circleId) {
        Intent intent = new Intent(activity, CircleDetailActivity.class);
        intent.putExtra(EXTRA_CIRCLE_ID, circleId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        // With the extra missing this is 0, and both topic fragments are then built for circle 0.
        circleId = getIntent().getIntExtra(EXTRA_CIRCLE_ID, 0);
        initViews();
        initPager();
    }

    private void initViews() {
        appBarLayout = (MyAppBarLayout) findViewById(R.id.appbar_layout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        coverImage = (ImageView) findViewById(R.id.iv_image_cover);
        // The popularity label is looked up inside the collapsing toolbar rather than in the whole
        // layout.
        popularityText = (TextView) collapsingToolbar.findViewById(R.id.tv_popularity);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.psts_circle_detail);
        viewPager = (ViewPager) findViewById(R.id.vp_circle_detail);
        publishButton = findViewById(R.id.iv_publish);

        // The icon is set before the toolbar becomes the action bar. Its taps then arrive as
        // android.R.id.home in onOptionsItemSelected.
        toolbar.setNavigationIcon(R.drawable.btn_back_circle);
        setSupportActionBar(toolbar);
        appBarLayout.setOnStateChangeListener(new CircleDetailAppBarListener(this));
        publishButton.setOnClickListener(new CircleDetailPostClickListener(this));
    }

    private void initPager() {
        // This array sets the tab order: index 0 is hottest and 1 is latest. Titles from the
        // string array are matched by position, so they must follow the same order.
        Fragment[] fragments = new Fragment[] {
                HottestTopicFragment.newInstance(circleId),
                LatestTopicFragment.newInstance(circleId)
        };
        String[] titles = getResources().getStringArray(R.array.circle_detail_tab_titles);
        viewPager.setAdapter(new CategoryTabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // 0 opens on the first page, the hottest topics.
        tabStrip.setViewPager(viewPager, 0);
    }

    /**
     * Called by LatestTopicFragment with the circle that came with its topics.
     */
    public void bindCircle(CircleEntity circle) {
        // A null circle leaves the header unchanged.
        if (circle == null) {
            return;
        }
        // The same placeholder shows while loading and on error. fit with centerCrop fills the
        // cover view and crops whatever overflows.
        Picasso.with(this)
                .load(circle.getCoverUrl())
                .placeholder(R.drawable.placeholder_2_5)
                .error(R.drawable.placeholder_2_5)
                .fit()
                .centerCrop()
                .into(coverImage);
        collapsingToolbar.setTitle(circle.getSectionName());
        // Popularity is the sum of topic and topic-post counts: 12 topics and 30 posts show 42.
        popularityText.setText(getString(R.string.label_prefix_popularity,
                circle.getTopicCount() + circle.getTopicPostCount()));
    }

    public void showPublishButton() {
        // translationY 0 returns the button to its laid-out position.
        publishButton
                .animate()
                .translationY(0)
                .setDuration(ANIMATION_DURATION)
                .setListener(new CircleDetailAnimatorListener(this))
                .start();
    }

    public void hidePublishButton() {
        // Moves the button 80 dp below its laid-out position, converted to pixels for this screen.
        publishButton
                .animate()
                .translationY(ScreenUtils.dpToPx(80.0F))
                .setDuration(ANIMATION_DURATION)
                .setListener(new CircleDetailAnimatorListener(this))
                .start();
    }

    /**
     * Whether the publish button is sliding; scrolling does not move it meanwhile.
     */
    public boolean initGestureDetector() {
        return expanded;
    }

    /**
     * The latest-topics list uses these three under other names; they act on the same button.
     */
    public boolean isHeaderAnimating() {
        return expanded;
    }

    public void hideHeader() {
        hidePublishButton();
    }

    public void showHeader() {
        showPublishButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back icon closes the screen; any other item falls through to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
