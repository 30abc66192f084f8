/*
 * Collects a nickname, an avatar and an invite code after registration. Taps and text changes go
 * to small listener classes bound in initListeners. The avatar goes through a single-image crop in
 * CropPhotoActivity, a local preview, an upload token request, and then an upload through
 * uploadAvatarFile. nickname, avatarUrl, inviteCode, uploadKey and uploadToken are the shared
 * state read by submitUserInfo and uploadAvatarFile. The back key is intercepted, so the user sees
 * a tip dialog until both a nickname and an avatar URL are present.
 */
package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torbevo.max.R;
import com.torbevo.max.event.RegisterFinishEvent;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ImageUploadApi;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.ui.widget.ConfirmDialog;
import com.torbevo.max.ui.widget.SimpleNavBar;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PerfectUserInfoActivity extends BaseActivity {

    private SimpleNavBar navBar;
    private RoundedImageView avatarView;
    private ImageView cameraIcon;
    EditText nicknameEdit;
    EditText inviteCodeEdit;
    private Button finishButton;
    private Button logoutButton;
    private Toast toast;
    Context context;
    /**
     * Read from the launch intent; only "tag_register_from_welcome_activity" makes the back key
     * post the finish event.
     */
    String registerOrigin;
    String avatarPath;
    String avatarUrl;
    String nickname;
    String uploadToken;
    String uploadKey;
    String inviteCode;
    /**
     * Guards uploadAvatar against a second token request while it is set.
     */
    boolean uploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        registerOrigin = getIntent().getStringExtra("tag_register_origin");
        initViews();
        initListeners();
    }

    private void initViews() {
        setContentView(R.layout.activity_user_info_perfect);
        navBar = (SimpleNavBar) findViewById(R.id.simple_nav_bar);
        avatarView = (RoundedImageView) findViewById(R.id.sdv_avatar_photo);
        cameraIcon = (ImageView) findViewById(R.id.iv_camera);

        nicknameEdit = (EditText) findViewById(R.id.et_nick_name);
        inviteCodeEdit = (EditText) findViewById(R.id.et_invite_code);

        finishButton = (Button) findViewById(R.id.btn_finish);
        logoutButton = (Button) findViewById(R.id.btn_logout);
    }

    private void initListeners() {
        NicknameTextWatcher mTextWatcher = new NicknameTextWatcher(this);
        nicknameEdit.addTextChangedListener(mTextWatcher);
        cameraIcon.setOnClickListener(new CameraClickListener(this));
        avatarView.setOnClickListener(new AvatarClickListener(this));
        finishButton.setOnClickListener(new FinishClickListener(this));
        navBar.setOnBackClickListener(new BackClickListener(this));
        logoutButton.setOnClickListener(new LogoutClickListener(this));
    }

    /**
     * 用户在需要补全信息的情况下退出或者直接点击系统返回键
     */
    public void showTipDialog() {
        ConfirmDialog dialog = new ConfirmDialog(context,
                "\u4e0a\u4f20\u5934\u50cf\u6216\u6dfb\u52a0\u6635\u79f0\n\u6709\u66f4\u591a\u7cbe\u5f69\u5185\u5bb9");
        dialog.setPositiveListener(new TipDialogAlbumListener(this, dialog));
        dialog.setNegativeListener(new TipDialogCameraListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, including a crop error result, is ignored.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1020:
                CropPhotoActivity.start(this, data.getStringArrayListExtra("select_result"), 0);
                break;
            case CropPhotoActivity.REQUEST_CODE_CROP:
                // Only the first cropped path is kept, and it is stored even when offline.
                avatarPath = data.getStringArrayListExtra("output").get(0);
                // Offline, the toast shows and neither the preview nor the upload runs.
                if (!NetworkUtils.isConnected(context)) {
                    ToastUtils.show("网络不给力，请重试");
                    return;
                }
                showAvatarPreview();
                uploadAvatar();
                break;
        }
    }

    /**
     * show avatar preview after choose action
     */
    private void showAvatarPreview() {
        // Loads the local crop file, center-cropped into the avatar view, with the default head
        // image as placeholder and error image.
        File file = new File(avatarPath);
        Picasso.with(context)
                .load(file)
                .placeholder(R.drawable.me_head_nor)
                .error(R.drawable.me_head_nor)
                .fit()
                .centerCrop()
                .into(avatarView);
    }

    private void uploadAvatar() {
        // While uploading is set, a repeat call returns without requesting another token.
        if (uploading) return;
        uploading = true;
        // One jpg token is requested; PerfectInfoUploadTokenCallback receives it.
        ApiClient.getInstance().createService(ImageUploadApi.class).getUploadToken(1, "jpg")
                .enqueue(new PerfectInfoUploadTokenCallback(this));
    }

    final void uploadAvatarFile() {
        // Reads avatarPath, uploadKey and uploadToken, so the token must have arrived first.
        com.torbevo.max.utils.ImageUploader.newUploadManager().put(avatarPath, uploadKey, uploadToken, new PerfectInfoUploadHandler(this), null);
    }

    final void showUploadFinishToast() {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View view = inflater.inflate(R.layout.toast_upload_finish, null);
        // One Toast is reused across calls, while a fresh view is inflated each time.
        if (toast == null) {
            toast = new Toast(context);
        }
        // Centered, shifted 60 px down.
        toast.setGravity(Gravity.CENTER, 0, 60);
        toast.setView(view);
        toast.show();
    }

    final void showNicknameError() {
        // Custom dialog shown when the nickname is rejected; its confirm text gets a
        // ConfirmDialogClickListener holding the dialog.
        final Dialog dialog = new Dialog(this, R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);//获取自定义布局
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogMobileHavedRegisteredStyle);  //添加动画
        // 65 px side padding keeps the wrap-content dialog off the screen edges.
        window.getDecorView().setPadding(65, 0, 65, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_confirm_message))
                .setText(getString(R.string.dialog_fill_in_nickname_fail_tip));
        ((TextView) view.findViewById(R.id.tv_confirm)).setOnClickListener(new ConfirmDialogClickListener(this, dialog));
        dialog.show();//显示对话框
    }

    final void submitUserInfo() {
        // Sends nickname, avatarUrl and inviteCode as they stand, so they must be filled in before
        // this call.
        showSubmittingDialog();
        ApiClient.getInstance()
                .createService(AccountService.class)
                .updateUserInfo(nickname, avatarUrl, inviteCode)
                .enqueue(new SubmitUserInfoCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Either an empty nickname field or a missing avatarUrl shows the tip dialog instead
            // of leaving.
            if (TextUtils.isEmpty(nicknameEdit.getText().toString()) |
                    TextUtils.isEmpty(avatarUrl)) {
                showTipDialog();
            } else {
                if (registerOrigin != null && registerOrigin.equals("tag_register_from_welcome_activity")) {
                    RegisterFinishEvent finishEvent = new RegisterFinishEvent();
                    finishEvent.setFinished(true);
                    // Posted on the de.greenrobot EventBus default instance, not the
                    // org.greenrobot one.
                    de.greenrobot.event.EventBus.getDefault().post(finishEvent);
                }
                finish();
            }
            // The back key is always consumed; other keys return false without reaching the
            // superclass.
            result = true;
        }
        return result;
    }

}
