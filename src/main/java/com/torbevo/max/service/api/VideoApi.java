/*
 * Declares a single GET that fetches the details of one video, sending the long id as the video_id
 * query parameter.
 */
package com.torbevo.max.service.api;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

import com.torbevo.max.model.response.VideoDetailResponse;

public interface VideoApi {

    @GET("/video/detail.do")
    Call<VideoDetailResponse> getVideoDetail(
            @Query("video_id") long id
    );
}
