/*
 * Shows a horizontal row of topic tags, each with a Picasso-loaded thumbnail, its name, and a mask
 * gradient over the image. Binding hides the mask and starts the load; on success TagImageCallback
 * and TagPaletteListener tint the mask and fade it in. A tap passes that row's tag to the
 * TagClickListener.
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
import com.torbevo.max.model.TagEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TagEntity> tags;
    private Context context;
    private TagClickListener tagClickListener;

    public RecommendTopicAdapter() {
    }

    public RecommendTopicAdapter(List<TagEntity> tags) {
        this.tags = tags;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }

    public void setTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * Both setters store into the same listener field.
     */
    public void setOnTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent's context is cached and reused for later inflates and image loads.
        if (context == null) {
            context = parent.getContext();
        }
        View tagView = LayoutInflater.from(context)
                .inflate(R.layout.rv_item_recommend_topic, parent, false);
        return new TagHolder(tagView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagHolder tagHolder = (TagHolder) holder;
        TagEntity tag = tags.get(position);
        // The mask is reset to alpha 0, so a recycled row does not show the previous tag's tint
        // before the new palette arrives.
        android.support.v4.view.ViewCompat.setAlpha(tagHolder.maskImage, 0f);
        Picasso.with(context)
                .load(tag.getThumbUrl())
                .placeholder(R.drawable.bg_placeholder_home_tag)
                .fit()
                .centerCrop()
                .into(tagHolder.tagImage, new TagImageCallback(this, tagHolder));

        tagHolder.tagName.setText(tag.getName());
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return tags != null ? tags.size() : 0;
    }

    public interface TagClickListener {

        void onTagClick(TagEntity tagEntity);
    }

    class TagHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView tagImage;
        private TextView tagName;
        ImageView maskImage;

        public TagHolder(View itemView) {
            super(itemView);
            tagImage = (ImageView) itemView.findViewById(R.id.riv_tag);
            tagName = (TextView) itemView.findViewById(R.id.tv_tag);
            maskImage = (ImageView) itemView.findViewById(R.id.iv_mask);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // Taps while the row has no adapter position, such as during a layout change, are
            // ignored.
            if (pos != RecyclerView.NO_POSITION) {
                tagClickListener.onTagClick(tags.get(pos));
            }
        }
    }
}
