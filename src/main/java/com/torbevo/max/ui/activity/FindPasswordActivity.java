/*
 * Drives the forgotten-password screen. The user enters a mobile number, asks for a text or voice
 * check code, then submits the code with a new password. onCreate must run initViews before
 * bindListeners, since the listeners and the countdown timer attach to views found there. The
 * helper listener and callback objects receive this activity and call its package-visible methods
 * and fields. The Finish button is enabled only while all three inputs are non-empty, and
 * resetPassword further requires a ticket and a password of at least six characters.
 */
package com.torbevo.max.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.ToastUtils;
import com.torbevo.max.utils.ValidateUtils;

public class FindPasswordActivity extends BaseToolbarActivity implements TextWatcher {
    /**
     * Gives a 60-second countdown (60 * 1000 ms) that ticks once every 1000 ms, about 60 ticks.
     */
    private static final long COUNTDOWN_TOTAL_MS = 60 * 1000;
    private static final long COUNTDOWN_INTERVAL_MS = 1000;
    EditText etMobile;
    TextView getCodeView;
    private EditText etCheckCode;
    TextView audioCheckView;
    private EditText etNewPassword;
    private Button finishButton;
    /**
     * Rewritten from the input field on each request, validity check and reset, so it always
     * reflects the field's latest text.
     */
    String mobile;
    private String checkCode;
    /**
     * Package-visible, unlike the private fields, so the callback objects given this activity can
     * reach it; resetPassword stops while it is null.
     */
    String ticket;

    CountDownTimer countDownTimer;

    boolean codeRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Assumes onCreate ran bindListeners, which is the only place the timer is created here.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void initViews() {
        this.setContentView(R.layout.activity_find_password);
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), getString(R.string.title_forget_password));
        etMobile = (EditText) findViewById(R.id.et_mobile);
        getCodeView = (TextView) findViewById(R.id.tv_get_check_code);
        etCheckCode = (EditText) findViewById(R.id.et_check_code);
        audioCheckView = (TextView) findViewById(R.id.tv_audio_check);
        etNewPassword = (EditText) findViewById(R.id.et_new_password);
        finishButton = (Button) findViewById(R.id.btn_finish);
    }

    private void bindListeners() {
        etMobile.addTextChangedListener(this);
        etCheckCode.addTextChangedListener(this);
        etNewPassword.addTextChangedListener(this);

        getCodeView.setOnClickListener(new GetCodeClickListener(this));
        audioCheckView.setOnClickListener(new AudioCodeClickListener(this));
        finishButton.setOnClickListener(new FindPasswordFinishClickListener(this));

        countDownTimer = new CodeCountDownTimer(this, COUNTDOWN_TOTAL_MS, COUNTDOWN_INTERVAL_MS);
    }

    final void showMobileIllegalDialog() {
        new MaxDialog.Builder(this).positiveText(R.string.action_confirm).
                content(R.string.dialog_mobile_illegal_tips).build().show();
    }

    /**
     * Marks that a code was requested before sending, and reads the number again so the request
     * uses the field's current text.
     */
    final void requestCheckCode() {
        codeRequested = true;
        mobile = etMobile.getText().toString();
        ToastUtils.show(getApplication(), "正在获取验证码");
        // The second checkMobile argument is 0 here and 1 in requestVoiceCode; otherwise the two
        // requests are identical.
        ApiClient.getInstance().createService(AccountService.class)
                .checkMobile(mobile, 0, 0)
                .enqueue(new SendCodeCallback(this));
    }

    final void showVoiceCodeDialog() {
        new MaxDialog.Builder(this).gravity(MaxDialog.DialogGravity.BOTTOM).items(-1, new String[]{getString(R.string
                .dialog_check_mobile_by_audio)})
                .itemsCallback(new VoiceCodeDialogCallback(this))
                .build()
                .show();
    }

    final void requestVoiceCode() {
        codeRequested = true;
        mobile = etMobile.getText().toString();
        ToastUtils.show(getApplication(), "正在获取验证码");
        ApiClient.getInstance().createService(AccountService.class)
                .checkMobile(mobile, 1, 0)
                .enqueue(new VoiceCodeCallback(this));
    }

    final void resetPassword() {
        if (ticket == null) {
            ToastUtils.show("验证码有误");
            return;
        }
        // Checks length only. A 5-character password is rejected and a 6-character one is
        // accepted, whatever its characters.
        if (etNewPassword.getText().length() < 6) {
            ToastUtils.show("密码至少为6位");
            return;
        }
        // Re-reads the number, so editing it after requesting a code submits the edited number
        // with the earlier ticket.
        mobile = etMobile.getText().toString();
        checkCode = etCheckCode.getText().toString();
        showSubmittingDialog();
        ApiClient.getInstance().createService(AccountService.class)
                .resetPassword(mobile, etNewPassword.getText().toString(), ticket, checkCode)
                .enqueue(new FindPasswordResetCallback(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The activity listens to all three fields, so an edit to any one of them re-evaluates
        // every field.
        if (ValidateUtils.isNotEmpty(etMobile.getText()) && ValidateUtils.isNotEmpty(etCheckCode.getText()) &&
                ValidateUtils.isNotEmpty(etNewPassword.getText())) {
            finishButton.setEnabled(true);
        } else {
            finishButton.setEnabled(false);
        }
    }

    final boolean isMobileInvalid() {
        mobile = etMobile.getText().toString();
        boolean b = mobile.length() != 11;
        // The non-short-circuit | evaluates both tests. "12345678901" (11 characters, leading 1)
        // is valid; "2345" fails both tests. This also stores the text in mobile as a side effect.
        return b | !mobile.startsWith("1");
    }
}
