/*
 * Fills a horizontal list of circle cards, each loading its cover with Picasso and showing a name
 * and a popularity count, and reports taps by section id to a CircleListener. The data and
 * listener are plain fields set by the owner. After setCircles, the owner must call
 * notifyDataSetChanged, as HotCircleTopicAdapter does when it binds its header.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.callback.CircleListener;
import com.torbevo.max.model.CircleEntity;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Circles shown in HotCircleTopicAdapter's header row. A null list shows nothing.
 */
public class HotCircleAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<CircleEntity> circles;
    private CircleListener listener;

    public HotCircleAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setCircles(List<CircleEntity> circles) {
        this.circles = circles;
    }

    public void setCircleListener(CircleListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_hot_circle, parent,
                false);

        return new CircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CircleViewHolder circleHolder = (CircleViewHolder) holder;
        CircleEntity circle = getCircle(position);
        // The cover uses fit() with no crop mode, so the image is resized to the view's measured
        // bounds.
        Picasso.with(activity)
                .load(circle.getCoverUrl())
                .placeholder(R.drawable.placeholder_1_1)
                .fit()
                .into(circleHolder.coverView);

        circleHolder.nameText.setText(circle.getSectionName());
        // Popularity is the sum of topics and topic posts: 12 topics and 30 posts show as 42
        // through the label_prefix_popularity format.
        circleHolder.popularityText.setText(activity.getString(R.string.label_prefix_popularity,
                circle.getTopicCount() + circle.getTopicPostCount()));
    }

    @Override
    public int getItemCount() {
        return circles != null ? circles.size() : 0;
    }

    /**
     * No bounds check: the positions passed in come from the RecyclerView, either while binding or
     * after the NO_POSITION check in onClick.
     */
    private CircleEntity getCircle(int position) {
        return circles.get(position);
    }

    private class CircleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AspectRatioImageView coverView;
        private TextView nameText;
        private TextView popularityText;

         public CircleViewHolder(View itemView) {
             super(itemView);
             coverView = (AspectRatioImageView) itemView.findViewById(R.id.iv_image_cover);
             nameText = (TextView) itemView.findViewById(R.id.tv_name);
             popularityText = (TextView) itemView.findViewById(R.id.tv_popularity);
             itemView.setOnClickListener(this);
         }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is being removed or the data changed before the layout
            // caught up, so the click is dropped instead of being looked up.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            CircleEntity circle = getCircle(position);
            if (v.equals(itemView) && listener != null) {
                listener.onCircleClick(circle.getSectionId());
            }

        }
    }
}
