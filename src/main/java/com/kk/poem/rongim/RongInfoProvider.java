/*
 * Answers IM lookups for user and group names from two in-memory maps that forum-server requests
 * fill. On a miss, each getter sends a request and returns null at once. The response listener
 * stores the result under the same id, so the next ask for that id is answered from the map. A
 * failed request, or a reply without data, stores nothing, so the next ask sends the request
 * again.
 */
package com.kk.poem.rongim;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.net.netbean.GroupInfoRet;
import com.kk.poem.net.netbean.NetUser;
import com.kk.poem.net.netbean.NetUserInfoRet;
import com.kk.poem.net.request.GroupDetailRequest;
import com.kk.poem.net.request.UserInfoRequest;
import com.kk.poem.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * Names and portraits of chat users and group chats, from the forum server. A first ask returns
 * null and fetches the profile; later asks get it from memory.
 */
public class RongInfoProvider {
    private static final Map<String, UserInfo> users = new HashMap<String, UserInfo>();
    private static final Map<String, Group> groups = new HashMap<String, Group>();

    public static UserInfo getUserInfo(Context context, final String userId) {
        // A null or empty id gets null without a request, because no response ever stores under
        // such a key.
        if (TextUtils.isEmpty(userId) || users.containsKey(userId)) {
            return users.get(userId);
        }
        String url = UrlBuilder.addParam("http://bbs.example/api/profile/userInfo.do", "fuid", userId);
        new UserInfoRequest(url, new Response.Listener<NetUserInfoRet>() {
            @Override
            public void onResponse(NetUserInfoRet response) {
                NetUser user = response == null ? null : response.getData();
                if (user != null) {
                    users.put(userId, new UserInfo(userId, user.getNickname(), portrait(user.getPortrait())));
                }
            }
        }, IGNORE).send();
        // null here means not yet known; the caller has to ask again later to get the fetched
        // profile.
        return null;
    }

    public static Group getGroupInfo(Context context, final String groupId) {
        if (TextUtils.isEmpty(groupId) || groups.containsKey(groupId)) {
            return groups.get(groupId);
        }
        // Same flow as getUserInfo, but a group needs both a reply and its data before it is
        // stored.
        String url = UrlBuilder.addParam("http://bbs.example/api/group/get.do", "groupId", groupId);
        new GroupDetailRequest(url, new Response.Listener<GroupInfoRet>() {
            @Override
            public void onResponse(GroupInfoRet response) {
                if (response != null && response.getData() != null) {
                    groups.put(groupId, new Group(groupId, response.getData().getName(), portrait(response.getData().getImg())));
                }
            }
        }, IGNORE).send();
        return null;
    }

    /**
     * An empty or missing portrait URL gives null rather than an empty Uri.
     */
    private static Uri portrait(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    /**
     * Errors are dropped, so nothing is cached and a later lookup tries again.
     */
    private static final Response.ErrorListener IGNORE = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };
}
