/*
 * Declares one GET for a user's detail, naming the user by user_id and paging by a long cursor
 * plus a size.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.MineFeedDetailResponse;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface UserDetailApi {

	@GET("/user/detail.do")
	Call<MineFeedDetailResponse> getUserDetail(@Query(value = "user_id") long userId, @Query(value = "cursor") long cursor, @Query(value = "size") int size);
}
