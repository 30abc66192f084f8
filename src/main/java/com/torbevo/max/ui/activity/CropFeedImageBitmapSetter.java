/*
 * Runnable that holds a feed-crop activity and a bitmap, and on run passes that bitmap to the
 * activity's writeBitmapToFile.
 */
package com.torbevo.max.ui.activity;

import android.graphics.Bitmap;

class CropFeedImageBitmapSetter implements Runnable {
	final CropFeedImageActivity activity;
	final Bitmap bitmap;

	CropFeedImageBitmapSetter(CropFeedImageActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	public void run() {
		activity.writeBitmapToFile(this.bitmap);
	}
}
