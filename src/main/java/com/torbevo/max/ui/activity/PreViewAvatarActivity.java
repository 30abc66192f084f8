/*
 * Shows one avatar image full-screen in a zoomable view. The start method passes the URL as an
 * extra and plays a zoom-in transition. onCreate reads the URL, sets the layout and loads the
 * image, and finish plays the matching exit animation.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.torbevo.max.R;
import com.torbevo.max.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class PreViewAvatarActivity extends BaseActivity {

    public final static String AVATAR_URL_EXTRA = "avatar_url_for_pre_view";

    public static void start(Activity activity, String userAvatarUrl) {
        Intent intent = new Intent(activity, PreViewAvatarActivity.class);
        intent.putExtra(AVATAR_URL_EXTRA, userAvatarUrl);
        activity.startActivity(intent);
        // 设置Activity切换动画
        activity.overridePendingTransition(R.anim.zoom_enter, android.R.anim.fade_out);
    }

    private ImageViewTouch avatarView;
    private Context context;
    private String avatarUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set, so it comes before
        // super.onCreate and before initGestureDetector sets the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        avatarUrl = getIntent().getStringExtra(AVATAR_URL_EXTRA);

        // initGestureDetector must run first because it sets the layout and binds avatarView,
        // which loadAvatar uses.
        initGestureDetector();
        loadAvatar();
    }

    private void initGestureDetector() {
        context = this;
        // 设置布局
        setContentView(R.layout.activity_preview_avatar);

        avatarView = (ImageViewTouch) findViewById(R.id.iv_avatar);
    }

    private void loadAvatar() {
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarView.setImageResource(R.drawable.placeholder_1_1);
        } else {
            // The image is decoded as RGB_565 and resized to a square the width of the screen,
            // e.g. 1080x1080 on a screen 1080 pixels wide. The placeholder covers both loading and
            // failure.
            Picasso.with(context)
                    .load(avatarUrl)
                    .config(Bitmap.Config.RGB_565)
                    .resize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth())
                    .placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1)
                    .into(avatarView);
        }

        avatarView.setSingleTapListener(new AvatarSingleTapListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_exit);
    }

}
