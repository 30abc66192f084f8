/*
 * Shows a list of banners, each as a cover image, a title and an optional subtitle, and hands each
 * row's taps to a BannerItemClickListener built with the holder, this adapter and the row view.
 * The list passed to the constructor is used as given, and setListener stores the BannerListener
 * that the adapter keeps for its rows.
 */
package com.torbevo.max.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.callback.BannerListener;
import com.torbevo.max.model.BannerEntity;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioRoundedImageView;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BannerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<BannerEntity> banners;
    BannerListener listener;

    public BannerListAdapter(List<BannerEntity> banners) {
        this.banners = banners;
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_bannerlist, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder bannerHolder = (BannerViewHolder) holder;
        BannerEntity entity = banners.get(position);
        // Picasso shows the placeholder while loading and the same drawable on failure, so a
        // recycled row does not keep showing the previous banner's picture while the new one
        // loads.
        Picasso.with(bannerHolder.itemView.getContext())
                .load(ImageUrlUtils.getBannerImageUrl(entity.getImage(), 1))
                .placeholder(R.drawable.placeholder_2_3)
                .error(R.drawable.placeholder_2_3)
                .into(bannerHolder.coverImage);
        bannerHolder.titleView.setText(entity.getTitle());
        // INVISIBLE rather than GONE keeps the subtitle's space in the layout when a banner has no
        // subtitle.
        if (TextUtils.isEmpty(entity.getSubtitle())) {
            bannerHolder.subtitleView.setVisibility(View.INVISIBLE);
        } else {
            bannerHolder.subtitleView.setVisibility(View.VISIBLE);
            bannerHolder.subtitleView.setText(entity.getSubtitle());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return banners != null ? banners.size() : 0;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        final BannerListAdapter adapter = BannerListAdapter.this;
        private AspectRatioRoundedImageView coverImage;
        private TextView titleView;
        private TextView subtitleView;

        public BannerViewHolder(View view) {
            super(view);
            coverImage = (AspectRatioRoundedImageView) view.findViewById(R.id.iv_cover);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            subtitleView = (TextView) view.findViewById(R.id.tv_sub_title);
            view.setOnClickListener(new BannerItemClickListener(this, BannerListAdapter.this, view));
            // The cover width is fixed at 70% of the screen width; for example, a screen 1080 px
            // wide gives a 756 px cover.
            coverImage.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.7f);
        }
    }


}
