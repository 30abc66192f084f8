/*
 * Bundles one reply notification tied to a feed or post. It holds sender, target user, brief feed
 * and post info, a reply flag, the recipient id, and read status with times kept as strings. It
 * offers only getters, setters and a toString that prints every field.
 */
package com.torbevo.max.model;

/**
 * Description: 关联动态的回复通知
 */
public class FeedReplyNoticeEntity {

    private UserEntity fromUser;
    private UserEntity replyToUser;
    private FeedBriefInfoEntity feedBriefInfo;
    /**
     * Uses the full PostEntity type to carry the post summary.
     */
    private PostEntity postBriefInfo;
    /**
     * Its getter is named isIsReply. JavaBeans introspection strips the "is" prefix, so the
     * property it exposes is still called isReply.
     */
    private boolean isReply;
    /**
     * An int id held apart from replyToUser; the two are not cross-checked.
     */
    private int toUserId;
    /**
     * A String rather than a Date, so any parsing or formatting happens outside this class.
     */
    private String createTime;
    /**
     * Set independently of readTime; a true flag does not require a read time.
     */
    private boolean hasRead;
    private String readTime;

    public UserEntity getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserEntity fromUser) {
        this.fromUser = fromUser;
    }

    public UserEntity getReplyToUser() {
        return replyToUser;
    }

    public void setReplyToUser(UserEntity replyToUser) {
        this.replyToUser = replyToUser;
    }

    public FeedBriefInfoEntity getFeedBriefInfo() {
        return feedBriefInfo;
    }

    public void setFeedBriefInfo(FeedBriefInfoEntity feedBriefInfo) {
        this.feedBriefInfo = feedBriefInfo;
    }

    public PostEntity getPostBriefInfo() {
        return postBriefInfo;
    }

    public void setPostBriefInfo(PostEntity postBriefInfo) {
        this.postBriefInfo = postBriefInfo;
    }

    public boolean isIsReply() {
        return isReply;
    }

    public void setIsReply(boolean isReply) {
        this.isReply = isReply;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    @Override
    public String toString() {
        // Nested entities print through their own toString, so output length depends on theirs.
        return "FeedReplyNoticeEntity{" +
                "fromUser=" + fromUser +
                ", replyToUser=" + replyToUser +
                ", feedBriefInfo=" + feedBriefInfo +
                ", postBriefInfo=" + postBriefInfo +
                ", isReply=" + isReply +
                ", toUserId=" + toUserId +
                ", createTime='" + createTime + '\'' +
                ", hasRead=" + hasRead +
                ", readTime='" + readTime + '\'' +
                '}';
    }
}
