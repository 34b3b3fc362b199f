/*
 * Volley success handler that writes one page into the activity's topics list, adapter and
 * listView.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.net.netbean.SystemTopicRet;

/**
 * One page of notices: appended on load-more, replacing the list otherwise. A short page ends the
 * list.
 */
class SystemNotificationResponseListener implements Response.Listener<SystemTopicRet> {
    final BBsSystemNotificationActivity activity;
    final boolean append;

    SystemNotificationResponseListener(BBsSystemNotificationActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onResponse(SystemTopicRet response) {
        // Loading stops before the null check, so a null response still ends the spinner but
        // leaves the rows as they were.
        activity.listView.stopLoading();
        if (response == null) {
            return;
        }
        if (!append) {
            activity.topics.clear();
        }
        activity.topics.addAll(response.getTopicInfos());
        activity.adapter.notifyDataSetChanged();
        // A page size of 10 is assumed: a page of 7 ends the list, a full page of 10 keeps
        // load-more on, and a total that is a multiple of 10 needs one more empty page to end.
        activity.listView.setIsEnd(response.getTopicInfos().size() < 10);
    }
}
