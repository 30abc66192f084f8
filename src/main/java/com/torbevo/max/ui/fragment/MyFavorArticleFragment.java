/*
 * Shows a layout for a favourited-articles list; only the view inflation runs here, with the
 * declared list, refresh, empty-view and adapter fields never assigned.
 */
package com.torbevo.max.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ArticleListAdapter;

public class MyFavorArticleFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private Button retryButton;

    private ArticleListAdapter adapter;
    private boolean loading = false;

    private Context context;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // The view is returned without being attached to the container, because the fragment
        // manager adds it to the container itself.
        View view = inflater.inflate(R.layout.fragment_my_favor_article, container, false);
        return view;
    }
}
