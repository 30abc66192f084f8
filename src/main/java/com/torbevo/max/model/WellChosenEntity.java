/*
 * Describes one item in the curated well-chosen list. It holds a type string, effective time and
 * date, a weight and a content map. The Type interface names the item kinds, and ContentKey names
 * the map keys. Four of the five kinds use the same string in both places; feed_collection alone
 * maps to the key "feedCollection".
 */
package com.torbevo.max.model;

import java.util.Date;
import java.util.Map;

/**
 * Description: 综合频道，本期精选
 */
public class WellChosenEntity {

    private long id;
    //Feed_collection 本期精选 feed 动态 article 文章或者专栏
    private String type;
    //生效时间
    private Date effectiveTime;
    /**
     * A second Date field, stored apart from effectiveTime; neither is derived from the other.
     */
    private Date effectiveDate;
    private int weight;
    //内容
    private Map content;

    public interface Type {
        String FEED_COLLECTION = "feed_collection";
        String FEED = "feed";
        String ARTICLE = "article";
        String TOPIC = "topic";
        String VIDEO = "video";
    }

    public interface ContentKey {
        String FEED_COLLECTION = "feedCollection";
        String FEED = "feed";
        String ARTICLE = "article";
        String TOPIC = "topic";
        String VIDEO = "video";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(Date effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public Map getContent() {
        return content;
    }

    public void setContent(Map content) {
        this.content = content;
    }
}
