/*
 * Lists brand search results from a database cursor below a fixed first row that offers to add the
 * typed keyword. Row 0 is always the search row and cursor row n is shown at adapter position n +
 * 1, so the count is the cursor size plus one, or just one with no cursor. A brand row click
 * reports the shown name through OnBrandSelectListener.onBrandClick, and a search row click
 * reports the current keyword through onSearchAdd via SearchAddClickListener. The caller supplies
 * the cursor and keyword and then calls refresh, since neither setter notifies the view.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class BrandSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    OnBrandSelectListener listener;
    private Cursor cursor;
    String searchKeyword = "";

    private static final int TYPE_SEARCH = 1;
    private static final int TYPE_BRAND = 0;

    private static final int TYPE_NONE = 0;
    private static final int TYPE_SEARCH_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Closes the previous cursor when a different one is given, so the adapter owns each cursor it
     * holds. Passing the same instance again does nothing, and passing null closes the old one and
     * leaves only the search row.
     */
    public void setCursor(Cursor cursor) {
        if (this.cursor != cursor) {
            if (this.cursor != null) {
                this.cursor.close();
            }
            this.cursor = cursor;
        }
    }

    public void setBrandListener(OnBrandSelectListener listener) {
        this.listener = listener;
    }

    public void setSearchKeyword(String keyword){
        this.searchKeyword = keyword;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is cached here for onBindViewHolder, which needs it for strings and Picasso;
        // a holder is always created before it is bound, so the field is set by then.
        context = parent.getContext();
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_SEARCH) {
            View view = LayoutInflater.from(context).inflate(R.layout.rv_item_search_and_add, parent, false);
            holder = new SearchHeaderViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.rv_item_brand, parent, false);
            holder = new SearchBrandViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_SEARCH) {
            // The listener reads the keyword at click time, so it reports the latest
            // setSearchKeyword value even before the row text is rebound.
            holder.itemView.setOnClickListener(new SearchAddClickListener(this));
            ((TextView)holder.itemView.findViewById(R.id.tv_add_item)).setText(context.getString(R.string.text_hint_search_brand,searchKeyword));
        } else {
            // Brand rows exist only when a cursor is set, because with no cursor the count is one.
            // A closed cursor leaves the recycled row showing whatever it showed before.
            if (!cursor.isClosed()) {
                // The first row is the search header, so brand rows are shifted by one
                cursor.moveToPosition(position - 1);
                SearchBrandViewHolder brandHolder = (SearchBrandViewHolder) holder;
                // Column 0 is preferred for the name, and column 1 is the fallback when column 0
                // is null or empty. Column 2 holds the image URL.
                if(TextUtils.isEmpty(cursor.getString(0))){
                    brandHolder.nameView.setText(cursor.getString(1));
                }else{
                    brandHolder.nameView.setText(cursor.getString(0));
                }

                String imageUrl = cursor.getString(2);
                if (!TextUtils.isEmpty(imageUrl)) {
                    Picasso.with(context)
                            .load(imageUrl)
                            .placeholder(R.drawable.camera_brand_not_loaded)
                            .error(R.drawable.camera_brand_not_loaded)
                            .fit().centerCrop().into(brandHolder.imageView);
                } else {
                    // Cancelling first stops an earlier load for this recycled view from replacing
                    // the placeholder later.
                    Picasso.with(context).cancelRequest(brandHolder.imageView);
                    brandHolder.imageView.setImageResource(R.drawable.camera_brand_not_loaded);
                }
            }
        }
    }

    class SearchBrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private RoundedImageView imageView;

        public SearchBrandViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_brand_name);
            imageView = (RoundedImageView) view.findViewById(R.id.iv_brand_img);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.equals(itemView) && listener != null) {
                // Reports the shown text, so the name is whichever of columns 0 or 1 was bound.
                listener.onBrandClick(nameView.getText().toString());
            }
        }
    }

    public interface OnBrandSelectListener {
        void onBrandClick(String name);

        void onSearchAdd(String keyword);
    }

    @Override
    public int getItemCount() {
        // For example, a cursor of 10 rows gives 11 items, with positions 1 to 10 mapping to
        // cursor rows 0 to 9.
        return cursor == null ? 1 : cursor.getCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_SEARCH : TYPE_BRAND;
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
