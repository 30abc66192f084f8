package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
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
 * Feedback form. A text watcher keeps the word count current. The submit menu sends the trimmed
 * text through SettingApi, and SubmitSuggestionCallback handles the reply. showSubmitDialog shows
 * a notice that closes itself after 1.5 seconds and finishes the activity when it is dismissed.
 */
public class SuggestionActivity extends BaseToolbarActivity {

  EditText suggestionEdit;
  TextView wordCountText;

  /**
   * 反馈内容
   */
  private String suggestionText;
  /**
   * Timer that closes the submit notice on its own.
   */
  private CountDownTimer countDownTimer;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
    setupTextWatcher();
  }

  private void initViews() {
    setContentView(R.layout.activity_suggestion);
    setupToolbar(((Toolbar) findViewById(R.id.tool_bar)), getString(R.string.title_user_advice),
        R.menu.menu_submit);

    suggestionEdit = (EditText) findViewById(R.id.et_suggestion);
    wordCountText = (TextView) findViewById(R.id.tv_word_count);
  }

  private void setupTextWatcher() {
    SuggestionTextWatcher textWatcher = new SuggestionTextWatcher(this);
    suggestionEdit.addTextChangedListener(textWatcher);
  }

  @Override boolean handleMenuItem(MenuItem item) {
    boolean handled = true;
    int i = item.getItemId();
    if (i == R.id.menu_action_done) {
      // The text is trimmed, so whitespace-only input counts as empty. It is kept in a field for
      // submitSuggestion to read.
      suggestionText = suggestionEdit.getText().toString().trim();
      if (TextUtils.isEmpty(suggestionText)) {
        ToastUtils.show("意见建议不能为空");
      }
      else {
        submitSuggestion();
      }
    }
    else {
      handled = super.handleMenuItem(item);
    }
    return handled;
  }

  private void submitSuggestion() {
    // There is no lock here, so each press of submit sends another request.
    ApiClient.getInstance().createService(SettingApi.class).submitFeedback(suggestionText)
        .enqueue(new SubmitSuggestionCallback(this));
  }

  @Override protected Dialog onCreateDialog(int id) {
    // Adds nothing and returns the superclass's dialog.
    return super.onCreateDialog(id);
  }

  final void showSubmitDialog() {
    Dialog dialog = new Dialog(this, R.style.Theme_Light_Dialog);
    View dialogView =
        LayoutInflater.from(this).inflate(R.layout.dialog_suggestion_submit, null);

    Window window = dialog.getWindow();
    window.setGravity(Gravity.CENTER);
    window.setWindowAnimations(R.style.DialogMobileHavedRegisteredStyle);
    // The padding is in raw pixels.
    window.getDecorView().setPadding(65, 253, 65, 253);

    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(layoutParams);
    dialog.setContentView(dialogView);
    dialog.setCanceledOnTouchOutside(false);
    // Any dismissal, by the timer or by the user, finishes the activity.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        finish();
      }
    });

    // Runs for 1500 ms with 500 ms ticks. The ticks do nothing, and onFinish dismisses the dialog,
    // which finishes the activity.
    countDownTimer = new CountDownTimer(1500L, 500L) {
      @Override public void onTick(long l) {

      }

      @Override public void onFinish() {
        dialog.dismiss();
      }
    };
    countDownTimer.start();
    dialog.show();
  }
}
