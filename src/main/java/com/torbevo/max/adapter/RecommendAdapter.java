/*
 * Builds the recommendation feed from three fixed header rows (recommended users, recommended
 * topics and a feed title), followed by feed items from BaseFeedAdapter. getItemViewType claims
 * rows 0 to 2, and getItem and findPosition shift between rows and data indexes by those 3. The
 * user and tag lists are stored by their setters and pushed into the inner adapters each time the
 * header rows bind. scrollPosition is a plain stored value, read back through both isEmpty and
 * getApiType.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.TagEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.UserEntity;

import java.util.List;

public class RecommendAdapter extends BaseFeedAdapter {
    private List<UserEntity> recommendUsers;
    private List<TagEntity> recommendTags;

    public static final int TYPE_USER_LIST = 3;
    public static final int TYPE_TOPIC_LIST = 4;
    public static final int TYPE_FEED_TITLE = 5;


    public RecommendAdapter(Context context, OnFeedActionListener clickListener) {
        super(context, clickListener);
        showFooter = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike BannerConfigFeedAdapter, this adapter always replaces the stored context with the
        // parent's.
        context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_FEED_TITLE:
                View titleView = LayoutInflater.from(context).inflate(R.layout.rv_item_recommend_feed_title, parent, false);
                viewHolder = new TopicHolder.TitleHolder(titleView);
                break;
            case TYPE_USER_LIST:
                View userView = LayoutInflater.from(context).inflate(R.layout.rv_item_recommend_user_list, parent, false);
                viewHolder = new RecommendAdapter.UserHolder(userView);
                break;
            case TYPE_TOPIC_LIST:
                View tagView = LayoutInflater.from(context).inflate(R.layout.rv_item_recommend_topic_list, parent, false);
                viewHolder = new TopicHolder(tagView);
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_TOPIC_LIST:
                TopicHolder topicHolder = (TopicHolder) holder;
                // The inner adapter gets the current tag list and is fully refreshed on every bind
                // of row 1, so a list passed to setRecommendTags appears only once this row is
                // rebound.
                topicHolder.tagAdapter.setTags(recommendTags);
                topicHolder.tagAdapter.notifyDataSetChanged();
                break;
            case TYPE_USER_LIST:
                RecommendAdapter.UserHolder userHolder = (UserHolder) holder;
                // Users follow the same rule as tags: a new list shows on the next bind of row 0.
                userHolder.userAdapter.setUsers(recommendUsers);
                userHolder.userAdapter.notifyDataSetChanged();
                break;
            default:
                super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the three header rows, the feed items and one more row after them; with null
        // items only the headers remain. Example: 10 feeds give 14 rows.
        return items == null ? 3 : items.size() + 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 to 2 are headers whatever the data holds, so feeds start at row 3.
        if (position == 0) {
            return TYPE_USER_LIST;
        }
        if (position == 1) {
            return TYPE_TOPIC_LIST;
        }
        if (position == 2) {
            return TYPE_FEED_TITLE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public TimelineEntity getItem(int position) {
        // Example: row 3 is feed 0 and row 12 is feed 9.
        return super.getItem(position - 3);
    }

    @Override
    public int findPosition(long feedId) {
        // Adds the same 3 header rows, so a feed at data index 4 is row 7.
        return super.findPosition(feedId) + 3;
    }

    public int isEmpty() {
        // Returns the value from setScrollPosition, the same one getApiType returns.
        return scrollPosition;
    }

    private int scrollPosition;

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    /**
     * The recommendation API the timeline came from, as stored by setScrollPosition; 1 is the ali
     * API.
     */
    public int getApiType() {
        return scrollPosition;
    }

    /**
     * The number of feeds held, which is also the offset of the next page.
     */
    public int getTimelineSize() {
        return getDataSize();
    }

    public void setTimeline(List<TimelineEntity> timeline) {
        setItems(timeline);
    }

    public List<UserEntity> getRecommendUsers() {
        return recommendUsers;
    }

    public void setRecommendUsers(List<UserEntity> recommendUsers) {
        this.recommendUsers = recommendUsers;
    }

    public List<TagEntity> getRecommendTags() {
        return recommendTags;
    }

    public void setRecommendTags(List<TagEntity> recommendTags) {
        this.recommendTags = recommendTags;
    }

    /**
     * Set up once per holder: a horizontal user list with spacing between entries, an inner
     * adapter filled at bind time, and a view-more control that opens the recommended-user screen.
     */
    public static class UserHolder extends RecyclerView.ViewHolder {

        Context context;
        private RecyclerView userList;
        private View viewMoreView;
        private RecommendUserAdapter userAdapter;

        public UserHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            userList = (RecyclerView) itemView.findViewById(R.id.rv_recommend_user);
            viewMoreView = itemView.findViewById(R.id.v_view_more);
            userAdapter = new RecommendUserAdapter();
            userList.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false));
            // max_margin_s becomes the left gap before every user but the first.
            int margin = (int) context.getResources().getDimension(R.dimen.max_margin_s);
            userList.addItemDecoration(new UserItemDecoration(this, margin));
            userList.setAdapter(userAdapter);
            viewMoreView.setOnClickListener(new UserViewMoreClickListener(this));
        }
    }

    /**
     * Tag taps open that tag's detail screen through TopicTagClickListener, using this holder's
     * context.
     */
    public static class TopicHolder extends RecyclerView.ViewHolder {

        Context context;
        private RecyclerView topicList;
        private RecommendTopicAdapter tagAdapter;
        private View viewMoreView;

        public TopicHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            topicList = (RecyclerView) itemView.findViewById(R.id.rv_recommend_topic);
            topicList.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false));
            int margin = (int) context.getResources().getDimension(R.dimen.max_margin_s);
            topicList.addItemDecoration(new TopicItemDecoration(this, margin));
            tagAdapter = new RecommendTopicAdapter();
            tagAdapter.setTagClickListener(new TopicTagClickListener(this));
            topicList.setAdapter(tagAdapter);
            viewMoreView = itemView.findViewById(R.id.v_view_more);
            viewMoreView.setOnClickListener(new TopicViewMoreClickListener(this));
        }

        public static class TitleHolder extends RecyclerView.ViewHolder {

            private TextView titleView;
            private TextView engTitleView;

            public TitleHolder(View itemView) {
                super(itemView);
                this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
                this.engTitleView = (TextView) itemView.findViewById(R.id.tv_eng_title);
                // Both texts come from string resources and are set once at creation; the main
                // title is parsed as HTML.
                titleView.setText(Html.fromHtml(
                        itemView.getContext().getString(R.string.label_recommend_feed)));
                engTitleView.setText(R.string.label_recommend_feed_eng);
            }
        }

    }
}
