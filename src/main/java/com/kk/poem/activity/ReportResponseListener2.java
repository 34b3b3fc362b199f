/*
 * Turns the server's answer to an article report into a success toast, a sign-in prompt for status
 * -597, or a failure toast.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.BasicResp;

/**
 * The server's answer to reporting the article; -597 asks for sign-in.
 */
class ReportResponseListener2 implements Response.Listener<BasicResp> {
	final BBSArticleDetailActivity activity;

	ReportResponseListener2(BBSArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BasicResp response) {
		// A null response counts as status 0 and shows the failure toast.
		int status = response == null ? 0 : response.getStatus();
		if (status == 200) {
			activity.showToast(R.string.bbs_report_success);
		} else if (status == -597) {
			activity.openLogin();
		} else {
			activity.showToast(R.string.bbs_report_failed);
		}
	}
}
