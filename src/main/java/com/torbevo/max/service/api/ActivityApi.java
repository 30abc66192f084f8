/*
 * Declares the Retrofit GET endpoints that page through activities by start and size and fetch one
 * activity's detail by its act_id.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.ActivityDetailResponse;
import com.torbevo.max.model.response.ActivityListResponse;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ActivityApi {

    @GET(value = "/activity/list.do")
    Call<ActivityListResponse> listActivities(@Query(value = "start") int start, @Query(value = "size") int size);

    @GET(value = "/activity/detail.do")
    Call<ActivityDetailResponse> getActivityDetail(@Query(value = "act_id") long activityId);
}
