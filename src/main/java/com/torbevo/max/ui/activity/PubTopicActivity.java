/*
 * Composes a new topic for the circle id passed in the intent, with a title, body text and images
 * picked into a four-column grid. A send text button is placed in the toolbar, and onToolbarReady
 * checks the inputs. If they pass, submitPost copies title, text and image URL and size into
 * PubTopicEntity, serialises it to JSON and posts it through TopicApi. The result goes to
 * PubTopicCallback. Picked images come back through onActivityResult, and each one refreshes the
 * counter.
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
import com.torbevo.max.model.PubTopicEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.TopicApi;
import com.torbevo.max.utils.JsonUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PubTopicActivity extends BaseToolbarActivity {

  private static final String CIRCLE_ID_EXTRA = "param_circle_id";
  /**
   * Measured on the raw, untrimmed text, so a two-space body passes while "a" is rejected.
   */
  private static final int MIN_CONTENT_LENGTH = 2;
  /**
   * Stays 0 when the extra is missing; it is sent as the section id.
   */
  private int circleId;
  private EditText titleEdit;
  private EditText contentEdit;
  private RecyclerView imageRecycler;
  private TextView imageCounter;

  /**
   * Holds the picked images and their upload state; submitPost and onToolbarReady both read it.
   */
  ImageGridAdapter imageAdapter;

  /**
   * @param context the calling activity.
   * @param circleId circle id.
   */
  public static void start(Activity context, int circleId) {
    Intent intent = new Intent(context, PubTopicActivity.class);
    intent.putExtra(CIRCLE_ID_EXTRA, circleId);
    ActivityCompat.startActivity(context, intent, null);
  }

  @Override
  protected void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    setContentView(R.layout.activity_pub_topic);
    getWindow().setBackgroundDrawable(null);
    readIntent();
    initViews();
    setupListeners();
  }

  private void readIntent() {
    Intent intent = getIntent();
    if (intent != null) {
      circleId = intent.getIntExtra(CIRCLE_ID_EXTRA, 0);
    }
  }

  private void initViews() {
    // Adds the send button first; it needs only the toolbar, not the views found below.
    addMenuText(getString(R.string.action_send));
    titleEdit = (EditText) findViewById(R.id.et_title);
    contentEdit = (EditText) findViewById(R.id.et_content);
    imageRecycler = (RecyclerView) findViewById(R.id.rv_pub_topic);
    imageCounter = (TextView) findViewById(R.id.tv_image_counter);
    imageAdapter = new ImageGridAdapter(this);
    imageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
    imageRecycler.setAdapter(imageAdapter);
    imageRecycler.setItemAnimator(new PubImageItemAnimator());
    // Shows the starting count against the fixed 9.
    updateImageCounter();
  }

  private void setupListeners() {
    imageAdapter.setListener(new PubTopicImageListener(this));
  }

  private void submitPost() {
    PubTopicEntity topic = new PubTopicEntity();
    topic.setSectionId(circleId);
    topic.setTitle(titleEdit.getText().toString());

    MultiContentEntity content = new MultiContentEntity();
    content.setText(contentEdit.getText().toString());
    // Only URL, width and height are copied from each picked image, in the adapter's order.
    List<ImageEntity> tmpImages = new ArrayList<>();
    for (PubImageEntity image : imageAdapter.getImages()) {
      ImageEntity result = new ImageEntity();
      result.setImageUrl(image.getImageUrl());
      result.setImageWidth(image.getImageWidth());
      result.setImageHeight(image.getImageHeight());
      tmpImages.add(result);
    }
    content.setImages(tmpImages);
    topic.setContent(content);

    // The whole topic goes to the server as one JSON string.
    String topicJson = JsonUtils.toJson(topic);
    postTopic(topicJson);
  }

  private void postTopic(String jsonObj) {
    // The submitting dialog is shown before the asynchronous call is queued; PubTopicCallback
    // receives the response.
    showSubmittingDialog();
    ApiClient.getInstance()
        .createService(TopicApi.class)
        .publishTopic(jsonObj)
        .enqueue(new PubTopicCallback(this));
  }

  @Override
  protected TextView addMenuText(String title) {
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

    settingsTv.setOnClickListener(new PubTopicClickListener(this));

    toolbar.addView(settingsTv);
    return settingsTv;
  }

  @Override
  boolean handleMenuItem(MenuItem item) {
    // No menu items are handled here; sending goes through the toolbar text button.
    return false;
  }

  @Override
  protected void onToolbarReady() {
    // Checks run in order, and the first failure shows its toast and stops. The title only needs
    // to be non-empty, the body needs at least two characters, and no image may still be
    // uploading.
    if (TextUtils.isEmpty(titleEdit.getText().toString())) {
      ToastUtils.showToast(R.string.toast_error_no_title);
    } else if (TextUtils.isEmpty(contentEdit.getText().toString())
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
    // Only OK results are handled. Code 1020 brings one file path in "select_result", which is
    // added to the grid before the counter refreshes; other codes are ignored.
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
    // The maximum shown is a fixed 9; with three images the format arguments are (3, 9).
    imageCounter.setText(getString(R.string.label_image_counter,
        imageAdapter.getImageCount(), 9));
  }
}
