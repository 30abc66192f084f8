/*
 * Shows a feed timeline as image cells, one per entry showing its first image, followed by a
 * single footer cell. The footer shows a progress bar while hasMore is true and the end text once
 * it is false. The list is stored as given by setTimelines or setData, and neither these setters
 * nor removeTimeline notify the RecyclerView. Taps on an image go through FeedItemClickListener,
 * which reads activity, traceSource and getTimeline from here.
 */
package com.torbevo.max.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioImageView;
import com.torbevo.max.utils.ImageUrlUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Which of its two views shows is decided each time it is bound.
     */
    private class FooterHolder extends RecyclerView.ViewHolder
    {

        View progressBar;
        TextView tvContent;

        public FooterHolder(View view)
        {
            super(view);
            progressBar = view.findViewById(R.id.progress_bar);
            tvContent = (TextView)view.findViewById(R.id.tv_content);
        }
    }

    /**
     * The whole cell is the image view; FeedItemClickListener reads this holder's position when
     * the image is tapped.
     */
    class ImageHolder extends RecyclerView.ViewHolder
    {

        AspectRatioImageView image;

        public ImageHolder(AspectRatioImageView aspectratioimageview)
        {
            super(aspectratioimageview);
            image = aspectratioimageview;
            // One listener is attached per holder rather than per bind, because it looks up the
            // entry at tap time.
            aspectratioimageview.setOnClickListener(new FeedItemClickListener(this, TimelineAdapter.this));
        }
    }


    /**
     * getItemViewType returns these as the chars '\0' and '\001'.
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_ITEM = 0;
    protected Activity activity;
    /**
     * Starts true, so an empty list still shows a loading footer until setHasMore(false) is
     * called.
     */
    protected boolean hasMore;
    protected List<TimelineEntity> timelines;
    /**
     * Passed by FeedItemClickListener to the analytics click record; it stays null unless
     * assigned.
     */
    protected String traceSource;
    protected UserEntity user;
    /**
     * Set to true by setUser; nothing in this class resets it.
     */
    protected boolean userUpdated;

    public TimelineAdapter(Activity activity1)
    {
        hasMore = true;
        userUpdated = false;
        activity = activity1;
    }

    public RecyclerView.ViewHolder createFooterHolder(ViewGroup viewgroup)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_footer, viewgroup, false);
        return new FooterHolder(view);
    }

    public RecyclerView.ViewHolder createImageHolder(ViewGroup viewgroup)
    {
        AspectRatioImageView aspectratioimageview = (AspectRatioImageView)LayoutInflater.from(activity).inflate(R.layout.rv_item_feed_image, viewgroup, false);
        return new ImageHolder(aspectratioimageview);
    }

    public void bindFooterHolder(FooterHolder footerholder)
    {
        // While more pages may come, the footer shows progress; after that it shows the end text.
        if(hasMore)
        {
            footerholder.progressBar.setVisibility(View.VISIBLE);
            footerholder.tvContent.setVisibility(View.GONE);
        } else
        {
            footerholder.progressBar.setVisibility(View.GONE);
            footerholder.tvContent.setVisibility(View.VISIBLE);
            footerholder.tvContent.setText(activity.getResources().getString(R.string.text_the_end));
        }
    }

    public void bindImageHolder(ImageHolder imageholder, int i)
    {
        TimelineEntity timelineentity = getTimeline(i);
        // Entries without content or images are not bound, so a recycled cell keeps whatever image
        // it showed before.
        if(timelineentity != null && timelineentity.getContent() != null && timelineentity.getContent().getImages() != null)
        {
            ImageEntity imageentity = (ImageEntity)getTimeline(i).getContent().getImages().get(0);
            // RGB_565 uses two bytes per pixel instead of the four of ARGB_8888.
            Picasso.with(activity).load(ImageUrlUtils.resizeUrl(imageentity.getImageUrl(), 4)).placeholder(R.drawable.placeholder_4_3).config(Bitmap.Config.RGB_565).fit().centerCrop().into(imageholder.image);
        }
    }

    @Override
    public int getItemCount()
    {
        // One footer after the entries: 0 entries give 1 item, and 20 give 21.
        return 1 + getTimelineCount();
    }

    @Override
    public int getItemViewType(int i)
    {
        char c;
        // Only the last position is the footer; with no entries, position 0 is the footer.
        if(i == getItemCount() - 1)
        {
            c = '\001';
        } else
        {
            c = '\0';
        }
        return c;
    }

    public UserEntity getUser()
    {
        return user;
    }

    public int getTimelineCount()
    {
        int i;
        if(timelines == null)
        {
            i = 0;
        } else
        {
            i = timelines.size();
        }
        return i;
    }

    protected TimelineEntity getTimeline(int i)
    {
        TimelineEntity timelineentity;
        // A null list or an out-of-range index gives null rather than throwing.
        if(timelines != null && i >= 0 && i < timelines.size())
        {
            timelineentity = (TimelineEntity)timelines.get(i);
        } else
        {
            timelineentity = null;
        }
        return timelineentity;
    }

    public List<TimelineEntity> getTimelines()
    {
        return timelines;
    }

    public boolean isHasMore()
    {
        return hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        Object obj = null;
        RecyclerView.ViewHolder viewholder;
        switch(i)
        {
        default:
            viewholder = ((RecyclerView.ViewHolder) (obj));
            break;

        case 0: // '\0'
            viewholder = createImageHolder(viewgroup);
            break;

        case 1: // '\001'
            viewholder = createFooterHolder(viewgroup);
            break;
        }
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        switch(getItemViewType(i))
        {
        case 0: // '\0'
            bindImageHolder((ImageHolder)viewholder, i);
            break;

        case 1: // '\001'
            bindFooterHolder((FooterHolder)viewholder);
            break;
        }
    }

    /**
     * Removes the first entry with this feed id and returns its former index, which is also its
     * adapter position, or -1 when none matches; the caller must send the notify.
     */
    public int removeTimeline(long l)
    {
        for(int i = 0; i < getTimelineCount(); i++)
        {
            if(((TimelineEntity)timelines.get(i)).getFeedId() == l)
            {
                timelines.remove(i);
                return i;
            }
        }

        return -1;
    }

    public void setHasMore(boolean flag)
    {
        hasMore = flag;
    }

    public void setTimelines(List<TimelineEntity> list)
    {
        timelines = list;
    }

    public void setUser(UserEntity userentity)
    {
        user = userentity;
        userUpdated = true;
    }

    public List<TimelineEntity> getData()
    {
        return timelines;
    }

    /**
     * Alias of setTimelines, as getData and hasMore alias getTimelines and isHasMore.
     */
    public void setData(List<TimelineEntity> list)
    {
        setTimelines(list);
    }

    public boolean hasMore()
    {
        return hasMore;
    }
}
