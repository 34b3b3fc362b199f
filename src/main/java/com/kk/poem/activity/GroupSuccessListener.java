package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.GroupInfoRet;

/**
 * The group as the server has it now: replaces what the screen was opened with and redraws the
 * header. A group that is gone closes the screen.
 */
class GroupSuccessListener implements Response.Listener<GroupInfoRet> {
    final BBSViewGroupActivity activity;

    GroupSuccessListener(BBSViewGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GroupInfoRet response) {
        if (response == null) {
            return;
        }
        if (response.getStatus() == 200 && response.getData() != null) {
            activity.group = response.getData();
            activity.updateHeader();
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        } else if (response.getStatus() == -596) {
            activity.showToast(R.string.bbs_group_not_exists);
            activity.finish();
        }
    }
}
