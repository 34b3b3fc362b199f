/*
 * Player profile with avatar, nickname and uid strings plus an int doctor value, made Parcelable
 * so that it can be passed between Android components. writeToParcel and the CREATOR share one
 * field order, the int first and then three strings, and the CREATOR rebuilds the object through
 * static fill helpers.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

public class RespPKPlayer implements Parcelable {

    private String avatar;
    private int doctor;
    private String nickname;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public int getDoctor() {
        return doctor;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDoctor(int doctor) {
        this.doctor = doctor;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(doctor);
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
    }

    public static final Creator<RespPKPlayer> CREATOR = new Creator<RespPKPlayer>() {
        @Override
        public RespPKPlayer createFromParcel(Parcel source) {
            RespPKPlayer restPKPlayer = new RespPKPlayer();
            RespPKPlayer.fillDoctor(restPKPlayer, source.readInt());
            RespPKPlayer.fillUid(restPKPlayer, source.readString());
            RespPKPlayer.fillNickname(restPKPlayer, source.readString());
            RespPKPlayer.fillAvatar(restPKPlayer, source.readString());
            return restPKPlayer;
        }

        @Override
        public RespPKPlayer[] newArray(int size) {
            return new RespPKPlayer[size];
        }
    };

    /**
     * Static package-private helpers that the CREATOR uses; each assigns one field directly, with
     * no checks.
     */
    static void fillAvatar(RespPKPlayer restPKPlayer, String avatar) {
        restPKPlayer.avatar = avatar;
    }

    static void fillDoctor(RespPKPlayer restPKPlayer, int doctor) {
        restPKPlayer.doctor = doctor;
    }

    static void fillNickname(RespPKPlayer restPKPlayer, String nickname) {
        restPKPlayer.nickname = nickname;
    }

    static void fillUid(RespPKPlayer restPKPlayer, String uid) {
        restPKPlayer.uid = uid;
    }
}
