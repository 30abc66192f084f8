/*
 * Lists brand strings, with at most one title row in front, and reports the tapped brand as a
 * string. hasTitle drives the layout. getItemCount adds one row for the title, getItemViewType
 * puts the title at position 0, and getBrand shifts positions down by one before indexing. The two
 * view types pick separate layouts in onCreateViewHolder, and only brand rows take taps.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;

import java.util.List;

/**
 * Brand names to pick a brand tag from. History brands get a title row on top; brands found by a
 * search are listed without one.
 */
public class BrandTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_BRAND = 1;

    private Activity activity;
    private List<String> brands;
    private boolean history;
    /**
     * Read at tap time; while it is null, taps are ignored.
     */
    OnItemClickListener listener;

    public BrandTagAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself and does not notify; the caller refreshes the list.
     */
    public void setData(List<String> brands, boolean history) {
        this.brands = brands;
        this.history = history;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getBrandCount() {
        return brands != null ? brands.size() : 0;
    }

    private boolean hasTitle() {
        // An empty or null history list gets no title, so it shows zero rows instead of a lone
        // heading.
        return history && getBrandCount() > 0;
    }

    private String getBrand(int position) {
        // Example: with a title and brands [a, b], position 2 maps to index 1, which is b. Only
        // brand rows call this, so the title's position 0 never reaches index -1.
        return brands.get(hasTitle() ? position - 1 : position);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && hasTitle() ? TYPE_TITLE : TYPE_BRAND;
    }

    @Override
    public int getItemCount() {
        // Example: three history brands give 4 rows, and three search results give 3.
        return getBrandCount() + (hasTitle() ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_title, parent, false);
            holder = new TitleHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_search_text, parent, false);
            holder = new BrandHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title holder's root view is cast straight to a TextView, so the rv_item_title layout
        // must be a bare TextView.
        if (getItemViewType(position) == TYPE_TITLE) {
            ((TextView) holder.itemView).setText(R.string.label_search_history_record);
        } else {
            ((BrandHolder) holder).nameText.setText(getBrand(position));
        }
    }

    private class TitleHolder extends RecyclerView.ViewHolder {
        TitleHolder(View view) {
            super(view);
        }
    }

    private class BrandHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;

        BrandHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_text);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it matches the current data and getBrand
            // applies the current title shift.
            int position = getAdapterPosition();
            // A position of -1 is treated as no item, and the tap is dropped.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                // The listener gets the brand string, not the position, so it never has to allow
                // for the title row.
                listener.onItemClick(getBrand(position));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String brand);
    }
}
