/*
 * Declares one parameterless GET that returns the dress category list.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.DressCategoryResponse;

import retrofit.Call;
import retrofit.http.GET;

public interface DressCategoryApi {

    @GET("/dress_category/list.do")
    Call<DressCategoryResponse> listDressCategories();
}
