/*
 * Hosts the editable image inside the image editor: it decodes the photo at screen width, restores
 * stored stickers and tags into an ImageEditorLayout, and writes the layout's current state back
 * to the shared ImageEditInfo in saveEditInfo. A tap on the image records the tag type and
 * position, then opens a tag-entry activity. When that activity returns, onActivityResult turns
 * its label into a tag at the recorded spot and asks the host ImageEditorActivity to update its
 * hint. editInfo must be set, through newInstance, before the view is created.
 */
package com.torbevo.max.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.max.R;
import com.torbevo.max.model.ImageEditInfo;
import com.torbevo.max.model.ImageStickerInfo;
import com.torbevo.max.model.ImageStickerLocalFileInfo;
import com.torbevo.max.model.ImageTagInfo;
import com.torbevo.max.ui.activity.AddImageBrandTagActivity;
import com.torbevo.max.ui.activity.AddImageTextTagActivity;
import com.torbevo.max.ui.activity.ImageEditorActivity;
import com.torbevo.max.ui.widget.ConfirmDialog;
import com.torbevo.max.ui.widget.ImageEditorLayout;
import com.torbevo.max.ui.widget.ImageTagView;
import com.torbevo.max.utils.BitmapUtils;
import com.torbevo.max.utils.ScreenUtils;

import java.io.File;
import java.util.List;

public class ImageEditorDesktopFragment extends BaseFragment {

  ImageEditorLayout editorLayout;
  /**
   * Shared with the caller of newInstance: bindViews stores decode details in it and saveEditInfo
   * writes tags and stickers back to it.
   */
  ImageEditInfo editInfo;

  private int canvasWidth;
  private int canvasHeight;

  //标签类型
  String tagType;
  //用户点击图片时候的位置
  int tagX;
  int tagY;

  public static ImageEditorDesktopFragment newInstance(ImageEditInfo editInfo) {
    ImageEditorDesktopFragment frag = new ImageEditorDesktopFragment();
    frag.setEditInfo(editInfo);
    return frag;
  }

  public ImageEditInfo getEditInfo() {
    return editInfo;
  }

  public void setEditInfo(ImageEditInfo editInfo) {
    this.editInfo = editInfo;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_image_editor_desktop, container, false);
    bindViews(view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView, so editorLayout already has its bitmap; stored stickers are
    // restored before stored tags are added.
    addStickersToEditor();
    addTagsToEditor();
  }

  private void bindViews(View view) {
    editorLayout = (ImageEditorLayout) view.findViewById(R.id.layout_image_editor);

    // The canvas is a square whose side is the screen width, and the bitmap is decoded to fit it.
    canvasWidth = canvasHeight = ScreenUtils.getScreenWidth();

    Uri originUri = Uri.fromFile(new File(editInfo.getFilePath()));

    BitmapUtils.DecodeResult result =
        BitmapUtils.decodeSampledBitmap(getActivity(), originUri, canvasWidth, canvasHeight);

    // The sample size and EXIF rotation from decoding are saved in editInfo so later steps can
    // relate the shown bitmap to the original file.
    editInfo.setSampleSize(result.getSampleSize());
    editInfo.setExifRotation(result.getExifRotation());

    editorLayout.setImageBitmap(result.getBitmap());
    editorLayout.setOnClickTagSelectorListener(new ImageEditorLayout.OnClickTagSelectorListener() {
      @Override
      public void onClick(String type, int x, int y) {
        tagType = type;
        tagX = x;
        tagY = y;

        openTagEditor(type);
      }
    });

    editorLayout.setOnClickDelTagListener(new ImageEditorLayout.OnClickDelTagListener() {
      @Override
      public void onClick(ImageTagView view) {
        showDeleteTagDialog(view);
      }
    });
  }

  private void showDeleteTagDialog(final ImageTagView tagView) {
    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), getString(R.string.is_del_tag));
    confirmDialog.setCancelText(getString(R.string.cancel));
    confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
      @Override
      public void onClick() {
        editorLayout.removeTag(tagView);
      }
    });
    confirmDialog.showDialog();
  }

  private void openTagEditor(String type) {
    Intent intent;

    // Only the type "brand" (in any case) opens the brand-tag screen; every other type, including
    // null, opens the text-tag screen.
    if ("brand".equalsIgnoreCase(type)) {
      intent = new Intent(getActivity(), AddImageBrandTagActivity.class);
    } else {
      intent = new Intent(getActivity(), AddImageTextTagActivity.class);
    }

    // 11000 is the request code that onActivityResult checks before adding the tag.
    startActivityForResult(intent, 11000);
  }

  private void addTagsToEditor() {
    for (ImageTagInfo tag : editInfo.getTags()) {
      editorLayout.addTag(tag);
    }
  }

  private void addStickersToEditor() {
    List<ImageStickerInfo> stickers = editInfo.getStickers();

    for (ImageStickerInfo info : stickers) {
      editorLayout.restoreSticker(info.getStickImagePath(), info.getStickerBitmap(),
          info.getMatrix(), info.getMapPointsSrc(), info.getMapPointsDst());
    }
  }

  public void addStickerToEditor(ImageStickerLocalFileInfo local, Bitmap sticker) {
    editorLayout.resetSelection();
    // The "sticker/" prefix stores an asset-relative path, the same folder from which
    // ImageEditorStickerFragment reads sticker/settings.json.
    editorLayout.addSticker("sticker/" + local.getFileName(), sticker);
  }

  //保存编辑器中编辑的内容
  public void saveEditInfo() {
    editInfo.setTags(editorLayout.getTagInfo());
    editInfo.setStickers(editorLayout.getStickerInfo());
  }

  public void clearSelection() {
    editorLayout.resetSelection();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (Activity.RESULT_OK == resultCode) {
      if (11000 == requestCode) {
        // Reads the tag text under "label_name" and builds the tag from the type and tap position
        // saved when the tag editor was opened.
        String content = data.getStringExtra("label_name");
        editorLayout.resetSelection();
        editorLayout.addTag(new ImageTagInfo(tagType, content, tagX, tagY));
        ((ImageEditorActivity) getActivity()).updateTagHint();
      }
    }
  }
}
