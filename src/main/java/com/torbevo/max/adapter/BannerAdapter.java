/*
 * Builds a home feed list that can put a looping banner pager and a flipping row of articles above
 * the feed entries that FeedAdapter handles. Callers pass in the two header lists through the
 * setters, and the RecyclerView then asks for the count, view types and holders. Each header row
 * takes a position only when its list is non-empty, and feed positions are shifted past the header
 * rows before FeedAdapter's items are read. Banner pagers are rebuilt only after new banners are
 * set, while the article row is refreshed on every bind.
 */
package com.torbevo.max.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.callback.BannerClickHandler;
import com.torbevo.max.model.ArticleEntity;
import com.torbevo.max.model.BannerEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.ui.activity.InternalWebPageActivity;
import com.torbevo.max.ui.widget.loopviewpager.LoopPagerIndicator;
import com.torbevo.max.ui.widget.loopviewpager.LoopViewPager;
import com.torbevo.max.utils.ScreenUtils;

import java.util.List;

public class BannerAdapter extends FeedAdapter {

    /**
     * View types 0 and 1 belong to the FeedAdapter rows (1 for entries whose content types include
     * video), so the header types start at 2.
     */
    public static final int VIEW_TYPE_BANNER = 2;
    public static final int VIEW_TYPE_TACTIC = 3;

    private List<BannerEntity> banners;
    private List<ArticleEntity> articles;

    /**
     * Set by setBanners and cleared once a banner holder has rebuilt its pager. The flag covers
     * the whole adapter, so a holder that already has a pager rebuilds only if it is bound while
     * the flag is still set.
     */
    private boolean bannersChanged = false;

