/*
 * Holds one group member: win count, status, nick, avatar and uid. writeToParcel and CREATOR
 * handle the fields in the same fixed order. equals treats two members as the same when their uid
 * strings match and ignores every other field.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class PKGroupMemberBean implements Parcelable {
    private int win;
    private int status;
    private String nick;
    private String avatar;
    private String uid;


    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public int getWin() {
        return win;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWin(int win) {
        this.win = win;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) return false;
        if (obj instanceof PKGroupMemberBean) {
            return ((PKGroupMemberBean) obj).getUid().equals(uid);
        } else {
            return false;
        }

    }

    /**
     * CREATOR uses this constructor and then assigns each field.
     */
    public PKGroupMemberBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is win, status, nick, avatar, uid. CREATOR reads in exactly this order, and
        // PKGroupBean nests these records inside its own parcel, so any change here shifts its
        // layout too.
        dest.writeInt(this.win);
        dest.writeInt(this.status);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
        dest.writeString(this.uid);
    }

    public static final Parcelable.Creator<PKGroupMemberBean> CREATOR = new Parcelable.Creator<PKGroupMemberBean>() {
        @Override
        public PKGroupMemberBean createFromParcel(Parcel source) {
            PKGroupMemberBean bean = new PKGroupMemberBean();
            bean.win = source.readInt();
            bean.status = source.readInt();
            bean.nick = source.readString();
            bean.avatar = source.readString();
            bean.uid = source.readString();
            return bean;
        }

        @Override
        public PKGroupMemberBean[] newArray(int size) {
            return new PKGroupMemberBean[size];
        }
    };
}
