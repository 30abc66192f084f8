package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.max.R;
import com.torbevo.max.model.MaxArticleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per article. The setters notify the list themselves.
 */
public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MaxArticleInfo> items = new ArrayList<MaxArticleInfo>();
    /**
     * Read at tap time; while it is null, taps are ignored.
     */
    OnItemClickListener listener;

    public ArticleAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<MaxArticleInfo> getItems() {
        return items;
    }

    /**
     * Keeps the given list itself, so addItems appends to it.
     */
    public void setItems(List<MaxArticleInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A null page is ignored.
     */
    public void addItems(List<MaxArticleInfo> moreItems) {
        if (moreItems != null) {
            int start = items.size();
            items.addAll(moreItems);
            notifyItemRangeInserted(start, moreItems.size());
        }
    }

    /**
     * Returns null for a position outside the list, so getItem(0) on an empty list gives null.
     */
    public MaxArticleInfo getItem(int position) {
        return (items == null || position < 0 || position >= items.size()) ? null : items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_article_common, parent, false);
        return new ArticleHolder(view);
    }

    /**
     * An article carries only its id, so there is nothing to bind; the row just takes taps.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private class ArticleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ArticleHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A position of -1 is treated as no item, and the tap is dropped.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
