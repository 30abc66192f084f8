package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.MsgNoticeResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Copies the per-type unread counts from a successful response into the adapter.
 */
class MessageNoticeCallback implements
        Callback<MsgNoticeResponse> {
    final MessageFragment fragment;

    MessageNoticeCallback(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void onResponse(Response<MsgNoticeResponse> response,
                          Retrofit requestInfo) {
        if (response.isSuccess()) {
            MsgNoticeResponse noticeResponse = response.body();
            int replyCount = noticeResponse.getNewFeedReply();
            int zanCount = noticeResponse.getNewZan();
            int topicPostCount = noticeResponse.getNewTopicPost();
            int followCount = noticeResponse.getNewFollow();
            int favCount = noticeResponse.getNewFav();
            int sysNoticeCount = noticeResponse.getNewSysMessage();
            fragment.adapter.setReplyCount(replyCount);
            fragment.adapter.setZanCount(zanCount);
            fragment.adapter.setTopicPostCount(topicPostCount);
            fragment.adapter.setFollowCount(followCount);
            fragment.adapter.setFavCount(favCount);
            fragment.adapter.setSystemMessageCount(sysNoticeCount);
            // The combined notice count is set to 0 whatever the per-type counts are.
            this.fragment.adapter.setNoticeCount(0);
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
