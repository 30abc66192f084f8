/*
 * Wraps a single FeedCollectionEntity, which is stored and returned by reference and is null until
 * setFeedCollection is called.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.FeedCollectionEntity;

public class FeedCollectionDetailResponse {

    private FeedCollectionEntity feedCollection;

    public FeedCollectionEntity getFeedCollection() {
        return feedCollection;
    }

    public void setFeedCollection(FeedCollectionEntity feedCollection) {
        this.feedCollection = feedCollection;
    }
}
