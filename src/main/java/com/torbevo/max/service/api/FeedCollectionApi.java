/*
 * Declares one GET for a feed collection's detail that sends the collection id as id and the
 * pageSize argument under the name post_size.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.FeedCollectionDetailResponse;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface FeedCollectionApi {

    @GET(value = "/feed_collection/detail.do")
    Call<FeedCollectionDetailResponse> getFeedCollectionDetail(@Query(value = "id") long collectionId,
                                                            @Query(value = "post_size") int pageSize);
}
