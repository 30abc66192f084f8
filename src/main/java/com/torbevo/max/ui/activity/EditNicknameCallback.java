/*
 * Retrofit callback for a nickname update. Success stores the server-returned nickname through the
 * shared UserSessionManager and closes the edit screen. HTTP errors and transport failures each
 * become a toast through ApiErrorHandler.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class EditNicknameCallback
  implements Callback<UserInfoResponse>
{
  final EditNicknameActivity activity;

  EditNicknameCallback(EditNicknameActivity activity) {
    this.activity = activity;
  }

  /**
   * When response.isSuccess() is true, the new nickname goes to the session manager before the screen
   * closes; otherwise the parsed error is toasted.
   */
  public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo)
  {
    if (response.isSuccess()) {
      UserEntity user = response.body().getUser();
      // The nickname comes from the user object in the response body, not from the edited text.
      UserSessionManager.getInstance(activity.context).setNicknameAndNotify(user.getNickname());
      activity.finish();
      return;
    }
    ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
  }

  /**
   * A network or conversion failure only toasts, so the edit screen stays open.
   */
  public void onFailure(Throwable throwable){
	ToastUtils.showToast(ApiErrorHandler.fromThrowable(throwable).getError());
  }
}
