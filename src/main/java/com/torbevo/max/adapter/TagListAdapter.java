/*
 * Shows a list of tag strings in a RecyclerView. Each row is a TextView whose background is chosen
 * by tagStyle when the row is created, and whose text is set on bind. A tap reports the tag to
 * TagSelectListener and records a tag-click event.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.utils.AnalyticsHelper;

import java.util.List;

public class TagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> tags;
    private TagSelectListener listener;
    private Context context;
    /**
     * 0 selects the gray background, and any other value selects the timeline variant. It is
     * applied only as holders are created, so set it first.
     */
    private int tagStyle;

    public void setTagStyle(int tagStyle) {
        this.tagStyle = tagStyle;
    }

    public void setTags(List<String> tags) {
        // Stored without notifying the adapter.
        this.tags = tags;
    }

    public void setListener(TagSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fl_item_feed_tag, parent, false);

        // The style is fixed per created view; rebinding a recycled view changes only its text.
        view.setBackgroundResource(tagStyle == 0 ? R.drawable.bg_tag_feed_gray :
                R.drawable.bg_tag_feed_gray_timeline);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires the inflated layout's root to be the TextView itself.
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        ((TextView) tagViewHolder.itemView).setText(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }

    private class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TagViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read at click time so the tag matches the row's current place; NO_POSITION, e.g.
            // during a pending update, is ignored.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onTagSelected(tags.get(position));

                // The event is recorded only when a listener took the tap.
                AnalyticsHelper.recordEvent(context, "event_id_feed_detail_tag_click");
            }
        }
    }


    public interface TagSelectListener {
        void onTagSelected(String tag);
    }
}
