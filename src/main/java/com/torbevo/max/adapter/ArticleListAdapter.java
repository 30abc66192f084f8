/*
 * Feeds a RecyclerView with one channel's article feed: an optional header row listing the
 * channel's columns, then one row per article, then a footer, or a single no-data row when there
 * are no articles. getItemViewType picks each row's type from the position, the column count, and
 * the article's type string and related products. onCreateViewHolder and onBindViewHolder then
 * branch on that type to inflate and fill the matching holder. getArticle is the one place that
 * turns an adapter position into an article by skipping the header row, and binding and click
 * handling both go through it. Setters only store state, so callers must notify the adapter after
 * changing articles, channel or the loading flag.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.ArticleEntity;
import com.torbevo.max.model.ChannelEntity;
import com.torbevo.max.model.ProductEntity;
import com.torbevo.max.ui.widget.LinearDividerDecoration;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioImageView;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

/**
 * 文章列表Adapter
 *
 */
public class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 文章列表的可展示类型
    /**
     * 专栏
     */
    public static final int TYPE_COLUMN = 0;
    /**
     * 普通文章
     */
    public static final int TYPE_ARTICLE = 1;
    /**
     * 专辑
     */
    public static final int TYPE_ALBUM = 2;
    /**
     * 带商品的文章
     */
    public static final int TYPE_PRODUCT = 3;
    /**
     * 列表底部
     */
    public static final int TYPE_FOOTER = 4;
    /**
     * 无数据
     */
    public static final int TYPE_NO_DATA = 5;

    /**
     * May be null when passed to the constructor; onCreateViewHolder then fills it from the first
     * parent, so it is set before any holder is built or bound.
     */
    private Context context;

    /**
     * Article rows map onto this list in order, offset by one when the column header row is
     * present.
     */
    private List<ArticleEntity> articles;
    /**
     * Source of the header row's labels and columns; a null channel or null column list means no
     * header row.
     */
    private ChannelEntity channel;
    /**
     * Shown on the no-data row only when non-empty, otherwise the layout's own text stays.
     */
    private String emptyTip;
    /**
     * Drives both the footer text and getItemCount, which reports zero rows while this is true and
     * there are no articles.
     */
    private boolean loadingMore;

    private OnArticleActionListener listener = null;
    private int emptyLayoutRes = R.layout.rv_item_no_data;
    /**
     * Applied only when a NoDataViewHolder is constructed, not on each bind.
     */
    private int emptyImageRes = R.drawable.icon_nothing; // 空数据默认图片

    /**
     * The given layout must contain tv_no_data_tip and iv_no_data views, because NoDataViewHolder
     * looks both up and calls setImageResource on the image view.
     */
    public ArticleListAdapter(Context context, int emptyLayoutRes) {
        this.context = context;
        this.emptyLayoutRes = emptyLayoutRes;
    }

    public List<ArticleEntity> getArticles() {
        return articles;
    }

    /**
     * Stores the reference without notifying; the caller must call notifyDataSetChanged or a range
     * notify afterwards.
     */
    public void setArticles(List<ArticleEntity> articles) {
        this.articles = articles;
    }

    public ChannelEntity getChannel() {
        return channel;
    }

    public void setChannel(ChannelEntity channel) {
        this.channel = channel;
    }

    public void setEmptyTip(String emptyTip) {
        this.emptyTip = emptyTip;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Also changes getItemCount when there are no articles, so callers must notify the adapter
     * afterwards.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * Affects only no-data holders created after this call; an already created holder keeps its
     * image.
     */
    public void setEmptyImageRes(int emptyImageRes) {this.emptyImageRes = emptyImageRes;}

    public void setOnArticleActionListener(OnArticleActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context so the later inflations and resource lookups have a
        // non-null context.
        if (context == null) {
            this.context = parent.getContext();
        }
        RecyclerView.ViewHolder holder = null;
        // getItemViewType returns only these six constants, so every case produces a holder.
        switch (viewType) {
            case TYPE_COLUMN:
                holder = createColumnViewHolder(parent);
                break;
            case TYPE_ARTICLE:
                holder = createArticleViewHolder(parent);
                break;
            case TYPE_ALBUM:
                holder = createAlbumViewHolder(parent);
                break;
            case TYPE_PRODUCT:
                holder = createProductViewHolder(parent);
                break;
            case TYPE_FOOTER:
                holder = createFooterViewHolder(parent);
                break;
            case TYPE_NO_DATA:
                holder = createNoDataViewHolder(parent);
                break;
        }
        return holder;
    }

    private RecyclerView.ViewHolder createColumnViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_column_list, parent, false);
        return new ColumnViewHolder(view);
    }

    private RecyclerView.ViewHolder createArticleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_article_common, parent, false);
        return new ArticleViewHolder(view);
    }

    private RecyclerView.ViewHolder createAlbumViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_article_album, parent, false);
        return new AlbumViewHolder(view);
    }

    private RecyclerView.ViewHolder createProductViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_article_with_product, parent, false);
        return new ProductViewHolder(view);
    }

    private RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_footer, parent, false);
        return new FooterViewHolder(view);
    }

    private RecyclerView.ViewHolder createNoDataViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(emptyLayoutRes, parent, false);
        // Stretches the no-data row to the parent's inner height so it fills the visible list; for
        // example, a 1000px parent with 20px top and 30px bottom padding gives a 950px row. This
        // depends on the parent already having been laid out.
        view.getLayoutParams().height = parent.getHeight() - parent.getPaddingBottom() - parent.getPaddingTop();
        return new NoDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the position, which matches the type the holder was created
        // for, so each cast is to the holder class built for that type.
        switch (getItemViewType(position)) {
            case TYPE_COLUMN:
                bindColumnViewHolder((ColumnViewHolder) holder);
                break;
            case TYPE_ARTICLE:
                bindArticleViewHolder((ArticleViewHolder) holder, position);
                break;
            case TYPE_ALBUM:
                bindAlbumViewHolder((AlbumViewHolder) holder, position);
                break;
            case TYPE_PRODUCT:
                bindProductViewHolder((ProductViewHolder) holder, position);
                break;
            case TYPE_FOOTER:
                bindFooterViewHolder((FooterViewHolder) holder);
                break;
            case TYPE_NO_DATA:
                bindNoDataViewHolder((NoDataViewHolder) holder);
                break;
        }
    }

    private void bindColumnViewHolder(ColumnViewHolder holder) {
        // The channel is non-null here because a column row only exists when getColumnCount() is
        // positive, which requires a channel with a column list.
        holder.chineseLabel.setText(context.getString(R.string.label_suffix_column, channel.getChannelName()));
        holder.englishLabel.setText(channel.getChannelSubtitle());
        // The inner adapter does not refresh by itself, so it is notified after its columns are
        // replaced.
        holder.columnAdapter.setColumns(channel.getColumns());
        holder.columnAdapter.notifyDataSetChanged();
    }

    private void bindArticleViewHolder(ArticleViewHolder holder, int position) {
        ArticleEntity article = getArticle(position);
        if (article != null) {
            // The previous article is null for the first article row (position 0 without a header,
            // position 1 with one), so the first row always shows a date header.
            ArticleEntity previous = getArticle(position - 1);
            // A date header appears only when this article's publication date differs from the one
            // above. Rows on the same date therefore group under a single header, and the
            // container is hidden otherwise because a recycled holder may still have it visible.
            if (previous == null || !TimeUtils.isSameDate(article.getPubTime(), previous.getPubTime())) {
                holder.dateContainer.setVisibility(View.VISIBLE);
                // Articles published on the current date get the "today" label; all others get
                // their date with the day of the week.
                holder.dateText.setText(TimeUtils.isSameDate(article.getPubTime(), new Date()) ?
                        context.getString(R.string.label_today_select) :
                        TimeUtils.formatDateAndDayOfWeekAsLabel(article.getPubTime()));
            } else {
                holder.dateContainer.setVisibility(View.GONE);
            }

            // The placeholder shows while Picasso loads; fit() waits for the image view's measured
            // size and centerCrop() fills it.
            Picasso.with(context)
                    .load(ImageUrlUtils.buildImageUrl(article.getHeaderImage(), 2))
                    .placeholder(R.drawable.placeholder_2_3)
                    .fit()
                    .centerCrop()
                    .into(holder.articleImage);

            holder.titleText.setText(article.getTitle());
            holder.subtitleText.setText(article.getDescription());
        }
    }

    private void bindAlbumViewHolder(AlbumViewHolder holder, int position) {
        ArticleEntity article = getArticle(position);
        if (article != null) {
            // Same date-header grouping as plain article rows.
            ArticleEntity previous = getArticle(position - 1);
            if (previous == null || !TimeUtils.isSameDate(article.getPubTime(), previous.getPubTime())) {
                holder.dateContainer.setVisibility(View.VISIBLE);
                holder.dateText.setText(TimeUtils.isSameDate(article.getPubTime(), new Date()) ?
                        context.getString(R.string.label_today_select) :
                        TimeUtils.formatDateAndDayOfWeekAsLabel(article.getPubTime()));
            } else {
                holder.dateContainer.setVisibility(View.GONE);
            }

            Picasso.with(context)
                    .load(ImageUrlUtils.buildImageUrl(article.getHeaderImage(), 2))
                    .placeholder(R.drawable.placeholder_2_3)
                    .fit()
                    .centerCrop()
                    .into(holder.albumImage);

            // 0表示需要显示标题，非0表示不需要显示标题
            if (article.getHasTitleInPic() == 0) {
                holder.coverImage.setVisibility(View.VISIBLE);
                holder.labelText.setVisibility(View.VISIBLE);
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setText(article.getTitle());
            } else {
                holder.coverImage.setVisibility(View.GONE);
                holder.labelText.setVisibility(View.GONE);
                holder.titleText.setVisibility(View.GONE);
            }
        }
    }

    private void bindProductViewHolder(ProductViewHolder holder, int position) {
        ArticleEntity article = getArticle(position);
        if (article != null) {
            // Same date-header grouping as plain article rows.
            ArticleEntity previous = getArticle(position - 1);
            if (previous == null || !TimeUtils.isSameDate(article.getPubTime(), previous.getPubTime())) {
                holder.dateContainer.setVisibility(View.VISIBLE);
                holder.dateText.setText(TimeUtils.isSameDate(article.getPubTime(), new Date()) ?
                        context.getString(R.string.label_today_select) :
                        TimeUtils.formatDateAndDayOfWeekAsLabel(article.getPubTime()));
            } else {
                holder.dateContainer.setVisibility(View.GONE);
            }

            Picasso.with(context)
                    .load(ImageUrlUtils.buildImageUrl(article.getHeaderImage(), 2))
                    .placeholder(R.drawable.placeholder_2_3)
                    .fit()
                    .centerCrop()
                    .into(holder.articleImage);

            // 0表示需要显示标题，非0表示不需要显示标题
            if (article.getHasTitleInPic() == 0) {
                holder.coverImage.setVisibility(View.VISIBLE);
                holder.titleText.setVisibility(View.VISIBLE);
                holder.productText.setVisibility(View.VISIBLE);
                holder.titleText.setText(article.getTitle());
                // The shown count comes from getRelatedProductCount(), not from the size of the
                // related product list.
                holder.productText.setText(context.getString(R.string.label_suffix_several_product, article.getRelatedProductCount()));
            } else {
                holder.coverImage.setVisibility(View.GONE);
                holder.titleText.setVisibility(View.GONE);
                holder.productText.setVisibility(View.GONE);
            }

            // Rows reach this holder type only with a non-empty product list, but the check still
            // hides the list when it is null or empty.
            List<ProductEntity> products = article.getRelatedProducts();
            if (products != null && products.size() > 0) {
                holder.productList.setVisibility(View.VISIBLE);
                // Holders are recycled, so the horizontal list is scrolled back to its start
                // before it shows another article's products.
                holder.productList.scrollToPosition(0);
                holder.productAdapter.setProductCount(article.getRelatedProductCount());
                holder.productAdapter.setProducts(products);
                holder.productAdapter.notifyDataSetChanged();
            } else {
                holder.productList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * loading更多的显示
     */
    private void bindFooterViewHolder(FooterViewHolder holder) {
        // True means more pages are expected, so the footer shows a spinner; false shows the
        // end-of-list text.
        if (loadingMore) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.loadingText.setText(context.getString(R.string.dialog_loading_more));
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.loadingText.setText(context.getString(R.string.text_no_more_data));
        }
    }

    private void bindNoDataViewHolder(NoDataViewHolder holder) {
        // A null or empty tip leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(emptyTip)) {
            holder.tipText.setText(emptyTip);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the rows the list shows. For example, 10 articles give 12 rows with a column
        // header (header, 10 articles, footer) and 11 without one, while no articles and not
        // loading give 2 or 1 (header if any, plus the no-data row).
        int count;
        // While the first page loads with nothing to show, the list is left empty instead of
        // showing the no-data row.
        if (isLoadingWithoutData()) {
            count = 0;
        } else {
            count = getArticleCount();
            if (getColumnCount() > 0) {
                count += 2;
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取文章的数量
     */
    public int getArticleCount() {
        return articles != null ? articles.size() : 0;
    }

    /**
     * 获取专栏数量
     */
    public int getColumnCount() {
        return channel == null || channel.getColumns() == null ? 0 : channel.getColumns().size();
    }

    /**
     * 获取position对应的文章
     */
    private ArticleEntity getArticle(int position) {
        // Subtracts the header row when columns exist and returns null for the header position or
        // any negative position. A position past the last article throws from the list, and
        // getItemViewType rules out the footer position before calling this.
        ArticleEntity article = null;
        if (getColumnCount() > 0) {
            if (position >= 1) {
                article = articles.get(position - 1);
            }
        } else {
            if (position >= 0) {
                article = articles.get(position);
            }
        }
        return article;
    }

    /**
     * 是loadmore，并且文章数量为0
     */
    private boolean isLoadingWithoutData() {
        // True only while a load is in progress and no articles have arrived yet.
        return loadingMore && getArticleCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The column header, when present, always takes position 0.
        if (position == 0 && getColumnCount() > 0) {
            viewType = TYPE_COLUMN;
        } else if (getArticleCount() > 0) {
            // With articles present, the last position is always the footer.
            if (position == getItemCount() - 1) {
                viewType = TYPE_FOOTER;
            } else {
                ArticleEntity article = getArticle(position);
                if (article != null) {
                    // A null type is treated as "album", which, like any unrecognised string,
                    // falls through to the album layout. "default" becomes a plain or product row
                    // and "collection" an album row.
                    switch (article.getType() == null ? "album" : article.getType()) {
                        case "default":
                            viewType = 0;
                            break;
                        case "collection":
                            viewType = 1;
                            break;
                        default:
                            viewType = -1;
                            break;
                    }

                    switch (viewType) {
                        // Plain articles with at least one related product use the product layout;
                        // an empty or null product list keeps the plain article layout.
                        case 0:
                            // 普通文章处理，需要判定文章中是否有商品导购信息
                            List<ProductEntity> products = article.getRelatedProducts();
                            if (products != null && products.size() > 0) {
                                viewType = TYPE_PRODUCT;
                            } else {
                                viewType = TYPE_ARTICLE;
                            }
                            break;
                        case 1:
                            viewType = TYPE_ALBUM;
                            break;
                        default:
                            viewType = TYPE_ALBUM;
                            break;
                    }
                } else {
                    viewType = TYPE_NO_DATA;
                }
            }
        } else {
            // With no articles, the only row besides a possible header is the no-data row.
            viewType = TYPE_NO_DATA;
        }
        return viewType;
    }

    private class ColumnViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView chineseLabel;
        private TextView englishLabel;
        private RecyclerView columnList;
        private ColumnAdapter columnAdapter;

        public ColumnViewHolder(View itemView) {
            super(itemView);

            chineseLabel = (TextView) itemView.findViewById(R.id.tv_label_chn);
            englishLabel = (TextView) itemView.findViewById(R.id.tv_label_eng);
            columnList = (RecyclerView) itemView.findViewById(R.id.rv_column_list);

            // Columns scroll horizontally, with a common-margin gap added between items by the
            // divider decoration.
            columnList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            columnAdapter = new ColumnAdapter();
            columnList.setAdapter(columnAdapter);
            columnList.addItemDecoration(new LinearDividerDecoration(context.getResources().getDimensionPixelSize(R.dimen.max_margin_common), 0));
        }

        @Override
        public void onClick(View v) {

        }
    }

    private class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View dateContainer;
        private TextView dateText;
        private AspectRatioImageView articleImage;
        private TextView titleText;
        private TextView subtitleText;

        public ArticleViewHolder(View itemView) {
            super(itemView);

            dateContainer = itemView.findViewById(R.id.ll_date_container);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            articleImage = (AspectRatioImageView) itemView.findViewById(R.id.iv_article);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_sub_title);

            // The whole row is the click target; onClick ignores clicks from any other view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() is NO_POSITION while the row is being removed or the data is
            // pending a layout, so such clicks are dropped. Otherwise the position goes through
            // getArticle, which accounts for the header row.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && v.equals(itemView) && listener != null) {
                ArticleEntity article = getArticle(position);
                if (article != null) {
                    listener.onArticleClick(itemView, article.getArticleId());
                }
            }
        }
    }

    private class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View dateContainer;
        private TextView dateText;
        private AspectRatioImageView albumImage;
        private AspectRatioImageView coverImage;
        private TextView labelText;
        private TextView titleText;

        public AlbumViewHolder(View itemView) {
            super(itemView);

            dateContainer = itemView.findViewById(R.id.ll_date_container);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            albumImage = (AspectRatioImageView) itemView.findViewById(R.id.iv_album);
            coverImage = (AspectRatioImageView) itemView.findViewById(R.id.iv_cover);
            labelText = (TextView) itemView.findViewById(R.id.tv_label_album);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Same position check and header-aware lookup as plain article rows.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && v.equals(itemView) && listener != null) {
                ArticleEntity article = getArticle(position);
                if (article != null) {
                    listener.onArticleClick(itemView, article.getArticleId());
                }
            }
        }
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ProductAdapter.OnProductClickListener {

        private View dateContainer;
        private TextView dateText;
        private View articleContainer;
        private AspectRatioImageView articleImage;
        private AspectRatioImageView coverImage;
        private TextView titleText;
        private TextView productText;
        private RecyclerView productList;

        private ProductAdapter productAdapter;

        public ProductViewHolder(View itemView) {
            super(itemView);

            dateContainer = itemView.findViewById(R.id.ll_date_container);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            articleContainer = itemView.findViewById(R.id.rl_article_container);
            articleImage = (AspectRatioImageView) itemView.findViewById(R.id.iv_article);
            coverImage = (AspectRatioImageView) itemView.findViewById(R.id.iv_cover);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            productText = (TextView) itemView.findViewById(R.id.tv_product);
            productList = (RecyclerView) itemView.findViewById(R.id.rv_products);

            // Makes the article image area two thirds of the screen width; for example, a 1080px
            // wide screen gives a 720px tall container.
            articleContainer.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * 0.66666667f);

            productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            productAdapter = new ProductAdapter();
            // The holder receives product clicks so it can pair the product id with the id of the
            // article its row currently shows.
            productAdapter.setOnProductClickListener(this);
            productList.setAdapter(productAdapter);
            productList.addItemDecoration(new LinearDividerDecoration(context.getResources().getDimensionPixelSize(R.dimen.max_margin_s), 0));

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Same position check and header-aware lookup as plain article rows.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && v.equals(itemView) && listener != null) {
                ArticleEntity article = getArticle(position);
                if (article != null) {
                    listener.onArticleClick(itemView, article.getArticleId());
                }
            }
        }

        @Override
        public void onProductClick(long productId) {
            // Resolves the row's article at click time, so a recycled holder reports the article
            // it currently shows; clicks during removal are dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && listener != null) {
                ArticleEntity article = getArticle(position);
                if (article != null) {
                    listener.onProductClick(article.getArticleId(), productId);
                }
            }
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;
        private TextView loadingText;

        public FooterViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            loadingText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    private class NoDataViewHolder extends RecyclerView.ViewHolder {

        private TextView tipText;
        private ImageView tipImage;

        public NoDataViewHolder(View itemView) {
            super(itemView);

            tipText = (TextView) itemView.findViewById(R.id.tv_no_data_tip);
            tipImage = (ImageView) itemView.findViewById(R.id.iv_no_data);
            // The image is chosen once here, from whatever emptyImageRes holds when the holder is
            // built.
            tipImage.setImageResource(emptyImageRes);
        }
    }

    /**
     * 文章内容点击listener
     */
    public interface OnArticleActionListener {

        /**
         * Called with the clicked row's view and the article's id, for plain, album and product
         * rows alike.
         */
        void onArticleClick(View view, long articleId);

        /**
         * Called when a product inside a product row is tapped, with the id of the article that
         * row shows.
         */
        void onProductClick(long articleId, long productId);
    }

    /**
     * Alias of setChannel; the same rule applies that callers must notify the adapter afterwards.
     */
    public void setGroup(ChannelEntity group) {
        setChannel(group);
    }

    /**
     * The same flag as loadingMore: while more pages may come, the footer shows progress.
     */
    public boolean hasMore() {
        return loadingMore;
    }

    /**
     * Writes the same flag as setLoadingMore, so it also changes the footer text and the
     * empty-list row count.
     */
    public void setHasMore(boolean hasMore) {
        setLoadingMore(hasMore);
    }
}
