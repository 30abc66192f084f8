/*
 * An abstract activity that adds nothing to BaseActivity.
 */
package com.torbevo.max.ui.activity;

public abstract class VideoPlayerActivity extends BaseActivity {
}
