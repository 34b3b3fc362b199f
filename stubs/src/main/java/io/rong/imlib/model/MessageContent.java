// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.MessageContent): base of a message's content.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The content as the bytes sent over the wire. */
    public abstract byte[] encode();
}
