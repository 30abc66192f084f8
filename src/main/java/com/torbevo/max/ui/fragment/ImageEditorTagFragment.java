/*
 * Shows a single hint line in the image editor's tag panel. Tapping it asks the host
 * ImageEditorActivity to update its tag hint, and the host switches the text between add-a-tag and
 * add-more-tags through the two public methods.
 */
package com.torbevo.max.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.ui.activity.ImageEditorActivity;

public class ImageEditorTagFragment extends BaseFragment {

  private TextView addLabelView;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_image_editor_tag, container, false);
    addLabelView = (TextView) view.findViewById(R.id.frag_editor_tag_tv_add_lable);
    addLabelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((ImageEditorActivity)getActivity()).updateTagHint();
      }
    });
    return view;
  }

  /**
   * addLabelView is set in onCreateView, so this and showAddTagHint may only be called after the
   * view exists.
   */
  public void showAddMoreTagHint() {
    addLabelView.setText(R.string.text_click_to_add_more_tag);
  }

  public void showAddTagHint() {
    addLabelView.setText(R.string.text_click_to_add_tag);
  }
}
