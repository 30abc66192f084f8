/*
 * Sums the seven unread-notice counts from one reply. The total sets the visibility and text of
 * MineFragment's messageCount view and is passed to the host's badge. Failures are ignored, and a
 * rejected reply changes nothing.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torbevo.max.model.response.MsgNoticeResponse;
import com.torbevo.max.ui.activity.MainActivity;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class MineNoticeCountCallback implements Callback<MsgNoticeResponse> {

    MineNoticeCountCallback(MineFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(Response<MsgNoticeResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            MsgNoticeResponse msgNoticeResponse = response.body();
            // Every counter is added into one number. For example, 2 replies, 1 zan and 0 for the
            // rest gives a total of 3.
            int total = msgNoticeResponse.getNewFeedReply() + msgNoticeResponse.getNewZan()
                    + msgNoticeResponse.getNewTopicPost() + msgNoticeResponse.getNewFollow()
                    + msgNoticeResponse.getNewFav() + msgNoticeResponse.getNewSysMessage()
                    + msgNoticeResponse.getNewActivity();
            // Only a positive total shows the view; zero or less hides it with GONE, which also
            // frees its layout space.
            if (total > 0) {
                fragment.messageCount.setVisibility(View.VISIBLE);
                fragment.messageCount.setText(String.valueOf(total));
            } else {
                fragment.messageCount.setVisibility(View.GONE);
            }

            FragmentActivity activity = fragment.getActivity();
            // Only a MainActivity host receives the badge total; a null activity fails instanceof
            // and is skipped.
            if (activity instanceof MainActivity) {
                MainActivity maxActivity = (MainActivity) activity;
                maxActivity.updateMineBadge(total);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Ignored.
    }

    final MineFragment fragment;

}
