/*
 * Lets the user change their nickname. initView fills the field with the session's current
 * nickname. Choosing the done menu item runs submitNickname, which checks the trimmed text and
 * only then enqueues the update, with EditNicknameCallback handling the reply.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import com.torbevo.max.R;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.ToastUtils;

/**
 * Edit nickname activity.
 */
public class EditNicknameActivity extends BaseToolbarActivity {

	Context context;

	private EditText nicknameInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		context = this;
		// Picks the menu whose done item handleMenuItem reacts to; it is assigned before
		// setContentView like the layout setup that follows.
		menuResId = R.menu.menu_finish;
		setContentView(R.layout.activity_nickname_edit);

		nicknameInput = (EditText)findViewById(R.id.et_nickname);
		String nickname = UserSessionManager.getInstance(context).getCurrentNickname();
		if (!TextUtils.isEmpty(nickname)) {
			nicknameInput.setText(nickname);
			// The cursor goes to the end of the prefilled text so typing appends to it; for "abc"
			// the selection is 3.
			nicknameInput.setSelection(nickname.length());
		}
	}

	@Override
	boolean handleMenuItem(MenuItem menuItem) {
		boolean handled = false;
		if (menuItem.getItemId() == R.id.menu_action_done) {
			submitNickname();
			handled = true;
		}
		return handled;
	}

	/**
	 * 显示昵称过长对话框
	 */
	private void showNicknameTooLongDialog() {
		new MaxDialog.Builder(this)
				.positiveText(R.string.action_confirm)
				.content(R.string.dialog_fill_in_nickname_fail_tip)
				.build()
				.show();
	}

	private void submitNickname() {
		// The length rules apply to the trimmed text. "   " becomes empty and gets the null toast,
		// " a " becomes "a" (length 1) and gets the length toast, an 11-character name opens the
		// too-long dialog, and only 2 to 10 characters inclusive reach the request.
		String nickname = nicknameInput.getText().toString().trim();

		if (TextUtils.isEmpty(nickname)) {
			ToastUtils.showToast(R.string.toast_error_nickname_null);
		} else if (nickname.length() < 2) {
			ToastUtils.showToast(R.string.toast_error_nickname_length);
		} else if (nickname.length() > 10) {
			showNicknameTooLongDialog();
		} else {
			ApiClient.getInstance()
					 .createService(AccountService.class)
					 .updateNickname(nickname)
					 .enqueue(new EditNicknameCallback(this));
		}
	}

}
