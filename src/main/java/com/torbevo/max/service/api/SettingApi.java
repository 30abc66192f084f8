/*
 * Declares two form POSTs: one sends the accept_notice flag as an int, and the other submits
 * feedback text as the content field.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.SettingRelativeResponse;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SettingApi {

	@FormUrlEncoded
	@POST("/user/set_accept_notice.do")
	Call<SettingRelativeResponse> setAcceptNotice(@Field("accept_notice") int acceptNotice);

	@FormUrlEncoded
	@POST("/feedback/pub.do")
	Call<SettingRelativeResponse> submitFeedback(@Field("content") String feedBackContent);
}
