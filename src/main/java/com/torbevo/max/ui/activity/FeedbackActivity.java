/*
 * Collects free-text feedback. FeedbackTextWatcher is attached to the input and given this
 * activity, and through it the package-visible word count view. The done menu item runs
 * submitFeedback, which sends non-empty trimmed text and lets FeedbackCallback handle the reply.
 * showSuccessDialog shows a centred dialog and schedules FeedbackFinishRunnable.
 */
package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.SettingApi;
import com.torbevo.max.utils.ToastUtils;

/**
 * Feedback page.
 */
public class FeedbackActivity extends BaseToolbarActivity {

	private EditText feedbackInput;
	TextView wordCountText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setupTextWatcher();
	}

	private void initViews() {
		menuResId = R.menu.menu_submit;
		setContentView(R.layout.activity_feedback);
		feedbackInput = (EditText)findViewById(R.id.et_feedback);
		wordCountText = (TextView) findViewById(R.id.tv_word_count);
	}

	private void setupTextWatcher() {
		FeedbackTextWatcher listener = new FeedbackTextWatcher(this);
		feedbackInput.addTextChangedListener(listener);
	}

	@Override
	boolean handleMenuItem(MenuItem menuItem) {
		boolean handled = false;
		if (menuItem.getItemId() == R.id.menu_action_done) {
			submitFeedback();
			handled = true;
		}
		return handled;
	}


	private void submitFeedback() {
		// Whitespace-only text counts as empty; no length check is made before sending.
		String content = feedbackInput.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showToast(R.string.toast_error_feedback_null);
		} else {
			ApiClient.getInstance()
					 .createService(SettingApi.class)
					 .submitFeedback(content)
					 .enqueue(new FeedbackCallback(this));
		}
	}

	final void showSuccessDialog() {
		// Showing a dialog on a finishing activity can fail with a window error, so nothing is
		// shown then and no finish runnable is posted.
		if (!isFinishing()) {
			final Dialog dialog = new Dialog(this, R.style.DialogTheme);
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_success_feedback, null);
			Window window = dialog.getWindow();
			// 居中显示并设置动画
			window.setGravity(Gravity.CENTER);
			window.setWindowAnimations(R.style.DialogMobileHavedRegisteredStyle);
			// The padding values are raw pixels around the decor view and do not scale with screen
			// density.
			window.getDecorView().setPadding(65, 253, 65, 253);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
			wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// 设置显示大小
			window.setAttributes(wl);
			dialog.setContentView(view);
			// A touch outside does not dismiss the dialog; cancelable is left at its default, so
			// the back key still can.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			// 1.5秒后执行
			feedbackInput.postDelayed(new FeedbackFinishRunnable(this), 1500);
		}
	}
}
