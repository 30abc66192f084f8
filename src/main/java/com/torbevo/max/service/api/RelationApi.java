/*
 * Declares the follow endpoints: follow, unfollow and batch follow, which answer with
 * RelationResponse, plus paged follower and followee lists.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.RelationResponse;
import com.torbevo.max.model.response.UserFolloweeResponse;
import com.torbevo.max.model.response.UserFollowerResponse;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface RelationApi {

	@GET("/relation/follow.do")
	Call<RelationResponse> follow(@Query("followee_id") long followeeId);

	/**
	 * Followers of a user are looked up by that user's followee_id, whereas listFollowees takes
	 * follower_id.
	 */
	@GET("/relation/list_follower.do")
	Call<UserFollowerResponse> listFollowers(@Query("followee_id") long followeeId, @Query("start") int start, @Query("size") int size);

    /**
     * Follows several users in one call; the caller joins their ids into the single followee_ids
     * string.
     */
    @GET("/relation/batch_follow.do")
    Call<RelationResponse> batchFollow(@Query("followee_ids") String followeeIds);

	@GET("/relation/unfollow.do")
	Call<RelationResponse> unfollow(@Query("followee_id") long followeeId);

	@GET("/relation/list_followee.do")
	Call<UserFolloweeResponse> listFollowees(@Query("follower_id") long followerId, @Query("start") int start, @Query("size") int size);
}
