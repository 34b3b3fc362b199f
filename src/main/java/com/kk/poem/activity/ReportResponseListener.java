/*
 * Shows a success toast when a report request returns status 200, and a failure toast for any
 * other status or a null response. Network errors go to Volley's error listener, not here.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.BasicResp;

class ReportResponseListener implements Response.Listener<BasicResp> {
    final PoemArticleDetailActivity activity;

    ReportResponseListener(PoemArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BasicResp resp) {
        if (resp != null && resp.getStatus() == 200) {
            activity.showToast(R.string.bbs_report_success);
        } else {
            activity.showToast(R.string.bbs_report_failed);
        }
    }
}
