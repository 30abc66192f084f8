/*
 * Composes a feed post from text, a horizontal strip of edited images and up to eight tags. On the
 * done action it hands the post to FeedDraftManager as a pending feed and starts
 * PubPendingFeedService. The image list is shared through the FeedDraftManager singleton:
 * restoreDraft writes images into it, initAdapter and onNewIntent copy them into the adapter, and
 * onResume writes the adapter's images back when the manager holds none. Text, images and tags go
 * into the instance-state bundle on save. On a fresh start they come from the stored draft only
 * when the draft extra is present. Pressing back opens a save-draft choice instead of leaving
 * directly.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.UploadImageAdapter;
import com.torbevo.max.model.DraftEntity;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.service.PubPendingFeedService;
import com.torbevo.max.ui.widget.LinearDividerDecoration;
import com.torbevo.max.ui.widget.TipView;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.AnalyticsHelper;
import com.torbevo.max.utils.InputUtils;
import com.torbevo.max.utils.PreferenceHelper;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.StringUtils;
import com.torbevo.max.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 发布动态页面
 */
public class PubFeedActivity extends BaseToolbarActivity {

  /**
   * Used as both the extra key and its value; restoreState only checks that the key is present.
   */
  private static final String DRAFT_EXTRA = "draft";
  RecyclerView recyclerView;
  TextView feedText;
  UploadImageAdapter feedAdapter;
  FlowLayout tagLayout;
  TextInputDialog inputDialog;
  /**
   * Tag strings in the order they were added, kept in step with the tag views in tagLayout, whose
   * last child is always the add button.
   */
  List<String> tags = new ArrayList<String>();
  private Context context;

  /**
   * Computed once at class load and passed to the divider decoration of the image list.
   */
  private static final int TAG_SPACING = ScreenUtils.dpToPx(10.0F);
  /**
   * Read from the intent only on a fresh start, and added in initAdapter after any draft tags.
   */
  private String detailTagName;

  /**
   * Opens the composer with one tag filled in; that tag still goes through addTag's duplicate and
   * limit checks.
   */
  public static void startWithTag(Activity activity, String tagName) {
    Intent intent = new Intent(activity, PubFeedActivity.class);
    intent.putExtra("tag_detail_name", tagName);
    activity.startActivity(intent);
  }

  /**
   * Opens the composer so that a fresh start loads the stored draft through FeedDraftManager.
   */
  public static void startWithDraft(Activity activity) {
    Intent intent = new Intent(activity, PubFeedActivity.class);
    intent.putExtra(DRAFT_EXTRA, DRAFT_EXTRA);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setBackgroundDrawable(null);
    // Menu for the base toolbar activity; its done item is handled in handleMenuItem.
    menuResId = R.menu.menu_publish;
    setContentView(R.layout.activity_pub_feed);
    initViews();
    setupViews();
    // Must run after setupViews, because addTag inserts views before the add button, and before
    // initAdapter, which reads the images this step hands to FeedDraftManager.
    restoreState(savedInstanceState);
    initAdapter();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so that later getIntent calls see the new extras.
    setIntent(intent);
    // Copying into a new list means the adapter holds its own list, not the one the manager
    // returned.
    List<ImageEditResultInfo> infos = new ArrayList<>();
    infos.addAll(FeedDraftManager.getInstance().getImageEditResults());
    feedAdapter.setImages(infos);
    feedAdapter.notifyDataSetChanged();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Trimmed text, the adapter's images and the tags are stored as one parcelable under the key
    // restoreState reads back.
    outState.putParcelable("sp_key_feed_draft_content",
        new DraftEntity(feedText.getText().toString().trim(), feedAdapter.getImages(), tags));
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refills the manager from the adapter when the manager reports zero images but the adapter
    // holds some, so a later onNewIntent gets the current images back instead of an empty list;
    // the null check covers a call before setupViews created the adapter.
    if (FeedDraftManager.getInstance().getImageEditResultCount() == 0 && feedAdapter != null
        && feedAdapter.getImageCount() > 0) {
      FeedDraftManager.getInstance().replaceImageEditResults(feedAdapter.getImages());
    }
  }

