/*
 * Item selection listener for the collection screen that dispatches on the adapter's view type.
 * Type 0 shares the collection's cover image, type 1 shares that timeline's first image, and type
 * 2 clears the background. Other types do nothing.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.ui.widget.collection.AdapterView;
import com.torbevo.max.utils.ImageUrlUtils;

class FeedCollectionItemClickListener
  implements AdapterView.OnItemSelectedListener
{
  final FeedCollectionActivity activity;

  FeedCollectionItemClickListener(FeedCollectionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
  {
	  switch(activity.collectionAdapter.getItemViewType(position)) {
		case 0:
			activity.showShareDialog(activity.collectionAdapter.getCollection().getImageCover());
			break;
		case 1:
			final TimelineEntity timeline = activity.collectionAdapter.getTimeline(position);
			// A null timeline is skipped. Otherwise the first image's URL is sized with
			// getSizedUrl at 5 before sharing.
			if(null != timeline)
				activity.showShareDialog(ImageUrlUtils.getSizedUrl(((ImageEntity) timeline.getContent().getImages().get(0)).getImageUrl(), 5));
			break;
		case 2:
			// Passing null to fadeBackground is how this type resets the background.
			activity.fadeBackground(null);
			break;
	  }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView)
  {
  }
}
