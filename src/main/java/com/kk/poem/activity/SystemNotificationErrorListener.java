/*
 * Volley error handler for a notice-list request: it ends the list's loading state and shows a
 * loading-failed toast, keeping the rows already shown.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

class SystemNotificationErrorListener implements Response.ErrorListener {
    final BBsSystemNotificationActivity activity;

    SystemNotificationErrorListener(BBsSystemNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.listView.stopLoading();
        activity.showToast(R.string.loading_failed);
    }
}
