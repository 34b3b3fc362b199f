/*
 * A static helper that builds and shows a new AlertDialog on each call and keeps no state.
 */
package com.kk.poem.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.kk.poem.R;
import com.kk.poem.activity.LoginActivity;

/**
 * Shown after the server forced this account offline (signed in elsewhere): the user may sign in
 * again.
 */
public class OfflineNoticeDialog {

    public static void showDialog(final Activity activity) {
        // A dialog needs a live activity window, so an activity that is finishing gets none.
        if (activity.isFinishing()) {
            return;
        }
        // The dialog is not cancelable, so only the two buttons close it. The close button has no
        // listener and only dismisses.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.offline_notice_message)
                .setCancelable(false)
                .setPositiveButton(R.string.offline_notice_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                })
                .setNegativeButton(R.string.offline_notice_close, null)
                .show();
    }
}
