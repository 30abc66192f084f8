/*
 * Click listener attached by bindZanView that sends a tap on a post's zan view to
 * PostActionManager.zanPost with the view, entity and listener it was bound with.
 */
package com.torbevo.max.service;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.model.PostEntity;

class ZanClickListener implements View.OnClickListener {
    final PostActionManager manager;
    final Activity activity;
    final TextView textView;
    final PostEntity postEntity;
    final PostActionManager.PostActionListener listener;

    ZanClickListener(PostActionManager postActionManager, Activity activity, TextView textView, PostEntity postEntity, PostActionManager.PostActionListener postActionListener) {
        this.manager = postActionManager;
        this.activity = activity;
        this.textView = textView;
        this.postEntity = postEntity;
        this.listener = postActionListener;
    }

    @Override
    public void onClick(View view) {
        // Going through zanPost means every click gets the login check and the shared zanPending
        // guard, so taps made while a request is in flight are ignored.
        this.manager.zanPost(this.activity, this.textView, this.postEntity, this.listener);
    }
}
