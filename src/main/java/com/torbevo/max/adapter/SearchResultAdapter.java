/*
 * Lists plain strings, each optionally formatted through a string resource, and shows one
 * placeholder row with a tip text and image when the list is empty. In that empty state every
 * position has the empty type, and the count is one or zero depending on showEmpty. The empty row
 * is inflated from the layout id given to the constructor, while item rows always use the fixed
 * search text layout. Item row clicks go to ItemClickListener, built with this adapter. Changes to
 * the list or settings appear only after refresh.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int itemFormatRes;
    private int emptyImageRes;
    private String emptyText;
    private List<String> items = new ArrayList<>();
    private Context context;
    private boolean showEmpty = true;
    /**
     * -1 means no end drawable.
     */
    private int endDrawableRes = -1;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;

    OnResultItemClickListener listener;
    private int itemLayoutRes;

    /**
     * This constructor takes no context, so onCreateViewHolder takes the parent's, which binding
     * needs for formatting.
     */
    public SearchResultAdapter(int layoutId, OnResultItemClickListener listener) {
        itemLayoutRes = layoutId;
        this.listener = listener;
    }

    public SearchResultAdapter(Context context, List<String> items, int rvItemTextStyle, OnResultItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        itemLayoutRes = rvItemTextStyle;
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItemFormatRes(int formatRes) {
        itemFormatRes = formatRes;
    }

    /**
     * The empty text and image are read when the empty holder is created, so they must be set
     * before then.
     */
    public void setEmptyImageRes(int emptyImageRes) {
        this.emptyImageRes = emptyImageRes;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    /**
     * The list is kept by reference and the view is not notified.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * Read only when an item holder is created, so it must be set before the rows are first laid
     * out.
     */
    public void setEndDrawable(@android.support.annotation.DrawableRes int endDrawableRes) {
        this.endDrawableRes = endDrawableRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (context == null) {
            context = parent.getContext();
        }
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.rv_item_search_text, parent, false);
            holder = new ResultItemViewHolder(view);
        } else {
            // The constructor's layout serves the empty row and must contain tv_no_data_tip and
            // iv_no_data.
            View view = LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
            holder = new EmptyResultViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            String item = items.get(position);
            // A nonzero format resource wraps the item; for example, a format with one %s places
            // "red" at that spot.
            String str = itemFormatRes != 0 ? context.getString(itemFormatRes, item) : item;
            ResultItemViewHolder resultItemViewHolder = (ResultItemViewHolder) holder;
            resultItemViewHolder.textView.setText(str);
        }
    }

    public interface OnResultItemClickListener {
        void onItemClick(int position);
    }

    public class ResultItemViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public ResultItemViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_text);
            view.setOnClickListener(new ItemClickListener(this, SearchResultAdapter.this));
            if (endDrawableRes != -1) {
                // The drawable goes on the right side of the text.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, endDrawableRes, 0);
            }
        }
    }

    // Without data a single empty row is shown, unless showEmpty is set
    @Override
    public int getItemCount() {
        // For example, five items give 5. An empty list gives 0 when showEmpty is true and a
        // single empty row when it is false.
        return items != null && items.size() != 0 ? items.size() : (shouldShowEmpty()) ? 0 : 1;
    }

    private boolean shouldShowEmpty() {
        return showEmpty && getDataSize() == 0;
    }

    public
    int getDataSize() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list makes every position the empty type; otherwise every row is an
        // item.
        return items == null || items.size() == 0 ? TYPE_EMPTY : TYPE_ITEM;
    }

    class EmptyResultViewHolder extends RecyclerView.ViewHolder {
        private TextView tipView;
        private ImageView emptyImageView;

        public EmptyResultViewHolder(View view) {
            super(view);
            tipView = (TextView) view.findViewById(R.id.tv_no_data_tip);
            emptyImageView = (ImageView) view.findViewById(R.id.iv_no_data);
            tipView.setText(emptyText);
            emptyImageView.setImageResource(emptyImageRes);
        }
    }

    /**
     * The shown strings themselves; adding to this list adds rows once the list is refreshed.
     */
    public List<String> getTagNames() {
        return getItems();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
