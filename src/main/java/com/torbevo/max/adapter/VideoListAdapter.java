/*
 * Binds video rows with an optional date header, cover, title, like and view counts, and a play
 * button driving a TXLivePlayer held by each holder. getVideo does the bounds check that lets
 * binding compare a row with the one before it for the date header. Play taps toggle between
 * starting playback of the row's video URL and pausing. The video list is set from outside with
 * setVideos, and counts fall back to 0 when it is null.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.VideoEntity;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioImageView;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioTXCloudVideoView;
import com.torbevo.max.utils.TimeUtils;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.TXLivePlayer;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<VideoEntity> videos;

    public VideoListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter to rebind.
     */
    public void setVideos(List<VideoEntity> videos) {
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder)viewHolder;
        VideoEntity video = getVideo(position);
        if (video != null) {
            // getVideo returns null for -1, so the first row always shows its date. Later rows
            // show it only when their publish date differs from the previous row's, e.g. two
            // videos from the same day share one date line.
            VideoEntity lastVideo = getVideo(position - 1);
            if (lastVideo == null || !TimeUtils
                    .isSameDate(video.getPubTime(), lastVideo.getPubTime())) {
                holder.dateText.setVisibility(View.VISIBLE);
                holder.dateText.setText(TimeUtils.formatDateForHomePage(
                        video.getPubTime()));
            } else {
                holder.dateText.setVisibility(View.GONE);
            }
            // The 2:3 placeholder is shown until the cover loads; fit and centerCrop scale it to
            // the cover view.
            Picasso.with(activity)
                    .load(video.getCoverUrl())
                    .placeholder(R.drawable.placeholder_2_3)
                    .fit()
                    .centerCrop()
                    .into(holder.coverImage);
            holder.titleText.setText(video.getTitle());
            holder.zanCountText.setText(String.valueOf(video.getZanCount()));
            holder.viewCountText.setText(String.valueOf(video.getViewCount()));
        }
    }

    @Override
    public int getItemCount() {
        return getVideoCount();
    }

    public int getVideoCount() {
        return videos != null ? videos.size() : 0;
    }

    public VideoEntity getVideo(int position) {
        // Returns null instead of throwing for out-of-range positions or a null list, so neighbour
        // lookups need no separate checks.
        return position >= 0 && position < getVideoCount() ? videos.get(position) : null;
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Starts as paused, so the first tap on play starts playback.
         */
        private boolean paused = true;
        private AspectRatioTXCloudVideoView playerView;
        private TXLivePlayer player;
        private ImageButton playButton;
        private AspectRatioImageView coverImage;
        private TextView titleText;
        private TextView zanCountText;
        private TextView viewCountText;
        private ImageView sourceIcon;
        private TextView sourceText;
        private TextView dateText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            playerView = (AspectRatioTXCloudVideoView) itemView.findViewById(R.id.video_view);
            coverImage = (AspectRatioImageView) itemView.findViewById(R.id.iv_image_cover);
            playButton = (ImageButton) itemView.findViewById(R.id.ib_start);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            sourceIcon = (ImageView) itemView.findViewById(R.id.iv_from);
            sourceText = (TextView) itemView.findViewById(R.id.tv_from);
            zanCountText = (TextView) itemView.findViewById(R.id.tv_zan_count);
            viewCountText = (TextView) itemView.findViewById(R.id.tv_view_count);
            // Every holder creates its own player bound to its own playerView when the holder is
            // created.
            player = new TXLivePlayer(activity);
            player.setPlayerView(playerView);
            playButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // -1 means the holder has no adapter position, so the tap is ignored.
            int p = getAdapterPosition();
            if (p != -1) {
                VideoEntity video = getVideo(p);
                if (v.equals(playButton) && video != null) {
                    //切换
                    paused = !paused;

                    // Going from paused to playing calls startPlay with the video URL and shows
                    // the pause icon. Going back calls pause and shows the play icon.
                    if (!paused) {
                        playButton.setImageResource(R.drawable.home_mov_pause);
                        String playUrl = video.getVideoUrl();
                        player.startPlay(playUrl, 4);
                    } else {
                        playButton.setImageResource(R.drawable.home_mov_play);
                        player.pause();
                    }
                }
            }
        }
    }
}
