/*
 * Seek bar listener for the video detail screen. All three of its callbacks have empty bodies, so
 * dragging the bar changes no playback position here.
 */
package com.torbevo.max.ui.activity;

import android.widget.SeekBar;

 class  VideoDetailSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final VideoDetailActivity activity;

    VideoDetailSeekBarListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
