package com.torbevo.max.ui.activity;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import b.e;
import b.y;
import b.z;

class EditNicknameCallback
  implements e<UserInfoResponse>
{
  final EditNicknameActivity activity;

  EditNicknameCallback(EditNicknameActivity activity) {
    this.activity = activity;
  }

  /**
   * When response.e() is true, the new nickname goes to the session manager before the screen
   * closes; otherwise the parsed error is toasted.
   */
  public void a(y<UserInfoResponse> response, z requestInfo)
  {
    if (response.e()) {
      UserEntity user = response.f().getUser();
      UserSessionManager.getInstance(activity.context).setNicknameAndNotify(user.getNickname());
      activity.finish();
      return;
    }
    ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
  }

  /**
   * On failure only a toast is shown and the screen stays open.
   */
  public void a(Throwable throwable){
	ToastUtils.showToast(ApiErrorHandler.fromThrowable(throwable).getError());
  }
}
