/*
 * Handles like and unlike taps optimistically. A logged-out user is sent to LoginActivity and
 * nothing changes. Otherwise the view's selected state and text, and the timeline's count and
 * liked flag, change at once. The matching FeedApi call is then enqueued with AddZanCallback or
 * RemoveZanCallback, which undo the change and call onRollback if the server refuses or the call
 * fails.
 */
package com.torbevo.max.service;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.ui.activity.LoginActivity;

/**
 * 点赞的处理的管理器。这个类的实例是一个单例。
 */
public class ZanManager {
    private static ZanManager INSTANCE = new ZanManager();

    private ZanManager() {

    }

    public static ZanManager getInstance() {
        return INSTANCE;
    }

    public void toggleZan(Activity activity, TimelineEntity timeline, View v, ZanListener listener, int textRes) {
        if (!UserSessionManager.getInstance(activity).isLoggedIn()) {
            LoginActivity.launch(activity);
            return;
        }
        // The text is computed from the old count before the model changes, so the view and the
        // model show the same value; for example, a liked item with 10 shows and stores 9.
        if (timeline.isHasZaned()) {
            v.setSelected(false);
            if (v instanceof TextView) {
                // With NO_TEXT_RES the view shows the bare number; otherwise textRes is a format
                // string given the new count.
                if (textRes == NO_TEXT_RES) {
                    ((TextView) v).setText(String.valueOf(timeline.getZanCount() - 1));
                } else {
                    ((TextView) v).setText(activity.getString(textRes, timeline.getZanCount() - 1));
                }
            }
            timeline.setZanCount(timeline.getZanCount() - 1);
            timeline.setHasZaned(false);
            FeedApi feedApi = ApiClient.getInstance().createService(FeedApi.class);
            feedApi.cancelZan(timeline.getFeedId(), timeline.getTraceId()).enqueue(new RemoveZanCallback(this, timeline, listener));
        } else {
            // 先改变UI
            v.setSelected(true);
            if (v instanceof TextView) {
                if (textRes == NO_TEXT_RES) {
                    ((TextView) v).setText(String.valueOf(timeline.getZanCount() + 1));
                } else {
                    ((TextView) v).setText(activity.getString(textRes, timeline.getZanCount() + 1));
                }
            }
            timeline.setZanCount(timeline.getZanCount() + 1);
            timeline.setHasZaned(true);
            FeedApi feedApi = ApiClient.getInstance().createService(FeedApi.class);
            feedApi.zanFeed(timeline.getFeedId(), timeline.getTraceId()).enqueue(new AddZanCallback(this, timeline, listener));
        }

    }

    /**
     * onSuccess fires after the server accepts; onRollback fires after the local change has been
     * undone.
     */
    public interface ZanListener {
        void onSuccess(TimelineEntity timeline);
        void onRollback(TimelineEntity timeline);
    }

    /**
     * Sentinel for textRes meaning that only the count is shown.
     */
    public static final int NO_TEXT_RES = -1;
}
