package com.kk.poem.rongim;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.request.ApiRequest;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM token of the signed-in user. The forum server issues it (api/im/getToken.do); it is kept
 * per user while the app runs.
 */
public class RongTokenHelper {
    private static final Map<String, String> tokens = new HashMap<String, String>();

    public interface TokenListener {
        /** The new token, or null when none could be had. */
        void onToken(String token);
    }

    /** The token got before for the signed-in user, or "" (connecting with it asks for a new one). */
    public static String getToken(Context context) {
        String userId = currentUserId(context);
        String token = userId == null ? null : tokens.get(userId);
        return token == null ? "" : token;
    }

    /** Asks the server for a new token for the signed-in user. */
    public static void requestToken(Context context, final TokenListener listener) {
        final String userId = currentUserId(context);
        if (userId == null) {
            listener.onToken(null);
            return;
        }
        new ApiRequest<ConvertBasicBean<String>>("http://bbs.example/api/im/getToken.do",
                new Response.Listener<ConvertBasicBean<String>>() {
                    @Override
                    public void onResponse(ConvertBasicBean<String> response) {
                        String token = response != null && response.success() ? response.getData() : null;
                        if (token != null) {
                            tokens.put(userId, token);
                        }
                        listener.onToken(token);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onToken(null);
                    }
                }).send();
    }

    private static String currentUserId(Context context) {
        UserManager manager = UserManager.getInstance(context);
        UserInfo user = manager.isLogined() ? manager.getUserInfo() : null;
        return user == null ? null : user.getUserId();
    }
}
