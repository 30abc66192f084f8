/*
 * Runs the screen where a user puts together a feed post from edited images, text and tags, then
 * uploads the images and publishes the post. The image list lives in two places: the adapter holds
 * the list on screen, and FeedDraftManager holds a shared list. Restoring, reordering and resuming
 * copy between the two so that they stay in step. Publishing runs as a chain. First startUpload
 * asks for one upload token per image. Then uploadImages sends every image to Qiniu under the key
 * and token at its index. Last, publishFeed builds the post from the stored keys and submitFeed
 * sends it. The flags submitting, uploading and publishing each block a second start of their own
 * stage. The progress dialog covers the whole chain.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.UploadImageAdapter;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.service.api.ImageUploadApi;
import com.torbevo.max.model.DraftEntity;
import com.torbevo.max.model.FeedContentEntity;
import com.torbevo.max.model.FeedImageEntity;
import com.torbevo.max.model.FeedImageTagsEntity;
import com.torbevo.max.model.FeedPubEntity;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.model.ImageTagInfo;
import com.torbevo.max.model.ImageUploadOption;
import com.torbevo.max.model.FeedProductEntity;
import com.torbevo.max.ui.widget.ProgressCircular;
import com.torbevo.max.ui.widget.SpacingDecoration;
import com.torbevo.max.ui.widget.TipView;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.ImageUploader;
import com.torbevo.max.utils.JsonUtils;
import com.torbevo.max.utils.InputUtils;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.PreferenceHelper;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.ToastUtils;
import com.torbevo.max.utils.ValidateUtils;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class ImageUploadActivity extends BaseToolbarActivity {

  /**
   * Used as both the extra's key and its value. restoreState only checks hasExtra, so the value
   * itself is never read.
   */
  public static final String DRAFT = "draft";

  public static final int MAX_IMAGE_COUNT = 5;

  public static final int MAX_TAG_PREVIEW_COUNT = 5;

  // RecyclerView 中的 Item 间距
  public static final int ITEM_SPACING = ScreenUtils.dpToPx(10.0f);

  // 所有添加的标签
  List<String> tags = new ArrayList<>();

  /**
   * A tag handed in by the one-argument launcher a(Activity, String). It is read only on first
   * creation, and initContent adds it as a tag.
   */
  private String tagDetailName;
  private Context activityContext;
  RecyclerView imageRecyclerView;
  TextView feedTextView;
  FlowLayout tagLayout;

  UploadImageAdapter imageAdapter;

  // 进度对话框和操作
  Dialog uploadDialog;
  ProgressCircular uploadProgress;
  ImageView successIcon;
  /**
   * The share of the 0–100 progress dial given to image transfer. updateProgress maps it to the
   * range 5–95, which leaves 97 and 99 for building and sending the post.
   */
  int progressScale = 90;
  /**
   * One upload fraction per image, indexed by adapter position. uploadImages refills it with zeros
   * at each start.
   */
  private List<Double> progressList;

  // 防重复提交锁
  boolean submitting = false;
  /**
   * Each lock is checked and then set on entry to its own method: submitting in startUpload,
   * uploading in uploadImages, publishing in submitFeed.
   */
  boolean uploading = false;
  boolean publishing = false;

  /**
   * Reset to 0 each time uploadImages starts.
   */
  int uploadedCount;
  /**
   * Key and token pairs that uploadImages reads by image index. It must hold at least as many
   * entries as there are images before that method runs.
   */
  List<ImageUploadOption> uploadOptions;
  /**
   * Sized to the image count in uploadImages. publishFeed uses imageKeys[i] as the url of image i,
   * so each slot needs its key before publishing.
   */
  String[] imageKeys;

  TextInputDialog textInputDialog;

  /**
   * Opens the screen with a preset tag and no DRAFT extra, so no saved draft is loaded.
   */
  static void a(Activity activity, String tagDetailName) {
    Intent intent = new Intent(activity, ImageUploadActivity.class);
    intent.putExtra("tag_detail_name", tagDetailName);
    activity.startActivity(intent);
  }

  /**
   * Opens the screen with the DRAFT extra, so the first creation loads the saved draft from
   * FeedDraftManager.
   */
  static void a(Activity activity) {
    Intent intent = new Intent(activity, ImageUploadActivity.class);
    intent.putExtra(DRAFT, DRAFT);
    activity.startActivity(intent);
  }

  /**
   * The order matters. The views must be found before setupListeners uses them. setupListeners
   * adds the tag button that addTag inserts in front of. restoreState must put draft images into
   * FeedDraftManager before initContent copies them into the adapter.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_upload);
    initToolbar();
    setupListeners();
    restoreState(savedInstanceState);
    initContent();
  }

  /**
   * Reloads only the images from FeedDraftManager. The text and tags already on screen are kept.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    List<ImageEditResultInfo> editImageList = new ArrayList<>();
    editImageList.addAll(FeedDraftManager.getInstance().getImageEditResults());
    imageAdapter.setImages(editImageList);
    imageAdapter.notifyDataSetChanged();
  }

  /**
   * Packs the trimmed text, the adapter's images and the tags under the same key that restoreState
   * reads back after recreation.
   */
  @Override protected void onSaveInstanceState(Bundle savedInstanceState) {
    DraftEntity draftEntity =
        new DraftEntity(feedTextView.getText().toString().trim(), imageAdapter.getImages(), tags);
    savedInstanceState.putParcelable("sp_key_feed_draft_content", draftEntity);
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override protected void onResume() {
    super.onResume();
    // If the shared list is empty while the adapter still shows images, the shared list is
    // refilled from the adapter so the two match again.
    if (FeedDraftManager.getInstance().getImageEditResultCount() == 0 && imageAdapter != null
        && imageAdapter.getImageCount() > 0) {
      FeedDraftManager.getInstance().setImageEditResults(imageAdapter.getImages());
    }
  }

  private void initToolbar() {
    // Kept for dialogs that are built later, such as the delete confirmation.
    this.activityContext = this;
    setupToolbar(((Toolbar) findViewById(R.id.tool_bar)), getString(R.string.title_preview_pub_feed),
        R.menu.menu_publish);
    this.imageRecyclerView = ((RecyclerView) findViewById(R.id.recycler_view_pub_feed));
    this.feedTextView = ((TextView) findViewById(R.id.tv_feed_text));
    this.tagLayout = (FlowLayout) findViewById(R.id.fl_tag_added);
  }

  private void setupListeners() {
    // Setup RecyclerView
    this.imageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    this.imageRecyclerView.addItemDecoration(new SpacingDecoration(ITEM_SPACING, 0));
    this.imageAdapter = new UploadImageAdapter();
    this.imageAdapter.setListener(new FeedImageItemListener(this));
    //TextView添加点击事件
    this.feedTextView.setOnClickListener((v) -> showTextInput());

    // 设置拖拽排序
    setupDragSort();
    // 添加标签添加按钮
    addTagAddButton();
  }

  /**
   * The position goes to the confirm listener, which handles the image at that position. Cancel
   * goes to its own listener.
   */
  final void showDeleteConfirm(int position) {
    new MaxDialog.Builder(activityContext).setMessage(R.string.dialog_delete_edited_photo)
        .setPositiveText(R.string.action_confirm)
        .setNegativeText(R.string.action_cancel)
        .setListener(new DeleteImageConfirmListener(this, position))
        .setNegativeListener(new DeleteImageCancelListener(this))
        .build().show();
  }

  private void setupDragSort() {
    // Drag moves only left and right, and a swipe flag of 0 turns swiping off.
    ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT
        | ItemTouchHelper.RIGHT, 0) {

      @Override
      public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        // Rejects a drop at or past the end of the image list. For example, with 3 images a
        // toPosition of 3 gives 3 - 3 = 0 < 1, so it returns false.
        if (imageAdapter.getImages().size() - toPosition < 1) return false;
        imageAdapter.moveImage(fromPosition, toPosition);
        imageAdapter.notifyDataSetChanged();
        // The shared list is rewritten in the new order so that later reloads from
        // FeedDraftManager, in onNewIntent or initContent, keep the order.
        FeedDraftManager.getInstance().getImageEditResults().clear();
        FeedDraftManager.getInstance().getImageEditResults().addAll(imageAdapter.getImages());
        return true;
      }

      @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      }

      @Override public boolean isLongPressDragEnabled() {
        return true;
      }
    };
    ItemTouchHelper helper = new ItemTouchHelper(simpleCallback);
    helper.attachToRecyclerView(imageRecyclerView);
  }

  private void addTagAddButton() {
    TextView textView = ((TextView) LayoutInflater.from(this)
        .inflate(R.layout.fl_item_tag_add_btn, tagLayout, false));
    textView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // onActivityResult adds the tag that comes back under request code 1.
        AddTagActivity.start(ImageUploadActivity.this);
      }
    });
    tagLayout.addView(textView);
  }

  private void restoreState(Bundle savedInstanceState) {
    // A null bundle means first creation, so the intent decides what is restored. Otherwise the
    // draft comes from onSaveInstanceState.
    if (savedInstanceState == null) {
      tagDetailName = getIntent().getStringExtra("tag_detail_name");
      // First creation: load the saved draft if it was requested.
      if (getIntent().hasExtra(DRAFT)) {
        // The loaded draft is used without a null check.
        DraftEntity draftEntity = FeedDraftManager.getInstance().loadDraft(this);
        restoreDraft(draftEntity.getFeedText(), draftEntity.getImages(), draftEntity.getTags());
      }
    }
    else {
      DraftEntity draftEntity = savedInstanceState.getParcelable("sp_key_feed_draft_content");
      if (draftEntity != null) {
        restoreDraft(draftEntity.getFeedText(), draftEntity.getImages(), draftEntity.getTags());
      }
    }
  }

  private void initContent() {
    // The adapter gets a new list holding the shared list's items, not the same list object.
    List<ImageEditResultInfo> editImageList = new ArrayList<>();
    editImageList.addAll(FeedDraftManager.getInstance().getImageEditResults());
    imageAdapter.setImages(editImageList);
    imageRecyclerView.setAdapter(imageAdapter);

    // Added after any draft tags, so if it matches one of them addTag shows the duplicate toast
    // instead.
    if (!TextUtils.isEmpty(tagDetailName)) {
      addTag(tagDetailName);
    }

    // The flag is stored before the tip is shown, so the drag guide appears at most once for this
    // preference store.
    if (!PreferenceHelper.getInstance(this).getBoolean("sp_key_new_function_guide_showed_drag", false)) {
      PreferenceHelper.getInstance(this).putBoolean("sp_key_new_function_guide_showed_drag", true);
      showDragGuideTip();
    }
  }

  private void showDragGuideTip() {
    new TipView.Builder(this).setBackgroundRes(R.color.max_main_full_transparent)
        .setLayoutRes(R.layout.tip_new_func_drag)
        .setOnClickListener(R.id.iv_btn, new OnClickListener() {
          @Override public void onClick(View view) {
            (((ViewGroup) view.getParent())).setVisibility(View.GONE);
          }
        }).build().show();
  }

  @Override boolean handleMenuItem(MenuItem item) {
    boolean handled = true;
    int i = item.getItemId();
    if (i == R.id.menu_action_done) {
      // Only the text is required. An empty image list is not checked here.
      if (ValidateUtils.isBlank(feedTextView.getText())) {
        ToastUtils.show(getString(R.string.toast_no_feed_text));
      }
      else if (NetworkUtils.isNetworkAvailable(this)) {
        // Tag history is saved before the upload starts, so it is kept even if publishing fails
        // later.
        AppPreferences.saveFeedTagHistory(tags);
        startUpload();
      }
      else {
        ToastUtils.show(getString(R.string.toast_network_error));
      }

    }
    else {
      handled = super.handleMenuItem(item);
    }
    return handled;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handles only request code 1 with RESULT_OK, and reads data without a null check.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      String strData = data.getStringExtra("added_tags");
      addTag(strData);
    }
  }

  /**
   * Each tag goes through addTag, so the duplicate rule and the limit of 8 still apply to draft
   * tags.
   */
  private void addTags(List<String> tags) {
    for (int i = 0; i < tags.size(); i++) {
      addTag(tags.get(i));
    }
  }

  private void addTag(String tag) {
    if (this.tags != null) {
      // A duplicate or a ninth tag shows a toast and returns before any view is made. For example,
      // with 8 tags already added, a new tag is refused.
      if (this.tags.contains(tag)) {
        ToastUtils.show(R.string.toast_tag_has_added);
        return;
      }

      if (this.tags.size() >= 8) {
        ToastUtils.show(getString(R.string.toast_error_tag_limit));
        return;
      }

      this.tags.add(tag);
    }

    View tagView = LayoutInflater.from(this).inflate(R.layout.fl_item_tag_added, tagLayout, false);
    TextView tvTagText = ((TextView) tagView.findViewById(R.id.tv_tag_text));
    ImageView ivDelete = ((ImageView) tagView.findViewById(R.id.iv_delete));

    tvTagText.setText(tag);
    ivDelete.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        // Removes the tag by its shown text, which is the same string that was added.
        tags.remove(tvTagText.getText().toString());
        tagLayout.removeView(tagView);
      }
    });

    // Inserts at childCount - 1, just before the add button. With only the button present,
    // childCount is 1, so the first tag goes to index 0.
    tagLayout.addView(tagView, tagLayout.getChildCount() - 1);
  }

  /**
   * 开启上传：显示进度对话框并获取上传 token
   */
  final void startUpload() {
    // The dialog is shown first so the progress dial exists before any callback sets it.
    if (!submitting) {
      submitting = true;
      showUploadDialog();
      // Asks for as many tokens as there are images, all of type jpg. UploadTokenCallback receives
      // the reply.
      ApiClient.getInstance().createService(ImageUploadApi.class)
          .getUploadToken(imageAdapter.getImages().size(), "jpg")
          .enqueue(new UploadTokenCallback(this));
    }
  }

  /**
   * 开始上传图片
   * 开启初始进度
   */
  final void uploadImages() {
    if (!uploading) {
      uploading = true;
      uploadedCount = 0;
      progressList = new ArrayList<>();
      for (int i = 0; i < imageAdapter.getImages().size(); i++) {
        progressList.add(0d);
      }
      imageKeys = new String[imageAdapter.getImages().size()];
      // The Qiniu host is a setting (ImageUploader.uploadHost), not the SDK's built-in zone.
      ServiceAddress address = new ServiceAddress(ImageUploader.uploadHost);
      UploadManager uploadManager = new UploadManager(new Configuration.Builder()
          .zone(new Zone(address, address)).build());
      // 上传多张图片
      for (int i = 0; i < imageAdapter.getImages().size(); i++) {
        uploadManager.put(
            imageAdapter.getImages().get(i).getImageFinalPath(),
            uploadOptions.get(i).getKey(),
            uploadOptions.get(i).getToken(),
            new ImageUploadCompletionHandler(this, i),
            new UploadOptions(null, null, false, new ImageUploadProgressHandler(this, i), null));
      }
    }
  }

  /**
   * Stores one image's fraction, averages all images, scales by progressScale and adds 5. For
   * example, with 2 images at 1.0 and 0.5: 1.5 / 2 = 0.75, 0.75 * 90 = 67.5, plus 5 gives 72.5,
   * which truncates to 72. When every image is done the result is 95.
   */
  final int updateProgress(int position, double progress) {
    progressList.set(position, progress);
    double rawProgress = 0;
    for (int i = 0; i < progressList.size(); i++) {
      rawProgress += progressList.get(i);
    }
    return (int) (progressScale * (rawProgress / imageAdapter.getImages().size()) + 5);
  }

  /**
   * 上传图片完成后，提交feed结构数据
   */
  final void publishFeed() {
    // @formatter:off
    // pub 实体类
    FeedPubEntity feedPubEntity = new FeedPubEntity();
    // content_types
    List<String> types = new ArrayList<>();
    // Both content types are always sent, whatever the images and text hold.
    types.add("image");
    types.add("text");
    feedPubEntity.setContentTypes(types);
    // content
    FeedContentEntity contentEntity = new FeedContentEntity();
    // content->images
    List<FeedImageEntity> feedImageEntityList = new ArrayList<>();
    for (int i = 0; i < imageAdapter.getImages().size(); i++) {
      ImageEditResultInfo image = imageAdapter.getImages().get(i);
      FeedImageEntity feedImageEntity = new FeedImageEntity();
      feedImageEntity.setImageUrl(imageKeys[i]);
      feedImageEntity.setImageWidth(image.getWidth());
      feedImageEntity.setImageHeight(image.getHeight());

      // image_tags is set only when the image has tags. Otherwise it is left unset on the entity.
      if (image.getTags() != null && image.getTags().size() > 0) {
        // content->images->image_tags
        List<ImageTagInfo> infos = image.getTags();
        List<FeedImageTagsEntity> imageTagsEntityList = new ArrayList<>();
        for (int j = 0; j < infos.size(); j++) {
          FeedImageTagsEntity feedImageTagsEntity = new FeedImageTagsEntity();
          feedImageTagsEntity.setTop(infos.get(j).getPointYInImage());
          feedImageTagsEntity.setLeft(infos.get(j).getPointXInImage());
          feedImageTagsEntity.setTagType(infos.get(j).getTagType());
          // content->images->image_tags->tag_info
          ArrayMap<String, Object> tagInfo = new ArrayMap<>();
          String brand = infos.get(j).getBrand();
          String category = infos.get(j).getCategory();
          String price = infos.get(j).getPrice();
          String priceUnit = infos.get(j).getPriceUnit();
          String color = infos.get(j).getColor();
          // A value of 0 means no product data, and then feedProductId is left out of tag_info.
          long feedProductId = 0;
          FeedProductEntity productDataEntity = infos.get(j).getProductData();
          if (productDataEntity != null) {
            feedProductId = productDataEntity.getFeedProductId();
          }

          // Only non-null fields go into tag_info, so a missing key means that field was not
          // given.
          if (brand != null) {
            tagInfo.put("brand", brand);
          }
          if (category != null) {
            tagInfo.put("category", category);
          }
          if (price != null) {
            tagInfo.put("price", price);
          }
          if (priceUnit != null) {
            tagInfo.put("price_unit", priceUnit);
          }
          if (color != null) {
            tagInfo.put("color", color);
          }
          if (feedProductId != 0) {
            tagInfo.put("feedProductId", feedProductId);
          }
          // add tag info to tag
          feedImageTagsEntity.setTagInfo(tagInfo);
          feedImageTagsEntity.setDirection(infos.get(j).getDirection());
          // add tag to tags
          imageTagsEntityList.add(feedImageTagsEntity);
        }
        // add tags to image
        feedImageEntity.setImageTags(imageTagsEntityList);
      }
      // add image to images
      feedImageEntityList.add(feedImageEntity);
    }
    // add images to content
    contentEntity.setImages(feedImageEntityList);

    // content->text
    contentEntity.setText(feedTextView.getText().toString().trim());
    // content
    feedPubEntity.setContent(contentEntity);
    // tags
    String[] tagsArray = new String[tags.size()];
    for (int i = 0; i < tags.size(); i++) {
      tagsArray[i] = tags.get(i);
    }
    feedPubEntity.setTags(tagsArray);
    // @formatter:on
    uploadProgress.setProgress(97);

    submitFeed(JsonUtils.toJson(feedPubEntity));
  }

  private void submitFeed(String jsonObject) {
    // The publishing lock makes a repeated call send no second request.
    if (!publishing) {
      publishing = true;
      // Upload feed
      uploadProgress.setProgress(99);
      ApiClient.getInstance().createService(FeedApi.class).publishFeed(jsonObject)
          .enqueue(new PublishFeedCallback(this));
    }
  }

  private void restoreDraft(String draftText, List<ImageEditResultInfo> draftImages, List<String> draftTags) {
    // Empty draft text leaves the current text as it is.
    if (!TextUtils.isEmpty(draftText)) {
      feedTextView.setText(draftText);
    }
    if (draftTags != null && draftTags.size() > 0) {
      addTags(draftTags);
    }
    // Draft images replace the shared list, which initContent then copies into the adapter.
    FeedDraftManager.getInstance().replaceImageEditResults(draftImages);
  }

  private void showUploadDialog() {
    if (!isFinishing()) {
      // A new dialog is built on each call. uploadProgress and successIcon point into the newest
      // one.
      uploadDialog = new Dialog(this, R.style.Theme_Light_Dialog);
      View view = LayoutInflater.from(this).inflate(R.layout.dialog_upload, null);
      Window window = uploadDialog.getWindow();
      window.setGravity(Gravity.CENTER);
      window.setWindowAnimations(R.style.DialogMobileHavedRegisteredStyle);
      // The padding is in raw pixels, not dp.
      window.getDecorView().setPadding(65, 0, 65, 0);

      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setAttributes(layoutParams);

      uploadProgress = ((ProgressCircular) view.findViewById(R.id.pc_image_upload_percent));
      uploadProgress.setTotal(imageAdapter.getImages().size());
      uploadProgress.setProgress(0);
      successIcon = (ImageView) view.findViewById(R.id.iv_upload_success);
      uploadDialog.setContentView(view);
      // Touching outside does not close the dialog during upload.
      uploadDialog.setCanceledOnTouchOutside(false);
      uploadDialog.show();
    }
  }

  final void showUploadFailDialog() {
    if (!isFinishing()) {
      // The progress dialog is closed before the failure prompt is shown.
      uploadDialog.dismiss();
      new MaxDialog.Builder(this).setPositiveText(R.string.action_confirm)
          .setNegativeText(R.string.action_cancel)
          .setMessage(R.string.dialog_upload_photo_fail_tip)
          .setListener(new UploadFailDialogListener(this))
          .build().show();
    }
  }

  /**
   * The toolbar back action and the system back key both ask about saving a draft instead of
   * closing directly.
   */
  @Override void goBack() {
    showSaveDraftDialog();
  }

  @Override public void onBackPressed() {
    showSaveDraftDialog();
  }

  private void showSaveDraftDialog() {
    // The items are "save draft" and then "don't save". SaveDraftItemListener acts on the chosen
    // item.
    MaxDialog dialog = new MaxDialog.Builder(this)
        .setItems(new String[] {
            getString(R.string.dialog_action_save_draft),
            getString(R.string.dialog_action_not_save)
        })
        .setListener(new SaveDraftItemListener(this))
        .setGravity(MaxDialog.DialogGravity.BOTTOM)
        .build();
    dialog.setTip(R.string.dialog_save_draft_tip);
    dialog.show();
  }

  /**
   * Hides the keyboard from its input field before each dismiss.
   */
  class TextInputDialog extends Dialog {
    EditText inputText;

    public TextInputDialog(Context context, int theme) {
      super(context, theme);
    }

    public void setInputText(EditText inputText) {
      this.inputText = inputText;
    }

    @Override public void dismiss() {
      if (inputText != null) {
        InputUtils.hideKeyboard(inputText);
      }
      super.dismiss();
    }
  }

  final void showTextInput() {
    // Built once on first use and then reused, so the counter's starting text is set only at
    // creation. After that the watcher keeps it current.
    if (textInputDialog == null) {
      createTextInputDialog();
    }
    textInputDialog.show();
  }

  private void createTextInputDialog() {
    textInputDialog = new TextInputDialog(this, R.style.Theme_Light_Dialog);
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_upload_image_text_input, null);
    Window window = textInputDialog.getWindow();
    // Sits at the top of the screen at full width, above the keyboard area.
    window.setGravity(Gravity.TOP);
    window.getDecorView().setPadding(0, 0, 0, 0);

    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(layoutParams);

    TextView actionFinish = (TextView) view.findViewById(R.id.tv_action_finish);

    TextView textCounter = (TextView) view.findViewById(R.id.tv_text_count);
    // Shows the current length against the maximum length from resources, for example "12/140"
    // style text.
    textCounter.setText(getString(R.string.label_text_counter,
        feedTextView.getText().toString().length(), getResources().getInteger(R.integer.feed_text_max_length)));

    EditText inputText = (EditText) view.findViewById(R.id.et_input);
    // Prefilled with the post text so an edit continues from what is shown.
    inputText.setText(feedTextView.getText());
    textInputDialog.setInputText(inputText);

    actionFinish.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        textInputDialog.dismiss();
      }
    });

    inputText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {
        // Each change updates the counter and copies the text straight into feedTextView. The
        // finish button only closes the dialog. The maximum length is displayed here, not
        // enforced.
        String textCount = editable.length() + "/" + getResources().getInteger(R.integer.feed_text_max_length);
        textCounter.setText(textCount);
        feedTextView.setText(editable);
      }
    });

    textInputDialog.setContentView(view);
    textInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialogInterface) {
        // Hides the keyboard again once the dialog is gone, using the input field's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    });

    textInputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override public void onShow(DialogInterface dialogInterface) {
        InputMethodManager inputManager = (InputMethodManager) inputText.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard each time the dialog is shown.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    });
  }
}
