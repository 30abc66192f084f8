/*
 * Lets a user set a new password by proving ownership of a phone number through a verification
 * code. The flow matches sign-up: a code is requested by SMS or audio through
 * AccountService.checkMobile, an incoming SMS can fill the code field through a weakly held
 * handler, and the number, code, check-code token and new password are then sent to
 * AccountService.resetPassword. Listener, timer and callback classes are built with this activity
 * and work through its package-private fields and final methods. No EventBus subscription is made
 * here; onDestroy only stops the timer and the SMS observer.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.SmsCodeObserver;
import com.torbevo.max.utils.StringUtils;
import com.torbevo.max.utils.ToastUtils;

import java.lang.ref.WeakReference;

public class ResetPasswordActivity extends BaseToolbarActivity {

    private static final long COUNTDOWN_MILLIS = 60_000;
    private static final long COUNTDOWN_INTERVAL_MILLIS = 1_000;

    Context context;
    EditText phoneInput;
    EditText checkCodeInput;
    EditText passwordInput;
    TextView checkBySmsView;
    TextView checkByAudioView;
    Button finishButton;

    CountDownTimer countDownTimer;
    private SmsCodeObserver smsCodeReader;

    /**
     * Submission is refused while this is null; it is sent along with the typed code.
     */
    String checkCodeToken;
    /**
     * Once set to true, further code requests only show a toast for as long as it stays true.
     */
    boolean sendingCode;
    boolean codeSent;
    int verifyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        bindViews();
        bindListeners();
    }

    @Override
    boolean handleMenuItem(MenuItem menuItem) {
        return false;
    }

    private void bindViews() {
        context = this;
        phoneInput = (EditText) findViewById(R.id.et_phone_number);
        checkCodeInput = (EditText) findViewById(R.id.et_check_code);
        passwordInput = (EditText) findViewById(R.id.et_password);
        checkBySmsView = (TextView) findViewById(R.id.tv_check_by_sms);
        checkByAudioView = (TextView) findViewById(R.id.tv_check_by_audio);
        finishButton = (Button) findViewById(R.id.btn_finish);
    }

    private void bindListeners() {
        initSmsCodeReader();
        // One watcher is shared by the phone, code and password inputs.
        ResetPasswordTextWatcher textWatcher = new ResetPasswordTextWatcher(this);
        phoneInput.addTextChangedListener(textWatcher);
        checkCodeInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);

        checkBySmsView.setOnClickListener(new CheckCodeClickListener(this));
        checkByAudioView.setOnClickListener(new CheckCodeResendClickListener(this));
        // Sixty seconds in one-second ticks; it is created here but not started.
        countDownTimer =
                new CheckCodeCountDownTimer(this, COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MILLIS);
        finishButton.setOnClickListener(new SubmitClickListener(this));
    }

    private void initSmsCodeReader() {
        ResetCheckCodeHandler handler = new ResetCheckCodeHandler(this);
        smsCodeReader = new SmsCodeObserver(this, handler);
    }

    /**
     * Static with a WeakReference so a pending message cannot keep the activity alive; it returns
     * early once the activity has been collected.
     */
    private static class ResetCheckCodeHandler extends Handler {

        WeakReference<ResetPasswordActivity> activityRef;

        ResetCheckCodeHandler(ResetPasswordActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ResetPasswordActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Only messages whose what equals 1001 are handled, and their obj is taken as the code
            // string.
            if (msg.what == 1001) {
                String code = (String) msg.obj;
                activity.checkCodeInput.setText(code);
            }
        }
    }

    final void requestCheckCode(int verifyType) {
        if (sendingCode) {
            ToastUtils.showToast(R.string.toast_getting_check_code);
        } else {
            sendingCode = true;
            String mobile = phoneInput.getText().toString();
            // The third argument is 0 here, while sign-up passes 1; the callback receives
            // verifyType to know which request finished.
            ApiClient.getInstance()
                    .createService(AccountService.class)
                    .checkMobile(mobile, verifyType, 0)
                    .enqueue(new CheckMobileCallback(this, verifyType));
        }
    }

    final void submitNewPassword() {
        // Checks stop at the first failure: phone format (which shows its own dialog), a missing
        // token, then a password shorter than 6 characters.
        if (checkPhoneInvalid()) {
            return;
        }

        if (checkCodeToken == null) {
            ToastUtils.showToast(R.string.toast_error_check_code);
            return;
        }

        if (passwordInput.getText().length() < 6) {
            ToastUtils.showToast(R.string.toast_error_password_too_short);
            return;
        }

        String mobile = phoneInput.getText().toString();
        String code = checkCodeInput.getText().toString();
        String password = passwordInput.getText().toString();

        ApiClient.getInstance()
                .createService(AccountService.class)
                .resetPassword(mobile, password, checkCodeToken, code)
                .enqueue(new ResetPasswordCallback(this));
    }

    final void showAudioCheckDialog() {
        // A bottom dialog with a single item; unlike sign-up, it is shown without first checking
        // isFinishing.
        MaxDialog retryCodeDialog =
                new MaxDialog.Builder(this).setGravity(MaxDialog.DialogGravity.BOTTOM)
                        .setItems(-1,
                                new String[] { getString(R.string.dialog_check_mobile_by_audio) })
                        .setItemListener(new AudioCheckDialogListener(this))
                        .build();
        retryCodeDialog.show();
    }

    final boolean checkPhoneInvalid() {
        boolean invalid = false;
        String mobile = phoneInput.getText().toString();
        // Exactly 11 characters starting with "1" passes, for example "12345678901"; a blank,
        // shorter, longer or differently starting input fails and opens the warning dialog.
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
    protected void onDestroy() {
        // Stops ticks and SMS callbacks so neither reaches this activity after it is destroyed.
        countDownTimer.cancel();
        smsCodeReader.unregisterObserver();
        super.onDestroy();
    }
}