    public BannerAdapter(Activity activity) {
        super(activity);

    }

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
        bannersChanged = true;
    }

    /**
     * Unlike setBanners, this sets no flag, because the article row copies the list into its
     * flipper on every bind.
     */
    public void setArticles(List<ArticleEntity> articles) {
        this.articles = articles;
    }

    /**
     * Delegates to setBanners, so it also marks the banners as changed.
     */
    public void setTopBanners(List<BannerEntity> banners) {
        setBanners(banners);
    }

    public void setLatestArticle(List<ArticleEntity> articles) {
        setArticles(articles);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // Types 0 and 1 go to FeedAdapter; any other type that reaches here leaves the holder
        // null.
        switch (viewType) {
            case 0:
            case 1:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
            case VIEW_TYPE_BANNER:
                holder = createBannerViewHolder(parent);
                break;
            case VIEW_TYPE_TACTIC:
                holder = createTacticViewHolder(parent);
                break;
        }
        return holder;
    }

    private RecyclerView.ViewHolder createBannerViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_top_banner, parent, false);
        return new BannerViewHolder(view);
    }

    private RecyclerView.ViewHolder createTacticViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_tactic, parent,
                false);

        return new TacticViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position with the same rules used when the holder was
        // created, so the casts below match the holder class for that type.
        switch (getItemViewType(position)) {
            case 0:
            case 1:
                super.onBindViewHolder(holder, position);
                break;
            case VIEW_TYPE_BANNER:
                bindBannerViewHolder((BannerViewHolder) holder);
                break;
            case VIEW_TYPE_TACTIC:
                bindTacticViewHolder((TacticViewHolder) holder);
                break;
        }
    }

    private void bindBannerViewHolder(BannerViewHolder holder) {
        // Rebinding a pager that already has an adapter without new banners does nothing, so the
        // pager keeps its current page and its auto-scroll.
        if (bannersChanged || holder.bannerAdapter == null) {
            // Each rebuild gets a new pager adapter that holds the current banner list and a click
            // handler tied to the activity.
            holder.bannerAdapter = new BannerPagerAdapter();
            holder.bannerAdapter.setBanners(banners);
            holder.bannerAdapter.setOnBannerSelectionListener(new BannerClickHandler(activity));

            holder.viewPager.setAdapter(holder.bannerAdapter);
            // Clearing first stops page listeners from earlier rebuilds of a recycled holder from
            // piling up, so only one listener updates the title texts.
            holder.viewPager.clearOnPageChangeListeners();
            holder.viewPager.addOnPageChangeListener(new BannerPageChangeListener(this, holder));
            holder.indicator.setLoopViewPager(holder.viewPager);
            holder.viewPager.startAutoScroll();

            bannersChanged = false;
        }
    }

    private void bindTacticViewHolder(TacticViewHolder holder) {
        // Articles are pushed and the flipper's adapter is notified on every bind, so a list
        // passed to setArticles shows the next time this row is bound.
        holder.tacticAdapter.setArticles(articles);
        holder.tacticAdapter.notifyDataSetChanged();

        // The check avoids restarting a flipper that is already cycling when the row is rebound.
        if (!holder.flipper.isFlipping()) {
            holder.flipper.startFlipping();
        }
    }

    @Override
    public int getItemCount() {
        // Header rows are added to the feed count: with banners, articles and 10 feed items, the
        // list has 12 rows.
        int count = countItems();
        if (hasBanners()) {
            count++;
        }
        if (hasArticles()) {
            count++;
        }
        return count;
    }

    @Override
    public TimelineEntity getItem(int i) {
        TimelineEntity entity;
        // Subtracts the number of header rows in front of the feed. With both headers, position 2
        // reads items.get(0); with only one header, position 1 reads items.get(0).
        if (hasBanners() && hasArticles()) {
            entity = items.get(i - 2);
        } else if (!hasBanners() && !hasArticles()) {
            entity = items.get(i);
        } else {
            entity = items.get(i - 1);
        }

        return entity;
    }

    @Override
    public int getItemViewType(int i) {
        // When banners exist, they always take position 0.
        if (i == 0 && hasBanners()) {
            return VIEW_TYPE_BANNER;
        }

        // The article row sits right after the banner row, or at position 0 when there are no
        // banners. With banners but no articles, position 1 falls through to a feed entry.
        if ((i == 1 && hasBanners() && hasArticles()) || (i == 0 && hasArticles())) {
            return VIEW_TYPE_TACTIC;
        }

        // Feed rows are typed by content: an entry whose content types contain "video" gets type
        // 1, and every other entry gets 0.
        TimelineEntity entity = getItem(i);
        boolean hasVideo = entity.getContentTypes().contains("video");
        return hasVideo? 1 : 0;
    }

    private boolean hasBanners() {
        return banners != null && banners.size() > 0;
    }

    private boolean hasArticles() {
        return articles != null && articles.size() > 0;
    }

    /**
     * Holds the banner row's pager, its page indicator, and the title and subtitle views that
     * BannerPageChangeListener updates while pages scroll. bannerAdapter stays null until the
     * first bind.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        BannerPagerAdapter bannerAdapter;
        private LoopViewPager viewPager;
        private LoopPagerIndicator indicator;
        View container;
        TextView titleText;
        TextView subtitleText;

        public BannerViewHolder(View itemView) {
            super(itemView);

            viewPager = (LoopViewPager) itemView.findViewById(R.id.lvp_banner);
            container = itemView.findViewById(R.id.ll_title_container);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_sub_title);
            indicator = (LoopPagerIndicator) itemView.findViewById(R.id.lpi_banner);
        }
    }

    /**
     * Shows the articles one at a time in an AdapterViewFlipper, and the whole row responds to
     * taps.
     */
    private class TacticViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Fixed page opened when the tactic row is tapped.
         */
        private static final String STRATEGY_URL = "http://www.shop.example/special/strategy/index.html";

        private static final int ANIMATION_DURATION = 400;

        private TacticAdapter tacticAdapter;
        private AdapterViewFlipper flipper;

        public TacticViewHolder(View itemView) {
            super(itemView);

            flipper = (AdapterViewFlipper) itemView.findViewById(R.id.avf_tactic);
            tacticAdapter = new TacticAdapter();
            flipper.setAdapter(tacticAdapter);

            // The outgoing article slides up by 80 dp while the incoming one rises from 80 dp
            // below into place, both over 400 ms.
            ObjectAnimator outAnimation = new ObjectAnimator();
            outAnimation.setProperty(View.TRANSLATION_Y);
            outAnimation.setFloatValues(0, -ScreenUtils.dpToPx(80));
            outAnimation.setDuration(ANIMATION_DURATION);
            flipper.setOutAnimation(outAnimation);

            ObjectAnimator inAnimation = new ObjectAnimator();
            inAnimation.setProperty(View.TRANSLATION_Y);
            inAnimation.setDuration(ANIMATION_DURATION);
            inAnimation.setFloatValues(ScreenUtils.dpToPx(80), 0);
            flipper.setInAnimation(inAnimation);

            // Auto start lets the flipper begin cycling by itself. bindTacticViewHolder also
            // starts it if it is not already flipping.
            flipper.setAutoStart(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (v.equals(itemView)) {
                InternalWebPageActivity.launchWithUrl(activity, null, STRATEGY_URL);
            }
        }
    }
}
