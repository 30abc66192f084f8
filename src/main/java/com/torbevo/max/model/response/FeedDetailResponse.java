/*
 * Gathers what one feed's detail reply carries: the feed's timeline entry, its thread, a product
 * list, a user list in userZaned, its posts and a list of other timeline entries. Each field is
 * set on its own and stays null until its setter runs, so readers must expect any part to be
 * absent.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.FeedProductEntity;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.ThreadEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.UserEntity;

import java.util.List;

public class FeedDetailResponse {
    private TimelineEntity feed;
    private ThreadEntity thread;
    /**
     * Each list setter stores the caller's list by reference rather than a copy, so later edits to
     * that list change this reply too.
     */
    private List<FeedProductEntity> products;
    private List<UserEntity> userZaned;
    private List<PostEntity> posts;
    private List<TimelineEntity> recommendHotFeeds;

    public TimelineEntity getFeed() {
        return feed;
    }

    public void setFeed(TimelineEntity feed) {
        this.feed = feed;
    }

    public ThreadEntity getThread() {
        return thread;
    }

    public void setThread(ThreadEntity thread) {
        this.thread = thread;
    }

    public List<FeedProductEntity> getProducts() {
        return products;
    }

    public void setProducts(List<FeedProductEntity> products) {
        this.products = products;
    }

    public List<UserEntity> getUserZaned() {
        return userZaned;
    }

    public void setUserZaned(List<UserEntity> userZaned) {
        this.userZaned = userZaned;
    }

    public List<PostEntity> getPosts() {
        return posts;
    }

    public void setPosts(List<PostEntity> posts) {
        this.posts = posts;
    }

    public List<TimelineEntity> getRecommendHotFeeds() {
        return recommendHotFeeds;
    }

    public void setRecommendHotFeeds(List<TimelineEntity> recommendHotFeeds) {
        this.recommendHotFeeds = recommendHotFeeds;
    }
}
