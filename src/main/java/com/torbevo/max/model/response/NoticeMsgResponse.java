/*
 * Carries six counters of new notices, one per kind: feed replies, follows, zans, favs, activities
 * and system messages. Each is an int that stays 0 until its setter is called. toString lists all
 * six in declaration order. Nothing here sums them or checks that they are non-negative.
 */
package com.torbevo.max.model.response;

public class NoticeMsgResponse {

    private int newFeedReply;

    private int newFollow;

    private int newZan;

    private int newFav;

    private int newActivity;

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

    @Override
    public String toString() {
        return "NoticeMsgResponse{" +
                "newFeedReply=" + newFeedReply +
                ", newFollow=" + newFollow +
                ", newZan=" + newZan +
                ", newFav=" + newFav +
                ", newActivity=" + newActivity +
                ", newSysMessage=" + newSysMessage +
                '}';
    }
}
