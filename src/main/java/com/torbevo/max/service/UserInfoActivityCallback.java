/*
 * Handles the account server's reply to the Weibo login sent from
 * SocialLoginHelper.handleWeiboUser. A successful response saves the user through the
 * UserSessionManager obtained with the stored activity. An error body or a network failure becomes
 * a MessageEvent on the default EventBus.
 */
package com.torbevo.max.service;

import android.app.Activity;

import com.torbevo.max.event.MessageEvent;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.api.ApiErrorHandler;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Package-private callback that saves user info for an Activity context.
 */
class UserInfoActivityCallback implements Callback<UserInfoResponse> {

    final SocialLoginHelper owner;
    final Activity activity;

    UserInfoActivityCallback(SocialLoginHelper owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> response, Retrofit retrofit) {
        if (response.isSuccess()) {
            UserInfoResponse userInfoResponse = response.body();
            // The user and the existed flag from the response are passed on unchanged.
            UserSessionManager.getInstance(activity)
                    .saveUserAndNotify(userInfoResponse.getUser(), userInfoResponse.isUserExisted());
        } else {
            // For a non-2xx status the error body is parsed, and its error text becomes the event
            // message.
            ErrorResponse errorResponse = ApiErrorHandler.parseError(response, retrofit);
            MessageEvent event = new MessageEvent();
            event.setMessage(errorResponse.getError());
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        MessageEvent event = new MessageEvent();
        if (t != null) {
            event.setMessage(t.getMessage());
        }
        EventBus.getDefault().post(event);
    }
}