  private void initViews() {
    context = this;
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view_pub_feed);
    feedText = (TextView) findViewById(R.id.tv_feed_text);
    tagLayout = (FlowLayout) findViewById(R.id.fl_tag_added);
  }

  private void setupViews() {
    // Horizontal, non-reversed image strip.
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    recyclerView.addItemDecoration(new LinearDividerDecoration(TAG_SPACING, 0));
    feedAdapter = new UploadImageAdapter();
    feedAdapter.setListener(new ImagePickerCallback(this));
    feedText.setOnClickListener(new PublishClickListener(this));

    attachDragHelper();
    addAddTagButton();
  }

  private void attachDragHelper() {
    ItemTouchHelper touchHelper = new ItemTouchHelper(new TagDragCallback(this,
        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0));
    touchHelper.attachToRecyclerView(recyclerView);
  }

  /**
   * 添加"添加标签"的按钮
   */
  private void addAddTagButton() {
    // Inflated without attaching so it can be added explicitly as the last child; addTag depends
    // on that position.
    TextView button = (TextView) LayoutInflater.from(this).inflate(R.layout.fl_item_tag_add_btn,
        tagLayout, false);
    button.setOnClickListener(new AddTagClickListener(this));
    tagLayout.addView(button);
  }

  /**
   * Each entry goes through addTag, so duplicates and the limit apply one by one; restoring ten
   * distinct draft tags keeps the first eight and shows the limit toast twice.
   */
  private void addTags(List<String> newTags) {
    for (int i = 0; i < newTags.size(); i++) {
      addTag(newTags.get(i));
    }
  }

  /**
   * 添加一个标签
   */
  private void addTag(String tag) {
    // Duplicates are found by exact string equality. With eight tags already stored, the ninth is
    // rejected before any view is made.
    if (tags != null) {
      if (tags.contains(tag)) {
        ToastUtils.showToast(R.string.toast_error_tag_has_added);
        return;
      }
      if (tags.size() >= 8) {
        ToastUtils.showToast(getString(R.string.toast_error_tag_limit));
        return;
      }
      tags.add(tag);
    }

    View layout = LayoutInflater.from(this).inflate(R.layout.fl_item_tag_added, tagLayout, false);
    TextView tagText = (TextView) layout.findViewById(R.id.tv_tag_text);
    ImageView deleteIcon = (ImageView) layout.findViewById(R.id.iv_delete);
    tagText.setText(tag);
    deleteIcon.setOnClickListener(new TagRemoveClickListener(this, tagText, layout));

    // Inserting at childCount - 1 keeps the add button last; with two tags and the button (three
    // children), the new view goes to index 2.
    tagLayout.addView(layout, tagLayout.getChildCount() - 1);
  }

  private void restoreState(Bundle savedInstanceState) {
    // A null bundle means a fresh start, where the intent decides between a preset tag and the
    // stored draft. Otherwise the saved bundle is the only source and detailTagName stays null, so
    // initAdapter does not add the intent's tag a second time.
    if (savedInstanceState == null) {
      detailTagName = getIntent().getStringExtra("tag_detail_name");
      if (getIntent().hasExtra(DRAFT_EXTRA)) {
        DraftEntity data = FeedDraftManager.getInstance().loadDraft(this);
        restoreDraft(data.getFeedText(), data.getImages(), data.getTags());
      }
    } else {
      DraftEntity data =
          (DraftEntity) savedInstanceState.getParcelable("sp_key_feed_draft_content");
      if (data != null) {
        restoreDraft(data.getFeedText(), data.getImages(), data.getTags());
      }
    }
  }

  private void restoreDraft(String feedText, List<ImageEditResultInfo> images,
      List<String> draftTags) {
    // Empty text leaves the view unchanged. Images are not put into the adapter here; they go to
    // FeedDraftManager, and initAdapter reads them from there.
    if (!TextUtils.isEmpty(feedText)) {
      this.feedText.setText(feedText);
    }
    if (draftTags != null && draftTags.size() > 0) {
      addTags(draftTags);
    }
    FeedDraftManager.getInstance().setImageEditResults(images);
  }

  private void initAdapter() {
    List<ImageEditResultInfo> infos = new ArrayList<>();
    infos.addAll(FeedDraftManager.getInstance().getImageEditResults());
    feedAdapter.setImages(infos);
    recyclerView.setAdapter(feedAdapter);

    // Added after any restored tags, so it is dropped if the draft already has it or is full.
    if (!TextUtils.isEmpty(detailTagName)) {
      addTag(detailTagName);
    }

    // 新功能提示
    if (!PreferenceHelper.getInstance(this).getBoolean(
        "sp_key_new_function_guide_showed_drag", false)) {
      PreferenceHelper.getInstance(this).putBoolean(
          "sp_key_new_function_guide_showed_drag", true);
      showDragTip();
    }
  }

  private void showDragTip() {
    new TipView.Builder(this)
        .setBackgroundRes(R.color.max_main_full_transparent)
        .setLayoutRes(R.layout.tip_new_func_drag)
        .setCloseListener(R.id.iv_btn, new TipDismissCallback(this))
        .build().show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 returns one tag string in the "added_tags" extra; other codes and results
    // other than OK are ignored.
    switch (requestCode) {
      case 1: {
        if (resultCode == Activity.RESULT_OK) {
          String addedTag = data.getStringExtra("added_tags");
          addTag(addedTag);
        }
        break;
      }
    }
  }

  @Override
  boolean handleMenuItem(MenuItem item) {
    // Any item other than done makes this return false.
    boolean handled = true;
    if (item.getItemId() == R.id.menu_action_done) {
      // Publishing needs non-blank text; images and tags alone only produce a toast.
      if (StringUtils.isBlank(feedText.getText())) {
        ToastUtils.showToast(getString(R.string.toast_error_no_feed_text));
      } else {
        //记录输入过的标签
        AppPreferences.saveFeedTagHistory(tags);
        // The stored draft is cleared and the post recorded as pending before the service is
        // started and the screen finishes.
        FeedDraftManager.getInstance().clearDraft(context);
        FeedDraftManager.getInstance().addPendingFeed(this, feedText.getText().toString().trim(),
            feedAdapter.getImages(), tags);
        startService(new Intent(this, PubPendingFeedService.class));
        AnalyticsHelper.recordEvent(this, "event_id_pub_complete_click");
        finish();
      }
    } else {
      handled = false;
    }

    return handled;
  }

  @Override
  public void onBackPressed() {
    // Back does not finish directly; the choice made in the save-draft dialog is passed to
    // PubFeedExitOptionListener.
    showSaveDraftDialog();
  }

  /**
   * 删除图片，提示
   */
  final void showDeletePhotoDialog(final int position) {
    // position is the adapter index of the image; confirming passes it to
    // PubFeedRemoveItemListener.
    MaxDialog deletePicDialog = new MaxDialog.Builder(context)
        .setContentText(R.string.dialog_delete_edited_photo)
        .setPositiveText(R.string.action_confirm)
        .setNegativeText(R.string.action_cancel)
        .setOnActionListener(new PubFeedRemoveItemListener(this, position))
        .setOnNegativeListener(new PubFeedDismissListener(this))
        .build();

    if (!isFinishing()) {
      deletePicDialog.show();
    }
  }

  /**
   * 保存草稿提示
   */
  private void showSaveDraftDialog() {
    // Bottom sheet with "save draft" at index 0 and "don't save" at index 1; the header text is
    // set after build.
    MaxDialog dialog = new MaxDialog.Builder(this)
        .setItems(0,
            new String[]{getString(R.string.dialog_action_save_draft),
                getString(R.string.dialog_action_not_save)})
        .setOnActionListener(new PubFeedExitOptionListener(this))
        .setGravity(MaxDialog.DialogGravity.BOTTOM)
        .build();

    dialog.setHeaderText(R.string.dialog_save_draft_tip);
    if (!isFinishing()) {
      dialog.show();
    }
  }

  final void showInputDialog() {
    // Built on first use and reused, so the counter's starting value and the text copied from
    // feedText are set only once.
    if (inputDialog == null) {
      createInputDialog();
    }
    if (!isFinishing()) {
      inputDialog.show();
    }
  }

  private void createInputDialog() {
    inputDialog = new TextInputDialog(this, R.style.DialogTheme);
    View inputView = LayoutInflater.from(this)
        .inflate(R.layout.dialog_upload_image_text_input, null);

    Window window = inputDialog.getWindow();
    window.setGravity(Gravity.TOP);
    // set to full screen.
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);

    TextView cancelBtn = (TextView) inputView.findViewById(R.id.tv_action_finish);
    TextView counter = (TextView) inputView.findViewById(R.id.tv_text_count);
    // Starts from the current text length against the feed_text_max_length resource.
    counter.setText(getString(R.string.label_text_counter, feedText.getText().toString().length(),
        getResources().getInteger(R.integer.feed_text_max_length)));

    EditText textInput = (EditText) inputView.findViewById(R.id.et_comment_input);
    textInput.setText(feedText.getText());
    // Binding lets TextInputDialog.dismiss hide the keyboard from this field.
    inputDialog.bindEditText(textInput);

    cancelBtn.setOnClickListener(new CancelDialogClickListener(this));
    textInput.addTextChangedListener(new TextCounterWatcher(this, counter));

    inputDialog.setContentView(inputView);
    inputDialog.setOnDismissListener(new SyncTextOnDismissListener(this, textInput));
    inputDialog.setOnShowListener(new ShowKeyboardOnShowListener(this, textInput));
  }

  /**
   * Dialog that hides the soft keyboard for its bound EditText before closing; without a bound
   * field it just closes.
   */
  class TextInputDialog extends Dialog {
    EditText editText;

    TextInputDialog(Context context, int themeResId) {
      super(context, themeResId);
    }

    private void bindEditText(EditText editText) {
      this.editText = editText;
    }

    @Override
    public void dismiss() {
      if (editText != null) {
        InputUtils.hideKeyboard(editText);
      }
      super.dismiss();
    }
  }
}
