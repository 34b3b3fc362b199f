/*
 * Holds a user profile that Gson fills from JSON and that is passed between Android components as
 * a Parcelable. The SerializedName annotations map the JSON keys "major" and "minor" to userMajor
 * and userMinor. writeToParcel writes strings first, then ints, then one long. CREATOR reads them
 * back in exactly that order into a fresh instance.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable user profile. Only some fields travel through the Parcel: kknum, thirdType and
 * bindPhone are never written, so they are null on the receiving side.
 */
public class NetUser implements Parcelable {

    private String nickname;
    private String portrait;
    private String sportrait;

    private String tags;
    /**
     * Gson reads the JSON key "major" into this field, so renaming the Java field leaves the wire
     * key unchanged.
     */
    @SerializedName("major")
    private String userMajor;
    /**
     * Filled from the JSON key "minor" the same way, regardless of the field name.
     */
    @SerializedName("minor")
    private String userMinor;
    private int follow;
    private int fans;
    private int topicCount;
    private int articleCount;
    private int followStatus;
    private int type;

    private int gender;
    private int vip;

    private String userId;
    /**
     * The only long field, so it is the single value written with writeLong, and it comes last in
     * the Parcel.
     */
    private long birthday;
    private String kknum;
    private String thirdType;
    private int online;
    private int groupCount;
    private int doctor;  // 医生认证字段
    private int approveAuth;  // 用户认证
    private int groupAuth;
    private int goodsAuth;  // 商品
    private String bindPhone;   // 绑定手机号

    public int getApproveAuth() {
        return approveAuth;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getDoctor() {
        return doctor;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public int getGender() {
        return gender;
    }

    public int getGoodsAuth() {
        return goodsAuth;
    }

    public int getGroupAuth() {
        return groupAuth;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public String getKknum() {
        return kknum;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline() {
        return online;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getSportrait() {
        return sportrait;
    }

    public String getTags() {
        return tags;
    }

    public String getThirdType() {
        return thirdType;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMajor() {
        return userMajor;
    }

    public String getUserMinor() {
        return userMinor;
    }

    public int getVip() {
        return vip;
    }

    public void setApproveAuth(int approveAuth) {
        this.approveAuth = approveAuth;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setDoctor(int doctor) {
        this.doctor = doctor;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGoodsAuth(int goodsAuth) {
        this.goodsAuth = goodsAuth;
    }

    public void setGroupAuth(int groupAuth) {
        this.groupAuth = groupAuth;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public void setKknum(String kknum) {
        this.kknum = kknum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setSportrait(String sportrait) {
        this.sportrait = sportrait;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMajor(String userMajor) {
        this.userMajor = userMajor;
    }

    public void setUserMinor(String userMinor) {
        this.userMinor = userMinor;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data holds no file descriptors, which fits
        // because only strings and numbers are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order does not follow the field declarations; userId, for example, goes
        // fourth, after sportrait. A Parcel stores no field names, so any reordering or new field
        // must be made at the same position in createFromParcel. Otherwise later values are read
        // into the wrong fields.
        dest.writeString(this.nickname);
        dest.writeString(this.portrait);
        dest.writeString(this.sportrait);
        // userId sits between the image strings and tags here, and the reader expects it fourth.
        dest.writeString(this.userId);
        dest.writeString(this.tags);
        dest.writeString(this.userMajor);
        dest.writeString(this.userMinor);
        dest.writeInt(this.follow);
        dest.writeInt(this.fans);
        dest.writeInt(this.topicCount);
        dest.writeInt(this.articleCount);
        dest.writeInt(this.followStatus);
        dest.writeInt(this.type);
        // The auth and count ints follow their own order: approveAuth, groupAuth, groupCount,
        // gender, online, doctor, vip, then goodsAuth. The reader mirrors this sequence exactly.
        dest.writeInt(this.approveAuth);
        dest.writeInt(this.groupAuth);
        dest.writeInt(this.groupCount);
        dest.writeInt(this.gender);
        dest.writeInt(this.online);
        dest.writeInt(this.doctor);
        dest.writeInt(this.vip);
        dest.writeInt(this.goodsAuth);
        // Must stay after every int, because createFromParcel reads it last with readLong.
        dest.writeLong(this.birthday);
    }

    /**
     * The Creator starts from this no-argument constructor and assigns each field from the Parcel
     * in turn.
     */
    public NetUser() {
    }

    /**
     * Android finds the Parcelable factory through a static field named CREATOR, so the field name
     * and its modifiers must stay as they are.
     */
    public static final Creator<NetUser> CREATOR = new Creator<NetUser>() {
        @Override
        public NetUser createFromParcel(Parcel source) {
            // Starts from the empty constructor, so fields not in the Parcel keep their defaults:
            // null for strings, 0 for numbers. The reads mirror writeToParcel one for one.
            NetUser user = new NetUser();
            user.nickname = source.readString();
            user.portrait = source.readString();
            user.sportrait = source.readString();
            // Read fourth because writeToParcel writes userId right after sportrait; a mismatch
            // here would shift every later string by one field.
            user.userId = source.readString();
            user.tags = source.readString();
            user.userMajor = source.readString();
            user.userMinor = source.readString();
            user.follow = source.readInt();
            user.fans = source.readInt();
            user.topicCount = source.readInt();
            user.articleCount = source.readInt();
            user.followStatus = source.readInt();
            user.type = source.readInt();
            // approveAuth follows type, matching the write order, even though approveAuth is
            // declared much later in the class.
            user.approveAuth = source.readInt();
            user.groupAuth = source.readInt();
            user.groupCount = source.readInt();
            user.gender = source.readInt();
            user.online = source.readInt();
            user.doctor = source.readInt();
            user.vip = source.readInt();
            user.goodsAuth = source.readInt();
            // birthday is the last value and is read as a long to match writeLong. Reading it as
            // an int would misalign the Parcel.
            user.birthday = source.readLong();
            // kknum, thirdType and bindPhone were never read, so they keep their default of null
            // on this copy.
            return user;
        }

        @Override
        public NetUser[] newArray(int size) {
            // The array holds only null slots of the requested size; Parcel fills them one by one
            // through createFromParcel.
            return new NetUser[size];
        }
    };
}
