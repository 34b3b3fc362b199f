// Stand-in for the Umeng push SDK's UmengMessageHandler (receives the messages PushAgent hands it).
package com.umeng.message;

import android.content.Context;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage message) { }
    public void dealWithCustomMessage(Context context, UMessage message) { }
}
