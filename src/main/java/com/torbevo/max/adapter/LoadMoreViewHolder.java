/*
 * Footer holder for a paged list with two states: a spinner and a loading text while more data is
 * fetched, and no spinner with a no-more-data text once paging has finished.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbevo.max.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    ProgressBar progressBar;
    TextView contentText;

    /**
     * The constructor is package-private, so only classes in this package can create the holder.
     * The inflated layout must contain progress_bar and tv_content.
     */
    LoadMoreViewHolder(View itemView) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        contentText = (TextView) itemView.findViewById(R.id.tv_content);
    }

    public void showLoading(Context context) {
        progressBar.setVisibility(View.VISIBLE);
        contentText.setText(context.getString(R.string.dialog_loading));
    }

    public void showNoMoreData(Context context) {
        progressBar.setVisibility(View.GONE);
        contentText.setText(context.getString(R.string.text_no_more_data));
    }
}
