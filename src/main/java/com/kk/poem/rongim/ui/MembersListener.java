package com.kk.poem.rongim.ui;

import com.android.volley.Response;
import com.kk.poem.net.netbean.FocusUserListRet;

/**
 * One page of members: sorted by pinyin and added to the list; a full page asks for the next one.
 * No members at all shows the empty row.
 */
class MembersListener implements Response.Listener<FocusUserListRet> {
    final GroupChatMemberActivity activity;
    final int pageNo;

    MembersListener(GroupChatMemberActivity activity, int pageNo) {
        this.activity = activity;
        this.pageNo = pageNo;
    }

    @Override
    public void onResponse(FocusUserListRet response) {
        if (response == null || response.getData() == null || response.getData().isEmpty()) {
            if (pageNo == GroupChatMemberActivity.FIRST_PAGE_NO) {
                activity.showEmptyState();
            }
            return;
        }
        activity.new MemberLoadTask(response.getData()).execute();
        if (response.getData().size() >= 10) {
            activity.loadMembers(pageNo + 1);
        }
    }
}
