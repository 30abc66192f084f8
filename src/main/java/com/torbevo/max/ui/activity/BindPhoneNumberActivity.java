/*
 * Runs a phone-binding form in which three inputs share one text watcher, two links request a code
 * by SMS or by voice, and the next button submits. requestCheckCode enqueues checkMobile with the
 * chosen type and leaves the reply to its callback object. submitBinding checks the number, the
 * verify token and the password length in that order before it enqueues bindMobile. A countdown
 * timer is created in onCreate through bindListeners and cancelled in onDestroy.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.StringUtils;
import com.torbevo.max.utils.ToastUtils;

/**
 * Sign-up step after a social login: binds a mobile number, checked by an SMS or voice code, with
 * a password. The body data step follows.
 */
public class BindPhoneNumberActivity extends BaseToolbarActivity {

    /**
     * A 60-second countdown ticking once a second, so about 60 ticks.
     */
    private static final long COUNTDOWN_MILLIS = 60_000;
    private static final long COUNTDOWN_INTERVAL_MILLIS = 1_000;

    /**
     * Set to this activity in bindViews.
     */
    Context activityContext;
    EditText phoneInput;
    EditText checkCodeInput;
    EditText passwordInput;
    TextView checkBySmsView;
    TextView checkByAudioView;
    Button nextButton;

    /**
     * Created in bindListeners, so onDestroy relies on onCreate having run.
     */
    CountDownTimer countDownTimer;

    /**
     * While this is null, submitBinding stops with the check-code toast and sends nothing.
     */
    String verifyToken;
    // True while a code request is on its way.
    boolean codeRequesting;
    // True from a sent code until the countdown ends; no new code can be asked for meanwhile.
    boolean phoneInvalid;
    int codeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_number);
        // Views must be bound first, because bindListeners attaches listeners to the fields set
        // here and would hit null otherwise.
        bindViews();
        bindListeners();
    }

    @Override
    boolean handleMenuItem(MenuItem menuItem) {
        // Returning false means this screen handles no menu item itself.
        return false;
    }

    private void bindViews() {
        activityContext = this;
        phoneInput = (EditText) findViewById(R.id.et_phone_number);
        checkCodeInput = (EditText) findViewById(R.id.et_check_code);
        passwordInput = (EditText) findViewById(R.id.et_password);
        checkBySmsView = (TextView) findViewById(R.id.tv_check_by_sms);
        checkByAudioView = (TextView) findViewById(R.id.tv_check_by_audio);
        nextButton = (Button) findViewById(R.id.btn_bind_next);
    }

    private void bindListeners() {
        // One shared watcher sees changes in all three inputs.
        BindPhoneTextWatcher textWatcher = new BindPhoneTextWatcher(this);
        phoneInput.addTextChangedListener(textWatcher);
        checkCodeInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);

        checkBySmsView.setOnClickListener(new BindPhoneGetCodeClickListener(this));
        checkByAudioView.setOnClickListener(new BindPhoneGetCodeAudioClickListener(this));
        countDownTimer = new BindPhoneCountDownTimer(this, COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MILLIS);
        nextButton.setOnClickListener(new BindPhoneSubmitClickListener(this));
    }

    /**
     * verifyType 0 sends the code by SMS, 1 by a voice call.
     */
    final void requestCheckCode(int verifyType) {
        // A second tap while a request is out only shows a toast.
        if (codeRequesting) {
            ToastUtils.showToast(R.string.toast_getting_check_code);
        } else {
            // Set before the call is enqueued, so a quick second tap is refused; this method never
            // clears it.
            codeRequesting = true;
            String mobile = phoneInput.getText().toString();
            ApiClient.getInstance()
                    .createService(AccountService.class)
                    .checkMobile(mobile, verifyType, 0)
                    .enqueue(new BindPhoneCheckMobileCallback(this, verifyType));
        }
    }

    final void submitBinding() {
        // Stops when the number is invalid; the check has already shown its dialog.
        if (checkPhoneInvalid()) {
            return;
        }

        if (verifyToken == null) {
            ToastUtils.showToast(R.string.toast_error_check_code);
            return;
        }

        // A 5-character password is refused and a 6-character one passes.
        if (passwordInput.getText().length() < 6) {
            ToastUtils.showToast(R.string.toast_error_password_too_short);
            return;
        }

        String mobile = phoneInput.getText().toString();
        String code = checkCodeInput.getText().toString();
        String password = passwordInput.getText().toString();

        // Sends the typed code together with the verify token and the password.
        ApiClient.getInstance()
                .createService(AccountService.class)
                .bindMobile(mobile, password, verifyToken, code)
                .enqueue(new BindPhoneUserInfoCallback(this));
    }

    final void showAudioCodeDialog() {
        // Skipped while finishing, since showing a dialog on a closing activity can fail.
        if (!isFinishing()) {
            // A bottom sheet with a single item whose taps go to BindPhoneAudioDialogListener.
            MaxDialog audioCodeDialog =
                    new MaxDialog.Builder(this).setGravity(MaxDialog.DialogGravity.BOTTOM)
                            .setItems(-1, new String[] { getString(R.string.dialog_check_mobile_by_audio) })
                            .setItemListener(new BindPhoneAudioDialogListener(this))
                            .build();
            audioCodeDialog.show();
        }
    }

    final void showPhoneRegisteredDialog() {
        if (!isFinishing()) {
            // The message is filled with the number as it was typed.
            MaxDialog registeredDialog = new MaxDialog.Builder(this).setPositiveText(R.string.action_confirm)
                    .setMessage(getString(R.string.dialog_bind_mobile_has_registered,
                            phoneInput.getText().toString()))
                    .build();
            registeredDialog.show();
        }
    }

    /**
     * Returns true, and shows the illegal-number dialog, unless the number is 11 characters
     * starting with "1".
     */
    final boolean checkPhoneInvalid() {
        boolean invalid = false;
        String mobile = phoneInput.getText().toString();
        // A 10-digit number starting with 1 fails the length test, and an 11-digit one starting
        // with 2 fails the prefix test.
        if (StringUtils.isBlank(mobile) || !mobile.startsWith("1") || mobile.length() != 11) {
            invalid = true;
            MaxDialog maxDialog = new MaxDialog.Builder(this).setPositiveText(R.string.action_confirm)
                    .setMessageRes(R.string.dialog_mobile_illegal_tips)
                    .build();
            maxDialog.show();
        }
        return invalid;
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so the timer no longer runs against this screen after it is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
