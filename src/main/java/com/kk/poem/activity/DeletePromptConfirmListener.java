package com.kk.poem.activity;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.poem.view.CustomAlertDialog;

import java.io.File;

/**
 * "Yes" in the delete-font prompt deletes the downloaded file and reports the result with the
 * delete-finished broadcast the font screen listens to.
 */
class DeletePromptConfirmListener implements View.OnClickListener {
	private final FontSettingActivity activity;
	private final String resName;
	private final CustomAlertDialog dialog;

	DeletePromptConfirmListener(FontSettingActivity activity, String resName, CustomAlertDialog dialog) {
		this.activity = activity;
		this.resName = resName;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		File file = new File(activity.getFontDirectory() + resName + ".ttf");
		boolean deleted = file.delete() || !file.exists();
		Intent intent = new Intent("com.kk.poem.action.broadcast_delete_finished");
		intent.putExtra("param_delete_param", resName);
		intent.putExtra("param_delete_result", deleted);
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
	}
}
