/*
 * Pairs a long thread id with an int reply count; both start at 0 and are set independently of
 * each other.
 */
package com.torbevo.max.model;

public class ThreadEntity {

    private long threadId;
    private int replyCount;

    public long getThreadId() {
        return threadId;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
