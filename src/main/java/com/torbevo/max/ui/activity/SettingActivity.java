/*
 * Settings screen covering cache size and clearing, about, feedback, contact, message notices and
 * logout. onCreate sets the layout in initViews. refreshCacheAndNotice then shows the cache size
 * and hides the notice row and logout entries when no session is logged in. Finally bindListeners
 * wires the clicks and the switch. onClick routes taps by view id. The switch's starting state
 * comes from PreferenceHelper, its changes go to MessageSwitchListener, and updateNotifySetting
 * sends a status to SettingApi. Logout asks for confirmation in a bottom MaxDialog that is built
 * on first use and kept.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.SettingApi;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.CacheCleaner;
import com.torbevo.max.utils.Navigator;
import com.torbevo.max.utils.PreferenceHelper;
import com.torbevo.max.utils.ToastUtils;

public class SettingActivity extends BaseToolbarActivity implements View.OnClickListener {
    private RelativeLayout messageNoticeLayout;
    private TextView cleanCacheText;
    private TextView cacheSizeText;
    private TextView aboutUsText;
    private TextView suggestionText;
    private TextView contactUsText;
    private TextView logoutText;
    private View logoutDivider;
    /**
     * Holds the login state read in refreshCacheAndNotice, which decides whether the notice row
     * and logout entries are shown.
     */
    private boolean messageNoticeEnabled;
    MaxDialog logoutDialog;
    SwitchCompat messageSwitch;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // initViews must run first, because the later steps use the views it looks up.
        initViews();
        refreshCacheAndNotice();
        bindListeners();
    }

    @Override
    boolean handleMenuItem(MenuItem item) {
        return false;
    }

    private void initViews() {
        setContentView(R.layout.activity_setting);

        messageNoticeLayout = (RelativeLayout) findViewById(R.id.rl_message_notice);
        cleanCacheText = (TextView) findViewById(R.id.tv_clean_cache);
        cacheSizeText = (TextView) findViewById(R.id.tv_cache_size);
        aboutUsText = (TextView) findViewById(R.id.tv_about_us);
        suggestionText = (TextView) findViewById(R.id.tv_suggestion);
        contactUsText = (TextView) findViewById(R.id.tv_contact_us);
        logoutText = (TextView) findViewById(R.id.tv_logout);
        logoutDivider = findViewById(R.id.divider_above_logout);
        messageSwitch = (SwitchCompat) findViewById(R.id.message_switch);
    }

    private void refreshCacheAndNotice() {
        // If reading the cache size throws, the exception is printed and the text keeps its layout
        // value.
        try {
            this.cacheSizeText.setText(CacheCleaner.getCacheSize(this.context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.messageNoticeEnabled = UserSessionManager.getInstance(this.context).isLoggedIn();
        if (this.messageNoticeEnabled) {
            this.messageNoticeLayout.setVisibility(View.VISIBLE);
            this.logoutText.setVisibility(View.VISIBLE);
            this.logoutDivider.setVisibility(View.VISIBLE);
        } else {
            this.messageNoticeLayout.setVisibility(View.GONE);
            this.logoutText.setVisibility(View.GONE);
            this.logoutDivider.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        this.cleanCacheText.setOnClickListener(this);
        this.aboutUsText.setOnClickListener(this);
        this.suggestionText.setOnClickListener(this);
        this.contactUsText.setOnClickListener(this);
        this.logoutText.setOnClickListener(this);

        // Reads the stored notice preference, defaulting to true when nothing has been saved.
        messageSwitch.setChecked(PreferenceHelper.getInstance(context)
                .getBoolean("sp_key_tag_accept_notification", true));
        // Tints the track for the starting state before the change listener is attached.
        updateSwitchTint();
        messageSwitch.setOnCheckedChangeListener(new MessageSwitchListener(this));
        messageNoticeLayout.setOnClickListener(new NoticeLayoutClickListener(this));
    }

    final void updateSwitchTint(){
        // Colors the track with the open color when checked and gray otherwise, using SRC_IN so
        // only the track's drawn pixels take the color.
        messageSwitch.getTrackDrawable().setColorFilter(messageSwitch.isChecked() ? getResources().getColor(R.color.max_toggle_open) :
                getResources().getColor(R.color.btn_gray), PorterDuff.Mode.SRC_IN);
    }

    /**
     * The status sent is also handed to NotifySettingCallback, so the reply handler knows which
     * value was requested.
     */
    final void updateNotifySetting(int status){
        ApiClient.getInstance().createService(SettingApi.class).setAcceptNotice(status)
                .enqueue(new NotifySettingCallback(this, status));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clean_cache:
                // Clears the cache, shows a toast, then reads the size again so the label shows
                // the new value; a failure while reading is only printed.
                CacheCleaner.clearAllCache(this.context);
                ToastUtils.showCustomToast(this.context, "成功清除");

                try {
                    this.cacheSizeText.setText(CacheCleaner.getCacheSize(this.context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_about_us:
                Navigator.startActivity(this.context, AboutAppActivity.class);
                break;
            case R.id.tv_suggestion:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.tv_contact_us:
                Navigator.startActivity(this.context, ContactCompanyActivity.class);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        // Built once with a single confirm-logout item shown at the bottom, then reused on later
        // taps.
        if (logoutDialog == null) {
            logoutDialog = new MaxDialog.Builder(this).setGravity(MaxDialog.DialogGravity.BOTTOM)
                    .setItems(0, new String[] {getString(R.string.dialog_action_confirm_logout)})
                    .setListener(new LogoutDialogListener(this))
                    .build();
        }
        // The dialog is not shown while the activity is finishing, since showing a dialog on a
        // finishing activity's window can fail.
        if (!isFinishing()) {
            this.logoutDialog.show();
        }
    }


}
