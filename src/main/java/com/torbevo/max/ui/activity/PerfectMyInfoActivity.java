/*
 * Shows a profile-completion screen prefilled with the nickname and avatar passed to start. A new
 * avatar goes through two results: request 1020 passes the picked path to CropAvatarActivity, and
 * request 1030 takes the cropped path and starts an upload. saveInfo sends the nickname and
 * avatarUrl fields; these fields are package-private, so the same-package listeners and callbacks
 * that receive this activity can read and set them. The back key is swallowed.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.torbevo.max.R;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.ImageUploader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class PerfectMyInfoActivity extends BaseToolbarActivity {
	/**
	 * Extra keys shared by start and initViews.
	 */
	private static final String NICKNAME_KEY = "nickname";
	private static final String AVATAR_URL_KEY = "avatarUrl";

	Context context;

	String avatarUrl;
	String nickname;
	String croppedAvatarPath;
	RoundedImageView avatarView;
	private ImageView cameraIcon;
	EditText nickNameInput;
	private Button bodyInfoButton;

	/**
	 * Upload progress, holding one of the STATUS constants; it is set to STATUS_PENDING when an
	 * upload begins.
	 */
	int uploadState;
	private static final int STATUS_NONE = 0;
	private static final int STATUS_PENDING = 1;
	private static final int STATUS_DONE = 2;

	/**
	 * Puts the nickname and avatar URL under the keys that initViews reads back.
	 */
	static void start(Activity activity, String nickname, String avatarUrl) {
		Intent intent = new Intent(activity, PerfectMyInfoActivity.class);
		intent.putExtra(NICKNAME_KEY, nickname);
		intent.putExtra(AVATAR_URL_KEY, avatarUrl);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBackNavigation = false;
		useCustomTitle = true;
		initViews();
		bindListeners();
	}

	@Override
	boolean handleMenuItem(MenuItem item) {
		return false;
	}

	private void initViews() {
		context = this;
		setContentView(R.layout.activity_perfect_my_info);
		avatarView = (RoundedImageView) findViewById(R.id.riv_avatar);
		cameraIcon = (ImageView) findViewById(R.id.iv_camera);
		nickNameInput = (EditText) findViewById(R.id.et_nick_name);
		bodyInfoButton = (Button) findViewById(R.id.btn_to_body_info);
		nickname = getIntent().getStringExtra(NICKNAME_KEY);
		avatarUrl = getIntent().getStringExtra(AVATAR_URL_KEY);
		// A missing or empty nickname leaves the input blank, and a missing or empty URL leaves
		// the avatar view as the layout defines it.
		if (!TextUtils.isEmpty(nickname)) {
			nickNameInput.setText(nickname);
		}
		if (!TextUtils.isEmpty(avatarUrl)) {
			// The same drawable serves as placeholder and error image, and fit with centerCrop
			// scales the picture to the view's bounds.
			Picasso.with(context).load(avatarUrl).placeholder(R.drawable.login_logo_2).error(R.drawable.login_logo_2).fit().centerCrop()
					.into(avatarView);
		}
	}

	private void bindListeners() {
		cameraIcon.setOnClickListener(new PerfectMyInfoPickAvatarClickListener(this));
		avatarView.setOnClickListener(new PerfectMyInfoAvatarPickClickListener(this));
		bodyInfoButton.setOnClickListener(new PerfectMyInfoSubmitClickListener(this));
	}

	/**
	 * An empty override swallows the back key, so this step cannot be left with back.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Sends whatever the fields hold at the time of the call, not what the input box currently
	 * shows.
	 */
	void saveInfo() {
		ApiClient.getInstance().createService(AccountService.class)
				.updateNicknameAndAvatar(nickname, avatarUrl)
				.enqueue(new PerfectMyInfoSaveCallback(this));
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// Any result other than RESULT_OK, such as a cancel, is ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1020:
					// The picker's path arrives under "select_result" and is passed straight to
					// the crop screen.
					String avatarPath = data.getStringExtra("select_result");
					CropAvatarActivity.start(this, avatarPath);
					break;
				case 1030:
					// The field is overwritten before the check, so a missing output clears it to
					// null and no upload starts.
					croppedAvatarPath = data.getStringExtra("output");
					if (croppedAvatarPath != null) {
						uploadAvatar();
					}
					break;
			}
		}
	}

	private void uploadAvatar() {
		uploadState = STATUS_PENDING;
		ImageUploader uploader = new ImageUploader();
		uploader.upload(croppedAvatarPath, new PerfectMyInfoUploadCallback(this));
	}

	void showUploadSuccessToast() {
		View toastRoot = LayoutInflater.from(getApplicationContext()).inflate(R
				.layout.toast_upload_finish, null);
		Toast toast = new Toast(context);
		// Centers the toast and shifts it 60 pixels vertically.
		toast.setGravity(Gravity.CENTER, 0, 60);
		toast.setView(toastRoot);
		toast.show();
	}

	void showNicknameError() {
		new MaxDialog.Builder(this).positiveText(R.string.action_confirm).content(R.string
				.dialog_fill_in_nickname_fail_tip).build().show();
	}
}
