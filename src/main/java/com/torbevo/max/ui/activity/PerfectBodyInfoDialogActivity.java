/*
 * Shows a dialog-style screen that asks for height, weight and whether they may be displayed. The
 * finish button leads to submitInfo, which sends updateBodyInfo unless both values are zero or
 * empty, in which case it falls back to skipInfo. The ignore button and the back key both go
 * through skipInfo, which sends updateFillBodyData(2). Results go to same-package callbacks
 * constructed with this activity.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;

public class PerfectBodyInfoDialogActivity extends BaseActivity {
	Context context;
	private TextView ignoreView;
	private EditText heightInput;
	private EditText weightInput;
	private SwitchCompat allowDisplaySwitch;
	private Button finishButton;
	/**
	 * Set when a submit starts and blocks repeat submits; here it is cleared only on the path
	 * where both values are zero.
	 */
	boolean submitting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initGestureDetector();
		bindListeners();
	}

	/**
	 * Sets the content view and looks up every widget; it must run before bindListeners, which
	 * uses them.
	 */
	private void initGestureDetector() {
		context = this;
		setContentView(R.layout.activity_dialog_perferct_body_data);
		ignoreView = (TextView) findViewById(R.id.tv_ignore);
		heightInput = (EditText) findViewById(R.id.et_height_size);
		weightInput = (EditText) findViewById(R.id.et_weight_size);
		allowDisplaySwitch = (SwitchCompat) findViewById(R.id.sc_allow_display);
		finishButton = (Button) findViewById(R.id.btn_finish);
	}

	private void bindListeners() {
		// The switch starts on. The color is applied by hand because the change listener is
		// attached only afterwards and does not fire for this call.
		allowDisplaySwitch.setChecked(true);
		updateSwitchColor();
		allowDisplaySwitch.setOnCheckedChangeListener(new PerfectBodyInfoCheckedListener(this));
		finishButton.setOnClickListener(new PerfectBodyInfoSubmitClickListener(this));
		ignoreView.setOnClickListener(new PerfectBodyInfoSkipClickListener(this));
	}

	void updateSwitchColor() {
		// Tints the track with the toggle-open color when on and gray when off; SRC_IN keeps the
		// drawable's shape and replaces its color.
		allowDisplaySwitch
				.getTrackDrawable()
				.setColorFilter(allowDisplaySwitch.isChecked()?getResources().getColor(R.color.max_toggle_open):getResources().getColor(R.color.btn_gray), PorterDuff
						.Mode.SRC_IN);
	}

	void submitInfo() {
		if (!submitting) {
			submitting = true;
			int height;
			// An empty field counts as 0.
			if (TextUtils.isEmpty(heightInput.getText().toString())) {
				height = 0;
			} else {
				height = Integer.parseInt(heightInput.getText().toString());
			}
			int weight;
			if (TextUtils.isEmpty(weightInput.getText().toString())) {
				weight = 0;
			} else {
				weight = Integer.parseInt(weightInput.getText().toString());
			}
			// Example: height "" and weight "0" both give 0, so the flag is reset and the request
			// is replaced by the skip request.
			if (height == 0 && weight == 0) {
				submitting = false;
				skipInfo();
				return;
			}
			// The display choice is sent as 1 when the switch is on and 0 when it is off.
			int shouldShow = allowDisplaySwitch.isChecked() ? 1 : 0;
			// Arguments go in the order weight, then height, then a fixed 1, then the display
			// flag.
			ApiClient.getInstance().createService(AccountService.class)
					.updateBodyInfo(weight, height, 1, shouldShow)
					.enqueue(new PerfectBodyInfoSaveCallback(this));
		}
	}

	void skipInfo() {
		ApiClient.getInstance().createService(AccountService.class)
				.updateFillBodyData(2)
				.enqueue(new PerfectBodyInfoFallbackCallback(this));
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back key does not close the screen here; it sends the skip
		// request instead.
		skipInfo();
	}
}
