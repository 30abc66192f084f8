// Stand-in for Tencent LiteAV's ITXLivePlayListener (com.tencent.rtmp): the player's events
// (2004 play begin, 2005 progress with EVT_PLAY_PROGRESS and EVT_PLAY_DURATION, 2006 play end).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
