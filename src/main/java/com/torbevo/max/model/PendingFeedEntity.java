package com.torbevo.max.model;

import java.util.Date;
import java.util.List;

/**
 * Has the same content-type, content and tag fields as PubFeedEntity, plus a creation time.
 */
public class PendingFeedEntity {

    private List<String> contentTypes;
    private MultiContentEntity content;
    private List<String> tags;
    /**
     * Unlike PubFeedEntity, this class carries a Date. It is held by reference, so changes to the
     * passed Date show through getCreateTime.
     */
    private Date createTime;

    public List<String> getContentTypes() {
        return contentTypes;
    }

    public void setContentTypes(List<String> contentTypes) {
        this.contentTypes = contentTypes;
    }

    public MultiContentEntity getContent() {
        return content;
    }

    public void setContent(MultiContentEntity content) {
        this.content = content;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
