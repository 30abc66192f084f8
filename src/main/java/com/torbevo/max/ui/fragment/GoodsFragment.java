/*
 * Only inflates the fragment_goods layout without attaching it to the container, since the
 * fragment manager adds it; it holds no state and loads nothing.
 */
package com.torbevo.max.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.max.R;

public class GoodsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods, container, false);
    }
}
