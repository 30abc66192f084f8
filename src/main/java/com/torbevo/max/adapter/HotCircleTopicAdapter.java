/*
 * Extends TopicAdapter's topic list with an optional header row at position 0 that holds a
 * horizontal HotCircleAdapter of circles. The header exists only while the circle list is
 * non-empty, and every topic position shifts down by one while it does. The count, view type and
 * topic lookup all use hasCircles, so they stay in step. The circle listener is passed to the
 * inner adapter when the header holder is built, so setCircleListener must be called before the
 * list first lays out its header.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.max.R;
import com.torbevo.max.callback.CircleListener;
import com.torbevo.max.callback.TopicActionListener;
import com.torbevo.max.model.CircleEntity;
import com.torbevo.max.model.TopicEntity;
import com.torbevo.max.ui.widget.LinearDividerDecoration;

import java.util.List;

public class HotCircleTopicAdapter extends TopicAdapter {

    private static final int TYPE_TOPIC = 0;
    private static final int TYPE_HEADER = 1;

    private List<CircleEntity> circles;
    private CircleListener circleListener;

    public HotCircleTopicAdapter(Activity activity) {
        super(activity);

    }

    public void setCircles(List<CircleEntity> circles) {
        this.circles = circles;
    }

    public void setCircleListener(CircleListener circleListener) {
        this.circleListener = circleListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Only the two known types produce a holder; any other type returns null.
        switch (viewType) {
            case TYPE_TOPIC:
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
            case TYPE_HEADER:
                viewHolder = createHeaderViewHolder(parent);
        }
        return viewHolder;
    }

    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_home_topic_header, parent,
                false);

        return new HotCircleHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_TOPIC:
                super.onBindViewHolder(holder, position);
                break;
            case TYPE_HEADER:
                bindHeaderViewHolder((HotCircleHeaderViewHolder) holder);
                break;
        }
    }

    public void bindHeaderViewHolder(HotCircleHeaderViewHolder holder) {
        // Each header bind pushes the current circle list into the nested adapter and refreshes
        // it, so calling setCircles and then rebinding row 0 updates the header.
        holder.circleAdapter.setCircles(circles);
        holder.circleAdapter.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Adds one row for the header: 5 topics with circles give 6 rows, and 5 topics without
        // circles give 5.
        return getTopicCount() + (hasCircles() ? 1 : 0);
    }

    public boolean hasCircles() {
        return circles != null && circles.size() > 0;
    }

    @Override
    public int getTopicCount() {
        return topics != null ? topics.size() : 0;
    }

    @Override
    public TopicEntity getTopic(int position) {
        // Removes the header offset: with circles, adapter position 3 maps to topics.get(2).
        return hasCircles() ? topics.get(position - 1) : topics.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && hasCircles() ? TYPE_HEADER : TYPE_TOPIC;
    }


    private class HotCircleHeaderViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView circleList;
        private HotCircleAdapter circleAdapter;

        public HotCircleHeaderViewHolder(View itemView) {
            super(itemView);

            circleList = (RecyclerView) itemView.findViewById(R.id.rv_hot_circle);
            // Each header holder owns its own inner adapter, built with the circleListener value
            // at the time the holder is created. A listener set afterwards does not reach an
            // existing header.
            circleAdapter = new HotCircleAdapter(activity);
            circleAdapter.setCircleListener(circleListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                    LinearLayoutManager.HORIZONTAL, false);

            circleList.setLayoutManager(layoutManager);
            circleList.setAdapter(circleAdapter);
            // Spacing between circle cards uses the max_margin_s dimension in the horizontal
            // direction.
            circleList.addItemDecoration(new LinearDividerDecoration(
                    activity.getResources().getDimensionPixelSize(R.dimen.max_margin_s),
                    LinearLayoutManager.HORIZONTAL));
        }
    }

    /**
     * This overload takes a TopicActionListener and passes it to TopicAdapter's setListener; it
     * leaves the circle click listener unchanged.
     */
    public void setCircleListener(TopicActionListener listener) {
        setListener(listener);
    }

    /**
     * Alias of setCircles; like setCircles, it needs a rebind of the header before the change
     * shows.
     */
    public void setSections(List<CircleEntity> sections) {
        setCircles(sections);
    }
}
