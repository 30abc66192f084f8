/*
 * Builds a feed list that can open with an auto-scrolling banner pager and has banner-config rows
 * inserted among the feed items at positions the configs supply. Each config becomes either a
 * single image or a titled horizontal list of banners. getItemViewType classifies every row, while
 * getItem, getItemCount and findPosition translate between list rows and indexes into the
 * inherited items list by skipping the pager row and the config rows. Config positions are fixed
 * when setBannerConfigs runs and are shifted for the pager only if banners were already set then,
 * so setBanners has to come first for that shift to apply. Feed rows and the footer are left to
 * BaseFeedAdapter.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.callback.BannerClickHandler;
import com.torbevo.max.callback.BannerListener;
import com.torbevo.max.model.BannerConfigEntity;
import com.torbevo.max.model.BannerEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.ui.widget.loopviewpager.LoopPagerIndicator;
import com.torbevo.max.ui.widget.loopviewpager.LoopViewPager;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BannerConfigFeedAdapter extends BaseFeedAdapter {
    public static final int TYPE_BANNER_PAGER = 3;
    public static final int TYPE_BANNER_IMAGE = 4;
    public static final int TYPE_BANNER_ITEMS = 5;
    /**
     * Read by BannerImageClickListener when a single-image config row is tapped; when it is null,
     * a tap only records analytics.
     */
    BannerListener bannerClickListener;
    private List<BannerEntity> banners;

    /**
     * Holds whatever setScrollPosition stores; in this class only isEmpty reads it back.
     */
    private int scrollPosition;
    private List<BannerConfigEntity> bannerConfigs;
    /**
     * Row indexes of the config rows, parallel by index to bannerConfigs. They include the pager's
     * +1 only if banners existed when setBannerConfigs ran, and lookups that stop early assume
     * ascending order.
     */
    private int[] configPositions;

    /**
     * The adapter's counter starts at 0 and only rises, so it can never equal a holder's starting
     * -1; every new pager holder is therefore built on its first bind.
     */
    private int bannersVersion;

    public BannerConfigFeedAdapter(Context context, OnFeedActionListener clickListener) {
        super(context, clickListener);
        setShowFooter(true);
    }

    public void setBannerClickListener(BannerListener clickListener) {
        this.bannerClickListener = clickListener;
    }

    public int isEmpty() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
        // A new version marks every pager holder for a rebuild on its next bind. Config positions
        // are not recomputed here.
        ++bannersVersion;
    }

    public boolean hasBanners() {
        return banners != null && banners.size() > 0;
    }

    public void setBannerConfigs(List<BannerConfigEntity> bannerConfigs) {
        this.bannerConfigs = bannerConfigs;
        // Positions are recomputed only for a non-null list.
        if (bannerConfigs != null) {
            configPositions = new int[bannerConfigs.size()];
            updateConfigPositions();
        }
    }

    private void updateConfigPositions() {
        if (bannerConfigs != null) {
            for (int i = 0; i < bannerConfigs.size(); ++i) {
                // Example: a config with position 2 becomes row 3 when banners exist, because row
                // 0 is the pager; without banners it stays row 2.
                configPositions[i] = bannerConfigs.get(i).getPosition();
                if (hasBanners()) {
                    ++configPositions[i];
                }
            }
        }
    }

    private boolean isConfigPosition(int position) {
        if (configPositions != null) {
            for (int pos : configPositions) {
                if (position == pos) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Index i of configPositions maps to bannerConfigs.get(i), so both must keep the same length
     * and order; returns null when no config sits at the row.
     */
    final BannerConfigEntity findConfigAt(int position) {
        if (configPositions != null) {
            for (int i = 0; i < configPositions.length; ++i) {
                if (configPositions[i] == position) {
                    return bannerConfigs.get(i);
                }
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is the pager only when the banner list is non-empty; otherwise row 0 can be a
        // config or a feed.
        if (hasBanners() && position == 0) {
            return TYPE_BANNER_PAGER;
        } else if (isConfigPosition(position)) {
            BannerConfigEntity config = findConfigAt(position);
            if (config != null) {
                // A single config shows one image, and any other config shows the horizontal list.
                return config.isSingle() ? TYPE_BANNER_IMAGE : TYPE_BANNER_ITEMS;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Without configs, the count comes entirely from BaseFeedAdapter.
        if (configPositions == null) {
            return super.getItemCount();
        } else {
            int result = items == null ? 0 : items.size();
            if (hasBanners()) {
                ++result;
            }
            // A config row is counted only if its index falls within the rows counted so far, so a
            // position past the end of the feed adds nothing. Example: 4 items plus the pager give
            // 5; configs at 3 and 10 give 6, because 10 > 6; the footer makes 7.
            for (int position : configPositions) {
                if (position <= result) {
                    ++result;
                }
            }
            return result + (showFooter ? 1 : 0);
        }
    }

    @Override
    public int findPosition(long id) {
        int result = super.findPosition(id);
        return mapDataToAdapterPosition(result);
    }

    // Shifts a data position past the banner pager and the inserted config rows
    private int mapDataToAdapterPosition(int position) {
        // Example: with banners and configs at 3 and 6, data index 2 becomes 3, then 4 because the
        // config at 3 lies at or before it; 6 > 4, so the result stays 4.
        int result = hasBanners() ? position + 1 : position;
        if (configPositions != null) {
            for (int p : configPositions) {
                if (p <= result) {
                    result++;
                }
            }
        }
        return result;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A context given at construction is kept; the parent's context is used only if there is
        // none.
        if (context == null) {
            context = parent.getContext();
        }
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_BANNER_PAGER:
                View pagerView = LayoutInflater.from(context)
                        .inflate(R.layout.rv_item_top_banner, parent, false);
                viewHolder = new BannerPagerHolder(pagerView);
                break;
            case TYPE_BANNER_IMAGE:
                // Created with height 0; the real height is set on each bind from the screen
                // width.
                ImageView imageView=new ImageView(context);
                imageView.setLayoutParams(
                        new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                viewHolder = new BannerImageHolder(imageView);
                break;
            case TYPE_BANNER_ITEMS:
                View itemsView = LayoutInflater.from(context)
                        .inflate(R.layout.rv_item_recommend_items, parent, false);
                viewHolder = new BannerItemsHolder(itemsView);
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public TimelineEntity getItem(int position) {
        // From the first config row on, the index is reduced by the configs at or before it plus
        // the pager. Example: with banners and configs at 3 and 6, row 4 maps to items.get(2).
        // That branch reads items directly rather than through super.getItem.
        if (configPositions == null || configPositions.length == 0 ||
                position < configPositions[0]) {
            // Before first config
            return hasBanners() ? super.getItem(position - 1) : super.getItem(position);
        } else {
            // After first
            return items.get(position - countConfigsBefore(position));
        }
    }

    /**
     * Returns 0 for rows before the first config, and otherwise adds one for the pager when
     * banners exist. configPositions[0] is read without a length check, so this is reached only
     * after getItem has ruled out an empty array. The loop stops at the first larger position, so
     * it relies on ascending positions.
     */
    private int countConfigsBefore(int position) {
        int result = 0;
        if (configPositions != null && position >= configPositions[0]) {
            for (int i = 0; i < configPositions.length; ++i) {
                if (position >= configPositions[i]) {
                    ++result;
                } else {
                    break;
                }
            }
            if (hasBanners()) {
                ++result;
            }
        }
        return result;
    }

    /**
     * Like countConfigsBefore, but counts only list-style configs plus the pager; single-image
     * configs never change the result.
     */
    private int countNonSingleConfigsBefore(int position) {
        int result = 0;
        for (int i = 0; configPositions != null && i < configPositions.length; ++i) {
            if (position >= configPositions[i]) {
                if (!bannerConfigs.get(i).isSingle()) {
                    ++result;
                }
            } else {
                break;
            }
        }
        return hasBanners() ? result + 1 : result;
    }

    /**
     * True when the row index and the count from countNonSingleConfigsBefore have the same parity.
     * Example: with banners and one list config at 3, row 4 has count 2 and is aligned, while row
     * 5 is not.
     */
    public boolean isColumnAligned(int position) {
        int nonSingleConfigs = countNonSingleConfigsBefore(position);
        return position % 2 == 0 && (nonSingleConfigs) % 2 == 0
                || position % 2 == 1 && nonSingleConfigs % 2 == 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder, so it must
        // match the type the holder was created with.
        switch (getItemViewType(position)) {
            case TYPE_BANNER_PAGER:
                // The pager is rebuilt after setBanners or on a holder not yet built for the
                // current banners. Plain rebinds leave the running pager and its auto-scroll alone.
                BannerPagerHolder pagerHolder = (BannerPagerHolder) holder;
                if (pagerHolder.bannersVersion != bannersVersion) {
                    BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
                    pagerHolder.pagerAdapter = pagerAdapter;
                    pagerAdapter.setBanners(banners);
                    pagerAdapter.setOnBannerSelectionListener(new BannerClickHandler(context));
                    pagerHolder.viewPager.setAdapter(pagerAdapter);
                    // Listeners from an earlier build are removed, so only one title-updating
                    // listener runs on this pager.
                    pagerHolder.viewPager.clearOnPageChangeListeners();
                    pagerHolder.viewPager.addOnPageChangeListener(new BannerConfigPageChangeListener(this, pagerHolder));
                    pagerHolder.pagerIndicator.setLoopViewPager(pagerHolder.viewPager);
                    pagerHolder.viewPager.startAutoScroll();
                    // Recorded so that a later rebind of the same row does not rebuild the pager
                    // again.
                    pagerHolder.bannersVersion = bannersVersion;
                }
                break;
            case TYPE_BANNER_IMAGE:
                BannerConfigEntity config = findConfigAt(position);
                if (config != null && !config.getBanners().isEmpty()) {
                    // The height is half of (screen width minus max_item_offset_m), times
                    // 1.3333334, plus the user-info height. Example: 1080 px wide with a 30 px
                    // offset gives 1050 / 2 = 525, which times 1.3333334 is about 700, and then
                    // the user-info height is added. FIT_XY then replaces the CENTER_CROP set at
                    // creation.
                    int screenWidth = ScreenUtils.getScreenWidth();
                    //noinspection ConstantConditions
                    holder.itemView.getLayoutParams().height =
                            (int) ((screenWidth - context.getResources()
                                    .getDimension(R.dimen.max_item_offset_m)) / 2.0F * 1.3333334F
                                    + context.getResources().getDimension(R.dimen.max_feed_user_info_height));

                    ((ImageView) holder.itemView).setScaleType(ImageView.ScaleType.FIT_XY);

                    // Only the first banner of a single config is shown.
                    Picasso.with(context)
                            .load(ImageUrlUtils.getImageUrl(config.getBanners().get(0).getImage()))
                            .placeholder(R.drawable.home_not_loaded_3_5)
                            .into((ImageView)holder.itemView);
                }

                break;
            case TYPE_BANNER_ITEMS:
                BannerItemsHolder itemsHolder = (BannerItemsHolder) holder;
                BannerConfigEntity itemsConfig = findConfigAt(position);
                if (itemsConfig != null) {
                    itemsHolder.titleView.setText(itemsConfig.getName());
                    // An empty or null subtitle is hidden with GONE so it takes no space; a
                    // recycled holder is switched back to VISIBLE when text exists.
                    if (TextUtils.isEmpty(itemsConfig.getSubtitle())) {
                        itemsHolder.subtitleView.setVisibility(View.GONE);
                    } else {
                        itemsHolder.subtitleView.setVisibility(View.VISIBLE);
                        itemsHolder.subtitleView.setText(itemsConfig.getSubtitle());
                    }
                    // A new inner adapter is built on every bind, so the list always reflects the
                    // config's current banners.
                    BannerListAdapter adapter = new BannerListAdapter(itemsConfig.getBanners());
                    adapter.setListener(new BannerClickHandler(context));
                    itemsHolder.itemList.setAdapter(adapter);
                }
                break;
            default:
                super.onBindViewHolder(holder, position);
        }
    }

    /**
     * The gap placed right of each banner in a config's horizontal list, read by
     * BannerItemDecoration; it is 0 while no context is known.
     */
    final int getItemOffset() {
        return context != null ?
                (int) context.getResources().getDimension(R.dimen.max_item_offset_s)
                : 0;
    }

    class BannerPagerHolder extends RecyclerView.ViewHolder {

        BannerPagerAdapter pagerAdapter;
        int bannersVersion = -1;
        private LoopViewPager viewPager;
        private LoopPagerIndicator pagerIndicator;
        View titleContainer;
        TextView titleView;
        TextView subtitleView;

        public BannerPagerHolder(View itemView) {
            super(itemView);
            viewPager = (LoopViewPager) itemView.findViewById(R.id.lvp_banner);
            titleContainer = itemView.findViewById(R.id.ll_title_container);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_sub_title);
            pagerIndicator = (LoopPagerIndicator) itemView.findViewById(R.id.lpi_banner);
            // The pager is 0.75 of the screen width tall, so a 1080 px screen gives 810 px.
            int height = (int) (ScreenUtils.getScreenWidth() * .75f);
            viewPager.getLayoutParams().height = height;
        }
    }

    class BannerItemsHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView subtitleView;
        private RecyclerView itemList;

        public BannerItemsHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.subtitleView = (TextView) itemView.findViewById(R.id.tv_decor_title);
            this.itemList = (RecyclerView) itemView.findViewById(R.id.rv_data);
            // Banners scroll sideways, and the decoration spaces every item but the last.
            this.itemList.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            itemList.addItemDecoration(new BannerItemDecoration(this, BannerConfigFeedAdapter.this));
        }
    }

    class BannerImageHolder extends RecyclerView.ViewHolder {

        public BannerImageHolder(ImageView view) {
            super(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener maps the holder's current adapter position back to its config at tap
            // time.
            view.setOnClickListener(new BannerImageClickListener(this, BannerConfigFeedAdapter.this));
        }
    }
}
