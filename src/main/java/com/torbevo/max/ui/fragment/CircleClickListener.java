/*
 * Click handler that makes the CircleFragment it was built with run loadData again on every click.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

class CircleClickListener implements View.OnClickListener {

    final CircleFragment fragment;

    CircleClickListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
