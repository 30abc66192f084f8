/*
 * Lists discussion topics, one card each. A card shows the author's avatar, name, VIP mark and
 * relative post time, the title and text, a horizontal strip of images, the section name, and
 * comment and like counts. Each card owns a nested ImageAdapter; a selection in that strip comes
 * back through PositionListener and opens the topic, as a tap on the card does. Taps are routed to
 * the TopicActionListener according to the view that was hit. The topic list is stored as given,
 * and none of the methods here notify the RecyclerView.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.callback.PositionListener;
import com.torbevo.max.callback.TopicActionListener;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.MultiContentEntity;
import com.torbevo.max.model.TopicEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.ui.widget.LinearDividerDecoration;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter
{
    private class TopicHolder extends RecyclerView.ViewHolder
        implements android.view.View.OnClickListener, PositionListener
    {

        private static final int IMAGE_COLUMNS = 3;
        private RoundedImageView avatar;
        private TextView category;
        private TextView commentCount;
        private TextView description;
        private ImageAdapter imageAdapter;
        private RecyclerView imageList;
        /**
         * Gap in pixels between strip images, converted from 3 dp.
         */
        private final int imageSpacing = ScreenUtils.dipToPx(3F);
        private TextView nickname;
        private TextView pubTime;
        private TextView title;
        private ImageView vipIcon;
        private TextView zanCount;

        @Override
        public void onClick(View view)
        {
            int i = getAdapterPosition();
            // -1 drops taps on items that have no position.
            if(i != -1)
            {
                TopicEntity topicentity = getTopic(i);
                if(listener != null)
                {
                    // Each view has its own click listener registration, so the view passed in
                    // decides which action is reported.
                    if(view.equals(itemView))
                    {
                        listener.onTopicClick(topicentity.getTopicId());
                    } else
                    if(view.equals(avatar) || view.equals(nickname))
                    {
                        listener.onUserClick(topicentity.getUserId());
                    } else
                    if(view.equals(category))
                    {
                        listener.onCircleClick(topicentity.getSectionId());
                    } else
                    if(view.equals(commentCount))
                    {
                        // A tap on the comment count is reported as onTopicTitleClick with the
                        // topic id.
                        listener.onTopicTitleClick(topicentity.getTopicId());
                    } else
                    if(view.equals(zanCount))
                    {
                        listener.onTopicLike(topicentity, zanCount, topicentity.getZanCount());
                    }
                }
            }
        }

        @Override
        public void onPositionSelect(int i)
        {
            // The argument is overwritten with this holder's own position, so selecting any image
            // in the strip opens the whole topic.
            i = getAdapterPosition();
            if(i != -1)
            {
                TopicEntity topicentity = getTopic(i);
                if(listener != null)
                {
                    listener.onTopicClick(topicentity.getTopicId());
                }
            }
        }

        public TopicHolder(View view)
        {
            super(view);
            avatar = (RoundedImageView)view.findViewById(R.id.riv_avatar);
            vipIcon = (ImageView)view.findViewById(R.id.iv_vip);
            nickname = (TextView)view.findViewById(R.id.tv_nickname);
            pubTime = (TextView)view.findViewById(R.id.tv_pub_time);
            title = (TextView)view.findViewById(R.id.tv_title);
            description = (TextView)view.findViewById(R.id.tv_description);
            imageList = (RecyclerView)view.findViewById(R.id.rv_images);
            category = (TextView)view.findViewById(R.id.tv_category);
            commentCount = (TextView)view.findViewById(R.id.tv_comment_count);
            zanCount = (TextView)view.findViewById(R.id.tv_zan_count);
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)imageList.getLayoutParams();
            // Strip height is one third of the width left after both side margins and two gaps:
            // with a 1080-pixel screen, a 30-pixel margin and 9-pixel spacing, (1080 − 60 − 18) /
            // 3 = 334 pixels.
            layoutparams.height = (ScreenUtils.getScreenWidth() - layoutparams.leftMargin * 2 - imageSpacing * 2) / 3;
            imageAdapter = new ImageAdapter(activity);
            // Orientation 0 is horizontal, not reversed.
            imageList.setLayoutManager(new LinearLayoutManager(activity, 0, false));
            imageList.setAdapter(imageAdapter);
            imageList.addItemDecoration(new LinearDividerDecoration(imageSpacing, 0));
            imageAdapter.setListener((PositionListener)this);
            view.setOnClickListener(this);
            avatar.setOnClickListener(this);
            nickname.setOnClickListener(this);
            category.setOnClickListener(this);
            commentCount.setOnClickListener(this);
            zanCount.setOnClickListener(this);
        }
    }


    protected Activity activity;
    protected boolean hasMore;
    private TopicActionListener listener;
    /**
     * One PrettyTime instance is shared by all cards to turn creation times into relative text.
     */
    protected PrettyTime prettyTime;
    protected List<TopicEntity> topics;

    public TopicAdapter(Activity activity1)
    {
        prettyTime = new PrettyTime();
        hasMore = true;
        activity = activity1;
    }

    public void addTopic(TopicEntity topicentity)
    {
        // Inserts at the front without a notify; the list must already be set, or this throws.
        topics.add(0, topicentity);
    }

    public RecyclerView.ViewHolder createTopicHolder(ViewGroup viewgroup)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_topic, viewgroup, false);
        return new TopicHolder(view);
    }

    public void bindTopicHolder(TopicHolder topicholder, int i)
    {
        TopicEntity topicentity = getTopic(i);
        UserEntity userentity = topicentity.getUser();
        Picasso.with(activity).load(ImageUrlUtils.avatarUrl(userentity.getAvatar(), 1)).placeholder(R.drawable.placeholder_avatar).config(Bitmap.Config.RGB_565).fit().into(topicholder.avatar);
        topicholder.nickname.setText(userentity.getNickname());
        topicholder.pubTime.setText(prettyTime.format(topicentity.getCreateTime()));
        ImageView imageview = topicholder.vipIcon;
        int j;
        // A user type of 1 shows the VIP mark; 0 and 8 are View.VISIBLE and View.GONE.
        if(userentity.getUserType() == 1)
        {
            j = 0;
        } else
        {
            j = 8;
        }
        imageview.setVisibility(j);
        topicholder.title.setText(topicentity.getTitle());
        MultiContentEntity multicontententity = topicentity.getContent();
        topicholder.description.setText(multicontententity.getText());
        List<ImageEntity> list = multicontententity.getImages();
        // Images are swapped into the card's own adapter and fully refreshed; an empty or null
        // list hides the strip instead.
        if(list != null && list.size() > 0)
        {
            topicholder.imageList.setVisibility(View.VISIBLE);
            topicholder.imageAdapter.setImages(list);
            topicholder.imageAdapter.notifyDataSetChanged();
        } else
        {
            topicholder.imageList.setVisibility(View.GONE);
        }
        topicholder.category.setText(topicentity.getSectionName());
        topicholder.commentCount.setText(String.valueOf(topicentity.getPostCount()));
        topicholder.zanCount.setText(String.valueOf(topicentity.getZanCount()));
        topicholder.zanCount.setSelected(topicentity.isHasZaned());
        // false ^ x is just x, so the like count is clickable exactly when isHasZaned is true, the
        // same condition that sets it selected.
        topicholder.zanCount.setClickable(false ^ topicentity.isHasZaned());
    }

    public TopicEntity getLastTopic()
    {
        // The list must be non-empty: with size 0 this calls get(-1), which throws.
        return (TopicEntity)topics.get(-1 + topics.size());
    }

    @Override
    public int getItemCount()
    {
        return getTopicCount();
    }

    public TopicEntity getTopic(int i)
    {
        // Direct index with no range check.
        return (TopicEntity)topics.get(i);
    }

    public int getTopicCount()
    {
        int i;
        if(topics != null)
        {
            i = topics.size();
        } else
        {
            i = 0;
        }
        return i;
    }

    public boolean isHasMore()
    {
        return hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        // There is only one view type, so the viewType argument is ignored.
        return createTopicHolder(viewgroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        bindTopicHolder((TopicHolder)viewholder, i);
    }

    /**
     * Removes the first topic with this id and returns its former position, or -1 when none
     * matches; no notify is sent.
     */
    public int removeByTopicId(long l)
    {
        for(int i = 0; i < getTopicCount(); i++)
        {
            if(((TopicEntity)topics.get(i)).getTopicId() == l)
            {
                topics.remove(i);
                return i;
            }
        }

        return -1;
    }

    public void setHasMore(boolean flag)
    {
        hasMore = flag;
    }

    public void setListener(TopicActionListener topicactionlistener)
    {
        listener = topicactionlistener;
    }

    public List<TopicEntity> getTopics()
    {
        return topics;
    }

    public void setTopics(List<TopicEntity> list)
    {
        topics = list;
    }

    public boolean hasMore()
    {
        return hasMore;
    }
}
