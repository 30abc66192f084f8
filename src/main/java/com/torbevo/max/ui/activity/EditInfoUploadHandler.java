package com.torbevo.max.ui.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.torbevo.max.utils.ToastUtils;

import org.json.JSONObject;

/**
 * End of the Qiniu avatar upload: the uploaded key is sent as the new avatar.
 */
class EditInfoUploadHandler implements UpCompletionHandler {
    final EditMyInfoActivity activity;

    EditInfoUploadHandler(EditMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        activity.dismissLoadingDialog();
        if (info.isOK()) {
            activity.avatarUrl = key;
            activity.submitAvatar();
        } else {
            ToastUtils.show("图片上传失败");
        }
    }
}
