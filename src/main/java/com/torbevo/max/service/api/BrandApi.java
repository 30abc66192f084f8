/*
 * Declares the single parameterless GET that returns the brand list.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.BrandListResponse;

import retrofit.Call;
import retrofit.http.GET;

public interface BrandApi {
    @GET("/brand/list.do")
    Call<BrandListResponse> listBrands();
}
