/*
 * Extends the feed adapter with an optional description row at position 0 that shows a tag's text,
 * and shifts every feed position by one while that row is on. The hasDescription flag decides the
 * view type, the holder and the index translation in getItem, findPosition and removeByFeedId, so
 * all of them move together when it changes. getItemCount adds the row only when a description
 * string is also set. The description holder attaches a pre-draw listener that shows a more/fold
 * toggle when the text is cut off.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.TimelineEntity;

import java.util.List;

public class DescribedTimelineAdapter extends BaseFeedAdapter {
    // After BaseFeedAdapter's types: as 2 it was TYPE_NO_DATA, and an empty tag showed a blank
    // description row instead of its no-data row.
    public final static int TYPE_DESCRIPTION = TYPE_NO_DATA + 1;

    /**
     * Kept as a field because the description holder and its listeners read strings and drawables
     * through it.
     */
    Context context3;
    private String description;
    private boolean hasDescription;

    public DescribedTimelineAdapter(Context context,
                                    int noDataLayoutRes,
                                    OnFeedActionListener listener) {
        super(context, listener);
        super.setNoDataLayout(noDataLayoutRes);
        this.context3 = context;
    }

    public void setHasDescription(boolean hasDescription) {
        this.hasDescription = hasDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean hasDescription() {
        return hasDescription;
    }

    /**
     * The description row is the only header this adapter adds, so this reports the same flag.
     */
    public boolean hasHeader() {
        return hasDescription;
    }

    /**
     * Sets the same flag as setHasDescription and setDescriptionVisible. Nothing is notified here,
     * so callers refresh the list themselves, since every position shifts by one.
     */
    public void setHeaderVisible(boolean visible) {
        this.hasDescription = visible;
    }

    public void setDescriptionVisible(boolean visible) {
        this.hasDescription = visible;
    }

    public void setFeeds(List<TimelineEntity> feeds) {
        setItems(feeds);
    }

    public int getFeedCount() {
        return getDataSize();
    }

    /**
     * Counts feeds only, so a list showing just the description row still reports empty.
     */
    public boolean isEmpty() {
        return getDataSize() == 0;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * positionStart is an adapter position, so it already includes the description row's offset
     * while that row shows.
     */
    public void notifyItemsAppended(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public List<TimelineEntity> getItemList() {
        return super.getItemList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        View view;
        // Every other view type, such as no-data and feed rows, is created by BaseFeedAdapter.
        if (viewType == TYPE_DESCRIPTION) {
            view = LayoutInflater.from(context3).inflate(R.layout.rv_item_tag_desc, parent, false);
            viewHolder = new TagDescriptionHolder(view);
        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public TimelineEntity getItem(int position) {
        // Maps an adapter position to a data index; with the description on, position 3 reads data
        // item 2.
        return hasDescription ? super.getItem(position - 1) : super.getItem(position);
    }

    /**
     * With the description on, adapter position 1 maps back to data index 0, so both branches
     * return the first feed.
     */
    public TimelineEntity getFirstItem() {
        return hasDescription ? getItem(1) : getItem(0);
    }

    @Override
    public int findPosition(long feedId) {
        // Only a found position (0 or more) gets the +1 shift; a negative not-found result passes
        // through unchanged.
        int position = super.findPosition(feedId);
        return position >= 0 && hasDescription ? position + 1 : position;
    }

    @Override
    public int removeByFeedId(long feedId) {
        // Removes from the data list without notifying and returns the adapter position the caller
        // should notify. For example, data index 4 becomes 5 with the description on, and a
        // negative index comes back as is.
        int index = indexOfFeedId(feedId);
        if (index >= 0) {
            getItems().remove(index);

            if (hasDescription) {
                index++;
            }
        }
        return index;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DESCRIPTION) {
            ((TagDescriptionHolder) holder).descriptionText.setText(description);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the description row, and only while the flag is on.
        return position == 0 && hasDescription ? TYPE_DESCRIPTION : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Needs a non-null description as well as the flag; 10 rows from BaseFeedAdapter then
        // become 11.
        return hasDescription && description != null ? super.getItemCount() + 1 : super.getItemCount();
    }

    /**
     * Sets the text and the "more" label when the holder is created. The pre-draw listener stays
     * registered and runs before each draw, so the toggle follows the text's current layout.
     */
    class TagDescriptionHolder extends RecyclerView.ViewHolder {
        TextView descriptionText;
        TextView moreButton;

        public TagDescriptionHolder(View itemView) {
            super(itemView);
            descriptionText = (TextView) itemView.findViewById(R.id.tv_tag_description);
            moreButton = (TextView) itemView.findViewById(R.id.tv_btn_more);
            descriptionText.setText(description);
            moreButton.setText(context3.getString(R.string.label_more));
            descriptionText.getViewTreeObserver()
                    .addOnPreDrawListener(new EllipsisPreDrawListener(this, DescribedTimelineAdapter.this));
        }
    }
}
