/*
 * The base for the app's activities. It registers each instance in ActivityStack on create and
 * removes it on destroy. It reports resume and pause to the analytics agent, and it offers an
 * optional swipe-back gesture that sees touch events before normal dispatch. It also provides
 * helpers to open and close screens with slide animations and a single reusable loading dialog.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torbevo.max.R;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.ActivityStack;
import com.torbevo.max.utils.SwipeBackGestureListener;
import com.torbevo.max.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

    GestureDetector gestureDetector;
    private MaxDialog loadingDialog;
    private boolean swipeEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every activity is pushed. All except ArticleDetailActivity are also passed to pushUnique
        // together with their class.
        ActivityStack.getInstance().push(this);
        initGestureDetector();
        if (!(this instanceof ArticleDetailActivity)) {
            ActivityStack.getInstance().pushUnique(this, getClass());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initGestureDetector() {
        if (gestureDetector == null) {
            // The detector is built with the application context; the listener gets this activity.
            gestureDetector = new GestureDetector(getApplicationContext(), new SwipeBackGestureListener(this));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(swipeEnabled) {
            // When swipe is enabled and the detector consumes the event, normal dispatch to the
            // views is skipped.
            return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void openActivity(Class<?> target) {
        openActivity(target, null);
    }

    public void openActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(this, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public void showSubmittingDialog() {
        // The dialog is built on the first call only and is then reused as is, whichever of the
        // two show methods created it.
        if (loadingDialog == null) {
            loadingDialog = ToastUtils.createMaxDialog(this, R.string.dialog_text_submitting);
        }
        // The dialog is not shown once the activity is finishing.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void showLoadingDialog(String text) {
        if (loadingDialog == null) {
            loadingDialog = ToastUtils.createMaxDialog(this, text);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
