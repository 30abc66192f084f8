/*
 * Splash screen that waits for phone and storage permissions, then starts the startup loading and
 * a five-second fallback timer that routes the user onward. The startup work refreshes dress
 * categories at most daily, opens the brand database, runs a daily brand sync and requests the
 * first-screen content asynchronously. Once contentReady is set, tapping the cover cancels the
 * timer and runs a three-second progress bar instead. The timer, the end of the bar and a tap on
 * the bar all lead to navigateNext, which picks the next screen from the loaded content and stored
 * flags and then finishes this activity.
 */
package com.torbevo.max.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torbevo.max.R;
import com.torbevo.max.database.BrandContract;
import com.torbevo.max.model.FirstScreenEntity;
import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.service.BrandSync;
import com.torbevo.max.service.PubPendingFeedService;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.DressCategoryApi;
import com.torbevo.max.service.api.FirstScreenApi;
import com.torbevo.max.utils.DeviceInfo;
import com.torbevo.max.utils.LogUtils;
import com.torbevo.max.utils.PermissionUtils;
import com.torbevo.max.utils.PreferenceHelper;

import java.util.Map;

public class StartActivity extends BaseActivity {

    /**
     * Preference key that navigateNext clears; it is read with a default of true, so a fresh
     * install counts as a first open.
     */
    static final String KEY_FIRST_OPEN = "is_app_first_open";
    /**
     * Bundle keys under which navigateNext passes the first-screen type and title to MainActivity.
     */
    static final String KEY_CONTENT_TYPE = "content_type";
    static final String KEY_TITLE = "title";

    private static final int ANIMATION_DURATION = 3000;
    /**
     * 3000 + 2000 = 5000 ms, so the fallback timer outlasts the progress animation by two seconds.
     */
    private static final int COUNTDOWN_MS = ANIMATION_DURATION + 2000;

    private CountDownTimer countDownTimer;

    ImageView coverImage;
    private View progressContainer;

    FirstScreenEntity firstScreen;
    /**
     * Not assigned in this class. navigateNext uses firstScreen only when this is true, and cover
     * taps are ignored while it is false.
     */
    boolean contentReady = false;
    ObjectAnimator progressAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flag are set before super.onCreate and setContentView,
        // because window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initGestureDetector();

        startService(new Intent(this, PubPendingFeedService.class));

        // Nothing else starts until onRequestPermissionsResult reports both permissions granted; a
        // denial finishes the activity.
        requestPermissions();
    }

    private void initGestureDetector() {
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        progressContainer = findViewById(R.id.progress_bar);

        ProgressBar progressBar = (ProgressBar) progressContainer.findViewById(R.id.pb_skip);
        // Animates the bar's progress property from 0 to 100 over ANIMATION_DURATION.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        progressAnimator.setDuration(ANIMATION_DURATION);
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Skips navigation once the activity is finishing, so a finish already under way
                // is not followed by a second screen launch.
                if (!isFinishing()) {
                    navigateNext();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Tapping the bar skips the rest of the animation and navigates at once.
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateNext();
            }
        });

        progressBar.setProgress(0);
        // The bar stays hidden until showProgress reveals it.
        progressContainer.setVisibility(View.GONE);

        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentReady)
                    showProgress();
            }
        });
    }

    /**
     * Back presses are swallowed, so the splash can only be left through navigateNext or a
     * permission denial.
     */
    @Override
    public void onBackPressed() {
        //disable back press
    }

    private void requestPermissions() {
        PermissionUtils.requestPhoneAndStoragePermissions(this, new StartPermissionListener(this));
    }

    void startCountdown() {
        DeviceInfo.init(this);
        loadStartupData();

        // Because the interval equals the total time, onTick does no useful work and only onFinish
        // matters. After 5000 ms it navigates, unless showProgress or navigateNext has already
        // cancelled the timer.
        countDownTimer = new CountDownTimer(COUNTDOWN_MS, COUNTDOWN_MS) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                navigateNext();
            }
        };

        countDownTimer.start();
    }

    private void loadStartupData() {
        loadDailyConfig();
        openDatabase();
        loadFirstScreen();
    }

    private void loadDailyConfig() {
        // refreshed at most once a day
        if (AppPreferences.isDressCategoryExpired(86400000L)) {
            ApiClient.getInstance()
                    .createService(DressCategoryApi.class)
                    .listDressCategories()
                    .enqueue(new StartDressCategoryCallback(this));
        }
    }

    private void openDatabase() {
        try {
            // Opening the database is best effort: if the provider rejects the call with
            // IllegalArgumentException, the error is logged and startup continues.
            getContentResolver().call(BrandContract.CONTENT_URI, "open_database", null, null);
        } catch (IllegalArgumentException e) {
            LogUtils.error(e.getMessage());
        }

        // 86400000 ms is 24 hours, so the brand sync runs at most once in that span, like the
        // category refresh.
        if (AppPreferences.isDbSyncExpired(86400000L)) {
            BrandSync.syncBrands(null);
        }
    }

    /**
     * 获取启动图
     */
    private void loadFirstScreen() {
        ApiClient.getInstance()
                .createService(FirstScreenApi.class)
                .listFirstScreen()
                .enqueue(new StartFirstScreenCallback(this));
    }

    final void showProgress() {
        // Cancels the fallback timer, so only the end of the bar or a tap on the bar drives
        // navigation from here.
        countDownTimer.cancel();
        // Replaces the cover listener, so later cover taps do not re-enter this method.
        coverImage.setOnClickListener(new CoverClickListener(this));
        progressContainer.setVisibility(View.VISIBLE);
        progressAnimator.start();
    }

    final void navigateNext() {
        countDownTimer.cancel();
        // On the content path, type and title are stored first and then each content map entry. A
        // map key equal to content_type or title overwrites that value, because the Bundle keeps
        // the last put.
        if (firstScreen != null && contentReady) {
            String contentType = firstScreen.getContentType();
            Bundle args = new Bundle();
            args.putString(KEY_CONTENT_TYPE, contentType);
            args.putString(KEY_TITLE, firstScreen.getTitle());
            Map<String, String> map = firstScreen.getContent();
            for (String k : map.keySet()) {
                args.putString(k, map.get(k));
            }
            PreferenceHelper.getInstance(this).putBoolean(KEY_FIRST_OPEN, false);
            openActivity(MainActivity.class, args);
        } else if (Boolean.valueOf(PreferenceHelper.getInstance(this).getBoolean(KEY_FIRST_OPEN, true))) {
            PreferenceHelper.getInstance(this).putBoolean(KEY_FIRST_OPEN, false);
            PreferenceHelper.getInstance(this).putBoolean("sp_key_new_function_guide_showed_v_2_0_0", true);
            openActivity(NewFuncGuideActivity.class);
        } else if (Boolean.valueOf(PreferenceHelper.getInstance(this).getBoolean("sp_key_new_function_guide_showed_v_2_0_0", false))) {
            openActivity(MainActivity.class);
        } else {
            PreferenceHelper.getInstance(this).putBoolean("sp_key_new_function_guide_showed_v_2_0_0", true);
            openActivity(NewFuncGuideActivity.class);
        }
        // Runs after every branch, so the splash is removed whichever screen was opened.
        finishWithAnimation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The countdown starts only when request 0 returns with both of the first two results
        // granted. Any other result, including an empty array, finishes the splash.
        if (requestCode == 0
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startCountdown();
        } else {
            finish();
        }
    }
}
