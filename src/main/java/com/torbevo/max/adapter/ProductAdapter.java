/*
 * Lists an article's products followed by one view-all cell at the end, and reports taps as
 * product ids to an OnProductClickListener. The view-all cell is always present, even with no
 * products, and it shows the separately set productCount rather than the size of the list. The
 * context is not passed in but taken from the first parent that asks for a holder, so binding
 * relies on a holder having been created first, which RecyclerView always does.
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
import com.torbevo.max.model.ProductEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_PRODUCT = 0;
    private static final int VIEW_TYPE_VIEW_ALL = 1;

    private Context context;
    private List<ProductEntity> products;
    /**
     * Used only for the view-all text, and set separately from the products list.
     */
    private int productCount;
    private OnProductClickListener listener;

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }

    public void setOnProductClickListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Captured once from the first parent; every later inflation and bind uses it.
        if (context == null) {
            context = parent.getContext();
        }

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_PRODUCT:
                holder = createProductViewHolder(parent);
                break;
            case VIEW_TYPE_VIEW_ALL:
                holder = createViewAllViewHolder(parent);
                break;
        }

        return holder;
    }

    public RecyclerView.ViewHolder createProductViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_product_in_article, parent, false);
        return new ProductViewHolder(view);
    }


    public RecyclerView.ViewHolder createViewAllViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_article_product_view_all, parent, false);
        return new ViewAllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_PRODUCT:
                bindProductViewHolder((ProductViewHolder) holder, position);
                break;
            case VIEW_TYPE_VIEW_ALL:
                bindViewAllViewHolder((ViewAllViewHolder) holder);
                break;
        }
    }

    public void bindProductViewHolder(ProductViewHolder holder, int position) {
        ProductEntity entity = getProduct(position);

        if (entity != null) {
            // The cover is the first gallery image, so each product needs a non-empty gallery.
            Picasso.with(context)
                    .load(entity.getGallery().get(0))
                    .placeholder(R.drawable.home_not_loaded).fit()
                    .into(holder.coverView);
            holder.nameText.setText(entity.getTitle());
            // The price is formatted through the label_prefix_price string resource.
            holder.priceText.setText(context.getString(R.string.label_prefix_price, entity.getPrice()));
        }
    }

    public void bindViewAllViewHolder(ViewAllViewHolder viewAllHolder) {
        viewAllHolder.countText.setText(context.getString(R.string.label_suffix_several_product,
                productCount));
    }

    @Override
    public int getItemCount() {
        // Adds one row for the view-all cell: 3 products give 4 rows, and a null list gives 1.
        return getProductCount() + 1;
    }

    public int getProductCount() {
        return products != null ? products.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the view-all cell: with 3 products, position 3 is view-all and positions
        // 0 to 2 are products.
        return position == getItemCount() - 1 ? VIEW_TYPE_VIEW_ALL : VIEW_TYPE_PRODUCT;
    }

    public ProductEntity getProduct(int position) {
        // Negative positions give null; any other position is read straight from the list, so only
        // product positions may be passed in.
        return position < 0 ? null : products.get(position);
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView coverView;
        private TextView nameText;
        private TextView priceText;

        public ProductViewHolder(View itemView) {
            super(itemView);

            coverView = (ImageView) itemView.findViewById(R.id.iv_product);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks while the holder has no adapter position, such as during removal or before a
            // pending layout, are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            if (!v.equals(itemView)) {
                return;
            }

            if (listener != null) {
                ProductEntity product = getProduct(position);
                if (product != null) {
                    listener.onProductClick(product.getProductId());
                }
            }
        }
    }

    private class ViewAllViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView countText;

        public ViewAllViewHolder(View itemView) {
            super(itemView);
            countText = (TextView) itemView.findViewById(R.id.tv_product);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(android.view.View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || !v.equals(itemView)) {
                return;
            }

            if (v.equals(itemView) && listener != null) {
                ProductEntity entity = getProduct(0);
                if (entity != null) {
                    listener.onProductClick(entity.getProductId());
                }
            }
        }
    }

    /**
     * Receives the id of the tapped product.
     */
    public interface OnProductClickListener  {
        void onProductClick(long productId);
    }
}
