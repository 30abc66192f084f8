/*
 * Lays out channels as sections of a RecyclerView. Each channel with at least one column gets a
 * header row, one row per column and a divider row. setChannels filters the channels and records
 * the header and divider position of each section in sectionStarts and sectionEnds.
 * getItemViewType, bindChannel and bindColumn all map positions through these two tables. Column
 * taps reach the ColumnSelectListener through ColumnClickListener. The bind methods use the
 * context that onCreateViewHolder takes from the parent.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.ChannelEntity;
import com.torbevo.max.model.ColumnEntity;
import com.torbevo.max.ui.widget.aspectratio.AspectRatioRoundedImageView;
import com.torbevo.max.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ChannelColumnAdapter extends RecyclerView.Adapter {
	private List<ChannelEntity> channels;
	private Context context;
	/**
	 * Maps a section index to the adapter position of its header row.
	 */
	private SparseIntArray sectionStarts;
	/**
	 * Maps a section index to the adapter position of its divider row.
	 */
	private SparseIntArray sectionEnds;
	/**
	 * Total columns across the kept channels. Together with two rows per channel it gives the item
	 * count.
	 */
	private int columnCount;

	public static final int TYPE_CHANNEL = 0;
	public static final int TYPE_COLUMN = 1;
	public static final int TYPE_DIVIDER = 2;

	public void setChannels(List<ChannelEntity> channels) {
		// Null or empty input leaves the previous data in place, and this method never notifies.
		if (channels == null || channels.size() <= 0)
			return;

		columnCount = 0;
		this.channels = new ArrayList<ChannelEntity>();
		sectionStarts = new SparseIntArray();
		sectionEnds = new SparseIntArray();

		for (int i = 0; i < channels.size(); i++) {
			List<ColumnEntity> columns = channels.get(i).getColumns();
			// Channels without columns are dropped, so section indices match this.channels.
			if (columns != null && columns.size() > 0) {
				this.channels.add(channels.get(i));
				columnCount += columns.size();
			}
		}

		// Each channel occupies a header row, one row per column and a divider row
		if (this.channels != null && this.channels.size() > 0) {
			for (int i = 0; i < this.channels.size(); i++) {
				// Each earlier section adds its header and divider (the 2 per section) plus its
				// columns. With column counts 3 and 2, section 0 spans 0 to 4 and section 1 spans
				// 5 to 8.
				int headerStart = i * 2;
				if (i > 0) {
					for (int j = 0; j < i; j++) {
						headerStart += this.channels.get(j).getColumns().size();
					}
				}
				int headerEnd = headerStart + this.channels.get(i).getColumns().size() + 1;
				sectionStarts.put(i, headerStart);
				sectionEnds.put(i, headerEnd);
			}
		}
	}

	public interface ColumnSelectListener {
		void onColumnSelected(int columnId);
	}

	ColumnSelectListener columnSelectListener = null;

	public void setColumnSelectListener(ColumnSelectListener columnSelectListener) {
		this.columnSelectListener = columnSelectListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;

		// Kept for the bind methods, which need it for string resources and Picasso.
		context = parent.getContext();
		switch (viewType) {
		case TYPE_CHANNEL:
			View channelView = LayoutInflater.from(this.context).inflate(R.layout.rv_item_channel_name, parent, false);
			holder = new ChannelViewHolder(channelView);
			break;
		case TYPE_COLUMN:
			View itemView = LayoutInflater.from(this.context).inflate(R.layout.rv_item_column, parent, false);
			holder = new ColumnViewHolder(itemView);
			break;
		case TYPE_DIVIDER:
			View dividerView = LayoutInflater.from(this.context).inflate(R.layout.rv_item_column_divider, parent, false);
			holder = new DividerViewHolder(dividerView);
			break;
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (channels == null || channels.size() == 0)
			return;

		// Divider rows fall through and bind nothing.
		int viewType = getItemViewType(position);
		switch (viewType) {
		case TYPE_CHANNEL:
			bindChannel(holder, position);
			break;
		case TYPE_COLUMN:
			bindColumn(holder, position);
			break;
		}
	}

	private void bindChannel(RecyclerView.ViewHolder holder, int position) {
		ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
		int section = sectionIndexOf(position);
		// Only header positions map to a section. Otherwise -1 leaves the row as it was.
		if (section >= 0) {
			ChannelEntity channel = channels.get(section);
			channelViewHolder.nameView.setText(this.context.getString(R.string.label_suffix_column, channel.getChannelName()));
			channelViewHolder.subtitleView.setText(channel.getChannelSubtitle());
		}
	}

	private void bindColumn(RecyclerView.ViewHolder holder, int position) {
		ColumnViewHolder columnHolder = (ColumnViewHolder) holder;
		ColumnPosition columnPosition = getItemPosition(position);
		if (columnPosition != null) {
			ColumnEntity column = channels.get(columnPosition.getSection()).getColumns().get(columnPosition.getIndex());
			Picasso.with(this.context).load(column.getImage()).centerCrop().fit().into(columnHolder.coverView);
			columnHolder.titleView.setText(column.getTitle());
			columnHolder.subtitleView.setText(column.getSubtitle());
			columnHolder.itemView.setOnClickListener(new ColumnClickListener(this, column));
		}
	}

	@Override
	public int getItemCount() {
		// With column counts 3 and 2 this gives 2 * 2 + 5 = 9 rows.
		return channels == null || channels.size() == 0 ? 0 : channels.size() * 2 + columnCount;
	}

	@Override
	public int getItemViewType(int position) {
		boolean sh = isSectionHeader(position);
		// Header rows are checked first. Any position that is neither a header nor a divider is a
		// column row.
		return sh ? TYPE_CHANNEL : (isDivider(position) ? TYPE_DIVIDER : TYPE_COLUMN);
	}

	private boolean isSectionHeader(int position) {
		boolean sh = false;
		for (int i = 0; i < sectionStarts.size(); i++) {
			if (sectionStarts.get(i) == position) {
				sh = true;
				break;
			}
		}
		return sh;
	}

	private boolean isDivider(int position) {
		boolean divider = false;
		for (int i = 0; i < sectionEnds.size(); i++) {
			if (sectionEnds.get(i) == position) {
				divider = true;
				break;
			}
		}
		return divider;
	}

	private int sectionIndexOf(int position) {
		int index = -1;
		for (int i = 0; i < sectionStarts.size(); i++) {
			if (sectionStarts.get(i) == position) {
				index = i;
				break;
			}
		}
		return index;
	}

	public class ColumnPosition {
		private int section;
		private int index;

		int getSection() {
			return section;
		}

		void setSection(int section) {
			this.section = section;
		}

		public int getIndex() {
			return index;
		}

		void setIndex(int index) {
			this.index = index;
		}
	}

	/**
	 * Returns null for headers, dividers and positions outside every section. With sections 0 to 4
	 * and 5 to 8, position 6 gives section 1 and index 6 - 5 - 1 = 0.
	 */
	public ColumnPosition getItemPosition(int position) {
		boolean suitable = false;
		ColumnPosition p = null;
		for (int i = 0; i < sectionStarts.size(); i++) {
			if (position > sectionStarts.get(i) && position < sectionEnds.get(i)) {
				suitable = true;
			} else {
				suitable = false;
			}

			if (suitable) {
				p = new ColumnPosition();
				p.setSection(i);
				p.setIndex(position - sectionStarts.get(i) - 1);
				break;
			}
		}

		return p;
	}

	private class ColumnViewHolder extends RecyclerView.ViewHolder {

		AspectRatioRoundedImageView coverView;
		TextView titleView;
		TextView subtitleView;

		ColumnViewHolder(View itemView) {
			super(itemView);
			coverView = (AspectRatioRoundedImageView) itemView.findViewById(R.id.iv_column_cover);
			titleView = (TextView) itemView.findViewById(R.id.tv_column_title);
			subtitleView = (TextView) itemView.findViewById(R.id.tv_column_subtitle);
			// Cover width is the screen width minus three 15dp gaps, halved.
			coverView.getLayoutParams().width = (ScreenUtils.getScreenWidth() - 3 * ScreenUtils.dpToPx(15.0F)) / 2;
		}
	}

	private class ChannelViewHolder extends RecyclerView.ViewHolder {

		TextView nameView;
		TextView subtitleView;

		ChannelViewHolder(View itemView) {
			super(itemView);
			nameView = (TextView) itemView.findViewById(R.id.tv_channel_name);
			subtitleView = (TextView) itemView.findViewById(R.id.tv_channel_subtitle);
		}
	}

	private class DividerViewHolder extends RecyclerView.ViewHolder {

		DividerViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Same result as getItemPosition.
	 */
	public ColumnPosition getColumnPosition(int position) {
		return getItemPosition(position);
	}
}
