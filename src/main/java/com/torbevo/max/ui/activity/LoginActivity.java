/*
 * Runs the sign-in screen for mobile-and-password login and the WeChat, QQ and Weibo buttons.
 * onCreate registers with the org.greenrobot EventBus and then wires the views, and onDestroy
 * unregisters. A submit goes through doLogin, which shows a progress dialog and sends an
 * asynchronous request handled by UserInfoCallback. The outcome reaches the screen through four
 * main-thread event handlers, which close the dialog and then route, toast or warn.
 * onActivityResult passes results from the platform sign-in screens back to the QQ or Weibo
 * handlers held by SocialLoginHelper.
 */
package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.event.MessageEvent;
import com.torbevo.max.event.SignalEvent;
import com.torbevo.max.event.TriggerEvent;
import com.torbevo.max.event.UserState;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.SocialLoginHelper;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.utils.ActivityStack;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.ToastUtils;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login with mobile number and password, with WeChat, QQ and Weibo buttons and links to
 * registration and password reset.
 */
public class LoginActivity extends BaseToolbarActivity {

    /**
     * Set to this in bindViews and used by showMaleStopDialog to build and inflate the dialog, so
     * it is null until bindViews has run.
     */
    Context context;
    EditText phoneInput;
    EditText passwordInput;
    Button loginButton;
    private TextView registerView;
    private TextView forgetPasswordView;
    private ImageButton qqLoginButton;
    private ImageButton wechatLoginButton;
    private ImageButton weiboLoginButton;

    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy; without it the default bus
        // would keep this activity reachable after it closes.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login);
        // bindViews must come first, because bindListeners calls methods on the fields it assigns
        // and would throw NullPointerException on unset views.
        bindViews();
        bindListeners();
    }

    @Override
    boolean handleMenuItem(MenuItem menuItem) {
        // Returning false means this screen handles no toolbar menu item itself.
        return false;
    }

    private void bindViews() {
        context = this;
        phoneInput = (EditText) findViewById(R.id.et_phone_number);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerView = (TextView) findViewById(R.id.tv_register);
        forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
        qqLoginButton = (ImageButton) findViewById(R.id.ib_via_qq);
        wechatLoginButton = (ImageButton) findViewById(R.id.ib_via_wechat);
        weiboLoginButton = (ImageButton) findViewById(R.id.ib_via_weibo);
    }

    private void bindListeners() {
        // One watcher instance serves both fields, so an edit to either field goes through the
        // same object.
        LoginTextWatcher textWatcher = new LoginTextWatcher(this);
        phoneInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);

        // The button starts disabled, and no code in this class enables it, so submitting stays
        // impossible until some other object calls setEnabled(true).
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(new LoginSubmitListener(this));
        registerView.setOnClickListener(new RegisterClickListener(this));
        forgetPasswordView.setOnClickListener(new ResetPasswordClickListener(this));
        wechatLoginButton.setOnClickListener(new WechatLoginClickListener(this));
        qqLoginButton.setOnClickListener(new ThirdPartyLoginClickListener(this));
        weiboLoginButton.setOnClickListener(new ThirdPartyBindClickListener(this));
    }

    /**
     * The progress dialog appears before the request is queued, and enqueue returns at once; the
     * dialog is closed later by dismissLoadingDialog in the event handlers.
     */
    final void doLogin(String mobile, String password) {
        showSubmittingDialog();
        ApiClient.getInstance()
                .createService(AccountService.class)
                .loginByMobile(mobile, password)
                .enqueue(new UserInfoCallback(this));
    }

    /**
     * Routing after login: if following is true, a missing avatar or nickname opens
     * PerfectMyInfoActivity, otherwise a fillBodyData of 0 opens PerfectBodyInfoDialogActivity,
     * and any other value opens nothing. If following is false, PerfectMyInfoActivity starts with
     * the current nickname and avatar. For example, following true with both set and fillBodyData
     * 0 opens the body screen. Unlike the other handlers, this one does not check the top of the
     * ActivityStack, and every branch ends in finish().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserState userState) {
        dismissLoadingDialog();
        UserEntity user = userState.getUser();
        if (userState.getFollowing()) {
            if (user.getAvatar() == null || user.getNickname() == null) {
                startActivity(new Intent(this, PerfectMyInfoActivity.class));
            } else if (user.getFillBodyData() == 0) {
                startActivity(new Intent(this, PerfectBodyInfoDialogActivity.class));
            }
        } else {
            PerfectMyInfoActivity.start(this, user.getNickname(), user.getAvatar());
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TriggerEvent triggerEvent) {
        // Every registered subscriber gets the event, so the top-of-stack check keeps screens
        // underneath from reacting.
        if (this.equals(ActivityStack.getInstance()
                .getTopActivity())) {
            dismissLoadingDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (this.equals(ActivityStack.getInstance()
                .getTopActivity())) {
            dismissLoadingDialog();
            String message = messageEvent.getMessage();
            // A null or empty message only closes the dialog and shows no toast.
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignalEvent signalEvent) {
        if (this.equals(ActivityStack.getInstance()
                .getTopActivity())) {
            dismissLoadingDialog();
            showMaleStopDialog();
        }
    }

    /**
     * The 50dp padding on each side of the decor view, combined with MATCH_PARENT width, makes the
     * dialog the screen width minus 100dp, centred.
     */
    private void showMaleStopDialog() {
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_male_stop, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView()
                .setPadding(ScreenUtils.dpToPx(50), 0, ScreenUtils.dpToPx(50), 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.setContentView(view);
        // Touches outside the dialog do not close it; the tv_has_known view is wired to dismiss
        // it.
        dialog.setCanceledOnTouchOutside(false);
        TextView hasKnowView = (TextView) view.findViewById(R.id.tv_has_known);
        hasKnowView.setOnClickListener(new DialogDismissClickListener(this, dialog));
        // Nothing is shown once the activity is finishing, because a dialog cannot be attached to
        // a window that is being torn down.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11101 is the QQ login request; other results go to the Weibo SSO handler.
        if (requestCode == 11101) {
            // Passes the returned data to the QQ listener kept by SocialLoginHelper, which
            // receives the sign-in outcome.
            Tencent.handleResultData(data, SocialLoginHelper.getInstance()
                    .getQqListener());
        } else if (SocialLoginHelper.getInstance()
                .getWeiboSsoHandler() != null) {
            SocialLoginHelper.getInstance()
                    .getWeiboSsoHandler()
                    .authorizeCallBack(requestCode, resultCode,
                            data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops any further event delivery to a screen being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
