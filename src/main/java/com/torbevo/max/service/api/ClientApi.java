/*
 * Sends a push registration id to the server as jpush_register_id, while removeClient sends no
 * parameters beyond the common ones; both answer with RelationResponse.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.RelationResponse;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ClientApi {

	@GET("/user/register_client.do")
	Call<RelationResponse> registerClient(@Query("jpush_register_id") String registerId);

    @GET("/user/remove_client.do")
    Call<RelationResponse> removeClient();
}
