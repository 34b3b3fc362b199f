// Stand-in for the Umeng push SDK's UmengRegistrar (reads the device token PushAgent registered).
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return PushAgent.getInstance(context).getRegistrationId();
    }
}
