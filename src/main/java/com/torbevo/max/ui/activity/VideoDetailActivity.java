/*
 * Video detail screen. It reads a video id and URL from the intent and binds a TXLivePlayer to the
 * video view. It fills a list with details fetched from VideoApi. The start button begins
 * playback, then toggles pause and resume using the playing and isPause flags. The player
 * controller is hidden by ControllerHandler when a MSG_HIDE_CONTROLLER message posted 3 seconds
 * earlier arrives. onPlayStarted and onPlayEnded reset the progress bar, the button icon and the
 * cover.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.VideoDetailAdapter;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.VideoApi;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioImageView;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioTXCloudVideoView;
import com.torbevo.max.utils.NetworkUtils;
import com.tencent.rtmp.TXLivePlayer;

import java.lang.ref.WeakReference;

public class VideoDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys written by start and read when the activity is created.
     */
    public static final String EXTRA_VIDEO_ID = "video_id";
    public static final String EXTRA_VIDEO_URL = "video_url";
    /**
     * ControllerHandler acts only on MSG_HIDE_CONTROLLER and ignores other codes.
     */
    public static final int MSG_UPDATE_PROGRESS = 0;
    public static final int MSG_HIDE_CONTROLLER = 1;
    private ImageButton mBackButton;
    private ImageButton mShareButton;
    private AspectRatioTXCloudVideoView mVideoView;
    private View mControllerContainer;
    TextView mPlayTimeText;
    TextView mTotalTimeText;
    SeekBar mProgressBar;
    private ImageButton mFullScreenButton;
    AspectRatioImageView mCoverImage;
    private ImageButton mStartButton;
    private ProgressBar mLoadingProgress;
    private RecyclerView mDetailList;
    VideoDetailAdapter mAdapter;
    SwipeLoadingHelper mSwipeLoadingHelper;
    private ViewStub mErrorStub;
    private View mErrorLayout;
    boolean loading = false;
    /**
     * True from onPlayStarted until onPlayEnded. It decides whether a start tap toggles pause or
     * begins playback.
     */
    boolean playing = false;
    private boolean isPause = false;
    boolean controllerVisible = false;
    private TXLivePlayer mLivePlayer;
    private View.OnTouchListener mOnTouchListener;
    private ControllerHandler mHandler;

    private long mVideoId;
    private String mVideoUrl;

    /**
     * Opens the screen for one video; the URL is what startPlay later plays.
     */
    public static void start(Activity activity, long id, String url) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, id);
        intent.putExtra(EXTRA_VIDEO_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        initGestureDetector();
        initViews();
        bindListeners();
        loadVideoDetail();
    }

    @Override
    protected void onDestroy() {
        // Stops the player before teardown. The player is created in onCreate, so it exists here.
        mLivePlayer.stopPlay(true);
        super.onDestroy();
    }

    /**
     * Only copies the intent extras. Without extras, the id stays 0 and the URL stays null.
     */
    private void initGestureDetector() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mVideoId = bundle.getLong(EXTRA_VIDEO_ID);
            mVideoUrl = bundle.getString(EXTRA_VIDEO_URL);
        }
    }

    private void initViews() {
        mBackButton = (ImageButton) findViewById(R.id.ib_back);
        mShareButton = (ImageButton) findViewById(R.id.ib_share);
        mVideoView = (AspectRatioTXCloudVideoView) findViewById(R.id.video_view);
        mControllerContainer = findViewById(R.id.rl_controller_container);
        mPlayTimeText = (TextView) findViewById(R.id.tv_play_time);
        mTotalTimeText = (TextView) findViewById(R.id.tv_total_time);
        mProgressBar = (SeekBar) findViewById(R.id.sb_video);
        mFullScreenButton = (ImageButton) findViewById(R.id.ib_full_screen);
        mCoverImage = (AspectRatioImageView) findViewById(R.id.iv_image_cover);
        mStartButton = (ImageButton) findViewById(R.id.ib_start);
        mLoadingProgress = (ProgressBar) findViewById(R.id.pb_loading);
        mDetailList = (RecyclerView) findViewById(R.id.rv_video_detail);
        mSwipeLoadingHelper = new SwipeLoadingHelper(this);
        mErrorStub = (ViewStub) findViewById(R.id.vs_network_error);
        // The handler must exist before any listener or controller call posts a message to it.
        mHandler = new ControllerHandler(this);
        // Must run before bindListeners, which sets the play listener on mLivePlayer.
        initPlayer();
        mAdapter = new VideoDetailAdapter(this);
        mDetailList.setLayoutManager(new LinearLayoutManager(this));
        mDetailList.setAdapter(mAdapter);
    }

    private void bindListeners() {
        mOnTouchListener = new VideoDetailTouchListener(this);
        mProgressBar.setOnSeekBarChangeListener(new VideoDetailSeekBarListener(this));
        mBackButton.setOnClickListener(this);
        mShareButton.setOnClickListener(this);
        mStartButton.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
        mVideoView.setOnTouchListener(mOnTouchListener);
        mLivePlayer.setPlayListener(new VideoDetailPlayListener(this));
    }

    private void initPlayer() {
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(mVideoView);
    }

    final void onPlayStarted() {
        playing = true;
        mLoadingProgress.setVisibility(View.GONE);
        mStartButton.setImageResource(R.drawable.home_mov_pause);
        // Each new play starts the bar at 0.
        mProgressBar.setProgress(0);
    }

    /**
     * Fills the bar, clears pending messages, and restores the cover and play button. With playing
     * false, the next start tap begins playback again.
     */
    final void onPlayEnded() {
        playing = false;
        mProgressBar.setProgress(mProgressBar.getMax());
        mHandler.removeMessages(MSG_UPDATE_PROGRESS);
        mCoverImage.setVisibility(View.VISIBLE);
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mStartButton.setImageResource(R.drawable.home_mov_play);
        mStartButton.setVisibility(View.VISIBLE);
        mControllerContainer.setVisibility(View.GONE);
    }

    /**
     * Removing before posting restarts the timer. Example: shown at 0 s and again at 2 s, it hides
     * at 5 s, not 3 s.
     */
    final void showController() {
        controllerVisible = true;
        mStartButton.setVisibility(View.VISIBLE);
        mControllerContainer.setVisibility(View.VISIBLE);
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        // hide the controller again after three seconds
        Message message = new Message();
        message.what = MSG_HIDE_CONTROLLER;
        mHandler.sendMessageDelayed(message, 3000);
    }

    final void hideController() {
        controllerVisible = false;
        mStartButton.setVisibility(View.GONE);
        mControllerContainer.setVisibility(View.GONE);
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
    }

    final void loadVideoDetail() {
        // The network check comes before the loading guard. Offline, the error view is shown and
        // no request is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorView();
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        mSwipeLoadingHelper.setLoading(false);
        ApiClient.getInstance()
                .createService(VideoApi.class)
                .getVideoDetail(mVideoId)
                .enqueue(new VideoDetailCallback(this));
    }

    // hides the player controller when its delayed message arrives
    private static class ControllerHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while a delayed message is queued. If it
         * is gone, the message is dropped.
         */
        private WeakReference<VideoDetailActivity> activityRef;

        public ControllerHandler(VideoDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoDetailActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_HIDE_CONTROLLER:
                        activity.hideController();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(mBackButton)) {
            onBackPressed();
        } else if (view.equals(mStartButton)) {
            // Every start tap restarts the 3-second hide timer.
            mHandler.removeMessages(MSG_HIDE_CONTROLLER);
            Message message = new Message();
            message.what = MSG_HIDE_CONTROLLER;
            mHandler.sendMessageDelayed(message, 3000);
            // While playing, taps alternate: the first pauses (isPause false to true), the next
            // resumes.
            if (playing) {
                if (isPause) {
                    mLivePlayer.resume();
                    mStartButton.setImageResource(R.drawable.home_mov_pause);
                } else {
                    mLivePlayer.pause();
                    mStartButton.setImageResource(R.drawable.home_mov_play);
                }
                isPause = !isPause;
            } else {
                // Before the first play, hides the cover and button and shows the spinner until
                // onPlayStarted.
                mCoverImage.setVisibility(View.GONE);
                mStartButton.setVisibility(View.GONE);
                mLoadingProgress.setVisibility(View.VISIBLE);
                mLivePlayer.startPlay(mVideoUrl, 4);
            }
        } else if (!view.equals(mShareButton) && view.equals(mVideoView)) {
            // taps on the share button and the video view do nothing here
        }
    }

    /**
     * Inflates on first use, then reuses the same view.
     */
    final void showErrorView() {
        if (mErrorLayout == null) {
            ensureErrorView();
        }
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    final void hideErrorView() {
        if (mErrorLayout != null && mErrorLayout.getVisibility() == View.VISIBLE) {
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The stub is inflated once; showErrorView calls this only while mErrorLayout is null.
     */
    private void ensureErrorView() {
        if (mErrorStub != null) {
            mErrorLayout = mErrorStub.inflate();
            ((Button) mErrorLayout.findViewById(R.id.btn_reload))
                    .setOnClickListener(new VideoDetailRetryClickListener(this));
        }
    }
}
