/*
 * Finishes the avatar upload by recording the stored key on the activity or reporting failure.
 */
package com.torbevo.max.ui.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.torbevo.max.utils.ToastUtils;

import org.json.JSONObject;

/**
 * End of the Qiniu avatar upload: the uploaded key becomes the avatar that submitUserInfo sends.
 */
class PerfectInfoUploadHandler implements UpCompletionHandler {
    final PerfectUserInfoActivity activity;

    PerfectInfoUploadHandler(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // The flag is cleared before checking the result, so success and failure both allow a new
        // upload.
        activity.uploading = false;
        if (info.isOK()) {
            // The storage key, not a full address, is what gets kept in avatarUrl.
            activity.avatarUrl = key;
            activity.showUploadFinishToast();
        } else {
            ToastUtils.show("图片上传失败");
        }
    }
}
