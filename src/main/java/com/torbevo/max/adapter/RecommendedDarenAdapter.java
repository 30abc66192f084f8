/*
 * Shows recommended users in a three-column grid where each cell has a select state. setUsers
 * appends one true entry to selectedStates per user, and bindDaren reads the entry at the same
 * position, so the two lists are matched by index. Callers change entries through
 * getSelectedStates and call refresh to redraw. Cells are sized in the view holder from the screen
 * width, and cell taps go to OnItemClickListener together with the cell's select icon.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.RecommendedUserEntity;
import com.torbevo.max.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐达人适配器
 */
public class RecommendedDarenAdapter extends RecyclerView.Adapter {

    /**
     * The only type; getItemViewType always returns it, so the switches have a single case.
     */
    public static final int VIEW_TYPE_ITEM = 0; //达人
    private OnItemClickListener listener = null;
    /**
     * Cell width divided by height: height = width / 0.75, so cells are a third taller than wide.
     */
    public static final double ASPECT_RATIO = 0.75;
    /**
     * Cell width is the usable width divided by this; the divider rules in bindDaren use a literal
     * 3 for the same column count.
     */
    public static final int SPAN_COUNT = 3;
    private List<RecommendedUserEntity> users;
    private List<Boolean> selectedStates = new ArrayList<>();

    public List<RecommendedUserEntity> getUsers() {
        return users;
    }

    /**
     * Appends without clearing, so a second call adds another run of true values after the
     * existing ones while bindDaren still reads from index 0; each new user starts selected.
     */
    public void setUsers(List<RecommendedUserEntity> users) {
        this.users = users;
        if (this.users != null && this.users.size() > 0) {
            for (int i = 0; i < this.users.size(); i++) {
                selectedStates.add(true);
            }
        }
    }

    public List<Boolean> getSelectedStates() {
        return selectedStates;
    }

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached from the parent for the Picasso loads in bindDaren.
        context = parent.getContext();
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View hotTopicView = LayoutInflater.from(context).inflate(R.layout.rv_item_recommended_daren, parent, false);
                viewHolder = new DarenViewHolder(parent, hotTopicView);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                bindDaren((DarenViewHolder) holder, position);
                break;
        }
    }

    /**
     * 绑定达人条目
     */
    private void bindDaren(DarenViewHolder holder, int position) {
        if (users == null || users.size() == 0) {
            return;
        }


        RecommendedUserEntity user = users.get(position);
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Uri avatarUri = Uri.parse(com.torbevo.max.utils.ImageUrlUtils
                    .getAvatarUrl(user.getAvatar(), 1));
            Picasso.with(context).load(avatarUri)
                    .placeholder(R.drawable.placeholder_avatar)
                    .error(R.drawable.placeholder_avatar)
                    .fit().into(holder.avatarView);
        } else {
            // With no avatar, any pending Picasso load into this recycled view is cancelled first
            // so it cannot replace the placeholder later.
            Picasso.with(context).cancelRequest(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.placeholder_avatar);
        }
        // Only user type 1 shows the badge.
        holder.vipView.setVisibility(user.getUserType() == 1 ? View.VISIBLE : View.GONE);
        String nickName = user.getNickname();
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        holder.nicknameView.setText(nickName);
        holder.reasonView.setText(user.getRecommendedReason());
        // Selection comes from selectedStates, not from the user, so that list must hold at least
        // position + 1 entries.
        holder.selectView.setSelected(selectedStates.get(position));

        // Hidden on the right-most column: (p + 1) % 3 == 0 matches positions 2, 5, 8.
        holder.verticalDivider.setVisibility((position + 1) % 3 == 0 ? View.GONE : View.VISIBLE);

        // Hidden on the last three positions; with 7 items, positions 0-3 show it (7 - p > 3) and
        // 4-6 hide it.
        holder.horizontalDivider.setVisibility(this.getItemCount() - position > 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        if (users == null || users.size() == 0) {
            return 0;
        } else {
            return users.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    private class DarenViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundedImageView avatarView;
        ImageView vipView;
        ImageView selectView;
        TextView nicknameView;
        TextView reasonView;
        View horizontalDivider;
        View verticalDivider;

        public DarenViewHolder(ViewGroup parent, View view) {
            super(view);

            avatarView = (RoundedImageView) view.findViewById(R.id.riv_avatar);
            vipView = (ImageView) view.findViewById(R.id.iv_vip);
            selectView = (ImageView) view.findViewById(R.id.iv_select_state);

            nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
            reasonView = (TextView) view.findViewById(R.id.tv_recommend_reason);
            horizontalDivider = view.findViewById(R.id.divider_horizontal);
            verticalDivider = view.findViewById(R.id.divider_vertical);

            view.setOnClickListener(this);

            // The parent's params are cast to RelativeLayout.LayoutParams, so the RecyclerView
            // must sit directly in a RelativeLayout. Width = (screen - parent margins - parent
            // padding) / 3; e.g. 1080px with none gives 360px wide and 360 / 0.75 = 480px tall.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            int width = (ScreenUtils.getScreenWidth() - params.leftMargin - params.rightMargin
                    - parent.getPaddingLeft() - parent.getPaddingRight()) / SPAN_COUNT;
            ViewGroup.LayoutParams itemParams = view.getLayoutParams();
            itemParams.width = width;
            itemParams.height = (int) (width / ASPECT_RATIO);
        }

        @Override
        public void onClick(View view) {
            // The listener receives this cell's select icon rather than the clicked view, plus the
            // adapter position at click time.
            if (listener != null) {
                final int currentPosition = getAdapterPosition();
                listener.onItemClick(selectView, currentPosition);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Rebinds every cell, picking up changes made through getSelectedStates.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
