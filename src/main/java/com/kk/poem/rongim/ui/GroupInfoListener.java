package com.kk.poem.rongim.ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kk.poem.net.netbean.GroupInfoRet;

/**
 * The group as the server has it (read from the reply text) replaces the one the screen was opened
 * with, so the owner is marked in the list.
 */
class GroupInfoListener implements Response.Listener<String> {
    final GroupChatMemberActivity activity;

    GroupInfoListener(GroupChatMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        GroupInfoRet ret = new Gson().fromJson(response, GroupInfoRet.class);
        if (ret != null && ret.getStatus() == 200 && ret.getData() != null) {
            activity.group = ret.getData();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
