/*
 * Shows the report-failed toast when the article report gets no answer from the network.
 * Server-side failures are handled by ReportResponseListener2 instead.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * The report did not reach the server.
 */
class ReportErrorListener implements Response.ErrorListener {
	final BBSArticleDetailActivity activity;

	ReportErrorListener(BBSArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showToast(R.string.bbs_report_failed);
	}
}
