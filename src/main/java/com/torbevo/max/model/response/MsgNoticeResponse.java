/*
 * Holds seven independent int counters, newFeedReply through newSysMessage, one for each kind of
 * new notice. Each counter defaults to 0 until its setter runs, and no setter rejects negative
 * values.
 */
package com.torbevo.max.model.response;

public class MsgNoticeResponse {
    /**
     * No combined total is kept, so a caller that wants the overall count must add all seven
     * fields itself.
     */
    private int newFeedReply;
    private int newFollow;
    private int newZan;
    private int newFav;
    private int newActivity;
    private int newTopicPost;
    private int newSysMessage;

    public int getNewFeedReply() {
        return newFeedReply;
    }

    public void setNewFeedReply(int newFeedReply) {
        this.newFeedReply = newFeedReply;
    }

    public int getNewFollow() {
        return newFollow;
    }

    public void setNewFollow(int newFollow) {
        this.newFollow = newFollow;
    }

    public int getNewZan() {
        return newZan;
    }

    public void setNewZan(int newZan) {
        this.newZan = newZan;
    }

    public int getNewFav() {
        return newFav;
    }

    public void setNewFav(int newFav) {
        this.newFav = newFav;
    }

    public int getNewActivity() {
        return newActivity;
    }

    public void setNewActivity(int newActivity) {
        this.newActivity = newActivity;
    }

    public int getNewSysMessage() {
        return newSysMessage;
    }

    public void setNewSysMessage(int newSysMessage) {
        this.newSysMessage = newSysMessage;
    }

    public int getNewTopicPost() {
        return newTopicPost;
    }

    public void setNewTopicPost(int newTopicPost) {
        this.newTopicPost = newTopicPost;
    }
}
