/*
 * Profile editing screen. It registers on the event bus, binds its views, and fills them from the
 * session's current user. Changes leave by separate paths. The avatar goes from album to crop
 * through onActivityResult, then is uploaded. The city picker sets the province, city and district
 * fields. The save menu item sends body data and location. The privacy switch sends only
 * visibility. Nickname edits come back as a KeywordEvent on the main thread. saveProfile and
 * savePrivacySetting share the actionInProcess flag, so while it is true neither starts a new
 * request.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.event.KeywordEvent;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.CityPicker;
import com.torbevo.max.service.LocationHelper;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.utils.ImageUploader;
import com.torbevo.max.utils.ImageUrlUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateMyInfoActivity extends BaseToolbarActivity implements View.OnClickListener {
    Context mContext;
    RoundedImageView mAvatarImage;
    private LinearLayout mAvatarLayout;
    private LinearLayout mNickNameLayout;
    private LinearLayout mCityLayout;
    private TextView mNicknameText;
    TextView mCityText;
    private EditText mHeightEdit;
    private EditText mWeightEdit;
    private SwitchCompat mPrivacyToggle;
    /**
     * Location sent by saveProfile. It is taken from the stored user and stays null wherever the
     * user's value is empty.
     */
    String province;
    String city;
    String district;
    UserEntity mUser;
    /**
     * Set to true by saveProfile and savePrivacySetting before they enqueue a request. While it is
     * true, both return without sending anything.
     */
    boolean actionInProcess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any KeywordEvent can arrive; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initViews();
        loadUserInfo();
    }

    @Override
    boolean handleMenuItem(MenuItem menuItem) {
        // Every menu item counts as save, and returning true consumes the selection.
        saveProfile();
        return true;
    }

    private void initViews() {
        mContext = this;
        // Picks the save menu, the only one this screen acts on.
        menuResId = R.menu.menu_save;
        setContentView(R.layout.activity_update_my_info);
        mAvatarImage = (RoundedImageView) findViewById(R.id.riv_avatar);
        mAvatarLayout = (LinearLayout) findViewById(R.id.ll_avatar);
        mNickNameLayout = (LinearLayout) findViewById(R.id.ll_nickname);
        mCityLayout = (LinearLayout) findViewById(R.id.ll_setting_city);
        mNicknameText = (TextView) findViewById(R.id.tv_nickname);
        mCityText = (TextView) findViewById(R.id.tv_setting_city);
        mHeightEdit = (EditText) findViewById(R.id.et_height_size);
        mWeightEdit = (EditText) findViewById(R.id.et_weight_size);
        mPrivacyToggle = (SwitchCompat) findViewById(R.id.sc_privacy_toggle);
    }

    private void loadUserInfo() {
        // Runs before the user null check, so the first-run location request starts even when no
        // user is stored.
        requestLocationIfFirstRun();
        mUser = UserSessionManager.getInstance(mContext).getCurrentUser();
        // With no current user, no click or toggle listeners are bound. Later handlers such as
        // showCityPicker can therefore read mUser without a null check.
        if (mUser != null) {
            if (!TextUtils.isEmpty(mUser.getAvatar())) {
                String shotAvatarUrl = ImageUrlUtils.getResizedUrl(mUser.getAvatar(), 1);
                Picasso.with(mContext)
                        .load(shotAvatarUrl)
                        .placeholder(R.drawable.placeholder_avatar)
                        .error(R.drawable.placeholder_avatar)
                        .fit()
                        .into(mAvatarImage);
            }
            if (!TextUtils.isEmpty(mUser.getNickname())) {
                mNicknameText.setText(mUser.getNickname());
            }
            // A height of 0 means not set and leaves the field empty. saveProfile turns empty text
            // back into 0, so the value round-trips unchanged.
            if (mUser.getHeight() != 0) {
                mHeightEdit.setText(String.valueOf(mUser.getHeight()));
                // Puts the cursor after the inserted number.
                mHeightEdit.setSelection(mHeightEdit.getText().length());
            }
            if (mUser.getWeight() != 0) {
                mWeightEdit.setText(String.valueOf(mUser.getWeight()));
                mWeightEdit.setSelection(mWeightEdit.getText().length());
            }

            if (!TextUtils.isEmpty(mUser.getProvince())) {
                province = mUser.getProvince();
            }
            if (!TextUtils.isEmpty(mUser.getCity())) {
                city = mUser.getCity();
            }
            if (!TextUtils.isEmpty(mUser.getDistrict())) {
                district = mUser.getDistrict();
            }

            // The location label is shown only when all three parts are present. Example: province
            // "A", city "A", district "B" gives "A B", so a repeated name appears only once.
            // Province "A", city "C", district "B" uses the three-part formatted string instead.
            if (!TextUtils.isEmpty(mUser.getProvince())
                    && !TextUtils.isEmpty(mUser.getCity())
                    && !TextUtils.isEmpty(mUser.getDistrict())) {
                if (mUser.getProvince().equals(mUser.getCity())) {
                    mCityText.setText(
                            mUser.getCity()
                                    + " "
                                    + mUser.getDistrict());
                } else {
                    mCityText.setText(getString(R.string.label_user_city,
                            mUser.getProvince(),
                            mUser.getCity(),
                            mUser.getDistrict()));
                }
            } else {
                mCityText.setText(mContext.getString(R.string.label_not_set));
            }

            // The session stores this setting as an int, and only 1 means body data is shown.
            boolean displayBodyData =
                    UserSessionManager.getInstance(mContext).getAllowDisplayBodyData() == 1;
            mPrivacyToggle.setChecked(displayBodyData);
            updateSwitchColor();
            // The listener is attached after setChecked, so the initial state does not trigger a
            // privacy save.
            mPrivacyToggle.setOnCheckedChangeListener(new UpdateInfoCheckedListener(this));

            mAvatarImage.setOnClickListener(this);
            mAvatarLayout.setOnClickListener(this);
            mNickNameLayout.setOnClickListener(this);
            mCityLayout.setOnClickListener(this);
        }
    }

    /**
     * Tints the switch track with the open colour when checked and gray otherwise. SRC_IN keeps
     * the track's shape and replaces its colour.
     */
    final void updateSwitchColor() {
        mPrivacyToggle.getTrackDrawable()
                .setColorFilter(
                        mPrivacyToggle.isChecked()
                                ? getResources().getColor(R.color.max_toggle_open)
                                : getResources().getColor(R.color.btn_gray),
                        PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.riv_avatar:
                // Tapping the image previews the current avatar; tapping the row opens the album
                // picker.
                PreViewAvatarActivity.start(UpdateMyInfoActivity.this, mUser.getAvatar());
                break;
            case R.id.ll_avatar:
                AlbumActivity.startForResult(UpdateMyInfoActivity.this, 0);
                break;
            case R.id.ll_nickname:
                Intent intent = new Intent(this, EditNicknameActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_setting_city:
                showCityPicker();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored at both the album and the crop step.
        if (resultCode != RESULT_OK) {
            return;
        }
        String picturePath;
        switch (requestCode) {
            // picture chosen from the album, passed on for cropping
            case 1020:
                picturePath = data.getStringExtra("select_result");
                CropAvatarActivity.start(UpdateMyInfoActivity.this, picturePath);
                break;
            // cropped avatar ready for upload
            case 1030:
                picturePath = data.getStringExtra("output");
                // A crop result with no output path uploads nothing.
                if (picturePath != null) {
                    uploadAvatar(picturePath);
                }
                break;
        }
    }

    /**
     * Uploads the local file first; AvatarUploadCallback receives the original path with the
     * result.
     */
    private void uploadAvatar(String path) {
        ImageUploader uploader = new ImageUploader();
        uploader.upload(path, new AvatarUploadCallback(this, path));
    }

    /**
     * Sends the given path to the account service; UserInfoAvatarCallback handles the response.
     */
    final void updateAvatar(String path) {
        ApiClient.getInstance()
                .createService(AccountService.class)
                .updateAvatar(path)
                .enqueue(new UserInfoAvatarCallback(this));
    }

    private void saveProfile() {
        if (actionInProcess) {
            return;
        }
        actionInProcess = true;
        // Empty text becomes 0, and "172" becomes 172. Any other text goes to Integer.parseInt,
        // which throws NumberFormatException if it is not a decimal int.
        int mHeight = TextUtils.isEmpty(mHeightEdit.getText().toString())
                ? 0 : Integer.parseInt(mHeightEdit.getText().toString());
        int mWeight = TextUtils.isEmpty(mWeightEdit.getText().toString())
                ? 0 : Integer.parseInt(mWeightEdit.getText().toString());
        int togglePrivacy = mPrivacyToggle.isChecked() ? 1 : 0;
        // Weight is passed before height here. The location fields may be null when the user never
        // set or picked them.
        ApiClient.getInstance()
                .createService(AccountService.class)
                .updateBodyAndLocation(
                        mWeight, mHeight, 1, togglePrivacy, province, city, district)
                .enqueue(new UserInfoSaveCallback(this));
    }

    private void showCityPicker() {
        String defaultProvince, defaultCity, defaultDistrict;
        // Falls back to the stored located position only when all three profile values are null.
        // If any is set, the activity's fields are used, and those stay null for empty values.
        if (mUser.getProvince() == null && mUser.getCity() == null && mUser.getDistrict() == null) {
            // no location on the profile yet: fall back to the last located position
            SharedPreferences preferences = mContext.getSharedPreferences(
                    "sp_file_name_local_user_info",
                    Activity.MODE_PRIVATE);
            defaultProvince = preferences.getString("sp_key_user_location_province", null);
            defaultCity = preferences.getString("sp_key_user_location_city", null);
            defaultDistrict = preferences.getString("sp_key_user_location_district", null);
        } else {
            defaultProvince = province;
            defaultCity = city;
            defaultDistrict = district;
        }
        // The cast holds because mContext is this activity.
        CityPicker.getInstance().show((Activity) mContext,
                defaultProvince,
                defaultCity,
                defaultDistrict,
                new CityPickCallback(this));
    }

    /**
     * Sends only the visibility flag. Because it shares the in-progress guard with saveProfile, a
     * toggle while a save is pending is not sent.
     */
    final void savePrivacySetting() {
        if (actionInProcess) {
            return;
        }
        actionInProcess = true;
        int togglePrivacy = mPrivacyToggle.isChecked() ? 1 : 0;
        ApiClient.getInstance()
                .createService(AccountService.class)
                .updateBodyDataVisibility(togglePrivacy)
                .enqueue(new BodyDataSettingCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeywordEvent event) {
        // Updates only the label; mUser keeps its old nickname.
        mNicknameText.setText(event.getKeyword());
    }

    private void requestLocationIfFirstRun() {
        SharedPreferences preferences = mContext.getSharedPreferences(
                "sp_file_name_local_user_info",
                Activity.MODE_PRIVATE);
        // A missing key reads as true, so location starts on the very first run.
        boolean isFirstRun = preferences.getBoolean("sp_key_app_first_location", true);
        if (isFirstRun) {
            LocationHelper.getInstance().start((Activity) mContext);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
