/*
 * The thumbnail adapter holds the list of ImageEditResultInfo and the selected index. editInfos
 * keeps an ImageEditInfo for each photo across switches, and editorLayout and desktopFragment
 * point at the photo now shown. Listeners, ImageEditorBitmapLoader and ImageEditorTagScaleTask in
 * this package read and write these package-private fields. saveTagsAt copies the layout's tags
 * and stickers back into the list, and it runs before a delete and before submit, because
 * loadImageAt replaces the layout and anything not copied.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ImageEditAdapter;
import com.torbevo.max.model.FeedImageTagEntity;
import com.torbevo.max.model.FeedProductEntity;
import com.torbevo.max.model.ImageEditInfo;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.model.ImageStickerLocalFileInfo;
import com.torbevo.max.model.ImageTagInfo;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.ui.fragment.ImageEditorDesktopFragment;
import com.torbevo.max.ui.fragment.ImageEditorStickerFragment;
import com.torbevo.max.ui.fragment.ImageEditorTagFragment;
import com.torbevo.max.ui.widget.ImageEditorLayout;
import com.torbevo.max.ui.widget.TipView;
import com.torbevo.max.ui.widget.imagetag.ImageTagView;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.PreferenceHelper;
import com.torbevo.max.utils.ThreadPoolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Puts tags and stickers on each picked photo. The photos come from FeedDraftManager; the selected
 * one is shown on an ImageEditorDesktopFragment, and the tag and sticker tools sit below it. On
 * submit the edits go back to FeedDraftManager and the publish screen opens.
 */
