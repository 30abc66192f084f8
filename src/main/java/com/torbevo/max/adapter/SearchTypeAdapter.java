/*
 * Offers one row per search type for the typed keyword, each row being a tip formatted with the
 * keyword followed by one type name. Type names come from a string array resource unless setTypes
 * replaces them, and the rows are rebuilt only by setKeyword. A row click reports the stored
 * keyword and the row position, which indexes the type names in order.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;

import java.util.ArrayList;
import java.util.List;

public class SearchTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> types;
    private String[] typeNames;
    private SearchTypeViewHolder typeHolder;
    String keyword;

    OnSearchTypeClickListener listener;

    public SearchTypeAdapter(Context context, OnSearchTypeClickListener listener) {
        this.context = context;
        typeNames = context.getResources().getStringArray(R.array.search_types);
        this.listener = listener;
    }

    /**
     * Takes effect at the next setKeyword call.
     */
    public void setTypes(String[] typeNames) {
        this.typeNames = typeNames;
    }

    /**
     * Must run before the adapter is queried, since the row list is created here; later calls
     * reuse and refill the same list. For example, two type names give two rows, each the same
     * prefix plus one name. The view is not notified.
     */
    public void setKeyword(String keyword) {
        if (types != null) {
            types.clear();
        } else {
            types = new ArrayList<>();
        }
        for (String type : typeNames) {
            types.add(context.getString(R.string.text_search_type_tip, keyword) + type);
        }
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_search_text, parent, false);
        typeHolder = new SearchTypeViewHolder(view);
        return typeHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchTypeViewHolder searchTypeViewHolder = (SearchTypeViewHolder) holder;
        searchTypeViewHolder.label.setText(types.get(position));
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public interface OnSearchTypeClickListener {
        void onTypeClick(String keyword, int position);
    }

    class SearchTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView label;

        public SearchTypeViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.tv_text);
            label.setOnClickListener(new SearchTypeClickListener(this, SearchTypeAdapter.this));
        }
    }
}
