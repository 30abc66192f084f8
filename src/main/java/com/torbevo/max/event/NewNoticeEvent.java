/*
 * Wraps one notice response object. getNotice and setNotice read and replace the single field, and
 * toString prints that field under the label noticeMsgResponse.
 */
package com.torbevo.max.event;

import com.torbevo.max.model.response.MsgNoticeResponse;

public class NewNoticeEvent {

    private MsgNoticeResponse noticeMsgResponse;

    public NewNoticeEvent(MsgNoticeResponse noticeMsgResponse) {
        this.noticeMsgResponse = noticeMsgResponse;
    }

    public MsgNoticeResponse getNotice() {
        return noticeMsgResponse;
    }

    public void setNotice(MsgNoticeResponse noticeMsgResponse) {
        this.noticeMsgResponse = noticeMsgResponse;
    }

    @Override
    public String toString() {
        return "NewNoticeEvent{" +
                "noticeMsgResponse=" + noticeMsgResponse +
                '}';
    }

}
