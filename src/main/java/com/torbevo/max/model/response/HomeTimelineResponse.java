/*
 * Gathers the parts of one home timeline answer: the TimelineEntity items, paging state as hasMore
 * and nextCursor, top banners, latest articles, recommended users, tags and a useRecApi int. Each
 * field is set on its own and none is derived from another, so whoever fills the response must
 * keep hasMore and nextCursor consistent with the timeline list.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.ArticleEntity;
import com.torbevo.max.model.BannerEntity;
import com.torbevo.max.model.TagEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.UserEntity;

import java.util.List;

public class HomeTimelineResponse {

    private List<TimelineEntity> timeline;
    private boolean hasMore;
    /**
     * nextCursor is an int, so a fresh instance hands back 0 as the cursor.
     */
    private int nextCursor;
    private List<BannerEntity> topBanners;
    private List<ArticleEntity> latestArticle;
    /**
     * The field keeps the spelling recommentedUsers and its accessors follow it, so the JavaBean
     * property name is recommentedUsers.
     */
    private List<UserEntity> recommentedUsers;
    private List<TagEntity> tags;
    /**
     * useRecApi is an int rather than a boolean; any value is accepted, and 0 is the default.
     */
    private int useRecApi;

    public List<TimelineEntity> getTimeline() {
        return timeline;
    }

    public void setTimeline(List<TimelineEntity> timeline) {
        this.timeline = timeline;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(int nextCursor) {
        this.nextCursor = nextCursor;
    }

    public List<BannerEntity> getTopBanners() {
        return topBanners;
    }

    public void setTopBanners(List<BannerEntity> topBanners) {
        this.topBanners = topBanners;
    }

    public List<ArticleEntity> getLatestArticle() {
        return latestArticle;
    }

    public void setLatestArticle(List<ArticleEntity> latestArticle) {
        this.latestArticle = latestArticle;
    }

    public List<UserEntity> getRecommentedUsers() {
        return recommentedUsers;
    }

    public void setRecommentedUsers(List<UserEntity> recommentedUsers) {
        this.recommentedUsers = recommentedUsers;
    }

    public List<TagEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }

    public int getUseRecApi() {
        return useRecApi;
    }

    public void setUseRecApi(int useRecApi) {
        this.useRecApi = useRecApi;
    }
}
