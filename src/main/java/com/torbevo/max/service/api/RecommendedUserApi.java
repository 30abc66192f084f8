/*
 * Declares two paged GETs for recommended users, each taking start and size: the general list, and
 * a separate list_for_new endpoint with its own response type.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.RecommendedUserForNewResponse;
import com.torbevo.max.model.response.RecommendedUserResponse;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface RecommendedUserApi {

	@GET("/recommended_user/list.do")
	Call<RecommendedUserResponse> listRecommendedUsers(@Query(value = "start") int start, @Query(value = "size") int size);

	@GET("/recommended_user/list_for_new.do")
	Call<RecommendedUserForNewResponse> listRecommendedUsersForNew(@Query(value = "start") int start, @Query(value = "size") int size);
}
