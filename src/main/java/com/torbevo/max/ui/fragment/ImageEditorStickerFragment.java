/*
 * Fills a grid with the stickers in the first group of the asset file sticker/settings.json.
 * Tapping a sticker passes it to the host ImageEditorActivity, which adds it to the editor. When
 * the settings cannot be read, it logs the error, shows a toast and leaves the grid without an
 * adapter.
 */
package com.torbevo.max.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.StickerAdapter;
import com.torbevo.max.model.ImageStickerLocalFileInfo;
import com.torbevo.max.model.ImageStickerLocalSettingsInfo;
import com.torbevo.max.ui.activity.ImageEditorActivity;
import com.torbevo.max.utils.StringUtils;
import com.torbevo.max.utils.JsonUtils;
import com.torbevo.max.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;

public class ImageEditorStickerFragment extends BaseFragment {

  private static final String TAG = "StickerFragment";
  private static final String SETTINGS_PATH = "sticker/settings.json";

  private GridView gridView;
  private ImageStickerLocalSettingsInfo settingsInfo;
  private StickerAdapter stickerAdapter;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_image_editor_sticker, container, false);

    bindViews(view);

    loadStickerSettings();

    return view;
  }

  private void bindViews(View view) {
    gridView = (GridView) view.findViewById(R.id.gv_image_tag);
  }

  private void loadStickerSettings() {
    try {
      InputStream settings = getActivity().getResources().getAssets().open(SETTINGS_PATH);
      String json = StringUtils.readStream(settings);
      // If open or read throws IOException, settingsInfo stays null and the block below is
      // skipped.
      settingsInfo = JsonUtils.fromJson(json, ImageStickerLocalSettingsInfo.class);
    } catch (IOException e) {
      Log.e(TAG, "Load sticker settings failed", e);
      ToastUtils.show(R.string.error_load_sticker_fail);
    }

    if (settingsInfo != null) {
      stickerAdapter =
          new StickerAdapter(getActivity(), settingsInfo.getGroups().get(0).getImages());
      gridView.setAdapter(stickerAdapter);
      stickerAdapter.setOnStickerClickListener(new StickerAdapter.OnStickerClickListener() {
        @Override
        public void onAddSticker(ImageStickerLocalFileInfo local, Bitmap sticker) {
          ((ImageEditorActivity) getActivity()).addStickerToEditor(local, sticker);
        }

        @Override
        public void onFail(String message) {
          ToastUtils.show(message);
        }
      });
    }
  }
}
