/*
 * Feeds a RecyclerView with a list of users, each row showing avatar, VIP mark and nickname and
 * opening that user's page on click. A footer row follows while the list is non-empty. The loading
 * flag, also set through setHasMore, decides whether the footer shows progress or a no-more-data
 * message. setUsers and setData replace the list, while addUsers and addData append a page and
 * notify the inserted range, so the footer position moves with the size of users.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.utils.ImageUrlUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ZanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * ZanListUserClickListener reads this field directly and expects the context to be a
     * ZanListActivity.
     */
    Context context;
    List<UserEntity> users;
    private LayoutInflater inflater;
    /**
     * When true, a non-empty list gets one extra footer row after the users.
     */
    private boolean showFooter = true;
    private boolean loading;

    public ZanListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.users = new ArrayList<>();
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.rv_item_zan_list, parent, false);
            holder = new ZanViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_footer, parent, false);
            holder = new LoadMoreViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer is the only row not backed by an entry in users.
        if (getItemViewType(position) == TYPE_FOOTER) {
            bindFooter(holder);
        }
        else {
            bindItem(holder, position);
        }
    }

    private void bindFooter(RecyclerView.ViewHolder viewHolder) {
        LoadMoreViewHolder holder = (LoadMoreViewHolder) viewHolder;
        if (loading) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.contentText.setText(context.getString(R.string.dialog_loading));

        }
        else {
            holder.contentText.setText(context.getString(R.string.text_no_more_data));
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    private void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ZanViewHolder holder = (ZanViewHolder) viewHolder;
        // Positions reaching here are below users.size(), since the footer takes position
        // users.size().
        UserEntity entity = users.get(position);
        if (entity == null) {
            return;
        }

        // 头像
        if (!TextUtils.isEmpty(entity.getAvatar())) {
            String url = ImageUrlUtils.getThumbnailUrl(
                    entity.getAvatar(), 2);
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.placeholder_avatar)
                    .error(R.drawable.placeholder_avatar)
                    .fit().into(holder.avatar);
        } else {
            // Cancelling before the placeholder is set keeps a load started for this recycled row
            // from overwriting it later.
            Picasso.with(context).cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.placeholder_avatar);
        }
        // vip标记
        holder.vipIcon.setVisibility(entity.getUserType() == 1 ? View.VISIBLE : View.GONE);
        // 昵称
        String nickname = TextUtils.isEmpty(entity.getNickname()) ? "" : entity.getNickname();
        // After the nickname, the row gets a click listener that keeps this bind-time position and
        // reads the user from the adapter's list when tapped.
        holder.nicknameText.setText(nickname);
        // 跳转到用户主页
        holder.root.setOnClickListener(new ZanListUserClickListener(this, position));
    }

    static class ZanViewHolder extends RecyclerView.ViewHolder {
        View root;
        RoundedImageView avatar;
        ImageView vipIcon;
        TextView nicknameText;

        public ZanViewHolder(View itemView) {
            super(itemView);
            avatar = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            nicknameText = (TextView) itemView.findViewById(R.id.item_zan_list_tv_nickname);
            root = itemView;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 users the count is 4 and position 3 is the footer. The position != 0 test keeps
        // an empty list from ever getting the footer type.
        if(showFooter && position == users.size() && position != 0)
            return TYPE_FOOTER;

        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even the footer.
        return users.size() == 0 ? 0 : users.size() + (showFooter ? 1 : 0);
    }

    public List<UserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<UserEntity> users) {
        // Replaces the list by reference without notifying, so callers must refresh the adapter.
        // The list must also accept addAll for later addUsers calls.
        this.users = users;
    }

    public void addUsers(List<UserEntity> users) {
        // Appends to the list held now and notifies from its old end. With 10 users and a page of
        // 5, rows 10–14 are reported inserted. The argument must not be null.
        int oldSize = this.users.size();
        this.users.addAll(users);
        notifyItemRangeInserted(oldSize, users.size());
    }

    public List<UserEntity> getData() {
        return users;
    }

    public void setData(List<UserEntity> users) {
        setUsers(users);
    }

    public void addData(List<UserEntity> users) {
        addUsers(users);
    }

    /**
     * The same flag as loading: while more pages may come, the footer shows progress.
     */
    public void setHasMore(boolean hasMore) {
        setLoading(hasMore);
    }
}
