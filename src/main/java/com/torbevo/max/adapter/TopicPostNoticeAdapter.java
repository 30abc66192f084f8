/*
 * Shows a flat list of reply notices, each with the replying user, the reply's text and images,
 * its time, and the title of the topic it answers. There is only one view type, so adapter
 * positions are indexes in the list given to setNotices. Clicks start screens directly rather than
 * going through a listener. The row opens the topic, the avatar opens the replier's page, the
 * reply button opens the composer for that topic, and thumbnails open the image preview.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.callback.PositionListener;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.TopicPostEntity;
import com.torbevo.max.model.TopicPostNoticeEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.ui.activity.PreviewImageActivity;
import com.torbevo.max.ui.activity.PubTopicPostActivity;
import com.torbevo.max.ui.activity.TopicDetailActivity;
import com.torbevo.max.ui.activity.UserPageActivity;
import com.torbevo.max.ui.widget.LinearDividerDecoration;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TopicPostNoticeAdapter extends RecyclerView.Adapter {
    private boolean hasMore = true;
    Activity activity;
    /**
     * Held by reference from setNotices; null counts as an empty list.
     */
    private List<TopicPostNoticeEntity> notices;

    public TopicPostNoticeAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * No notify is sent here; the caller has to refresh the RecyclerView.
     */
    public void setNotices(List<TopicPostNoticeEntity> notices) {
        this.notices = notices;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Every row uses the notice layout, whatever type is passed.
        return createNoticeHolder(parent);
    }

    private RecyclerView.ViewHolder createNoticeHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.rv_item_topic_post_notice, parent, false);
        return new NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNotice((NoticeHolder) holder, position);
    }

    /**
     * The text and images come from the notice's topic post, the author block from the notice's
     * sending user, and the last line from the notice's topic.
     */
    private void bindNotice(NoticeHolder holder, int position) {
        TopicPostNoticeEntity notice = getNotice(position);
        TopicPostEntity post = getNotice(position).getTopicPost();
        UserEntity user = notice.getFromUser();

        // Each branch sets the avatar, badge and name, so a recycled holder shows nothing from an
        // earlier notice.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getAvatar())) {
                String url = ImageUrlUtils.avatarUrl(user.getAvatar(), 1);
                Picasso.with(activity)
                        .load(url)
                        .placeholder(R.drawable.placeholder_avatar)
                        .fit()
                        .into(holder.avatarView);
            } else {
                // Cancels any load still pending for this recycled view, so it cannot replace the
                // placeholder later.
                Picasso.with(activity).cancelRequest(holder.avatarView);
                holder.avatarView.setImageResource(R.drawable.placeholder_avatar);
            }

            // A user type of 1 shows the VIP badge; any other value hides it.
            holder.vipIcon.setVisibility(user.getUserType() == 1
                    ? View.VISIBLE : View.GONE);

            String nickname = TextUtils.isEmpty(user.getNickname())
                    ? ""
                    : user.getNickname();
            holder.nicknameText.setText(nickname);
        } else {
            Picasso.with(activity).cancelRequest(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.placeholder_avatar);
            holder.vipIcon.setVisibility(View.GONE);
            holder.nicknameText.setText("");
        }

        holder.pubTimeText.setText(TimeUtils.formatDateAndTime(notice.getCreateTime()));
        holder.contentText.setText(post.getContent().getText());

        List<ImageEntity> postImages = post.getContent().getImages();

        // With no images the strip is hidden, so old thumbnails from a recycled row never show.
        if (postImages != null && postImages.size() > 0) {
            holder.imagesRecycler.setVisibility(View.VISIBLE);
            holder.imageAdapter.setImages(postImages);
            holder.imageAdapter.notifyDataSetChanged();
        } else {
            holder.imagesRecycler.setVisibility(View.GONE);
        }

        // The topic title fills a prefix string resource for the line naming the topic that was
        // replied to.
        holder.replyToContentText.setText(activity.getString(R.string.label_prefix_reply_my_topic,
                notice.getTopic().getTitle()));
    }

    public TopicPostNoticeEntity getNotice(int position) {
        // Positions are list indexes, since every row is a notice.
        return notices.get(position);
    }

    @Override
    public int getItemCount() {
        return getNoticeCount();
    }

    public int getNoticeCount() {
        return this.notices != null ? this.notices.size() : 0;
    }

    /**
     * The whole row, the avatar and the reply button share one onClick, which tells them apart by
     * the clicked view.
     */
    class NoticeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private static final int IMAGE_SPAN_COUNT = 3;
        private final int horizontalPadding = ScreenUtils.dp(20.0F);
        private final int imageSpacing = ScreenUtils.dp(2.0F);
        RoundedImageView avatarView;
        ImageView vipIcon;
        TextView nicknameText,
                replyButton,
                pubTimeText,
                contentText,
                replyToContentText;
        RecyclerView imagesRecycler;
        ImageAdapter imageAdapter;

        public NoticeHolder(View itemView) {
            super(itemView);
            avatarView = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
            replyButton = (TextView) itemView.findViewById(R.id.tv_reply);
            pubTimeText = (TextView) itemView.findViewById(R.id.tv_pub_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            imagesRecycler = (RecyclerView) itemView.findViewById(R.id.rv_images);
            replyToContentText = (TextView) itemView.findViewById(R.id.tv_reply_to_content);
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) imagesRecycler.getLayoutParams();
            // Same sizing as comment rows: one of three equal cells across the width left after
            // the margin, the padding and two gaps.
            params.height = (ScreenUtils.screenWidth() - params.leftMargin
                    - horizontalPadding
                    - imageSpacing * 2) / IMAGE_SPAN_COUNT;
            imageAdapter = new ImageAdapter(activity);
            imagesRecycler.setLayoutManager(
                    new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            imagesRecycler.setAdapter(imageAdapter);
            imagesRecycler.addItemDecoration(new LinearDividerDecoration(imageSpacing, 0));
            itemView.setOnClickListener(this);
            avatarView.setOnClickListener(this);
            replyButton.setOnClickListener(this);
            // A tapped thumbnail opens the preview at that index with all of this notice's image
            // URLs.
            imageAdapter.setListener(new PositionListener() {
                @Override
                public void onPositionSelect(int position) {
                    ArrayList<String> imageStrings = new ArrayList<>();

                    for (ImageEntity image : imageAdapter.getImages()) {
                        imageStrings.add(image.getImageUrl());
                    }

                    PreviewImageActivity.start(activity, imageStrings, position);
                }
            });
        }

        @Override
        public void onClick(View v){
            int adapterPosition = getAdapterPosition();

            if (adapterPosition != RecyclerView.NO_POSITION) {
                // Looked up from the row's current position at click time, so the action uses the
                // notice now shown.
                TopicPostNoticeEntity notice = getNotice(adapterPosition);

                if (v.equals(itemView)) {
                    TopicDetailActivity.openTopicDetail(activity, notice.getTopic().getTopicId());
                } else if (v.equals(avatarView)) {
                    // As in bindNotice, the sending user may be null.
                    if (notice.getFromUser() != null) {
                        UserPageActivity.start(activity, notice.getFromUser().getUserId());
                    }
                } else if (v.equals(replyButton)) {
                    // Opens the composer for a new reply to the same topic the notice points to.
                    PubTopicPostActivity.start(activity, notice.getTopic().getTopicId());
                }
            }
        }
    }

}
