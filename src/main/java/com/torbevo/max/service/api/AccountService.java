package com.torbevo.max.service.api;

import b.a.c;
import b.a.e;
import b.a.f;
import b.a.m;
import b.a.r;

import com.torbevo.max.model.response.CheckMobileResponse;
import com.torbevo.max.model.response.SearchUserResponse;
import com.torbevo.max.model.response.UserInfoResponse;

/**
 * Calls for the user account endpoints. Several methods post to the same update_user_info.do path,
 * each sending only the fields named in its own parameters.
 */
public interface AccountService {

    @e
    @m(a = "/user/update_user_info.do")
    b.c<UserInfoResponse> updateBodyDataVisibility(@c(a = "allow_display_body_data") int allowDisplayBodyData);

    @e
    @m(a = "/user/update_user_info.do")
    b.c<UserInfoResponse> updateBodyInfo(@c(a = "weight") int weight, @c(a = "height") int height,
                                            @c(a = "fill_body_data") int fillBodyData, @c(a = "allow_display_body_data") int allowDisplayBodyData);

    /**
     * Same fields as updateBodyInfo, plus province, city and district in the same request.
     */
    @e
    @m(a = "/user/update_user_info.do")
    b.c<UserInfoResponse> updateBodyAndLocation(@c(a = "weight") int weight, @c(a = "height") int height,
                                           @c(a = "fill_body_data") int fillBodyData,
                                           @c(a = "allow_display_body_data") int allowDisplayBodyData,
                                           @c(a = "province") String province,
                                           @c(a = "city") String city,
                                           @c(a = "district") String district);

    @e
    @m(a = "/user/update_user_info.do")
    b.c<UserInfoResponse> updateNickname(@c(a = "nickname") String nickname);
    /**
     * by_audio and for_register are int flags, not booleans, and the caller chooses their values.
     */
    @e
    @m(a = "/user/check_mobile.do")
    b.c<CheckMobileResponse> checkMobile(@c(a = "mobile") String mobile, @c(a = "by_audio") int byAudio,
                                                        @c(a = "for_register") int forRegister);
    @e
    @m(a = "/user/login.do")
    b.c<UserInfoResponse> loginByMobile(@c(a = "mobile") String mobile,
                                                        @c(a = "password") String password);

    /**
     * gender is an Integer here and in the Weixin and Weibo logins, so it can be null, unlike the
     * int fields elsewhere.
     */
    @e
    @m(a = "/user/login_by_qq.do")
    b.c<UserInfoResponse> loginByQq(@c(a = "openid") String openId,
                                                        @c(a = "avatar") String avatar,
                                                        @c(a = "gender") Integer gender,
                                                        @c(a = "nickname") String nickname);
    /**
     * Unlike the QQ and Weibo logins, this sends unionid as well as openid.
     */
    @e
    @m(a = "/user/login_by_weixin.do")
    b.c<UserInfoResponse> loginByWeixin(@c(a = "openid") String openId,
                                                        @c(a = "unionid") String unionId,
                                                        @c(a = "avatar") String avatar,
                                                        @c(a = "gender") Integer gender,
                                                        @c(a = "nickname") String nickname);
    /**
     * register, resetPassword and bindMobile each send a mobile_check_code together with its
     * mobile_check_code_id.
     */
    @e
    @m(a = "/user/register.do")
    b.c<UserInfoResponse> register(@c(a = "mobile") String mobile,
                                                       @c(a = "password") String password,
                                                       @c(a = "mobile_check_code_id") String mobileCheckCodeId,
                                                       @c(a = "mobile_check_code") String mobileCheckCode);
    @e
    @m(a = "/user/update_user_info.do")
    b.c<UserInfoResponse> updateFillBodyData(@c(a = "fill_body_data") int fillBodyData);

    @e
    @m(a = "/user/update_user_info.do")
    b.c<UserInfoResponse> updateAvatar(@c(a = "avatar") String avatar);

    /**
     * This is the only call here sent as query parameters. start and size page through the users
     * matching pattern.
     */
    @f(a = "/user/search.do")
    b.c<SearchUserResponse> searchUsers(@r(a = "pattern") String pattern,
                                      @r(a = "start") int start,
                                      @r(a = "size") int size);

    @e
    @m(a = "/user/update_user_info.do")
    b.c<UserInfoResponse> updateNicknameAndAvatar(@c(a = "nickname") String nickname, @c(a = "avatar") String avatar);

    @e
    @m(a = "/user/login_by_weibo.do")
    b.c<UserInfoResponse> loginByWeibo(@c(a = "openid") String openId,
                                                        @c(a = "avatar") String avatar,
                                                        @c(a = "gender") Integer gender,
                                                        @c(a = "nickname") String nickname);

    /**
     * The new password goes out as new_password, not as password like in register and bindMobile.
     */
    @e
    @m(a = "/user/reset_password.do")
    b.c<UserInfoResponse> resetPassword(@c(a = "mobile") String mobile, @c(a = "new_password") String newPassword, @c(a = "mobile_check_code_id") String mobileCheckCodeId, @c(a = "mobile_check_code") String mobileCheckCode);

    @e
    @m(a = "/user/bind_mobile.do")
    b.c<UserInfoResponse> bindMobile(@c(a = "mobile") String mobile,
                                   @c(a = "password") String password,
                                   @c(a = "mobile_check_code_id") String mobileCheckCodeId,
                                   @c(a = "mobile_check_code") String mobileCheckCode);
}
