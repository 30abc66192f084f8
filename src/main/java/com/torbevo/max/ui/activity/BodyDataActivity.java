/*
 * Collects height and weight as whole numbers, then either submits them with a display flag or
 * records a skip. onCreate binds the views, and bindListeners wires the switch, the finish button
 * and the ignore text. The switch and finish listeners, and each request callback, are given this
 * activity. isSubmitting is set before the body-info request is queued, so a repeated
 * submitBodyData call sends nothing. The back key and the ignore text both take the skip path, and
 * goToRecommendedDaren opens the next screen and closes this one.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.utils.AnalyticsHelper;

/**
 * Sign-up step for height, weight and whether to show them. Completing or skipping both lead to
 * the recommended experts.
 */
public class BodyDataActivity extends BaseActivity {

    Context context;
    /**
     * Once true, submitBodyData returns without doing anything.
     */
    boolean isSubmitting;
    private EditText heightInput;
    private EditText weightInput;
    private SwitchCompat allowDisplaySwitch;
    private Button finishButton;
    private TextView ignoreView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_body_data);
        heightInput = (EditText) findViewById(R.id.et_height_size);
        weightInput = (EditText) findViewById(R.id.et_weight_size);
        allowDisplaySwitch = (SwitchCompat) findViewById(R.id.sc_allow_display);
        finishButton = (Button) findViewById(R.id.btn_finish);
        ignoreView = (TextView) findViewById(R.id.tv_ignore);
        bindListeners();
    }

    private void bindListeners() {
        // The switch starts on, so display is allowed by default. It is set and tinted before the
        // change listener is attached, so this first setChecked reaches no listener.
        allowDisplaySwitch.setChecked(true);
        updateToggleColor();
        allowDisplaySwitch.setOnCheckedChangeListener(new BodyDataCheckedChangeListener(this));
        finishButton.setOnClickListener(new BodyDataCompleteClickListener(this));
        ignoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipBodyData();
            }
        });
    }

    /**
     * SRC_IN replaces the track's color with the open color when checked and with gray when not.
     */
    final void updateToggleColor() {
        allowDisplaySwitch
                .getTrackDrawable()
                .setColorFilter(ContextCompat.getColor(this, allowDisplaySwitch.isChecked()
                        ? R.color.max_toggle_open : R.color.btn_gray), PorterDuff.Mode.SRC_IN);
    }

    final void submitBodyData() {
        if (!isSubmitting) {
            // An empty field counts as 0, so height 170 with a blank weight sends weight 0. Only
            // when both are blank does this take the skip path.
            int height = TextUtils.isEmpty(heightInput.getText().toString())
                    ? 0 : Integer.parseInt(heightInput.getText().toString());
            int weight = TextUtils.isEmpty(weightInput.getText().toString())
                    ? 0 : Integer.parseInt(weightInput.getText().toString());
            // Nothing entered counts as a skip.
            if (height == 0 && weight == 0) {
                skipBodyData();
                return;
            }
            // Set before the request is queued so a second tap while it is in flight does nothing.
            isSubmitting = true;
            int allowDisplay = allowDisplaySwitch.isChecked() ? 1 : 0;
            // Weight comes before height in this call, and the third argument is always 1 here.
            ApiClient.getInstance().createService(AccountService.class)
                    .updateBodyInfo(weight, height, 1, allowDisplay)
                    .enqueue(new BodyDataUserInfoCallback(this));
        }
    }

    /**
     * fill_body_data 2 marks the step as skipped.
     */
    private void skipBodyData() {
        // The skip event is recorded before the request, so it is counted whatever the request's
        // outcome.
        AnalyticsHelper.recordEvent(this, AnalyticsHelper.REGISTER_BODY_INFO_SKIP);
        ApiClient.getInstance().createService(AccountService.class)
                .updateFillBodyData(2)
                .enqueue(new BodyDataFillCallback(this));
    }

    final void goToRecommendedDaren() {
        // Calling finish after startActivity removes this step from the back stack, so back from
        // the next screen does not return here.
        startActivity(new Intent(this, RecommendedDarenActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen; it records a skip like the ignore text.
        skipBodyData();
    }
}
