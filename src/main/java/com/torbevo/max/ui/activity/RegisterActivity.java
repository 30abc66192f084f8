/*
 * Drives sign-up by phone number. The user types a phone number and asks for a verification code
 * by SMS or audio, and an incoming SMS can fill the code field on its own. The number, code,
 * stored check-code token and password are then sent to AccountService.register. Clicks, text
 * changes, the countdown and network replies are handled by separate listener and callback
 * classes, each built with this activity, so they use its package-private fields and final
 * methods. The outcome arrives over EventBus: a UserState opens a profile screen and closes this
 * one, while other events dismiss the loading dialog. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.torbevo.max.event.RefreshEvent;
import com.torbevo.max.event.SignalEvent;
import com.torbevo.max.event.TriggerEvent;
import com.torbevo.max.event.UserState;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.SocialLoginHelper;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.ActivityStack;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.SmsCodeObserver;
import com.torbevo.max.utils.StringUtils;
import com.torbevo.max.utils.ToastUtils;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseToolbarActivity {

    private static final int CONFLICT_STATUS_CODE = 409;
    /**
     * The countdown runs 60 000 ms with 1 000 ms ticks, which gives sixty ticks.
     */
    private static final long COUNTDOWN_MILLIS = 60_000;
    private static final long COUNTDOWN_INTERVAL_MILLIS = 1_000;

    Context context;
    EditText phoneInput;
    EditText checkCodeInput;
    EditText passwordInput;
    TextView checkBySmsView;
    TextView checkByAudioView;
    private TextView userAgreementView;
    private ImageButton qqLoginButton;
    private ImageButton wechatLoginButton;
    private ImageButton weiboLoginButton;
    Button nextButton;

    CountDownTimer countDownTimer;
    private SmsCodeObserver smsCodeReader;

    /**
     * Submission is refused while this is null; it is sent to the server together with the typed
     * code.
     */
    String checkCodeToken;
    /**
     * Set to true when a code request starts, so further taps only show a toast while it stays
     * true.
     */
    boolean sendingCode;
    boolean codeSent;
    int verifyType;

    public static void startRegister(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view work so that events posted during setup are not missed;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
        // Clearing the window background leaves the layout as the only thing painted behind the
        // content.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_register);
        bindViews();
        bindListeners();
    }

    @Override
    boolean handleMenuItem(MenuItem menuItem) {
        return false;
    }

    private void bindViews() {
        // Kept as a field so that dialogs and spans built later can use this activity as their
        // Context.
        context = this;
        phoneInput = (EditText) findViewById(R.id.et_phone_number);
        checkCodeInput = (EditText) findViewById(R.id.et_check_code);
        passwordInput = (EditText) findViewById(R.id.et_password);
        checkBySmsView = (TextView) findViewById(R.id.tv_check_by_sms);
        checkByAudioView = (TextView) findViewById(R.id.tv_check_by_audio);
        userAgreementView = (TextView) findViewById(R.id.tv_user_agreement);
        qqLoginButton = (ImageButton) findViewById(R.id.ib_via_qq);
        wechatLoginButton = (ImageButton) findViewById(R.id.ib_via_wechat);
        weiboLoginButton = (ImageButton) findViewById(R.id.ib_via_weibo);
        nextButton = (Button) findViewById(R.id.btn_register_next);
    }

    private void bindListeners() {
        initSmsCodeReader();

        // One watcher instance is shared by all three inputs, so any change in any of them runs
        // the same check.
        RegisterInputWatcher textWatcher = new RegisterInputWatcher(this);
        phoneInput.addTextChangedListener(textWatcher);
        checkCodeInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);

        checkBySmsView.setOnClickListener(new RegisterSendCodeClickListener(this));
        checkByAudioView.setOnClickListener(new RegisterResendCodeClickListener(this));
        // The timer is only created here; nothing in this method starts it.
        countDownTimer = new RegisterCountDownTimer(this, COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MILLIS);
        wechatLoginButton.setOnClickListener(new RegisterWechatLoginClickListener(this));
        qqLoginButton.setOnClickListener(new RegisterWechatAuthClickListener(this));
        weiboLoginButton.setOnClickListener(new RegisterWechatBindClickListener(this));
        nextButton.setOnClickListener(new RegisterToggleClickListener(this));
        //指定特定文字，改变显示颜色
        final SpannableString spannableString =
                new SpannableString(getString(R.string.label_register_agreement));
        // The span covers character indexes 7 to 10 of the agreement label (end 11 is exclusive),
        // so exactly four characters become clickable and recoloured.
        spannableString.setSpan(
                new RegisterUserAgreementClickListener(this, context, R.color.max_c1_primary_red, false),
                7,
                11,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreementView.setText(spannableString);
        // Without LinkMovementMethod, touches on the TextView would not reach the clickable span.
        userAgreementView.setMovementMethod(new LinkMovementMethod());
    }

    //监听验证码短信
    private void initSmsCodeReader() {
        RegisterCheckCodeHandler handler = new RegisterCheckCodeHandler(this);
        // The observer reports codes through this handler, which writes them into checkCodeInput
        // on the main thread.
        smsCodeReader = new SmsCodeObserver(this, handler);
    }

    /**
     * Static and holding only a WeakReference, so a queued message does not keep a destroyed
     * activity in memory; if the activity is already gone, the message is dropped.
     */
    private static class RegisterCheckCodeHandler extends Handler {

        WeakReference<RegisterActivity> activityRef;

        RegisterCheckCodeHandler(RegisterActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterActivity activity = activityRef.get();
            // Only messages whose what equals 1001 are handled, and their obj is taken as the code
            // string.
            if (activity != null && msg.what == 1001) {
                String code = (String) msg.obj;
                activity.checkCodeInput.setText(code);
            }
        }
    }

    final void requestCheckCode(int verifyType) {
        if (sendingCode) {//判断是否在获取验证码,一次只允许发送一条信息
            ToastUtils.showToast(R.string.toast_getting_check_code);
        } else {
            sendingCode = true;
            String mobile = phoneInput.getText().toString();
            // The phone number is sent as typed, with no validity check first; the callback gets
            // verifyType so it can tell which kind of request finished.
            ApiClient.getInstance()
                    .createService(AccountService.class)
                    .checkMobile(mobile, verifyType, 1)
                    .enqueue(new RegisterCheckCodeCallback(this, verifyType));
        }
    }

    final void submitRegister() {
        // Checks run in order and stop at the first failure: phone format (which shows its own
        // dialog), then a missing token, then password length.
        if (checkPhoneInvalid()) {
            return;
        }

        if (checkCodeToken == null) {
            ToastUtils.showToast(R.string.toast_error_check_code);
            return;
        }

        // A password of 5 characters is rejected; 6 or more passes.
        if (passwordInput.getText().length() < 6) {
            ToastUtils.showToast(R.string.toast_error_password_too_short);
            return;
        }

        String mobile = phoneInput.getText().toString();
        String code = checkCodeInput.getText().toString();
        String password = passwordInput.getText().toString();

        ApiClient.getInstance()
                .createService(AccountService.class)
                .register(mobile, password, checkCodeToken, code)
                .enqueue(new RegisterUserInfoCallback(this));
    }

    final void showAudioCheckDialog() {
        // Skipping the dialog while finishing avoids showing a window on an activity that is going
        // away.
        if (!isFinishing()) {
            MaxDialog retryCodeDialog =
                    new MaxDialog.Builder(this).setGravity(MaxDialog.DialogGravity.BOTTOM)
                            .setItems(-1, new String[] { getString(R.string.dialog_check_mobile_by_audio) })
                            .setItemListener(new RegisterRetryCodeDialogListener(this))
                            .build();
            retryCodeDialog.show();
        }
    }


    final void showAlreadyRegisteredDialog() {
        if (!isFinishing()) {
            // The message is formatted with the phone number currently in the input, so it names
            // the number the user typed.
            MaxDialog loginDialog =
                    new MaxDialog.Builder(this).setPositiveText(R.string.dialog_action_login)
                            .setNegativeText(R.string.action_cancel)
                            .setMessage(context.getString(R.string.dialog_mobile_has_registered,
                                    phoneInput.getText().toString()))
                            .setActionListener(new RegisterGoToLoginDialogListener(this))
                            .build();
            loginDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserState userState) {
        // The loading dialog is closed first on every path, before this screen is finished.
        dismissLoadingDialog();
        UserEntity user = userState.getUser();
        // When getFollowing is true, a RefreshEvent is posted only if NewFuncGuideActivity is on
        // the stack; then PerfectMyInfoActivity opens if the avatar or nickname is null, else
        // PerfectBodyInfoDialogActivity opens if getFillBodyData is 0, else nothing opens. When it
        // is false, PerfectMyInfoActivity is always started with the current nickname and avatar.
        if (userState.getFollowing()) {
            if (ActivityStack.getInstance().containsActivity(NewFuncGuideActivity.class)) {
                EventBus.getDefault().post(new RefreshEvent());
            }
            if (user.getAvatar() == null || user.getNickname() == null) {
                startActivity(new Intent(this, PerfectMyInfoActivity.class));
            } else if (user.getFillBodyData() == 0) {
                startActivity(new Intent(this, PerfectBodyInfoDialogActivity.class));
            }
        } else {
            PerfectMyInfoActivity.start(this, user.getNickname(), user.getAvatar());
        }
        // This screen closes whichever branch was taken.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TriggerEvent triggerEvent) {
        // EventBus hands the event to every registered subscriber, so this check limits the
        // reaction to when this activity is on top of ActivityStack.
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
            // Empty or null messages only dismiss the dialog and show no toast.
            String message = messageEvent.getMessage();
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

    private void showMaleStopDialog() {
        // The dialog is centred, full width minus 50 dp of padding on each side, as tall as its
        // content, and is not dismissed by a touch outside it.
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
        dialog.setCanceledOnTouchOutside(false);
        TextView hasKnowView = (TextView) view.findViewById(R.id.tv_has_known);
        // The click listener gets both this activity and the dialog object.
        hasKnowView.setOnClickListener(new MaleStopDismissClickListener(this, dialog));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    final boolean checkPhoneInvalid() {
        boolean invalid = false;
        String mobile = phoneInput.getText().toString();
        // Valid means exactly 11 characters starting with "1": "12345678901" passes, "2345678901"
        // fails on both length and first digit, and a blank input fails at once; only these three
        // tests are made, so digits are not checked.
        if (StringUtils.isBlank(mobile) || !mobile.startsWith("1") || mobile.length() != 11) {
            invalid = true;
            showIllegalPhoneDialog();
        }
        return invalid;
    }

    private void showIllegalPhoneDialog() {
        MaxDialog maxDialog = new MaxDialog.Builder(this).setPositiveText(R.string.action_confirm)
                .setMessageRes(R.string.dialog_mobile_illegal_tips)
                .build();
        maxDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ登录时进行其他功能时，可以接受QQ登录结果
        if (requestCode == 11101) {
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
        // Unregistering stops EventBus from holding and calling this activity once it is
        // destroyed; cancelling the timer and the observer stops ticks and SMS callbacks after
        // teardown.
        EventBus.getDefault().unregister(this);
        countDownTimer.cancel();//停止计时器
        smsCodeReader.unregisterObserver();
        super.onDestroy();
    }
}
