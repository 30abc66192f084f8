/*
 * Declares the Retrofit calls for account work: sign-in with a mobile number and password or with
 * a QQ, Weixin or Weibo identity, registration, password reset, mobile binding and checking, user
 * search, and a family of profile updates. Eight of the methods post to the same update_user_info
 * endpoint. Each of them sends a different subset of form fields, so one server action handles
 * changes to body data, location, nickname, avatar and invite code. Every method returns an
 * unexecuted Call, and the caller decides whether to execute or enqueue it. The base URL and
 * converter come from whichever Retrofit instance builds the interface.
 */
package com.torbevo.max.service.api;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import com.torbevo.max.model.response.CheckMobileResponse;
import com.torbevo.max.model.response.SearchUserResponse;
import com.torbevo.max.model.response.UserInfoResponse;

public interface AccountService {

    /**
     * Sends only the display flag, so no other profile field is part of this request.
     */
    @FormUrlEncoded
    @POST("/user/update_user_info.do")
    Call<UserInfoResponse> updateBodyDataVisibility(@Field("allow_display_body_data") int allowDisplayBodyData);

    /**
     * Primitive int parameters are always written into the form, so all four body fields go out
     * together on every call.
     */
    @FormUrlEncoded
    @POST("/user/update_user_info.do")
    Call<UserInfoResponse> updateBodyInfo(@Field("weight") int weight, @Field("height") int height,
                                            @Field("fill_body_data") int fillBodyData, @Field("allow_display_body_data") int allowDisplayBodyData);

    /**
     * Adds three location strings to the body fields; a null location string is left out of the
     * form, while the ints are still sent.
     */
    @FormUrlEncoded
    @POST("/user/update_user_info.do")
    Call<UserInfoResponse> updateBodyAndLocation(@Field("weight") int weight, @Field("height") int height,
                                           @Field("fill_body_data") int fillBodyData,
                                           @Field("allow_display_body_data") int allowDisplayBodyData,
                                           @Field("province") String province,
                                           @Field("city") String city,
                                           @Field("district") String district);

    /**
     * Sends the nickname alone to the shared update endpoint.
     */
    @FormUrlEncoded
    @POST("/user/update_user_info.do")
    Call<UserInfoResponse> updateNickname(@Field("nickname") String nickname);
    /**
     * Both flags are plain ints written into the form as given; the interface applies no range
     * check.
     */
    @FormUrlEncoded
    @POST("/user/check_mobile.do")
    Call<CheckMobileResponse> checkMobile(@Field("mobile") String mobile, @Field("by_audio") int byAudio,
                                                        @Field("for_register") int forRegister);
    @FormUrlEncoded
    @POST("/user/login.do")
    Call<UserInfoResponse> loginByMobile(@Field("mobile") String mobile,
                                                        @Field("password") String password);

    /**
     * gender is a boxed Integer, so passing null drops it from the form instead of sending a
     * number; the Weixin and Weibo sign-ins behave the same way.
     */
    @FormUrlEncoded
    @POST("/user/login_by_qq.do")
    Call<UserInfoResponse> loginByQq(@Field("openid") String openId,
                                                        @Field("avatar") String avatar,
                                                        @Field("gender") Integer gender,
                                                        @Field("nickname") String nickname);
    /**
     * Unlike the QQ and Weibo sign-ins, this one also sends a unionid field.
     */
    @FormUrlEncoded
    @POST("/user/login_by_weixin.do")
    Call<UserInfoResponse> loginByWeixin(@Field("openid") String openId,
                                                        @Field("unionid") String unionId,
                                                        @Field("avatar") String avatar,
                                                        @Field("gender") Integer gender,
                                                        @Field("nickname") String nickname);
    /**
     * The check code and its id travel as two separate fields next to the mobile number and
     * password.
     */
    @FormUrlEncoded
    @POST("/user/register.do")
    Call<UserInfoResponse> register(@Field("mobile") String mobile,
                                                       @Field("password") String password,
                                                       @Field("mobile_check_code_id") String mobileCheckCodeId,
                                                       @Field("mobile_check_code") String mobileCheckCode);
    /**
     * Changes only fill_body_data, leaving the weight and height fields out of the request.
     */
    @FormUrlEncoded
    @POST("/user/update_user_info.do")
    Call<UserInfoResponse> updateFillBodyData(@Field("fill_body_data") int fillBodyData);

    @FormUrlEncoded
    @POST("/user/update_user_info.do")
    Call<UserInfoResponse> updateAvatar(@Field("avatar") String avatar);

    /**
     * This is a GET, so pattern, start and size are appended to the URL query rather than sent as
     * a form; nothing here checks the two numbers.
     */
    @GET("/user/search.do")
    Call<SearchUserResponse> searchUsers(@Query("pattern") String pattern,
                                      @Query("start") int start,
                                      @Query("size") int size);

    /**
     * Sends both fields in one request; a null one is omitted, as described for updateUserInfo.
     */
    @FormUrlEncoded
    @POST("/user/update_user_info.do")
    Call<UserInfoResponse> updateNicknameAndAvatar(@Field("nickname") String nickname, @Field("avatar") String avatar);

    /**
     * A null argument leaves its field out of the form, so updateUserInfo(null, avatar, null)
     * changes only the avatar.
     */
    @FormUrlEncoded
    @POST("/user/update_user_info.do")
    Call<UserInfoResponse> updateUserInfo(@Field("nickname") String nickname, @Field("avatar") String avatar,
                                          @Field("invite_code") String inviteCode);

    /**
     * Has the same field shape as loginByQq but posts to the Weibo sign-in path.
     */
    @FormUrlEncoded
    @POST("/user/login_by_weibo.do")
    Call<UserInfoResponse> loginByWeibo(@Field("openid") String openId,
                                                        @Field("avatar") String avatar,
                                                        @Field("gender") Integer gender,
                                                        @Field("nickname") String nickname);

    /**
     * Posts the new password under new_password, together with the same check code pair that
     * register sends.
     */
    @FormUrlEncoded
    @POST("/user/reset_password.do")
    Call<UserInfoResponse> resetPassword(@Field("mobile") String mobile, @Field("new_password") String newPassword, @Field("mobile_check_code_id") String mobileCheckCodeId, @Field("mobile_check_code") String mobileCheckCode);

    /**
     * Takes the same four fields as register but posts them to bind_mobile.
     */
    @FormUrlEncoded
    @POST("/user/bind_mobile.do")
    Call<UserInfoResponse> bindMobile(@Field("mobile") String mobile,
                                   @Field("password") String password,
                                   @Field("mobile_check_code_id") String mobileCheckCodeId,
                                   @Field("mobile_check_code") String mobileCheckCode);
}
