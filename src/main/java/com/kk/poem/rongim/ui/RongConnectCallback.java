package com.kk.poem.rongim.ui;

import android.widget.Toast;

import com.kk.poem.R;
import com.kk.poem.rongim.RongTokenHelper;
import com.kk.poem.rongim.message.RongIMApproveGroupMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * The chat's connection: once connected the app's own message type is known to IM and the chat
 * view is set up. A refused token is replaced by a new one from the server, once.
 */
class RongConnectCallback extends RongIMClient.ConnectCallback {
    final ConversationActivity activity;
    private boolean retried;

    RongConnectCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String userId) {
        RongIM.registerMessageType(RongIMApproveGroupMessage.class);
        if (!activity.isFinishing()) {
            activity.setupConversationFragment(activity.conversationType, activity.targetId);
        }
    }

    @Override
    public void onError(int errorCode) {
        Toast.makeText(activity, R.string.network_disabled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenIncorrect() {
        if (retried) {
            return;
        }
        retried = true;
        RongTokenHelper.requestToken(activity.getApplicationContext(), new RongTokenHelper.TokenListener() {
            @Override
            public void onToken(String token) {
                if (token != null && !activity.isFinishing()) {
                    RongIM.connect(token, RongConnectCallback.this);
                }
            }
        });
    }
}
