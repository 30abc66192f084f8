/*
 * Extends the base feed adapter so that items whose getHasDel() returns 1 get their own card view
 * type, while other items keep the base adapter's view type and holder. On that card, the
 * tv_delete button toggles the favorite through PostActionManager and removes the row locally. A
 * tap anywhere else on the card passes the item to the listener's onItemClick. A footer is
 * switched on at construction, and setEmptyText forwards to the base adapter's no-data text.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.PostActionManager;

public class FavorFeedAdapter extends BaseFeedAdapter {
    private final static int VIEW_TYPE_DELETED = 3;
    private Context context2;

    public FavorFeedAdapter(Context context, OnFeedActionListener listener) {
        super(context, listener);
        // Kept for the deleted card's inflation and its click handler. The handler casts it to
        // Activity, so the adapter must be built with an Activity context or the delete tap throws
        // ClassCastException.
        this.context2 = context;
        setShowFooter(true);
    }

    public void setEmptyText(String emptyText) {
        setNoDataText(emptyText);
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) != null && getItem(position).getHasDel() == 1) {
            return VIEW_TYPE_DELETED;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DELETED) {
            View view = LayoutInflater.from(context2)
                    .inflate(R.layout.rv_item_favor_feed_deleted_card, parent, false);
            return new DeletedFeedHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class DeletedFeedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView deleteButton;

        public DeletedFeedHolder(View itemView) {
            super(itemView);
            deleteButton = (TextView) itemView.findViewById(R.id.tv_delete);
            deleteButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder has no
            // current position, so taps in that window are ignored instead of reading a wrong
            // item.
            int position = getAdapterPosition();
            if (position != -1) {
                TimelineEntity entity = getItem(position);
                if (v.equals(deleteButton)) {
                    // A new TextView is passed only to fill toggleFavorite's view parameter; it is
                    // not added to any layout here.
                    TextView favorButton = new TextView(context2);
                    PostActionManager.getInstance().toggleFavorite((Activity) context2, favorButton, entity);
                    // The row is removed locally right after toggleFavorite returns.
                    // notifyDataSetChanged then rebinds every row so that later positions shift up
                    // by one.
                    items.remove(position);
                    FavorFeedAdapter.this.notifyDataSetChanged();
                } else if (v.equals(itemView)) {
                    if (listener != null) {
                        listener.onItemClick(entity);
                    }
                }

            }

        }

    }
}
