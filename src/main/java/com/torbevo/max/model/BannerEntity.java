/*
 * Carries one banner's data: its slot, content type, title and subtitle, image, a content map,
 * creation time and weight. It has getters, setters and a toString for printing. Three nested
 * interfaces hold string keys, content type names and slot numbers as constants. Nothing in this
 * class checks that the fields actually use those constants.
 */
package com.torbevo.max.model;

import java.util.Date;
import java.util.Map;

/**
 * Description: banner 实体对象
 */
public class BannerEntity {

    //轮播Banner 的标识
    private int bannerIndex;
    /**
     * Plain long id, separate from bannerIndex, which holds the slot number.
     */
    private long bid;
    //内容类型
    private String contentType;
    /**
     * Held as an int, not a String, despite the name.
     */
    private int bannerName;

    private String title;
    private String subtitle;
    private String image;
    /**
     * Raw Map, so keys and values are untyped and any cast is left to the reader of the map.
     */
    private Map content;
    private Date createTime;
    /**
     * Stored as given; this class applies no ordering by weight itself.
     */
    private int weight;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public long getBid() {
        return bid;
    }

    public void setBid(long bid) {
        this.bid = bid;
    }

    public int getBannerIndex() {
        return bannerIndex;
    }

    public void setBannerIndex(int bannerIndex) {
        this.bannerIndex = bannerIndex;
    }

    public int getBannerName() {
        return bannerName;
    }

    public void setBannerName(int bannerName) {
        this.bannerName = bannerName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Map getContent() {
        return content;
    }

    public void setContent(Map content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Prints every field except subtitle. The content map and createTime print through their
        // own toString.
        return "BannerEntity{" +
                "bid=" + bid +
                ", bannerIndex=" + bannerIndex +
                ", bannerName=" + bannerName +
                ", contentType='" + contentType + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", content=" + content +
                ", createTime=" + createTime +
                ", weight=" + weight +
                '}';
    }

    /**
     * String keys for entries in the content map, such as "url" and "articleId".
     */
    public interface ContentKey {
        String URL = "url";
        String TAG_NAME = "tagName";
        String ARTICLE_ID = "articleId";
        String ACTIVITY_ID = "actId";
    }

    /**
     * Content type names as lowercase string constants.
     */
    public interface ContentType {
        String ARTICLE = "article";
        String TAG = "tag";
        String WEB_URL = "web_url";
        String ACTIVITY = "activity";
    }

    /**
     * Slot numbers 1 to 4, kept as int constants to match the int bannerIndex field.
     */
    public interface BannerIndex {
        int FEED_TOP = 1;
        int FEED_BANNER_2 = 2;
        int FEED_BANNER_3 = 3;
        int FEED_BANNER_4 = 4;
    }

}
