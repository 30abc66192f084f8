/*
 * Declares two form posts with the same shape, add and cancel. Each sends a type string and the
 * target's long id as ref_id, and both return a BaseResponse.
 */
package com.torbevo.max.service.api;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import com.torbevo.max.model.response.BaseResponse;

public interface ZanApi {
    @FormUrlEncoded
    @POST("/zan/add.do")
    Call<BaseResponse> addZan(@Field("type") String type,
                           @Field("ref_id") long targetId);

    @FormUrlEncoded
    @POST("/zan/cancel.do")
    Call<BaseResponse> cancelZan(@Field("type") String type,
                              @Field("ref_id") long targetId);
}
