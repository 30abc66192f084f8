/*
 * Shows a list of image URLs in a pager, starting at a given index, with a current/total label. It
 * offers saving the shown image from a bottom dialog. onCreate reads the extras and builds views
 * and listeners only when the list is non-empty. The page-change listener, the adapter callback
 * and the dialog item callback are each built with this activity. saveImage hands the URL to
 * ImageSaveTask.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ImageListPagerAdapter;
import com.torbevo.max.ui.widget.ImagePreviewViewPager;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

import java.util.ArrayList;

public class PreviewImageActivity extends BaseActivity {

    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_IMAGE_POSITION = "image_position";

    public static void start(Activity activity, ArrayList<String> images, int position) {
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        intent.putStringArrayListExtra(KEY_IMAGE_URL, images);
        intent.putExtra(KEY_IMAGE_POSITION, position);
        activity.startActivity(intent);
        // 设置Activity切换动画
        activity.overridePendingTransition(R.anim.zoom_enter, android.R.anim.fade_out);
    }

    ArrayList<String> imageUrls;
    int position;
    Context context;
    // 控件
    TextView progressText;
    private ImagePreviewViewPager viewPager;

    // 数据
    private ImageListPagerAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGestureDetector();
        // With no URLs it returns before setContentView, so no views are bound and no listeners
        // are attached.
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }
        setupViews();
        bindListeners();
    }

    private void initGestureDetector() {
        imageUrls = getIntent().getStringArrayListExtra(KEY_IMAGE_URL);
        position = getIntent().getIntExtra(KEY_IMAGE_POSITION, 0);
    }

    private void setupViews() {
        context = this;
        // 设置布局
        setContentView(R.layout.activity_preview_feed_image);

        // 进度
        progressText = (TextView) findViewById(R.id.tv_progress);
        // 视图容器
        viewPager = (ImagePreviewViewPager) findViewById(R.id.vp_feed_parent);

        // The label gets a 1-based position, e.g. position 2 of 6 URLs passes 3 and 6.
        String progress = context.getString(R.string.label_current_progress,
                (position + 1),
                imageUrls.size());
        progressText.setText(progress);
        // 初始化适配器
        imageAdapter = new ImageListPagerAdapter(imageUrls);
        viewPager.setAdapter(imageAdapter);
        // 设置默认选中项
        viewPager.setCurrentItem(position);
    }

    private void bindListeners() {
        // The listener receives this activity, so it can reach the package-visible progressText
        // and position.
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
        // 图片保存
        imageAdapter.setListener(new ImagePreviewCallback(this));
    }

    /**
     * 保存弹窗
     */
    final void showSaveDialog(String imageUrl) {
        // The dialog is built first, and showing it is skipped if the activity is already
        // finishing, since its window may no longer be valid for a dialog.
        MaxDialog dialog = new MaxDialog.Builder(this)
                .setGravity(MaxDialog.DialogGravity.BOTTOM)
                .setItems(new String[]{getString(R.string.action_save_picture)})
                .setItemCallback(new ImageDialogConfirmListener(this, imageUrl))
                .build();
        if (isFinishing()) {
            return;
        }
        dialog.show();
    }

    /**
     * 执行保存函数
     */
    final void saveImage(String imageUrl) {
        // A new task is created on each call because an AsyncTask instance can run only once.
        new ImageSaveTask(this).execute(imageUrl);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_exit);
    }
}
