/*
 * Shows topic tags as rows with a cover image, an optional flag icon, name, popularity and
 * description. A footer follows them that reads "loading" or "no more data" according to
 * loadingMore. A null or empty list yields no rows at all, not even the footer. The last position
 * is always the footer, so tag rows take positions 0 to size-1 and map directly to list indexes.
 * Taps go through TopicItemClickListener to the TagSelectListener the caller sets.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.TagEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TopicTagAdapter extends RecyclerView.Adapter {
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;

    /**
     * Captured from the first parent only and then reused for image loading and strings.
     */
    private Context context;
    private List<TagEntity> tags;
    private boolean loadingMore;
    /**
     * Package-visible so TopicItemClickListener can read it; while it is null, taps do nothing.
     */
    TagSelectListener tagListener = null;

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public List<TagEntity> getTags() {
        return tags;
    }

    /**
     * Stored as given without notifying, so callers refresh the list.
     */
    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }

    public void setTagListener(TagSelectListener listener) {
        this.tagListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (context == null) {
            context = parent.getContext();
        }

        View view;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.rv_item_topic, parent, false);
            viewHolder = new TopicHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.rv_item_footer, parent, false);
            viewHolder = new TopicFooterHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int type = getItemViewType(position);

        if (type == TYPE_ITEM) {
            bindTopic(holder, position);
        } else if (type == TYPE_FOOTER) {
            bindFooter(holder);
        }
    }

    private void bindTopic(RecyclerView.ViewHolder holder, int position) {
        if (tags == null || tags.size() == 0) {
            return;
        }

        final TopicHolder topicHolder = (TopicHolder) holder;
        TagEntity tag = tags.get(position);

        // The same placeholder shows while loading and when loading fails.
        Picasso.with(context).load(tag.getThumbUrl())
                .placeholder(R.drawable.placeholder_1_1)
                .error(R.drawable.placeholder_1_1)
                .centerCrop().fit()
                .into(topicHolder.coverImage);

        // Holders are recycled, so the flag's visibility is set in both branches rather than only
        // when shown.
        if (TextUtils.isEmpty(tag.getFlagIcon())) {
            topicHolder.flagIcon.setVisibility(View.GONE);
        } else {
            topicHolder.flagIcon.setVisibility(View.VISIBLE);
            Picasso.with(context).load(tag.getFlagIcon()).centerCrop().fit()
                    .into(topicHolder.flagIcon);
        }

        topicHolder.nameText.setText(context.getString(R.string.label_topic_name, tag.getName()));
        topicHolder.popularityText.setText(
                context.getString(R.string.label_prefix_popularity, tag.getPopular()));

        if (!TextUtils.isEmpty(tag.getDescription())) {
            topicHolder.descriptionText.setText(tag.getDescription());
        } else {
            // Cleared explicitly so a recycled row does not keep the previous tag's description.
            topicHolder.descriptionText.setText("");
        }

        // A new listener on each bind carries this row's tag, so a recycled row reports the tag it
        // last showed.
        topicHolder.itemView.setOnClickListener(new TopicItemClickListener(this, tag));
    }

    private void bindFooter(RecyclerView.ViewHolder holder) {
        TopicFooterHolder footerHolder = (TopicFooterHolder) holder;

        if (loadingMore) {
            footerHolder.progressBar.setVisibility(View.VISIBLE);
            footerHolder.contentText.setText(R.string.dialog_loading_more);
        } else {
            footerHolder.progressBar.setVisibility(View.GONE);
            footerHolder.contentText.setText(R.string.text_no_more_data);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 8 tags give 9 rows, with position 8 as the footer.
        return tags != null && tags.size() != 0 ? tags.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        final int count = getItemCount();

        // With a count of 0 no position is ever requested, so the comparison with -1 never
        // applies.
        return position == count - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Receives the selected tag's name, not its entity.
     */
    public interface TagSelectListener {
        void onTagSelected(String tagName);
    }

    private class TopicHolder extends RecyclerView.ViewHolder {

        RoundedImageView coverImage;
        TextView nameText;
        TextView popularityText;
        TextView descriptionText;
        ImageView flagIcon;

        TopicHolder(View itemView) {
            super(itemView);
            // The tag cell shares rv_item_topic: the cover and flag sit where a topic's avatar
            // and VIP badge do, the popularity in the circle-name slot.
            coverImage = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            flagIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            nameText = (TextView) itemView.findViewById(R.id.tv_title);
            descriptionText = (TextView) itemView.findViewById(R.id.tv_description);
            popularityText = (TextView) itemView.findViewById(R.id.tv_category);
        }
    }

    private class TopicFooterHolder extends RecyclerView.ViewHolder {
        View container;
        View progressBar;
        TextView contentText;

        public TopicFooterHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_container_footer);
            progressBar = itemView.findViewById(R.id.progress_bar);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * The same flag as loadingMore: while more pages may come, the footer shows progress.
     */
    public boolean hasMore() {
        return loadingMore;
    }
}
