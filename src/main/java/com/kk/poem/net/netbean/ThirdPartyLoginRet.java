/*
 * Holds the result of a third-party login: status, message, a cookie string and the logged-in
 * user's profile as a nested LoginUserInfo. There is no validation or logic, only getters and
 * setters. Each field keeps its Java default (null for strings and objects, 0 for numbers) until a
 * caller or deserializer sets it. The cookie sits beside the profile, not inside it, so code that
 * needs both must read them separately from this outer object.
 */
package com.kk.poem.net.netbean;

public class ThirdPartyLoginRet {

    private LoginUserInfo data;
    /**
     * The cookie string is stored exactly as set, with no parsing or splitting here.
     */
    private String cookie;
    private int status;
    private String message;

    public LoginUserInfo getData() {
        return data;
    }

    public void setData(LoginUserInfo data) {
        this.data = data;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The profile of the user who logged in. userId and kknum are strings, not numbers, so leading
     * zeros and non-digit characters survive unchanged.
     */
    public static class LoginUserInfo {

        private String userId;
        private String nickname;
        /**
         * approveAuth, groupAuth and goodsAuth are plain ints, not booleans, so any value passes
         * through unchanged, and an absent value reads as 0.
         */
        private int approveAuth;
        private int groupAuth;
        private int goodsAuth;
        private int gender;
        /**
         * birthday is a long whose unit is not fixed by this class; 0 means it was never set.
         */
        private long birthday;
        private String portrait;
        /**
         * thirdType is a string, so the login provider's label is kept as given, with no mapping
         * to a constant.
         */
        private String thirdType;
        private String major;
        private String minor;
        /**
         * type and doctor are ints whose meaning is not defined in this class, so code that
         * branches on them must treat unknown values itself.
         */
        private int type;
        private String tags;
        private int doctor;
        /**
         * groupCount defaults to 0 when absent, so a missing count cannot be told apart from a
         * real zero.
         */
        private int groupCount;
        /**
         * bindPhone is null when unset; callers should check for null rather than an empty string.
         */
        private String bindPhone;
        private String kknum;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getApproveAuth() {
            return approveAuth;
        }

        public void setApproveAuth(int approveAuth) {
            this.approveAuth = approveAuth;
        }

        public int getGroupAuth() {
            return groupAuth;
        }

        public void setGroupAuth(int groupAuth) {
            this.groupAuth = groupAuth;
        }

        public int getGoodsAuth() {
            return goodsAuth;
        }

        public void setGoodsAuth(int goodsAuth) {
            this.goodsAuth = goodsAuth;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getThirdType() {
            return thirdType;
        }

        public void setThirdType(String thirdType) {
            this.thirdType = thirdType;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getMinor() {
            return minor;
        }

        public void setMinor(String minor) {
            this.minor = minor;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getDoctor() {
            return doctor;
        }

        public void setDoctor(int doctor) {
            this.doctor = doctor;
        }

        public int getGroupCount() {
            return groupCount;
        }

        public void setGroupCount(int groupCount) {
            this.groupCount = groupCount;
        }

        public String getBindPhone() {
            return bindPhone;
        }

        public void setBindPhone(String bindPhone) {
            this.bindPhone = bindPhone;
        }

        public String getKknum() {
            return kknum;
        }

        public void setKknum(String kknum) {
            this.kknum = kknum;
        }
    }
}
