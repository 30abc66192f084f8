/*
 * Shows album images in a pager with a page counter, a count of chosen images, a select mark and a
 * lock mask for each page. It can be started for a result in two ways. In list mode the pages come
 * from the chosen images themselves. In paths mode every album path is paged and the chosen images
 * are passed separately. After recreation the data comes from the saved state instead of the
 * intent. Its package-visible fields and methods are shared with listener objects built with this
 * activity, and on back the current imageList is returned under KEY_MODIFIED_FILE_PATHS.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ImagePreviewPagerAdapter;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.ui.widget.ImagePreviewViewPager;

import java.util.ArrayList;
import java.util.Arrays;

public class PreviewAlbumImageActivity extends BaseActivity {
    // 打开图片预览的类型
    public static final int PREVIEW_TYPE_PATHS = 0;
    public static final int PREVIEW_TYPE_LIST = 1;
    // 上个界面传入的参数
    public static final String KEY_PREVIEW_TYPE = "preview_type";
    public static final String KEY_IMAGE_FILE_PATH = "image_file_path";
    public static final String KEY_CURRENT_POSITION = "current_position";
    // 返回到上个界面去的参数
    public static final String KEY_MODIFIED_FILE_PATHS = "modified_file_paths";
    // 实例变量的状态恢复的参数
    public static final String KEY_IMAGE_PATHS_ALL = "image_paths_all";
    public static final String KEY_IMAGE_PATHS_LOCKED = "image_paths_locked";
    // 请求码
    public static final int REQUEST_CODE_PREVIEW = 101;

    ArrayList<ImageEditResultInfo> imageList = new ArrayList<>();
    private ArrayList<ImageEditResultInfo> lockedImages;
    String[] imagePaths;
    int currentPosition;

    TextView photoNumberText;
    private ImageView backIcon;
    private TextView continueText;
    TextView selectedNumberText;
    private ImagePreviewViewPager viewPager;

    private View topBar;
    private View bottomBar;
    private View lockMask;
    ImageView markIcon;

    private ImagePreviewPagerAdapter pagerAdapter;
    boolean barsHidden;
    private int previewType;

    /**
     * No position extra is sent, so the preview opens at index 0, the default used in
     * initGestureDetector.
     */
    public static void startWithImages(Activity activity, ArrayList<ImageEditResultInfo> imageList,
            ArrayList<ImageEditResultInfo> lockedImages) {
        Intent intent = new Intent(activity, PreviewAlbumImageActivity.class);
        intent.putParcelableArrayListExtra(KEY_IMAGE_FILE_PATH, imageList);
        intent.putExtra(KEY_PREVIEW_TYPE, PREVIEW_TYPE_LIST);
        intent.putParcelableArrayListExtra(KEY_IMAGE_PATHS_LOCKED, lockedImages);
        activity.startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        // 设置Activity切换动画
        activity.overridePendingTransition(R.anim.zoom_enter, android.R.anim.fade_out);
    }

    /**
     * imagePaths is the full pager content and currentPosition indexes into it. imageList is only
     * the chosen subset, so its indexes do not line up with page positions.
     */
    public static void startWithPaths(Activity activity, String[] imagePaths,
                                      ArrayList<ImageEditResultInfo> imageList,
                                      int currentPosition,
                                      ArrayList<ImageEditResultInfo> lockedImages) {
        Intent intent = new Intent(activity, PreviewAlbumImageActivity.class);
        intent.putExtra(KEY_IMAGE_PATHS_ALL, imagePaths);
        intent.putExtra(KEY_CURRENT_POSITION, currentPosition);
        intent.putParcelableArrayListExtra(KEY_IMAGE_FILE_PATH, imageList);
        intent.putExtra(KEY_PREVIEW_TYPE, PREVIEW_TYPE_PATHS);
        intent.putParcelableArrayListExtra(KEY_IMAGE_PATHS_LOCKED, lockedImages);
        activity.startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        // 设置Activity切换动画
        activity.overridePendingTransition(R.anim.zoom_enter, android.R.anim.fade_out);
    }

    /**
     * Stores what is needed to rebuild the pager. previewType is not stored because it is only
     * read while parsing the intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_POSITION, currentPosition);
        outState.putParcelableArrayList(KEY_IMAGE_FILE_PATH, imageList);
        outState.putStringArray(KEY_IMAGE_PATHS_ALL, imagePaths);
        outState.putParcelableArrayList(KEY_IMAGE_PATHS_LOCKED, lockedImages);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 先获取传递过来的值，再获取控件
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.activity_preview_album_image);
        // On recreation the saved values are used and the intent extras are not read again.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, 0);
            imageList = savedInstanceState.getParcelableArrayList(KEY_IMAGE_FILE_PATH);
            imagePaths = savedInstanceState.getStringArray(KEY_IMAGE_PATHS_ALL);
            lockedImages = savedInstanceState.getParcelableArrayList(KEY_IMAGE_PATHS_LOCKED);
        } else {
            initGestureDetector();
        }
        bindViews();
        setupPager();
        bindListeners();
    }

    /**
     * Reads the launch extras into the shared fields.
     */
    private void initGestureDetector() {
        Intent intent = getIntent();
        // -1 matches neither mode, so the lists and paths stay at their field defaults.
        previewType = intent.getIntExtra(KEY_PREVIEW_TYPE, -1);
        if (previewType == PREVIEW_TYPE_PATHS) {
            imageList = intent.getParcelableArrayListExtra(KEY_IMAGE_FILE_PATH);
            imagePaths = intent.getStringArrayExtra(KEY_IMAGE_PATHS_ALL);
            lockedImages = intent.getParcelableArrayListExtra(KEY_IMAGE_PATHS_LOCKED);
        } else if (previewType == PREVIEW_TYPE_LIST) {
            // 选中的图片
            imageList = intent.getParcelableArrayListExtra(KEY_IMAGE_FILE_PATH);
            // In list mode there is one page per chosen image. For example, three chosen images
            // give imagePaths a length of 3, holding their source paths in list order.
            imagePaths = new String[imageList.size()];
            for (int i = 0; i < imagePaths.length; i++) {
                imagePaths[i] = imageList.get(i).getImageSrcPath();
            }
            lockedImages = intent.getParcelableArrayListExtra(KEY_IMAGE_PATHS_LOCKED);
        }
        currentPosition = intent.getIntExtra(KEY_CURRENT_POSITION, 0);
    }

    private void bindViews() {
        // 照片页码
        photoNumberText = (TextView) findViewById(R.id.tv_photo_number);
        // 选中的数量
        selectedNumberText = (TextView) findViewById(R.id.tv_photo_number_selected);
        // 返回按钮
        backIcon = (ImageView) findViewById(R.id.iv_back);
        // 继续按钮
        continueText = (TextView) findViewById(R.id.tv_continue);
        // 图片容器
        viewPager = (ImagePreviewViewPager) findViewById(R.id.vp_feed_parent);
        // 选中图标
        markIcon = (ImageView) findViewById(R.id.iv_mark);
        // 顶部栏
        topBar = findViewById(R.id.rl_preview_top);
        // 底部栏
        bottomBar = findViewById(R.id.rl_preview_bottom);
        // 封印蒙版
        lockMask = findViewById(R.id.iv_lock_mask);
        // Runs only after continueText has been bound.
        updateContinueState();
    }

    /**
     * With no locked images, Continue is enabled only if imageList is non-empty. Otherwise it is
     * disabled only when both lists have the same size. For example, 3 chosen with 1 locked
     * enables it, and 3 chosen with 3 locked disables it.
     */
    final void updateContinueState() {
        if (lockedImages == null || lockedImages.size() == 0) {
            if (imageList == null || imageList.size() == 0) {
                continueText.setEnabled(false);
            } else {
                continueText.setEnabled(true);
            }
        } else if (lockedImages.size() == imageList.size()){
            continueText.setEnabled(false);
        } else {
            continueText.setEnabled(true);
        }
    }

    private void setupPager() {
        // 初始化适配器
        pagerAdapter = new ImagePreviewPagerAdapter(Arrays.asList(imagePaths));
        // The counter is 1-based, so position 0 of 5 pages shows "1/5".
        String photoNumber = currentPosition + 1 + "/" + imagePaths.length;
        photoNumberText.setText(photoNumber);
        selectedNumberText.setText(String.valueOf(imageList.size()));
        // The adapter gets its callback before it is attached to the pager.
        pagerAdapter.setListener(new AlbumTransitionCallback(this));
        viewPager.setAdapter(pagerAdapter);
        // 设置默认选中项
        viewPager.setCurrentItem(currentPosition);
        // 处理选中状态
        markIcon.setSelected(false);
        // The mark is set only when the current page's path equals the source path of some chosen
        // image. Otherwise it stays cleared from the line above.
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getImageSrcPath().equals(imagePaths[currentPosition])) {
                markIcon.setSelected(true);
                break;
            }
        }
        // Runs after the mark is set so that a locked page can also disable it.
        updateLockState();
    }

    final void showBars(long durationMillis) {
        // barsHidden records the state the bars are animating toward, not their state at this
        // moment.
        barsHidden = false;
        topBar.animate().translationY(0).setDuration(durationMillis);
        bottomBar.animate().translationY(0).setDuration(durationMillis);
    }

    final void hideBars(long durationMillis) {
        barsHidden = true;
        // Each bar slides off its own edge by its layout-params height, the top bar upward and the
        // bottom bar downward.
        topBar.animate().translationY(-topBar.getLayoutParams().height).setDuration(durationMillis);
        bottomBar.animate().translationY(bottomBar.getLayoutParams().height).setDuration(durationMillis);
    }

    private void bindListeners() {
        // 图片切换事件
        viewPager.addOnPageChangeListener(new AlbumPageChangeListener(this));
        // 标记图片
        markIcon.setOnClickListener(new AlbumSelectClickListener(this));
        // 点击完成
        continueText.setOnClickListener(new AlbumDoneClickListener(this));
        // 点击返回
        backIcon.setOnClickListener(new AlbumBackClickListener(this));
    }

    /**
     * State is reset first and then set again only if the current path is among the locked images.
     * A locked page disables the mark and shows the lock mask.
     */
    final void updateLockState() {
        // 处理封印状态
        markIcon.setEnabled(true);
        lockMask.setVisibility(View.GONE);
        for (ImageEditResultInfo lockLinks : lockedImages) {
            if (lockLinks.getImageSrcPath().equals(imagePaths[currentPosition])) {
                markIcon.setEnabled(false);
                lockMask.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * The result code is RESULT_CANCELED but still carries imageList, so the caller reads the
     * extra regardless of the code.
     */
    final void returnModifiedPaths() {
        Intent intent = new Intent();
        intent.putExtra(KEY_MODIFIED_FILE_PATHS, imageList);
        setResult(RESULT_CANCELED, intent);
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity.
        returnModifiedPaths();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation mirrors the one set at launch.
        overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_exit);
    }

}
