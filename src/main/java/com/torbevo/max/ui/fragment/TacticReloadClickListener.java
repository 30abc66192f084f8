/*
 * Click handler that makes TacticFragment run loadData again on every click.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

class TacticReloadClickListener implements View.OnClickListener {

    final TacticFragment fragment;

    TacticReloadClickListener(TacticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
