// Stand-in for the Umeng feedback SDK's FeedbackAgent: keeps the user info; there is no feedback service behind it.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {
    private static UserInfo userInfo;

    public FeedbackAgent(Context context) {
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public void startFeedbackActivity() {
        Log.i("FeedbackAgent", "no Umeng feedback service in this build");
    }
}
