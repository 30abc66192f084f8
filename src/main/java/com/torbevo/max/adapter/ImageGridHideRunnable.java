package com.torbevo.max.adapter;

import android.view.View;

class ImageGridHideRunnable
    implements Runnable
{

    final HeartAnimatorListener listener;

    ImageGridHideRunnable(HeartAnimatorListener heartanimatorlistener)
    {
        listener = heartanimatorlistener;
    }

    @Override
    public void run()
    {
        // GONE, so the heart also stops taking layout space.
        listener.tapListener.holder.heartView.setVisibility(View.GONE);
    }
}
