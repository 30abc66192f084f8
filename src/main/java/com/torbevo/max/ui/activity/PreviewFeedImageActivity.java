/*
 * Shows a list of image URLs full screen in a pager, starting at a given position, with a
 * "current/total" counter. The item listener can open a bottom dialog for saving the pressed
 * image. openImage then starts a download through ImageDownloadUtils. A SaveImageEvent delivered
 * on EventBus carries a bitmap, which is written to a new camera file as JPEG and announced to the
 * media scanner. The activity is registered on EventBus from onCreate until onDestroy.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ImageListPagerAdapter;
import com.torbevo.max.event.SaveImageEvent;
import com.torbevo.max.ui.widget.ImagePreviewViewPager;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.CameraFileUtils;
import com.torbevo.max.utils.ImageDownloadUtils;
import com.torbevo.max.utils.IoUtils;
import com.torbevo.max.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class PreviewFeedImageActivity extends BaseActivity {

  public static final String EXTRA_IMAGE_URLS = "image_url";
  public static final String EXTRA_INIT_POSITION = "image_init_position";

  ArrayList<String> imageUrls;
  private ImagePreviewViewPager viewPager;
  private ImageListPagerAdapter imageAdapter;
  TextView progressText;
  int currentPosition;
  private int initPosition;
  MaxDialog saveDialog;
  private Context context;

  public static void start(Activity activity, ArrayList<String> imageUrls,
      int initPosition) {
    Intent intent = new Intent(activity, PreviewFeedImageActivity.class);
    intent.putStringArrayListExtra(EXTRA_IMAGE_URLS, imageUrls);
    intent.putExtra(EXTRA_INIT_POSITION, initPosition);
    activity.startActivity(intent);
    // Pairs a zoom-in entry with the fade and zoom-out exit in finish.
    activity.overridePendingTransition(R.anim.zoom_enter, android.R.anim.fade_out);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered before the empty-list return, so onDestroy's unregister always has a matching
    // registration.
    EventBus.getDefault().register(this);
    readIntent();
    // With no URLs the content view is never set, so the screen stays empty.
    if (imageUrls == null || imageUrls.size() == 0) {
      return;
    }
    initViews();
    setupPager();
    setupListeners();
  }

  private void readIntent() {
    imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
    initPosition = getIntent().getIntExtra(EXTRA_INIT_POSITION, 0);
  }

  private void initViews() {
    context = this;
    setContentView(R.layout.activity_preview_feed_image);
    progressText = (TextView) findViewById(R.id.tv_progress);
    viewPager = (ImagePreviewViewPager) findViewById(R.id.vp_feed_parent);
  }

  private void setupPager() {
    imageAdapter = new ImageListPagerAdapter(imageUrls);
    currentPosition = initPosition;
    // The counter is 1-based. For example, initPosition 2 with 5 URLs shows "3/5".
    String progress = (currentPosition + 1) + "/" + imageUrls.size();
    progressText.setText(progress);
    viewPager.setAdapter(imageAdapter);
    viewPager.setCurrentItem(currentPosition);
  }

  private void setupListeners() {
    viewPager.setOnPageChangeListener(new PreviewPageChangeListener(this));

    imageAdapter.setListener(new PreviewImageItemListener(this));
  }

  final void showSaveDialog(String imageUrl) {
    // Built on each long press with the pressed image.
    saveDialog =
        new MaxDialog.Builder(this).setGravity(MaxDialog.DialogGravity.BOTTOM).setItems(-1,
            new String[] { getString(R.string.action_save_picture) })
            .setListener(new SaveImageItemListener(this, imageUrl))
            .build();
    saveDialog.show();
  }

  final void openImage(String url) {
    ImageDownloadUtils.download(context, url);
  }

  /**
   * By EventBus's naming rule this runs on the main thread. A null bitmap is ignored.
   */
  public void onEventMainThread(SaveImageEvent event) {
    Bitmap bitmap = event.getBitmap();
    if (bitmap != null) {
      // Each save writes to a new file from CameraFileUtils.
      File imageFile = CameraFileUtils.createImageFile(context);
      BufferedOutputStream bufferedOutputStream = null;
      try {
        bufferedOutputStream = new BufferedOutputStream(
            new FileOutputStream(imageFile));
        // Compresses at JPEG quality 30.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bufferedOutputStream);
        bufferedOutputStream.flush();
        bufferedOutputStream.close();
        ToastUtils.showLong("已保存至" + imageFile.toString());
        // The scan broadcast lets the gallery list the new file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(imageFile);
        intent.setData(uri);
        context.sendBroadcast(intent);
      }
      catch (Exception e) {
        // Failures are only logged, and no toast is shown.
        e.printStackTrace();
      }
      finally {
        IoUtils.closeQuietly(bufferedOutputStream);
      }
    }
  }

  @Override public void finish() {
    super.finish();
    overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_exit);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
