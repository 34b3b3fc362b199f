/*
 * Describes one group: its id, status, the leader's win count, nick, avatar and uid, and a list of
 * PKGroupMemberBean. writeToParcel writes the scalar fields first and then the member list.
 * CREATOR reads them back in the same order and hands each member to PKGroupMemberBean.CREATOR.
 * Parcel reads go by position, so the two methods must stay in step.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PKGroupBean implements Parcelable {
    private int groupId;
    private int status;
    private int leaderWin;
    private String leaderNick;
    private String leaderAvatar;
    private String leaderUid;
    private List<PKGroupMemberBean> members;

    public int getGroupId() {
        return groupId;
    }

    public String getLeaderAvatar() {
        return leaderAvatar;
    }

    public String getLeaderNick() {
        return leaderNick;
    }

    public String getLeaderUid() {
        return leaderUid;
    }

    public int getLeaderWin() {
        return leaderWin;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this bean.
     */
    public List<PKGroupMemberBean> getMembers() {
        return members;
    }

    public int getStatus() {
        return status;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setLeaderAvatar(String leaderAvatar) {
        this.leaderAvatar = leaderAvatar;
    }

    public void setLeaderNick(String leaderNick) {
        this.leaderNick = leaderNick;
    }

    public void setLeaderUid(String leaderUid) {
        this.leaderUid = leaderUid;
    }

    public void setLeaderWin(int leaderWin) {
        this.leaderWin = leaderWin;
    }

    public void setMembers(List<PKGroupMemberBean> members) {

        this.members = members;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * CREATOR uses this constructor and then fills the fields.
     */
    public PKGroupBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.groupId);
        dest.writeInt(this.status);
        dest.writeInt(this.leaderWin);
        dest.writeString(this.leaderNick);
        dest.writeString(this.leaderAvatar);
        dest.writeString(this.leaderUid);
        // Writes each member with its own writeToParcel, so PKGroupMemberBean's layout is nested
        // inside this one.
        dest.writeTypedList(this.members);
    }

    public static final Parcelable.Creator<PKGroupBean> CREATOR = new Parcelable.Creator<PKGroupBean>() {
        @Override
        public PKGroupBean createFromParcel(Parcel source) {
            PKGroupBean bean = new PKGroupBean();
            bean.groupId = source.readInt();
            bean.status = source.readInt();
            bean.leaderWin = source.readInt();
            bean.leaderNick = source.readString();
            bean.leaderAvatar = source.readString();
            bean.leaderUid = source.readString();
            // A fresh list is created every time, so an unparcelled bean never returns null from
            // getMembers. It also never shares the list object that was written.
            ArrayList<PKGroupMemberBean> list = new ArrayList<>();
            // Reads back as many members as were written. The element creator used here must match
            // the element type used by writeTypedList.
            source.readTypedList(list, PKGroupMemberBean.CREATOR);
            bean.setMembers(list);
            return bean;
        }

        @Override
        public PKGroupBean[] newArray(int size) {
            return new PKGroupBean[size];
        }
    };
}
