/*
 * Feeds a grid of album photos, optionally led by a camera cell at position 0, and tracks an
 * ordered selection shown as numbered checkmarks. Positions are mapped to photos through getPhoto,
 * which shifts indices by one while the camera cell is shown. The selection lives in
 * selectedPhotos. toggleSelection and updateSelection change it, and bindItem reads it to draw the
 * number, mask or lock. Checkmark taps go through PhotoClickListener to the OnPhotoClickListener
 * given to the constructor. Cells become squares once setItemSize sets a size, and images load
 * only after that size is positive.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.AlbumPhotoEntity;
import com.torbevo.max.model.ImageEditResultInfo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumPhotoAdapter extends BaseAdapter {

	private static final int VIEW_TYPE_CAMERA = 0;

	private static final int VIEW_TYPE_IMAGE = 1;

	private Context context;

	private LayoutInflater inflater;

	/**
	 * Defaults to true, but the constructor always overwrites it.
	 */
	private boolean showCamera = true;

	/**
	 * When false, bindItem hides the checkmark and draws no selection state.
	 */
	private boolean showCheckmark = true;

	private List<AlbumPhotoEntity> photos = new ArrayList<AlbumPhotoEntity>();

	/**
	 * Order matters: the photo at index i shows the number i + 1 on its checkmark.
	 */
	private List<AlbumPhotoEntity> selectedPhotos = new ArrayList<AlbumPhotoEntity>();

	/**
	 * Photos whose source path appears here are locked by updateSelection. A null value is
	 * tolerated there.
	 */
	private List<ImageEditResultInfo> editedInfos = new ArrayList<ImageEditResultInfo>();

	OnPhotoClickListener clickListener;

	/**
	 * Side length of a cell. It stays zero until setItemSize runs, and while it is zero bindItem
	 * loads no image.
	 */
	private int itemSize;

	/**
	 * Fills the parent in both directions until setItemSize replaces it with a square.
	 */
	private AbsListView.LayoutParams itemLayoutParams;

	public AlbumPhotoAdapter(Context c, boolean showCamera, OnPhotoClickListener itemClickListener) {
		context = c;
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.showCamera = showCamera;
		itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
		clickListener = itemClickListener;
	}

	/**
	 * Case-insensitive linear search by path that returns the first match. It returns null when
	 * nothing matches or the list is empty.
	 */
	public AlbumPhotoEntity findPhoto(String path) {
		if (photos != null && photos.size() > 0) {
			for (AlbumPhotoEntity e : photos) {
				if (e.getPath().equalsIgnoreCase(path)) {
					return e;
				}
			}
		}
		return null;
	}

	/**
	 * With the camera shown, position 0 yields a null photo and so reports false.
	 */
	public boolean isItemLocked(int position) {
		AlbumPhotoEntity entity = getPhoto(position);
		if (entity != null && entity.isLock()) {
			return true;
		}
		return false;
	}

	public void setEditedInfos(List<ImageEditResultInfo> editedInfos) {
		this.editedInfos = editedInfos;
	}

	public void setShowCheckmark(boolean showCheckmark) {
		this.showCheckmark = showCheckmark;
	}

	public boolean isShowCamera() {
		return showCamera;
	}

	public void setShowCamera(boolean b) {
		// Returning early on an unchanged value avoids a needless rebind of every cell.
		if (showCamera == b)
			return;

		showCamera = b;
		notifyDataSetChanged();
	}

	/**
	 * contains and remove rely on AlbumPhotoEntity.equals. A new selection is appended, so it gets
	 * the highest number.
	 */
	public void toggleSelection(AlbumPhotoEntity image) {
		if (selectedPhotos.contains(image)) {
			selectedPhotos.remove(image);
		} else {
			selectedPhotos.add(image);
		}

		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the selection in the order of the given infos and drops any info whose path matches
	 * no loaded photo.
	 */
	public void updateSelection(List<ImageEditResultInfo> editedInfos) {
		selectedPhotos.clear();
		for (ImageEditResultInfo info : editedInfos) {
			AlbumPhotoEntity photo = findPhoto(info.getImageSrcPath());
			if (photo != null) {
				// The lock is reset first, so a photo missing from the stored edit results ends up
				// unlocked.
				photo.setLock(false);
				// Photos that already have an edit result are locked
				if (this.editedInfos != null) {
					for (ImageEditResultInfo e : this.editedInfos) {
						if (e.getImageSrcPath().equals(info.getImageSrcPath())) {
							photo.setLock(true);
							break;
						}
					}
				}
				selectedPhotos.add(photo);
			}
		}
		notifyDataSetChanged();
	}

	public List<AlbumPhotoEntity> getPhotos() {
		return photos;
	}

	/**
	 * The selection is cleared because its entries may not exist in the new list.
	 */
	public void setPhotos(List<AlbumPhotoEntity> photos) {
		selectedPhotos.clear();

		// A non-empty list is kept by reference. A null or empty one instead empties the current
		// list in place.
		if (photos != null && photos.size() > 0) {
			this.photos = photos;
		} else {
			this.photos.clear();
		}

		notifyDataSetChanged();
	}

	/**
	 * For example, a size of 240 makes every cell 240 by 240.
	 */
	public void setItemSize(int size) {
		if (itemSize == size) {
			return;
		}

		itemSize = size;
		itemLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return showCamera && position == 0 ? VIEW_TYPE_CAMERA : VIEW_TYPE_IMAGE;
	}

	@Override
	public int getCount() {
		// For example, 5 photos with the camera shown give 6 cells.
		return showCamera ? photos.size() + 1 : photos.size();
	}

	public AlbumPhotoEntity getPhoto(int position) {
		// With the camera shown, position 3 maps to photos index 2. Without it, position 3 maps to
		// index 3.
		return showCamera ? position == 0 ? null : photos.get(position - 1) : photos.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getPhoto(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumItemHolder itemHolder = null;
		int viewType = getItemViewType(position);
		if (viewType == VIEW_TYPE_CAMERA) {
			// The camera cell is inflated fresh each time. Its null tag makes the image branch
			// inflate a new layout if this view comes back as convertView.
			convertView = inflater.inflate(R.layout.gv_item_album_camera, parent, false);
			convertView.setTag(null);
		} else if (viewType == VIEW_TYPE_IMAGE) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.gv_item_album_image, parent, false);
				itemHolder = new AlbumItemHolder(convertView);
				convertView.setTag(itemHolder);
			} else {
				itemHolder = (AlbumItemHolder) convertView.getTag();
				if (itemHolder == null) {
					convertView = inflater.inflate(R.layout.gv_item_album_image, parent, false);
					itemHolder = new AlbumItemHolder(convertView);
					convertView.setTag(itemHolder);
				}
			}
			bindItem(getPhoto(position), itemHolder, position);
		}
		// Cells whose height differs from itemSize get the shared square params. The camera cell
		// gets them too.
		AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
		if (layoutParams.height != itemSize) {
			convertView.setLayoutParams(itemLayoutParams);
		}
		return convertView;
	}

	public void addPhoto(AlbumPhotoEntity photo, boolean selected) {
		// The photo goes to the front, so with the camera shown it appears at position 1. No
		// notify happens here.
		photos.add(0, photo);

		if (selected)
			selectedPhotos.add(photo);
	}

	private void bindItem(AlbumPhotoEntity photo, AlbumItemHolder itemHolder, int position) {
		if (photo != null) {
			if (showCheckmark) {
				itemHolder.checkmarkView.setVisibility(View.VISIBLE);
				// The index in the selection gives the number, so the third selected photo shows
				// "3".
				int i = indexOfPhoto(selectedPhotos, photo);
				if (i >= 0) {
					// A locked selected photo shows the lock instead of the mask.
					if (photo.isLock()) {
						itemHolder.lockView.setVisibility(View.VISIBLE);
						itemHolder.maskView.setVisibility(View.GONE);
					} else {
						itemHolder.lockView.setVisibility(View.GONE);
						itemHolder.maskView.setVisibility(View.VISIBLE);
					}
					itemHolder.checkmarkView.setBackgroundResource(R.drawable.bg_shape_round_red);
					itemHolder.checkmarkView.setText(String.valueOf(i + 1));
				} else {
					itemHolder.maskView.setVisibility(View.GONE);
					itemHolder.lockView.setVisibility(View.GONE);
					itemHolder.checkmarkView.setBackgroundResource(R.drawable.bg_shape_ring_write);
					itemHolder.checkmarkView.setText("");
				}
				// The reported position is the adapter position, which includes the camera offset.
				itemHolder.checkmarkView.setOnClickListener(new PhotoClickListener(this, position));
			} else {
				itemHolder.checkmarkView.setVisibility(View.GONE);
			}

			File path = new File(photo.getPath());
			if (itemSize > 0) {
				Picasso.with(context).load(path).fit().centerCrop().placeholder(R.drawable.placeholder_1_1).into(itemHolder.photoView);
			}
		}
	}

	private int indexOfPhoto(List<AlbumPhotoEntity> photos, AlbumPhotoEntity photo) {
		for (int i = 0; i < photos.size(); i++) {
			if (photos.get(i).equals(photo))
				return i;
		}

		return -1;
	}

	/**
	 * Caches the four child views of an image cell, and the constructor tags the view with this
	 * holder.
	 */
	static class AlbumItemHolder {

		ImageView photoView;
		TextView checkmarkView;
		View maskView;
		View lockView;

		AlbumItemHolder(View view) {
			photoView = (ImageView) view.findViewById(R.id.iv_album_image);
			checkmarkView = (TextView) view.findViewById(R.id.tv_checkmark);
			maskView = view.findViewById(R.id.mask);
			lockView = view.findViewById(R.id.lock);
			view.setTag(this);
		}
	}

	/**
	 * Receives the adapter position of the cell whose checkmark was tapped.
	 */
	public interface OnPhotoClickListener {
		void onPhotoClick(int position);
	}

	/**
	 * Marks the photos of these infos as selected, in their order.
	 */
	public void setSelectedPhotos(List<ImageEditResultInfo> editedInfos) {
		// Same effect as updateSelection: it replaces the selection and notifies.
		updateSelection(editedInfos);
	}
}
