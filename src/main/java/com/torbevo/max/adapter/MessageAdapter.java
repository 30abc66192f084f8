/*
 * Builds a message screen list: a header row of six notification counters at position 0, then one
 * image row per ActivityEntity, and, when hasMore is set and there are activities, a final row
 * that reports taps to OnMoreClickListener. Counter setters and setActivities only store values;
 * rows show them on their next bind, which setNoticeCount triggers for the header with
 * notifyItemChanged(0). Header taps clear the tapped counter and open its screen when logged in,
 * or open the login screen otherwise. Activity taps open an internal web page for that activity's
 * id.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.ActivityEntity;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.ui.activity.InternalWebPageActivity;
import com.torbevo.max.ui.activity.LoginActivity;
import com.torbevo.max.ui.activity.NewCommentsActivity;
import com.torbevo.max.ui.activity.NewFavActivity;
import com.torbevo.max.ui.activity.NewFollowActivity;
import com.torbevo.max.ui.activity.NewTopicPostActivity;
import com.torbevo.max.ui.activity.SysMessageListActivity;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_MORE = 2;
    public static final int MAX_ITEMS = 10;
    public static final int TYPE_FOOTER = 3;
    /**
     * Unread counts for the header; a zero is shown as an empty tip.
     */
    private int replyCount;
    private int zanCount;
    private int topicPostCount;
    private int followCount;
    private int favCount;
    private int systemMessageCount;
    private int noticeCount;
    /**
     * Only has an effect when activities is non-empty; see getItemCount.
     */
    private boolean hasMore;
    private List<ActivityEntity> activities;
    /**
     * Read at tap time by MoreClickListener.
     */
    OnMoreClickListener moreListener = null;
    /**
     * Used for Picasso, the login check and starting screens from row taps.
     */
    private Context context;


    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Like the other counter setters, this only stores the value; the header shows it after row 0
     * is rebound.
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public void setTopicPostCount(int topicPostCount) {
        this.topicPostCount = topicPostCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public void setSystemMessageCount(int systemMessageCount) {
        this.systemMessageCount = systemMessageCount;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Stores the list without redrawing; row count and positions follow the new list only after
     * the caller notifies the adapter.
     */
    public void setActivities(List<ActivityEntity> activities) {
        this.activities = activities;
    }

    public List<ActivityEntity> getActivities() {
        return activities;
    }

    public void setMoreListener(OnMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_item_msg_header, parent, false);
                holder = new MessageHeaderHolder(view);
            }
            break;

            // Each view type inflates its own layout; the activity layout's root must be an
            // ImageView, because ActivityViewHolder casts it.
            case TYPE_ACTIVITY: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_item_msg_special_activitis, parent, false);
                holder = new ActivityViewHolder(view);
            }
            break;
            case TYPE_MORE: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_item_msg_more_special, parent, false);
                holder = new MoreViewHolder(view);
            }
            break;
            // getItemViewType only returns header, activity or more, so the adapter's own types
            // never reach this branch.
            default:
                holder = null;
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the same type the holder was created for, so each cast matches the
        // holder class.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                bindHeader((MessageHeaderHolder) holder);
                break;
            case TYPE_ACTIVITY:
                bindActivity((ActivityViewHolder) holder, position);
                break;
            case TYPE_MORE:
                bindMore((MoreViewHolder) holder);
                break;
            default:
                break;
        }
    }

    private void bindHeader(MessageHeaderHolder header) {
        // Logged out, all six tips are blanked whatever the counts are; logged in, each shows its
        // count, so 3 shows "3" and 0 shows nothing.
        if (!UserSessionManager.getInstance(context).isLoggedIn()) {
            header.replyTip.setText("");
            header.zanTip.setText("");
            header.topicPostTip.setText("");
            header.followTip.setText("");
            header.favTip.setText("");
            header.systemMessageTip.setText("");
        } else {
            header.replyTip.setText(replyCount != 0 ? String.valueOf(replyCount) : "");
            header.zanTip.setText(zanCount != 0 ? String.valueOf(zanCount) : "");
            header.topicPostTip.setText(topicPostCount != 0 ? String.valueOf(topicPostCount) : "");
            header.followTip.setText(followCount != 0 ? String.valueOf(followCount) : "");
            header.favTip.setText(favCount != 0 ? String.valueOf(favCount) : "");
            header.systemMessageTip.setText(systemMessageCount != 0 ? String.valueOf(systemMessageCount) : "");
        }
    }

    private void bindActivity(ActivityViewHolder holder, int position) {
        // Skips binding when there are no activities. Positions are offset by one because the
        // header is row 0, so position 1 shows activities.get(0).
        if (activities != null && activities.size() != 0) {
            if (!TextUtils.isEmpty(activities.get(position - 1).getPicUrl())) {
                Picasso.with(context)
                        .load(ImageUrlUtils.getActivityImageUrl(activities.get(position - 1).getPicUrl(), 2))
                        .placeholder(R.drawable.message_not_loaded)
                        .error(R.drawable.message_not_loaded)
                        .fit()
                        .centerCrop()
                        .into(holder.imageView);
            } else {
                // Cancels any load still pending for this recycled view, so a late result can't
                // overwrite the placeholder.
                Picasso.with(context).cancelRequest(holder.imageView);
                holder.imageView.setImageResource(R.drawable.message_not_loaded);
            }
        }
    }

    private void bindMore(MoreViewHolder holder) {
        // A new listener is attached on each bind; it reads moreListener when clicked, so a
        // listener set later still receives the tap.
        holder.moreView.setOnClickListener(new MoreClickListener(this));
    }

    @Override
    public int getItemCount() {
        int count;
        // With no activities there is only the header, even when hasMore is set. Otherwise the
        // count is the header plus the activities, plus one more row when hasMore is set; for
        // example, 3 activities with hasMore gives 5 rows.
        if (activities == null || activities.size() == 0) {
            count = 1;
        } else if (hasMore) {
            count = activities.size() + 2;
        } else {
            count = activities.size() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_ACTIVITY;
        // Position 0 is checked first, so with an empty list the single row is the header even
        // when hasMore is true. With 3 activities and hasMore, position 4 is the more row.
        if (position == 0) {
            type = TYPE_HEADER;
        } else if (position == getItemCount() - 1 && hasMore) {
            type = TYPE_MORE;
        }
        return type;
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    /**
     * Holds the six tips and the six tappable rows that contain them; every row shares one click
     * handler that dispatches on view id.
     */
    private class MessageHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView replyTip;
        private TextView zanTip;
        private TextView topicPostTip;
        private TextView followTip;
        private TextView favTip;
        private TextView systemMessageTip;
        private RelativeLayout replyLayout;
        private RelativeLayout zanLayout;
        private RelativeLayout topicPostLayout;
        private RelativeLayout followLayout;
        private RelativeLayout favLayout;
        private RelativeLayout systemMessageLayout;

        public MessageHeaderHolder(View view) {
            super(view);
            replyTip = (TextView) view.findViewById(R.id.tv_new_reply_tip);
            zanTip = (TextView) view.findViewById(R.id.tv_new_zan_tip);
            topicPostTip = (TextView) view.findViewById(R.id.tv_new_topic_post_tip);
            followTip = (TextView) view.findViewById(R.id.tv_new_follow_tip);
            favTip = (TextView) view.findViewById(R.id.tv_new_fav_tip);
            systemMessageTip = (TextView) view.findViewById(R.id.tv_new_system_message_tip);
            replyLayout = (RelativeLayout) view.findViewById(R.id.rl_new_reply);
            zanLayout = (RelativeLayout) view.findViewById(R.id.rl_new_zan);
            topicPostLayout = (RelativeLayout) view.findViewById(R.id.rl_new_topic_post);
            followLayout = (RelativeLayout) view.findViewById(R.id.rl_new_follow);
            favLayout = (RelativeLayout) view.findViewById(R.id.rl_new_fav);
            systemMessageLayout = (RelativeLayout) view.findViewById(R.id.rl_new_system_message);
            replyLayout.setOnClickListener(this);
            zanLayout.setOnClickListener(this);
            topicPostLayout.setOnClickListener(this);
            followLayout.setOnClickListener(this);
            favLayout.setOnClickListener(this);
            systemMessageLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Requires login before any detail screen opens.
            if (!UserSessionManager.getInstance(context).isLoggedIn()) {
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                switch (view.getId()) {
                    case R.id.rl_new_reply:
                        // The counter and its tip are cleared here so the badge disappears at
                        // once, and the zero is also what later binds show.
                        replyCount = 0;
                        replyTip.setText("");
                        context.startActivity(new Intent(context, NewCommentsActivity.class));
                        break;
                    case R.id.rl_new_zan:
                        zanCount = 0;
                        zanTip.setText("");
                        Intent zanIntent = new Intent(context, NewFavActivity.class);
                        // Likes and favourites both open NewFavActivity; the zan_or_fav extra,
                        // newzan here and newfav below, distinguishes the two.
                        zanIntent.putExtra("zan_or_fav", "newzan");
                        context.startActivity(zanIntent);
                        break;
                    case R.id.rl_new_topic_post:
                        topicPostCount = 0;
                        topicPostTip.setText("");
                        context.startActivity(new Intent(context, NewTopicPostActivity.class));
                        break;
                    case R.id.rl_new_follow:
                        followCount = 0;
                        followTip.setText("");
                        context.startActivity(new Intent(context, NewFollowActivity.class));
                        break;
                    case R.id.rl_new_fav:
                        favCount = 0;
                        favTip.setText("");
                        Intent favIntent = new Intent(context, NewFavActivity.class);
                        favIntent.putExtra("zan_or_fav", "newfav");
                        context.startActivity(favIntent);
                        break;
                    case R.id.rl_new_system_message:
                        systemMessageCount = 0;
                        systemMessageTip.setText("");
                        context.startActivity(new Intent(context, SysMessageListActivity.class));
                        break;

                    default:
                        break;
                }
            }
        }
    }


    private class ActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;

        public ActivityViewHolder(View view) {
            super(view);
            // The row's root view is the image itself, sized to the screen width minus 10 dp on
            // each side at a 3:1 ratio; if 10 dp is 30 px, a 1080 px screen gives 1020 by 340 px.
            imageView = (ImageView) view;
            int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(10.0F) * 2;
            int height = width / 3;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // position - 1 maps the adapter row to its activity, since row 0 is the header.
            if (position != RecyclerView.NO_POSITION) {
                InternalWebPageActivity.launchWithActivityId(context,
                        activities.get(position - 1).getActId());
            }
        }
    }

    private class MoreViewHolder extends RecyclerView.ViewHolder {
        private final View moreView;

        public MoreViewHolder(View view) {
            super(view);
            // Only this child view takes taps; bindMore attaches its listener.
            moreView = view.findViewById(R.id.tv_view_more_special);
        }
    }

    /**
     * getData and setData are aliases for the activity list accessors, and neither one redraws.
     */
    public List<ActivityEntity> getData() {
        return activities;
    }

    public void setData(List<ActivityEntity> activities) {
        setActivities(activities);
    }

    /**
     * Stores the combined count and redraws the header row, which shows the counts.
     */
    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
        // Rebinds only row 0, which redraws the header tips from the stored per-type counts.
        notifyItemChanged(0);
    }
}
