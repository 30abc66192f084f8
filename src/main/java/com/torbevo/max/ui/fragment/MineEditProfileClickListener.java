/*
 * Opens UpdateMyInfoActivity from MineFragment when the view it is attached to is tapped.
 */
package com.torbevo.max.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.torbevo.max.ui.activity.UpdateMyInfoActivity;

class MineEditProfileClickListener
        implements View.OnClickListener {

    MineEditProfileClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The Intent is built from the fragment's host activity but started through the fragment
        // itself.
        Intent intent = new Intent(fragment.getActivity(), UpdateMyInfoActivity.class);
        fragment.startActivity(intent);
    }

    final MineFragment fragment;

}
