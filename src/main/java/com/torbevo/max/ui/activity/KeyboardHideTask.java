/*
 * Opens the soft keyboard for PostActivity's commentInput, wrapping the call in a Runnable so it
 * can be posted to run later.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.utils.InputUtils;

class KeyboardHideTask implements Runnable {
    final PostActivity activity;

    KeyboardHideTask(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputUtils.showKeyboard(activity.commentInput);
    }
}
