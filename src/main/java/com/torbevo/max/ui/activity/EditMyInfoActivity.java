/*
 * Shows the signed-in user's avatar and nickname and lets them change both. The avatar path runs
 * through onActivityResult: a result with request code 1020 is sent to CropPhotoActivity in single
 * mode. The cropped file is previewed, and then an upload token is requested. uploadAvatarFile and
 * submitAvatar carry the upload and the profile update, sharing newAvatarPath, uploadKey,
 * uploadToken and avatarUrl. Nickname changes arrive as EventBus events, so the activity registers
 * in onCreate and unregisters in onDestroy.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.event.KeywordEvent;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ImageUploadApi;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.ui.widget.SimpleNavBar;
import com.torbevo.max.utils.ImageUrlUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditMyInfoActivity extends BaseActivity implements View.OnClickListener {

    private SimpleNavBar navBar;
    private RoundedImageView avatarView;
    private LinearLayout avatarLayout;
    private LinearLayout nicknameLayout;
    private TextView nicknameView;
    private UserEntity userInfo;

    private String nickname;
    /**
     * Starts as the stored avatar; submitAvatar sends this field as it stands.
     */
    String avatarUrl;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }


    private void initViews() {
        context = this;
        setContentView(R.layout.activity_mine_info_edit);
        navBar = (SimpleNavBar) findViewById(R.id.simple_nav_bar);
        avatarView = (RoundedImageView) findViewById(R.id.sdv_avatar_photo);
        avatarLayout = (LinearLayout) findViewById(R.id.ll_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        nicknameLayout = (LinearLayout) findViewById(R.id.ll_nickname);
    }

    private void initData() {
        userInfo = UserSessionManager.getInstance(context).getCurrentUser();
        // A null user or an empty avatar leaves avatarUrl null and loads nothing.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
            avatarUrl = userInfo.getAvatar();
            // Loads a thumbnail URL built from the stored avatar, falling back to the placeholder
            // on error.
            String imageUrl = ImageUrlUtils.buildThumbnailUrl(avatarUrl, ImageUrlUtils.THUMBNAIL);
            Picasso.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder)
                    .fit()
                    .into(avatarView);
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
            nickname = userInfo.getNickname();
            nicknameView.setText(nickname);
        }
        avatarView.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        navBar.setOnBackClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_avatar:
                AlbumActivity.startForResult(this, 0);
                break;
            case R.id.sdv_avatar_photo:
                // Previews the current avatarUrl, which is null when the user has none.
                PreViewAvatarActivity.start(this, avatarUrl);
                break;
            case R.id.ll_nickname:
                startActivity(new Intent(this, EditNicknameActivity.class));
                break;
            case R.id.simple_nav_iv_back:
                finish();
                break;
        }
    }

    private String newAvatarPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results, including a crop error result, are ignored.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1020:
                // Mode 0 crops a single image behind a select button.
                CropPhotoActivity.start(this, data.getStringArrayListExtra("select_result"), 0);
                break;
            case CropPhotoActivity.REQUEST_CODE_CROP:
                //裁剪后回调
                newAvatarPath = data.getStringArrayListExtra("output").get(0);
                Picasso.with(context)
                        .load(Uri.fromFile(new File(newAvatarPath)))
                        .placeholder(R.drawable.icon_placeholder)
                        .error(R.drawable.icon_placeholder)
                        .fit()
                        .into(avatarView);
                // The preview comes from the local file, so it shows before any upload.
                requestUploadToken();
                break;
        }
    }

    String uploadKey;
    String uploadToken;

    private void requestUploadToken() {
        showSubmittingDialog();
        // Requests one token for a jpg; EditInfoUploadTokenCallback receives the response.
        ApiClient.getInstance().createService(ImageUploadApi.class).getUploadToken(1, "jpg")
                .enqueue(new EditInfoUploadTokenCallback(this));
    }

    /**
     * Needs newAvatarPath, uploadKey and uploadToken set before it runs; progress goes to
     * EditInfoUploadHandler.
     */
    final void uploadAvatarFile() {
        com.torbevo.max.utils.ImageUploader.newUploadManager().put(newAvatarPath, uploadKey, uploadToken, new EditInfoUploadHandler(this), null);
    }

    final void submitAvatar() {
        showSubmittingDialog();
        // Updates only the avatar with the current avatarUrl, passing null for the other two
        // fields.
        ApiClient.getInstance().createService(AccountService.class).updateUserInfo(null, avatarUrl, null)
                .enqueue(new EditInfoSubmitCallback(this));
    }

    /**
     * A nickname change is announced as a KeywordEvent (UserSessionManager.setNicknameAndNotify).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeywordEvent event) {
        nickname = event.getKeyword();
        // An empty keyword clears the nickname field but leaves the displayed text unchanged.
        if (!TextUtils.isEmpty(nickname)) {
            nicknameView.setText(nickname);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
