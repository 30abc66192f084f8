/*
 * Shows recent search keywords above a brand list read from a cursor, with sticky letter headers
 * over the brand rows. With n keywords the rows are a title at 0, keywords at 1 to n, a divider at
 * n + 1, a second title at n + 2 and cursor rows from n + 3. With no keywords, only the second
 * title at 0 and the cursor rows remain. toCursorPosition, getItemViewType and getItemCount must
 * agree on this layout. Clicking a brand moves its name to the front of the history before
 * OnHistoryBrandListener is told, while keyword clicks and deletes are handled in
 * HistoryViewHolder.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HistoryBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {
    private Context context;
    private OnHistoryBrandListener listener;
    private Cursor cursor;
    private List<String> historyKeywords;
    private int titleGravity;

    private static final int ITEM_HISTORY_TYPE = 0;
    private static final int ITEM_TITLE_TYPE = 1;
    private static final int ITEM_BRAND_TYPE = 2;
    private static final int ITEM_DIVIDER_TYPE = 3;

    private static final int ITEM_HISTORY_ALT = 0;
    private static final int ITEM_TITLE_ALT = 1;
    private static final int ITEM_BRAND_ALT = 2;

    /**
     * The cursor is neither closed nor notified here; the caller calls refresh afterwards.
     */
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public Cursor getCursor() {
        return this.cursor;
    }

    /**
     * The list is kept by reference and changed in place by addHistory and by deletes, so it must
     * be mutable.
     */
    public void setHistory(List<String> keywords) {
        historyKeywords = keywords;
    }

    public List<String> getHistory() {
        return historyKeywords;
    }

    public void setListener(OnHistoryBrandListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        context = parent.getContext();
        if (viewType == ITEM_BRAND_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_brand, parent, false);
            holder = new BrandListViewHolder(view);
        } else if (viewType == ITEM_HISTORY_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_text_deletable, parent, false);
            holder = new HistoryViewHolder(view);
        } else if (viewType == ITEM_DIVIDER_TYPE) {
            View view = new View(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setBackgroundResource(R.drawable.bg_divider_wide);
            holder = new DividerViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_title, parent, false);
            // The title layout's own gravity is saved so the history title can restore it after a
            // reused holder was centered for the brand title.
            titleGravity = ((TextView) view).getGravity();
            holder = new TitleViewHolder(this, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == ITEM_BRAND_TYPE) {
            BrandListViewHolder brandHolder = (BrandListViewHolder) holder;
            if (!cursor.isClosed()) {
                // For example, with two keywords, position 5 maps to cursor row 0.
                cursor.moveToPosition(toCursorPosition(position));
                // Column 0 is the shown name, column 1 gives the header letter and column 2 holds
                // the image URL.
                brandHolder.nameView.setText(cursor.getString(0));
                String imageUrl = cursor.getString(2);
                if (!TextUtils.isEmpty(imageUrl)) {
                    Picasso.with(context)
                            .load(imageUrl).placeholder(R.drawable.camera_brand_not_loaded)
                            .error(R.drawable.camera_brand_not_loaded)
                            .fit().centerCrop().into(brandHolder.imageView);
                } else {
                    // Cancelling first keeps an earlier load for this recycled view from replacing
                    // the placeholder.
                    Picasso.with(context).cancelRequest(brandHolder.imageView);
                    brandHolder.imageView.setImageResource(R.drawable.camera_brand_not_loaded);
                }
            }
        } else if (type == ITEM_HISTORY_TYPE) {
            HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
            historyHolder.keywordLabel.setText(getHistoryKeyword(position));
            // The last keyword sits at position n and hides its bottom divider, since the wide
            // divider row follows it.
            if (position == historyKeywords.size()) {
                historyHolder.footerDivider.setVisibility(View.GONE);
            } else {
                historyHolder.footerDivider.setVisibility(View.VISIBLE);
            }
        } else if (type == ITEM_TITLE_TYPE) {
            // The history title appears only at position 0 when history exists; any other title
            // row is the brand title.
            if (hasHistory() && position == 0) {
                ((TextView) holder.itemView).setText(context.getString(R.string.label_search_history_record));
                ((TextView) holder.itemView).setGravity(titleGravity);
            } else {
                ((TextView) holder.itemView).setText(context.getString(R.string.label_title_all_brand));
                ((TextView) holder.itemView).setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * Keywords start at adapter position 1, so position p shows entry p - 1.
     */
    private String getHistoryKeyword(int i) {
        return historyKeywords.get(i - 1);
    }

    // Skips the history title, history rows, divider and brand title when history is shown
    private int toCursorPosition(int position) {
        return hasHistory() ? position - 3 - historyKeywords.size() : position - 1;
    }

    public boolean hasHistory() {
        return historyKeywords != null && historyKeywords.size() != 0;
    }

    class BrandListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private RoundedImageView imageView;

        public BrandListViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_brand_name);
            imageView = (RoundedImageView) view.findViewById(R.id.iv_brand_img);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.equals(itemView)) {
                // The history is updated before the listener is told, so the listener sees the
                // clicked name at the front. setHistory must already have supplied a list.
                addHistory(nameView.getText().toString());
                if (listener != null) {
                    listener.onBrandClick(nameView.getText().toString());
                }
            }
        }
    }

    // Sticky header id: upper-cased first letter of the brand, '#' for anything else
    @Override
    public long getHeaderId(int position) {
        // Non-brand rows and a closed cursor keep -1. Brand rows whose column 1 starts with the
        // same letter share an id; for example, "apple" and "Avon" both give 'A' (65). Column 1
        // must not be empty.
        long id = -1;
        if (getItemViewType(position) == ITEM_BRAND_TYPE) {
            if (!cursor.isClosed()) {
                cursor.moveToPosition(toCursorPosition(position));
                char letter = cursor.getString(1).charAt(0);
                if (Character.isLetter(letter)) {
                    id = Character.toUpperCase(letter);
                } else {
                    id = (long) '#';
                }
            }
        }
        return id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_decoration_header, parent, false);
        return new HeaderViewHolder(this, view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView titleView = (TextView) holder.itemView;
        if (!cursor.isClosed()) {
            cursor.moveToPosition(toCursorPosition(position));
            // The header id is a character code, so casting it back yields the letter or '#'.
            titleView.setText(String.valueOf((char) getHeaderId(position)));
        }
    }

    @Override
    public int getItemCount() {
        if (hasHistory()) {
            // For example, two keywords and 10 cursor rows give 2 + 2 + 11 = 15 rows. With no
            // history and no cursor, nothing is shown.
            return historyKeywords.size() + 2 + (cursor != null ? cursor.getCount() + 1 : 0);
        } else {
            return cursor != null ? cursor.getCount() + 1 : 0;
        }
    }

    // Layout with history: title, history rows, divider, brand title, brands
    @Override
    public int getItemViewType(int position) {
        // The ALT constants hold the same values as the TYPE constants, so onCreateViewHolder and
        // onBindViewHolder match what is returned here.
        if (hasHistory()) {
            return position == 0
                    ? ITEM_TITLE_ALT
                    : position == historyKeywords.size() + 2
                    ? ITEM_TITLE_ALT
                    : position == historyKeywords.size() + 1
                    ? ITEM_DIVIDER_TYPE
                    : position <= historyKeywords.size()
                    ? ITEM_HISTORY_ALT
                    : ITEM_BRAND_ALT;
        }
        return position == 0
                ? ITEM_TITLE_ALT
                : ITEM_BRAND_ALT;
    }

    /**
     * Puts the keyword first, and a keyword already present moves to the front instead of being
     * repeated. Once the list holds five entries, a new keyword drops the last one, so the size
     * stays at five. For example, [a,b,c,d,e] plus f gives [f,a,b,c,d], and plus c gives
     * [c,a,b,d,e]. The view is not notified.
     */
    public void addHistory(String keyword) {
        if (historyKeywords.size() < 5) {
            if (historyKeywords.contains(keyword)) {
                historyKeywords.remove(keyword);
            }
            historyKeywords.add(0, keyword);
        } else {
            if (historyKeywords.contains(keyword)) {
                historyKeywords.remove(keyword);
            } else {
                historyKeywords.remove(historyKeywords.size() - 1);
            }
            historyKeywords.add(0, keyword);
        }
    }

    public interface OnHistoryBrandListener {
        void onHistoryClick(String keyword);

        void onBrandClick(String name);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView keywordLabel;
        private ImageView deleteButton;
        private View footerDivider;

        public HistoryViewHolder(View view) {
            super(view);
            keywordLabel = (TextView) view.findViewById(R.id.tv_history);
            deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
            footerDivider = view.findViewById(R.id.v_footer_divider);
            deleteButton.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // -1 means the row currently has no adapter position, such as during a pending layout,
            // and the click is ignored.
            int position = getAdapterPosition();
            if (position != -1) {
                if (view.equals(deleteButton)) {
                    // Removal is by value, so the first equal keyword in the list goes.
                    HistoryBrandAdapter.this.historyKeywords.remove(getHistoryKeyword(position));
                    if (hasHistory()) {
                        HistoryBrandAdapter.this.notifyItemRemoved(position);
                        // The row above is rebound so that, if the last keyword was deleted, the
                        // new last keyword hides its bottom divider. At position 1, this rebinds
                        // the title.
                        HistoryBrandAdapter.this.notifyItemChanged(position - 1);
                    } else {
                        // The only keyword was deleted, so the history title, that keyword row and
                        // the divider at positions 0 to 2 disappear together, and the brand title
                        // moves to 0.
                        HistoryBrandAdapter.this.notifyItemRangeRemoved(0, 3);
                    }
                } else if (view.equals(itemView) && listener != null) {
                    listener.onHistoryClick(getHistoryKeyword(position));
                }
            }
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
