// Stand-in for Tencent LiteAV's TXLivePlayer (com.tencent.rtmp): a video player, not rebuilt. It
// takes the view and the URL and renders nothing; it plays a timeline of a fixed length
// (DURATION_SECONDS) in real time and reports it to the play listener on the main thread: play
// begin (2004), a progress event (2005) each second with EVT_PLAY_PROGRESS and EVT_PLAY_DURATION
// in seconds, and play end (2006), after which it stops. pause and resume hold and continue the
// timeline; stopPlay ends it without an end event.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    private static final int PLAY_EVT_PLAY_END = 2006;
    private static final int DURATION_SECONDS = 15;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView view;
    private ITXLivePlayListener listener;
    private String url;
    private boolean playing;
    private boolean paused;
    private int position;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing || paused) {
                return;
            }
            position++;
            Bundle param = new Bundle();
            param.putInt("EVT_PLAY_PROGRESS", position);
            param.putInt("EVT_PLAY_DURATION", DURATION_SECONDS);
            report(PLAY_EVT_PLAY_PROGRESS, param);
            if (position >= DURATION_SECONDS) {
                playing = false;
                report(PLAY_EVT_PLAY_END, new Bundle());
            } else {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** Returns 0 when playing starts, -1 for an empty URL. */
    public int startPlay(String url, int type) {
        if (url == null || url.length() == 0) {
            return -1;
        }
        handler.removeCallbacksAndMessages(null);
        this.url = url;
        playing = true;
        paused = false;
        position = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!playing) {
                    return;
                }
                Bundle param = new Bundle();
                param.putInt("EVT_PLAY_PROGRESS", 0);
                param.putInt("EVT_PLAY_DURATION", DURATION_SECONDS);
                report(PLAY_EVT_PLAY_BEGIN, param);
                handler.postDelayed(tick, 1000L);
            }
        });
        return 0;
    }

    public void pause() {
        if (playing && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
        }
    }

    public void resume() {
        if (playing && paused) {
            paused = false;
            handler.postDelayed(tick, 1000L);
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        paused = false;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    private void report(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(event, param);
        }
    }
}
