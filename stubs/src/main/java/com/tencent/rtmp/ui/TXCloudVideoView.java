// Stand-in for Tencent LiteAV's TXCloudVideoView (com.tencent.rtmp.ui): the view a player renders
// into. The stand-in renders nothing, so it is an empty frame.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
