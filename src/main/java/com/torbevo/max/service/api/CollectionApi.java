/*
 * Declares one paged GET for the well-chosen list, taking a start offset and a page size.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.WellChosenResponse;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface CollectionApi {

    @GET("/collection/list.do")
    Call<WellChosenResponse> listWellChosen(@Query("start") int start, @Query("size") int size);
}
