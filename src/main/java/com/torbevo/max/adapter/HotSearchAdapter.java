/*
 * Lays out search suggestions in a RecyclerView with four row kinds: tip headers, deletable
 * history keyword rows, a wide divider, and one row that hosts the FlowLayout passed in by the
 * caller. getItemViewType derives each row's kind only from its position and the size of
 * hotSearches, and getItemCount must agree with it. onBindViewHolder fills tips, history rows and
 * the divider, while the flow row is left as the caller built it. Clicks on history rows go to
 * HotSearchListener with the adapter position. setLabels must be called before any tip is bound,
 * since bindTip reads labels by index.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.HotSearchEntity;
import com.torbevo.max.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class HotSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_HISTORY = 0; //搜索历史
    private final int TYPE_FLOW = 1; //热门搜索容器
    private final int TYPE_TIP = 2; //提示：历史/热门搜索
    private final int TYPE_DIVIDER = 3; //分隔线——搜索历史和热门搜索之间的

    private Context context;
    /**
     * Starts empty and setHotSearches refuses null, so this list is never null; getHotSearches
     * returns this same object, so caller changes to it show up after the next notify.
     */
    private List<HotSearchEntity> hotSearches = new ArrayList<>();
    private HotSearchListener listener;
    private String[] labels;

    /**
     * Caller-owned view used as the flow row; onCreateViewHolder wraps this same instance each
     * time a flow holder is needed.
     */
    private FlowLayout flowLayout;

    public HotSearchAdapter(FlowLayout flowLayout, HotSearchListener listener) {
        this.listener = listener;
        this.flowLayout = flowLayout;
    }

    public List<HotSearchEntity> getHotSearches() {
        return hotSearches;
    }

    /**
     * Null is ignored and the previous list kept; nothing is notified here, so the caller must
     * call a notify method afterwards.
     */
    public void setHotSearches(List<HotSearchEntity> hotSearches) {
        if (hotSearches != null) {
            this.hotSearches = hotSearches;
        }
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached from the first parent and reused by the inflater and by bindTip for its colour
        // lookup.
        if (context == null) {
            context = parent.getContext();
        }

        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_FLOW:
                // No inflation: the flow row reuses the caller's FlowLayout, which is why
                // onBindViewHolder has no TYPE_FLOW case.
                viewHolder = new FlowViewHolder(flowLayout);
                break;
            case TYPE_HISTORY:
                View historyView = LayoutInflater.from(context).inflate(R.layout.rv_item_text_deletable, parent, false);
                viewHolder = new HistoryViewHolder(historyView);
                break;
            case TYPE_TIP:
                // Tip and divider views are built in code without layout params; their size and
                // look are applied at bind time in bindTip and bindDivider.
                viewHolder = new TipViewHolder(new TextView(context));
                break;
            case TYPE_DIVIDER:
                viewHolder = new DividerViewHolder(new View(context));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HISTORY:
                bindHistory((HistoryViewHolder) holder, position);
                break;
            case TYPE_TIP:
                bindTip((TipViewHolder) holder, position);
                break;
            case TYPE_DIVIDER:
                bindDivider((DividerViewHolder) holder);
                break;
        }
    }

    private void bindHistory(HistoryViewHolder holder, int position) {
        // Position 0 is the tip header, so the history row at position p shows hotSearches[p - 1];
        // position 1 shows the first keyword.
        holder.keywordView.setText(hotSearches.get(toHotSearchIndex(position)).getKeyword());
        // History rows fill positions 1..size, so position == size is the last one; with 3
        // keywords only position 3 hides its bottom divider, and VISIBLE is restored for the
        // others because holders are recycled.
        if (position == hotSearches.size()) {
            //最后一个置空
            holder.footerDivider.setVisibility(View.GONE);
        } else {
            holder.footerDivider.setVisibility(View.VISIBLE);
        }
    }

    private void bindTip(TipViewHolder holder, int position) {
        // Params are rebuilt on each bind because the tip TextView was created without any: full
        // width, 50dp tall, 15dp margins on both sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                FlowLayout.LayoutParams.MATCH_PARENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.height = ScreenUtils.dpToPx(50.0F);
        params.setMargins(ScreenUtils.dpToPx(15.0F), 0, ScreenUtils.dpToPx(15.0F), 0);
        holder.tipView.setLayoutParams(params);
        holder.tipView.setGravity(Gravity.CENTER_VERTICAL);
        TextViewCompat.setTextAppearance(holder.tipView, R.style.MaxPrimaryText);
        holder.tipView.setTextColor(ContextCompat.getColor(context, R.color.max_c3_secondary_text_gray));
        String tip;
        // With no history there is one tip at position 0 and it gets labels[0]; with history, the
        // tip at position 0 above the history rows gets labels[1] and the tip at size + 2 above
        // the flow row gets labels[0], so labels needs two entries once history exists.
        if (hotSearches == null || hotSearches.size() == 0) {
            tip = labels[0];
        } else {
            if (position == 0) {
                tip = labels[1];
            } else {
                tip = labels[0];
            }
        }

        holder.tipView.setText(tip);
    }

    private void bindDivider(DividerViewHolder holder) {
        holder.itemView.setBackgroundResource(R.drawable.bg_divider_wide);
    }

    /**
     * position to hotSearches index
     */
    private int toHotSearchIndex(int position) {
        // Shifts past the single tip row at position 0.
        return position - 1;
    }

    @Override
    public int getItemCount() {
        // Empty: tip plus flow makes 2 rows; otherwise tip, n history rows, divider, tip, flow
        // makes n + 4, e.g. 3 keywords give 7 rows.
        return hotSearches == null || hotSearches.size() == 0 ? 2 : hotSearches.size() + 4;
    }

    public int getHotSearchCount() {
        return hotSearches != null ? hotSearches.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_HISTORY;
        // Empty layout is 0 tip, 1 flow; with n = 3 it is 0 tip, 1-3 history, 4 divider, 5 tip, 6
        // flow, matching the 7 rows from getItemCount.
        if (hotSearches == null || hotSearches.size() == 0) {
            type = position == 0 ? TYPE_TIP : TYPE_FLOW;
        } else {
            if (position == 0 || position == hotSearches.size() + 2) {
                type = TYPE_TIP;
            } else if (position <= hotSearches.size()) {
                type = TYPE_HISTORY;
            } else if (position == hotSearches.size() + 1) {
                type = TYPE_DIVIDER;
            } else {
                type = TYPE_FLOW;
            }
        }

        return type;
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView keywordView;
        private ImageView deleteView;
        private View footerDivider;

        public HistoryViewHolder(View view) {
            super(view);
            keywordView = (TextView) view.findViewById(R.id.tv_history);
            deleteView = (ImageView) view.findViewById(R.id.iv_delete);
            footerDivider = view.findViewById(R.id.v_footer_divider);
            deleteView.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener receives the row position, not the hotSearches index, so the first
            // keyword arrives as 1; NO_POSITION clicks are dropped.
            final int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // One listener serves both the delete icon and the whole row; comparing the
                // clicked view decides which callback fires.
                if (v.equals(deleteView)) {
                    if (listener != null) {
                        listener.onDeleteClick(position);
                    }
                } else if (v.equals(itemView)) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            }
        }
    }

    public static class FlowViewHolder extends RecyclerView.ViewHolder {

        public FlowViewHolder(FlowLayout view) {
            super(view);
        }
    }

    public static class TipViewHolder extends RecyclerView.ViewHolder {
        private TextView tipView;

        public TipViewHolder(TextView view) {
            super(view);
            this.tipView = view;
        }
    }

    public static class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View view) {
            super(view);
        }
    }

    public interface HotSearchListener {
        void onDeleteClick(int position);

        void onItemClick(int position);
    }
}
