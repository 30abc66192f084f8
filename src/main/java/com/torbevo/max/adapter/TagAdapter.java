/*
 * Shows tag chips in at most two rows that share one layout and holder: row 0 lists the hot tags
 * under the recommend title, and row 1, present only when there is history, lists the history tags
 * with a clear control. Each bind rebuilds the row's FlowLayout from the current lists. Hot chips
 * get a TagSelectListener, history chips get a TagConfirmListener, and the clear control gets a
 * ClearClickListener. The list setters don't redraw.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.TagEntity;
import com.torbevo.max.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    Activity activity;
    List<String> historyTags = new ArrayList<String>();
    private List<TagEntity> hotTags = new ArrayList<TagEntity>();

    public List<String> getHistoryTags() {
        return historyTags;
    }

    public void setHistoryTags(List<String> historyTags) {
        this.historyTags = historyTags;
    }

    public List<TagEntity> getHotTags() {
        return hotTags;
    }

    public void setHotTags(List<TagEntity> hotTags) {
        this.hotTags = hotTags;
    }

    /**
     * Same as setHotTags.
     */
    public void setTags(List<TagEntity> tags) {
        this.hotTags = tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the first parent's context and reused for inflation, so the RecyclerView must
        // sit in an Activity or the cast fails.
        if (activity == null) {
            activity = (Activity) parent.getContext();
        }
        RecyclerView.ViewHolder holder;
        // Every row uses the same layout regardless of viewType.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.rv_item_recommend_history_tags, parent, false);
        holder = new TagHeaderHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagHeaderHolder header = (TagHeaderHolder) holder;
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (position == 0) {
            // Holders are recycled, so old chips are removed before new ones are added; otherwise
            // they would pile up.
            header.flowTags.removeAllViews();
            header.titleView.setText(R.string.label_tag_recommend);
            for (TagEntity entity : hotTags) {
                TextView timeTextView =
                        (TextView) inflater.inflate(R.layout.fl_item_tag_hot_search, header.flowTags,
                                false);
                timeTextView.setText(entity.getName().trim());
                timeTextView.setOnClickListener(new TagSelectListener(this, entity));
                header.flowTags.addView(timeTextView);
                // Runs inside the loop, so it takes effect only when there is at least one hot
                // tag. It fixes the clear view at 30 dp and hides it without freeing its space.
                header.clearHistoryView.getLayoutParams().height = ScreenUtils.dpToPx(30.0F);
                header.clearHistoryView.setVisibility(View.INVISIBLE);
            }
        } else {
            header.flowTags.removeAllViews();
            header.titleView.setText(R.string.label_tag_history);
            // The history row may reuse a holder that the hot-tag row hid, so visibility is set
            // back here.
            header.clearHistoryView.setVisibility(View.VISIBLE);
            for (String s : historyTags) {
                TextView timeTextView =
                        (TextView) inflater.inflate(R.layout.fl_item_tag_hot_search, header.flowTags,
                                false);
                timeTextView.setText(s.trim());
                timeTextView.setOnClickListener(new TagConfirmListener(this, s));
                header.flowTags.addView(timeTextView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty history gives 1 row; any history gives 2.
        return getHistoryCount() == 0 ? 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    public int getHistoryCount() {
        return historyTags != null ? historyTags.size() : 0;
    }

    public class TagHeaderHolder extends RecyclerView.ViewHolder {
        private FlowLayout flowTags;
        private View clearHistoryView;
        private TextView titleView;

        public TagHeaderHolder(View view) {
            super(view);
            flowTags = (FlowLayout) view.findViewById(R.id.fl_tags);
            clearHistoryView = view.findViewById(R.id.v_clear_history);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            clearHistoryView.setOnClickListener(new ClearClickListener(this, TagAdapter.this));
        }

    }
}