public class ImageEditorActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_TAG_DETAIL_NAME = "tag_detail_name";
    private static final String EXTRA_POSITION = "current_position";

    /**
     * Lets code running off the UI thread post work to the main thread; being static, one handler
     * serves every instance.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageView backButton;
    private TextView submitButton;
    private TextView tagTabView;
    private TextView stickerTabView;
    private RecyclerView imageList;

    /**
     * These fields are package-private so the helper listeners and tasks can reach the current
     * adapter, layout and fragment.
     */
    ImageEditAdapter adapter;
    ImageEditorLayout editorLayout;
    ImageEditorDesktopFragment desktopFragment;
    private ImageEditorTagFragment tagFragment;
    private ImageEditorStickerFragment stickerFragment;

    // The tag being edited in AddInfoActivity.
    ImageTagView tagView;
    // Where the photo was tapped to add a tag, in layout coordinates.
    int tagOffsetX;
    int tagOffsetY;
    int viewWidth;
    int viewHeight;

    /**
     * Set only by launchWithTag and handed to PubFeedActivity on publish; it is null when the
     * editor opens by position.
     */
    private String tagDetailName;
    /**
     * Index of the photo shown first, which is 0 when no position extra was given.
     */
    private int startPosition;
    /**
     * True while the tag tool is shown, and reported by initGestureDetector.
     */
    private boolean tagMode = true;
    // Each photo's editing state, which keeps its stickers while other photos are shown.
    private final Map<ImageEditResultInfo, ImageEditInfo> editInfos = new HashMap<>();
    private TipView addTagTip;

    /**
     * Passes no position extra, so the editor opens at photo 0.
     */
    public static void launchWithTag(Activity activity, String tagName) {
        Intent intent = new Intent(activity, ImageEditorActivity.class);
        intent.putExtra(EXTRA_TAG_DETAIL_NAME, tagName);
        // An editor already on the stack is brought back and reloads the images in onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Passes no tag name, so publishing hands PubFeedActivity a null tag.
     */
    public static void launchAtPosition(Activity activity, int position) {
        Intent intent = new Intent(activity, ImageEditorActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editor);
        tagDetailName = getIntent().getStringExtra(EXTRA_TAG_DETAIL_NAME);
        startPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // initViews must run before initTools, which sets the selected state of the tab views.
        initViews();
        initTools();
        showAddTagTipIfNeeded();
    }

    /**
     * The desktop fragment gets its view only once the activity has started, so the first image
     * is loaded here.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadImageAt(startPosition);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for any later reads.
        setIntent(intent);
        // Back from the album with more photos: the list is read again from FeedDraftManager.
        adapter.setImages(new ArrayList<ImageEditResultInfo>(FeedDraftManager.getInstance().getImageEditResults()));
        // Goes back to the first photo and drops the earlier selection.
        loadImageAt(0);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_action_back);
        submitButton = (TextView) findViewById(R.id.tv_continue);
        tagTabView = (TextView) findViewById(R.id.tv_tab_tag);
        stickerTabView = (TextView) findViewById(R.id.tv_tab_sticker);
        imageList = (RecyclerView) findViewById(R.id.rv_image_edit_thumbs);

        adapter = new ImageEditAdapter();
        // A copy of the draft list, so adding or removing here leaves FeedDraftManager's list as
        // it was until publishEdits writes it back.
        adapter.setImages(new ArrayList<ImageEditResultInfo>(FeedDraftManager.getInstance().getImageEditResults()));
        adapter.setListener(new ImageEditorAlbumCallback(this));
        // The thumbnails form a horizontal strip.
        imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageList.setAdapter(adapter);

        backButton.setOnClickListener(new ImageEditorBackClickListener(this));
        submitButton.setOnClickListener(new ImageEditorSubmitClickListener(this));
        tagTabView.setOnClickListener(this);
        stickerTabView.setOnClickListener(this);
    }

    private void initTools() {
        // After a recreate, the fragment manager restores the tool fragments under their tags, so
        // they are looked up first rather than added again.
        tagFragment = (ImageEditorTagFragment) getSupportFragmentManager().findFragmentByTag("tool_tag");
        stickerFragment = (ImageEditorStickerFragment) getSupportFragmentManager().findFragmentByTag("tool_sticker");
        // If either one is missing, both are created and added, with the sticker tool hidden.
        if (tagFragment == null || stickerFragment == null) {
            tagFragment = new ImageEditorTagFragment();
            stickerFragment = new ImageEditorStickerFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_image_editor_tool, tagFragment, "tool_tag")
                    .add(R.id.fl_image_editor_tool, stickerFragment, "tool_sticker")
                    .hide(stickerFragment)
                    .commit();
        } else {
            // Restored fragments are forced to the starting state of tag tool shown, matching
            // tagMode's initial true.
            getSupportFragmentManager().beginTransaction().show(tagFragment).hide(stickerFragment).commit();
        }
        tagTabView.setSelected(true);
        stickerTabView.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_tag:
                showTool(true);
                break;
            case R.id.tv_tab_sticker:
                showTool(false);
                break;
        }
    }

    /**
     * Taps on the photo add tags only while the tag tool is shown.
     */
    private void showTool(boolean tags) {
        // Taps on the photo read this flag through initGestureDetector.
        tagMode = tags;
        tagTabView.setSelected(tags);
        stickerTabView.setSelected(!tags);
        if (tags) {
            getSupportFragmentManager().beginTransaction().show(tagFragment).hide(stickerFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(stickerFragment).hide(tagFragment).commit();
        }
    }

    /**
     * Tells whether a tap on the photo should add a tag, which is true only in tag mode.
     */
    public boolean initGestureDetector() {
        return tagMode;
    }

    /**
     * Shows the photo at index on a new desktop fragment; ImageEditorBitmapLoader then decodes it
     * for the editor's size and lays out its tags.
     */
    final void loadImageAt(int index) {
        // The adapter is updated first so the thumbnail highlight follows the photo being shown.
        adapter.setSelectedPosition(index);
        ImageEditResultInfo info = adapter.getImages().get(index);
        ImageEditInfo editInfo = editInfos.get(info);
        // On the first visit to a photo a fresh ImageEditInfo is made on its cropped file; later
        // visits reuse the entry with the stickers saveTagsAt stored.
        if (editInfo == null) {
            editInfo = new ImageEditInfo();
            editInfo.setFilePath(info.getImageCroppedPath());
            editInfos.put(info, editInfo);
        }
        // Each photo gets a new fragment, and replace drops the previous one together with its
        // layout.
        desktopFragment = ImageEditorDesktopFragment.newInstance(editInfo);
        // commitNow runs the transaction at once, so the fragment's view exists for the
        // findViewById just below.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_image_editor_desktop, desktopFragment)
                .commitNow();
        editorLayout = (ImageEditorLayout) desktopFragment.getView().findViewById(R.id.layout_image_editor);
        // The listeners are attached again each time because the layout object is new.
        editorLayout.setOnTagSelectorClickListener(new ImageEditorTouchPointListener(this));
        editorLayout.setOnTagClickListener(new ImageEditorTagSelectListener(this));
        editorLayout.setOnTagLongClickListener(new ImageEditorTagLongPressListener(this));
        // post queues the loader on the UI thread so it runs after the new layout has been
        // attached.
        editorLayout.post(new ImageEditorBitmapLoader(this, index));
    }

    final void showTags(ImageEditResultInfo info) {
        // Adds the stored tags to the current layout; an empty list only refreshes the hint.
        for (ImageTagInfo tag : info.getTags()) {
            editorLayout.addTag(tag);
        }
        updateTagHint();
    }

    /**
     * Keeps the tags and stickers now on the editor as those of the photo at position.
     */
    final void saveTagsAt(int position) {
        // Does nothing before any photo is loaded or for an index outside 0 to size minus 1.
        if (editorLayout != null && position >= 0 && position < adapter.getImages().size()) {
            ImageEditResultInfo info = adapter.getImages().get(position);
            info.setTags(editorLayout.getTags());
            // Stickers are kept in editInfos rather than in the result object, so they are stored
            // there.
            editInfos.get(info).setStickers(editorLayout.getStickerInfo());
        }
    }

    public void updateTagHint() {
        // Does nothing until the tag tool fragment has its view.
        if (tagFragment != null && tagFragment.getView() != null) {
            // Any tag on the shown photo switches the hint to the add-more one.
            if (editorLayout != null && editorLayout.getTags().size() > 0) {
                tagFragment.showAddMoreTagHint();
            } else {
                tagFragment.showAddTagHint();
            }
        }
    }

    public void addStickerToEditor(ImageStickerLocalFileInfo local, Bitmap sticker) {
        // A sticker picked before any photo is loaded is dropped.
        if (desktopFragment != null) {
            desktopFragment.addStickerToEditor(local, sticker);
        }
    }

    final void showDeleteDialog(int position) {
        // The shown photo's edits go into the list before a delete can change positions or reload
        // the editor.
        saveTagsAt(adapter.getSelectedPosition());
        // No dialog is built once the activity is finishing.
        if (!isFinishing()) {
            new MaxDialog.Builder(this).setPositiveText(R.string.action_confirm)
                    .setNegativeText(R.string.action_cancel).setMessage(R.string.dialog_delete_edited_photo)
                    .setOnButtonClickListener(new ImageEditorDeleteDialogListener(this, position)).build().show();
        }
    }

    final void showDiscardDialog() {
        if (!isFinishing()) {
            new MaxDialog.Builder(this).setPositiveText(R.string.action_confirm)
                    .setNegativeText(R.string.action_cancel).setMessage(R.string.dialog_give_up_image_edit)
                    .setOnButtonClickListener(new ImageEditorDiscardDialogListener(this)).build().show();
        }
    }

    private void showResetDialog() {
        if (!isFinishing()) {
            new MaxDialog.Builder(this).setPositiveText(R.string.action_confirm)
                    .setNegativeText(R.string.action_cancel).setMessage(R.string.dialog_exit_image_delete_mode)
                    .setOnButtonClickListener(new ImageEditorResetDialogListener(this)).build().show();
        }
    }

    @Override
    public void onBackPressed() {
        // In delete mode, back first offers to leave it; otherwise it asks before discarding.
        if (adapter.isDeleteMode()) {
            showResetDialog();
        } else {
            showDiscardDialog();
        }
    }

    /**
     * Tag points are converted to image coordinates on a worker thread; ImageEditorTagScaleTask
     * then calls refreshEditor on the main thread and publishEdits.
     */
    final void saveEdits() {
        // The dialog stays up until refreshEditor dismisses it.
        showSubmittingDialog();
        // The shown photo's edits exist only in the layout until they are copied here.
        saveTagsAt(adapter.getSelectedPosition());
        ThreadPoolManager.getInstance().execute(new ImageEditorTagScaleTask(this));
    }

    final void refreshEditor() {
        dismissLoadingDialog();
    }

    final void publishEdits() {
        // The adapter's list, with the saved tags, replaces the draft's list, and setAllCounts
        // keeps the count in step with it.
        FeedDraftManager.getInstance().setImageEditResults(adapter.getImages());
        FeedDraftManager.getInstance().setAllCounts(adapter.getImages().size());
        PubFeedActivity.startWithTag(this, tagDetailName);
        // Finishing means back from the publish screen does not return to this editor.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AddInfoActivity.REQUEST_ADD_INFO) {
            // The placeholder tag put down by the tap is replaced by a tag with the entered info.
            editorLayout.removeSelectedTag();
            if (resultCode == Activity.RESULT_OK) {
                ImageTagInfo tagInfo = new ImageTagInfo();
                // An item described in AddInfoActivity is a "wear" tag (brand, category, price).
                tagInfo.setTagType(FeedImageTagEntity.FeedImageTagType.WEAR);
                fillTagInfo(tagInfo, data);
                // The new tag is placed at tagOffsetX and tagOffsetY, the tap point stored
                // earlier, in layout coordinates.
                tagInfo.setPointXInLayout(tagOffsetX);
                tagInfo.setPointYInLayout(tagOffsetY);
                editorLayout.addTag(tagInfo);
                updateTagHint();
                // The action tip shows after the first added tag only, guarded by its preference
                // flag.
                showTagActionTipIfNeeded();
            }
        } else if (requestCode == AddInfoActivity.REQUEST_EDIT_INFO) {
            // Updates an existing tag in place; if tagView is null, the result is dropped.
            if (resultCode == Activity.RESULT_OK && tagView != null) {
                fillTagInfo(tagView.getTagInfo(), data);
                // The tag is redrawn with the new values, then its position in the layout is
                // updated.
                tagView.refresh();
                tagView.updateLayoutPosition();
            }
        }
    }

    private void fillTagInfo(ImageTagInfo tagInfo, Intent data) {
        tagInfo.setBrand(data.getStringExtra(AddInfoActivity.EXTRA_BRAND));
        tagInfo.setCategory(data.getStringExtra(AddInfoActivity.EXTRA_CATEGORY));
        // The category id is -1 when the result carries none.
        tagInfo.setCategoryDcId(data.getLongExtra("category_dcId", -1));
        tagInfo.setPrice(data.getStringExtra(AddInfoActivity.EXTRA_PRICE));
        tagInfo.setColor(data.getStringExtra(AddInfoActivity.EXTRA_COLOR));
        // The product data is null when the result carries none.
        tagInfo.setProductData((FeedProductEntity) data.getParcelableExtra(AddInfoActivity.EXTRA_PRODUCT_DATA));
    }

    private void showAddTagTipIfNeeded() {
        // The flag is set before the tip opens, so the tip appears only once, even if the screen
        // closes before it is dismissed.
        if (!PreferenceHelper.getInstance(this).getBoolean("sp_key_image_editor_tag_tip_showed", false)) {
            PreferenceHelper.getInstance(this).putBoolean("sp_key_image_editor_tag_tip_showed", true);
            // The reference is kept so showTagActionTipIfNeeded can close this tip.
            addTagTip = new TipView.Builder(this)
                    .setLayoutRes(R.layout.tip_image_editor_add_tag)
                    .setCloseListener(R.id.ib_confirm, new ImageEditorTipListener(this))
                    .build().show();
        }
    }

    private void showTagActionTipIfNeeded() {
        if (!PreferenceHelper.getInstance(this).getBoolean("sp_key_image_editor_tag_action_tip_showed", false)) {
            PreferenceHelper.getInstance(this).putBoolean("sp_key_image_editor_tag_action_tip_showed", true);
            // A tag has been added, so the add-tag tip has served; the two would show over each other.
            if (addTagTip != null) {
                addTagTip.dismiss();
            }
            new TipView.Builder(this)
                    .setLayoutRes(R.layout.tip_image_editor_tag_action)
                    .setCloseListener(R.id.ib_confirm, new ImageEditorTipListenerAlt(this))
                    .build().show();
        }
    }
}
