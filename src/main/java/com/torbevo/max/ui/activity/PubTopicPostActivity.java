/*
 * Composes a reply post for the topic id passed in the intent, made of body text and images picked
 * into a four-column grid. A send button added to the toolbar leads to onToolbarReady, which
 * validates the text and upload state before submitPost runs. submitPost builds PubTopicPostEntity
 * with the topic id and the text plus image URL and size, turns it into JSON and posts it through
 * TopicApi. PubTopicPostCallback handles the response. Image picks arrive in onActivityResult and
 * refresh the counter.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ImageGridAdapter;
import com.torbevo.max.animator.PubImageItemAnimator;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.MultiContentEntity;
import com.torbevo.max.model.PubImageEntity;
import com.torbevo.max.model.PubTopicPostEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.TopicApi;
import com.torbevo.max.utils.JsonUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PubTopicPostActivity extends BaseToolbarActivity {
  private static final String TOPIC_ID_EXTRA = "param_topic_id";
  /**
   * Counted on the untrimmed text, so "ok" passes and a single character does not.
   */
  private static final int MIN_CONTENT_LENGTH = 2;

  /**
   * Stays 0 if the intent lacks the extra; it is sent as the topic id.
   */
  private long topicId;
  private EditText contentEdit;
  private RecyclerView imageRecycler;
  private TextView imageCounter;

  /**
   * Holds the picked images and upload state used by both validation and submission.
   */
  ImageGridAdapter imageAdapter;
  /**
   * @param context the calling activity.
   * @param topicId topic id.
   */
  public static void start(Activity context, long topicId) {
    Intent intent = new Intent(context, PubTopicPostActivity.class);
    intent.putExtra(TOPIC_ID_EXTRA, topicId);
    ActivityCompat.startActivity(context, intent, null);
  }

  @Override
  protected void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    setContentView(R.layout.activity_pub_topic_post);
    getWindow().setBackgroundDrawable(null);
    readIntent();
    initViews();
    setupListeners();
  }

  private void readIntent() {
    Intent intent = getIntent();
    if (intent != null) {
      // Read as a long, matching the long put by start.
      topicId = intent.getLongExtra(TOPIC_ID_EXTRA, 0);
    }
  }

  private void initViews() {
    // The send button is placed before the views below are looked up; it uses only the toolbar.
    addMenuText(getString(R.string.action_send));
    contentEdit = (EditText) findViewById(R.id.et_content);
    imageRecycler = (RecyclerView) findViewById(R.id.rv_pub_topic_post);
    imageCounter = (TextView) findViewById(R.id.tv_image_counter);
    imageAdapter = new ImageGridAdapter(this);
    imageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
    imageRecycler.setAdapter(imageAdapter);
    imageRecycler.setItemAnimator(new PubImageItemAnimator());
    // Sets the counter to the starting count against 9.
    updateImageCounter();
  }

  private void setupListeners() {
    imageAdapter.setListener(new PubTopicPostImageListener(this));
  }

  private void submitPost() {
    PubTopicPostEntity post = new PubTopicPostEntity();
    post.setTopicId(topicId);

    MultiContentEntity content = new MultiContentEntity();
    content.setText(contentEdit.getText().toString());
    List<ImageEntity> tmpImages = new ArrayList<>();
    // Each picked image is reduced to URL, width and height, keeping the adapter's order.
    for (PubImageEntity image : imageAdapter.getImages()) {
      ImageEntity result = new ImageEntity();
      result.setImageUrl(image.getImageUrl());
      result.setImageWidth(image.getImageWidth());
      result.setImageHeight(image.getImageHeight());
      tmpImages.add(result);
    }
    content.setImages(tmpImages);
    post.setContent(content);

    // The post is sent as a single JSON string.
    String postJson = JsonUtils.toJson(post);
    postTopicPost(postJson);
  }

  private void postTopicPost(String jsonObj) {
    // The progress dialog is shown before the request is queued; the result goes to
    // PubTopicPostCallback.
    showSubmittingDialog();
    ApiClient.getInstance()
        .createService(TopicApi.class)
        .publishTopicPost(jsonObj)
        .enqueue(new PubTopicPostCallback(this));
  }

  @Override
  protected TextView addMenuText(String title) {
    // Right-aligned 42x25dp button with a 20dp right margin and the pink selector background. A
    // new view is added on each call.
    TextView settingsTv = new TextView(this);
    Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ScreenUtils.dpToPx(42), ScreenUtils.dpToPx(25));
    layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    layoutParams.setMargins(0, 0, ScreenUtils.dpToPx(20), 0);
    settingsTv.setLayoutParams(layoutParams);
    settingsTv.setText(title);
    settingsTv.setTextColor(ContextCompat.getColor(this, R.color.max_c7_main_white));
    settingsTv.setGravity(Gravity.CENTER);
    settingsTv.setTextSize(14);
    settingsTv.setClickable(true);
    settingsTv.setBackgroundResource(R.drawable.bg_selector_btn_pink);

    settingsTv.setOnClickListener(new PubTopicPostClickListener(this));

    toolbar.addView(settingsTv);
    return settingsTv;
  }

  @Override
  boolean handleMenuItem(MenuItem item) {
    // Reports no menu item as handled; the toolbar button sends the post instead.
    return false;
  }

  @Override
  protected void onToolbarReady() {
    // There is no title check here. Empty text or fewer than two characters shows the "too short"
    // toast, and an upload still in progress blocks sending.
    if (TextUtils.isEmpty(contentEdit.getText().toString())
        || contentEdit.getText().toString().length() < MIN_CONTENT_LENGTH) {
      ToastUtils.showToast(R.string.toast_error_content_too_short);
    } else if (imageAdapter.isUploading()) {
      ToastUtils.showToast(R.string.toast_error_has_image_uploading);
    } else {
      submitPost();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results other than OK are ignored, as are codes other than 1020. That code brings one path
    // in "select_result", and the counter is refreshed after it is added.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 1020: {
          String imagePath = data.getStringExtra("select_result");
          imageAdapter.addImage(imagePath);
          updateImageCounter();
          break;
        }
      }
    }
  }

  final void updateImageCounter() {
    // Shows the current count against a fixed 9, for example (5, 9) with five images.
    imageCounter.setText(getString(R.string.label_image_counter,
        imageAdapter.getImageCount(), 9));
  }
}
