/*
 * Receives the avatar bitmap that the profile header requests through BitmapUtils.loadBitmap,
 * blurs it, and shows the result as that header's cover image.
 */
package com.torbevo.max.adapter;

import android.graphics.Bitmap;

import com.torbevo.max.utils.BitmapUtils;

class AvatarBlurCallback implements BitmapUtils.BitmapCallback {
    final UserPageAdapter userPageAdapter;

    final UserPageAdapter.UserHeaderViewHolder holder;

    AvatarBlurCallback(
        UserPageAdapter userPageAdapterReference,
        UserPageAdapter.UserHeaderViewHolder headerViewHolder) {
        userPageAdapter = userPageAdapterReference;
        holder = headerViewHolder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The blur takes the adapter's activity, so the activity must still be usable when the
        // load completes.
        holder.coverImage.setImageBitmap(
                BitmapUtils.blurBitmap(userPageAdapter.activity, bitmap, 20.0F));
    }
}
