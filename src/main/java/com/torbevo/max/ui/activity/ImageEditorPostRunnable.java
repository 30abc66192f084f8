/*
 * Runnable posted by ImageEditorTagScaleTask that calls refreshEditor on that task's activity.
 */
package com.torbevo.max.ui.activity;

class ImageEditorPostRunnable implements Runnable {

    final ImageEditorTagScaleTask task;

    ImageEditorPostRunnable(ImageEditorTagScaleTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.refreshEditor();
    }
}
