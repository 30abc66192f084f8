/*
 * Feeds a RecyclerView with column cards, each showing a Picasso-loaded image, a title and an
 * optional subtitle; a tap opens ColumnDetailActivity for that column's id. setColumns stores the
 * caller's list as is and sends no notification, so the caller must notify after replacing it.
 * Each card's width is set to 60% of the screen width when its holder is built.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.ColumnEntity;
import com.torbevo.max.ui.activity.ColumnDetailActivity;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioRoundedImageView;
import com.torbevo.max.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Holds one card's views and sends taps on the whole card to the detail screen.
     */
    private class ColumnHolder extends RecyclerView.ViewHolder
        implements android.view.View.OnClickListener
    {

        private AspectRatioRoundedImageView image;
        private TextView subtitle;
        private TextView title;

        @Override
        public void onClick(View view)
        {
            // -1 is RecyclerView's NO_POSITION, seen while an item is being removed or not yet
            // laid out; such taps are dropped.
            int i = getAdapterPosition();
            if(i != -1 && view.equals(itemView))
            {
                ColumnEntity columnentity = getColumn(i);
                if(columnentity != null)
                {
                    ColumnDetailActivity.start(context, columnentity.getCcId());
                }
            }
        }

        public ColumnHolder(View view)
        {
            super(view);
            image = (AspectRatioRoundedImageView)view.findViewById(R.id.iv_column);
            title = (TextView)view.findViewById(R.id.tv_title);
            subtitle = (TextView)view.findViewById(R.id.tv_sub_title);
            // Width is fixed once per holder: on a 1080-pixel-wide screen, 0.6 × 1080 = 648
            // pixels.
            view.getLayoutParams().width = (int)(0.6F * (float)ScreenUtils.getScreenWidth());
            view.setOnClickListener(this);
        }
    }


    /**
     * Taken from the first parent in onCreateViewHolder and then reused for inflation, image
     * loading and starting the detail screen.
     */
    private Context context;
    private List<ColumnEntity> columns;

    public ColumnAdapter()
    {
    }

    /**
     * Indexes the list directly, with no range or null check; only getColumnCount guards against a
     * null list.
     */
    public ColumnEntity getColumn(int i)
    {
        return (ColumnEntity)columns.get(i);
    }

    /**
     * A null list counts as empty, so the adapter shows nothing before setColumns is called.
     */
    public int getColumnCount()
    {
        int i;
        if(columns != null)
        {
            i = columns.size();
        } else
        {
            i = 0;
        }
        return i;
    }

    @Override
    public int getItemCount()
    {
        return getColumnCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        if(context == null)
        {
            context = viewgroup.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_single_column, viewgroup, false);
        return new ColumnHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        ColumnHolder columnholder = (ColumnHolder)viewholder;
        ColumnEntity columnentity = getColumn(i);
        // The placeholder shows until the image arrives; binding a recycled holder again replaces
        // Picasso's earlier request for that ImageView.
        Picasso.with(context).load(columnentity.getImage()).placeholder(R.drawable.zdm_column_not_loaded).into(columnholder.image);
        columnholder.title.setText(columnentity.getTitle());
        // INVISIBLE, so an empty subtitle keeps its space in the layout.
        if(TextUtils.isEmpty(columnentity.getSubtitle()))
        {
            columnholder.subtitle.setVisibility(View.INVISIBLE);
        } else
        {
            columnholder.subtitle.setVisibility(View.VISIBLE);
            columnholder.subtitle.setText(columnentity.getSubtitle());
        }
    }

    /**
     * Stores the caller's list itself, so later changes to it show only after a notify call.
     */
    public void setColumns(List<ColumnEntity> list)
    {
        columns = list;
    }
}
