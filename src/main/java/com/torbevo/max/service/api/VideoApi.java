package com.torbevo.max.service.api;

import b.a.f;
import b.a.r;

import com.torbevo.max.model.response.VideoDetailResponse;

public interface VideoApi {

    /**
     * Fetches the detail of one video, keyed by video_id.
     */
    @f(a = "/video/detail.do")
    b.c<VideoDetailResponse> getVideoDetail(
            @r(a = "video_id") long id
    );
}
