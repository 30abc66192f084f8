/*
 * Requests upload tokens with a form POST, sending how many are required as number_required and
 * the file extension name as file_extend_name.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.ImageUploadResponse;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ImageUploadApi {

    @FormUrlEncoded
    @POST("/image/get_upload_token.do")
    Call<ImageUploadResponse> getUploadToken(@Field("number_required")int number, @Field("file_extend_name")String extendName);

}
