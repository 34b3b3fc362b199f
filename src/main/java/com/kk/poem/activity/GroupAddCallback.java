package com.kk.poem.activity;

import android.text.TextUtils;

import com.kk.poem.R;
import com.kk.poem.net.upload.UploadRequest;

/**
 * The server's answer to the new or changed group: 200 shows the submitted notice (which closes the
 * screen); without a session the login screen opens; otherwise the server's message is shown.
 */
class GroupAddCallback implements UploadRequest.UploadListener {
    final BBSCreateGroupActivity activity;

    GroupAddCallback(BBSCreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploaded(int status, String message) {
        activity.progressDialog.dismiss();
        if (activity.isFinishing()) {
            return;
        }
        if (status == 200) {
            activity.showCheckingDialog();
        } else if (status == -597) {
            activity.gotoLogin();
        } else if (!TextUtils.isEmpty(message)) {
            activity.showToast(message);
        } else {
            activity.showToast(R.string.bbs_update_group_failed);
        }
    }

    @Override
    public void onUploadFailed(int httpStatus) {
        activity.progressDialog.dismiss();
        activity.showToast(R.string.network_disabled);
    }
}
