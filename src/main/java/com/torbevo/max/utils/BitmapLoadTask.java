/*
 * Downloads a bitmap on a worker thread through Picasso's blocking get() and posts it back through
 * the Handler. When an IOException occurs the stack trace is printed and the callback is never
 * called, so callers cannot rely on getting a result.
 */
package com.torbevo.max.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.squareup.picasso.Picasso;

import java.io.IOException;

final class BitmapLoadTask implements Runnable {
    final Context context;
    final String url;
    final BitmapUtils.BitmapCallback callback;
    final Handler handler;

    BitmapLoadTask(Context context, String url, Handler handler, BitmapUtils.BitmapCallback callback) {
        this.context = context;
        this.url = url;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = Picasso.with(context).load(url).get();
            // The callback does not run on this worker thread; BitmapDeliveryTask calls it later
            // on the Handler's thread.
            handler.post(new BitmapDeliveryTask(this, bitmap));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
