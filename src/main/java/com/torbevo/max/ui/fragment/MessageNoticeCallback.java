package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.MsgNoticeResponse;

/**
 * Copies the per-type unread counts from a successful response into the adapter.
 */
class MessageNoticeCallback implements
        b.e<MsgNoticeResponse> {
    final MessageFragment fragment;

    MessageNoticeCallback(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void a(b.y<MsgNoticeResponse> response,
                          b.z requestInfo) {
        if (response.e()) {
            MsgNoticeResponse noticeResponse = response.f();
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
    public void a(Throwable t) {
    }
}
