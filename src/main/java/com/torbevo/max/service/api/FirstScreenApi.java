/*
 * Declares one parameterless GET that returns the first-screen list.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.FirstScreenResponse;

import retrofit.Call;
import retrofit.http.GET;

public interface FirstScreenApi {

    @GET("/first_screen/list.do")
    Call<FirstScreenResponse> listFirstScreen();
}
