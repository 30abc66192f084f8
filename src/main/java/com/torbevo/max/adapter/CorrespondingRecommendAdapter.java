/*
 * A BaseFeedAdapter variant that starts with loading and the footer both off. It builds each feed
 * card from its own layout, wrapped in the base FeedHolder. Binding and click handling are
 * inherited unchanged.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.max.R;

public class CorrespondingRecommendAdapter extends BaseFeedAdapter
{

    public CorrespondingRecommendAdapter(Context context, BaseFeedAdapter.OnFeedActionListener feedclicklistener)
    {
        super(context, feedclicklistener);
        loading = false;
        showFooter = false;
    }

    @Override
    public RecyclerView.ViewHolder createFeedCardViewHolder(ViewGroup viewgroup)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_corresponding_recommend_feed, viewgroup, false);
        return new BaseFeedAdapter.FeedHolder(view);
    }
}
