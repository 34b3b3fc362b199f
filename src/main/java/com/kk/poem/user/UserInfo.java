/*
 * Holds the signed-in user's profile in fields backed by one private SharedPreferences file. The
 * constructor loads every field from that file. Setters change only the fields until saveUserInfo
 * writes them all back, and clearUserInfo blanks both the fields and the file. Each value is
 * stored under its own key constant, so a new field needs a constant plus matching lines in reset,
 * clearUserInfo, getUserInfo and saveUserInfo.
 */
package com.kk.poem.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息
 * */
public class UserInfo {
    /**
     * Name of the preferences file; every key constant below is stored in it.
     */
    private static final String USER_INFO_SAVE = "user_info_save";

    /**
     * Each key maps to exactly one field. Renaming a key leaves values saved under the old name
     * unread, and getUserInfo then falls back to its defaults.
     */
    private static final String USER_INFO_ID = "user_info_id";
    private static final String USER_INFO_KK_NUMBER = "user_info_kk_number";
    private static final String USER_INFO_NICKNAME = "user_info_nickname";
    private static final String USER_INFO_PORTRAIT = "user_info_portrait";
    private static final String USER_INFO_TAGS = "user_info_tags";
    private static final String USER_INFO_MAJOR = "user_info_major";
    private static final String USER_INFO_MINOR = "user_info_minor";
    private static final String USER_INFO_THIRD_TYPE = "user_info_third_type";
    private static final String USER_INFO_BIND_PHONE = "user_info_bind_phone";
    private static final String USER_INFO_TYPE = "user_info_type";
    private static final String USER_INFO_APPROVE_AUTH = "user_info_approve_auth";
    private static final String USER_INFO_GROUP_AUTH = "user_info_group_auth";
    private static final String USER_INFO_GROUP_COUNT = "user_info_group_count";
    private static final String USER_INFO_GENDER = "user_info_gender";
    private static final String USER_INFO_BIRTH = "user_info_birth";
    private static final String USER_INFO_DOCTOR = "user_info_doctor";
    private static final String USER_INFO_LEVEL = "user_info_level";
    private static final String USER_INFO_GOODS_AUTH = "user_info_goods_auth";

    /**
     * Used only to open the preferences file on each read or write.
     */
    private Context mContext;

    private String userId;
    private String nickname;
    private String portraitUrl;
    private String userTags;
    private String userMajor;
    private String userMinor;
    private String userThirdType;
    private String userBindPhone;
    private String userNumber;
    //用户类别
    private int type;
    //会员级别
    private int level;
    //诗人认证
    private int approveAuth;
    //群主认证
    private int groupAuth;
    //群数量：default：0
    private int groupCount;
    //用户性别
    private int gender;
    //生日：default：0
    private long birthday;
    //职称：default：0
    private int doctor;
    //商品备案
    private int goodsAuth;


    /**
     * Reads the stored values at once, so a new instance reflects whatever was last applied to the
     * file.
     */
    public UserInfo(Context context){
        mContext = context;
        getUserInfo();
    }

    /**
     * Resets only the fields and writes nothing. type becomes -1 and the auth values become 0,
     * which differs from the -1 that clearUserInfo stores for approve and group auth.
     */
    private void reset(){
        userId = "";
        nickname = "";
        portraitUrl = "";
        userTags = "";
        userMajor = "";
        userMinor = "";
        userThirdType = "";
        userBindPhone = "";
        userNumber = "";
        type = -1;
        approveAuth = 0;
        groupAuth = 0;
        groupCount = 0;
        goodsAuth = 0;
        gender = 0;
        birthday = 0;
        doctor = 0;
        level = 0;
    }

    public void clearUserInfo(){
        reset();
        // Writes explicit blank values instead of removing keys, so later reads get these stored
        // values rather than getUserInfo's defaults. For example, gender reads back as 0 after a
        // clear but -1 when it was never saved. Approve and group auth read back as -1, while the
        // fields just set by reset hold 0.
        SharedPreferences.Editor editor = mContext.getSharedPreferences(USER_INFO_SAVE, Context.MODE_PRIVATE).edit();
        editor.putString(USER_INFO_ID, "");
        editor.putString(USER_INFO_NICKNAME, "");
        editor.putString(USER_INFO_PORTRAIT, "");
        editor.putString(USER_INFO_TAGS, "");
        editor.putString(USER_INFO_MAJOR, "");
        editor.putString(USER_INFO_MINOR, "");
        editor.putString(USER_INFO_THIRD_TYPE, "");
        editor.putString(USER_INFO_BIND_PHONE, "");
        editor.putString(USER_INFO_KK_NUMBER, "");
        editor.putInt(USER_INFO_TYPE, -1);
        editor.putInt(USER_INFO_APPROVE_AUTH, -1);
        editor.putInt(USER_INFO_GROUP_AUTH, -1);
        editor.putInt(USER_INFO_GROUP_COUNT, 0);
        editor.putInt(USER_INFO_GENDER, 0);
        editor.putLong(USER_INFO_BIRTH, 0);
        editor.putInt(USER_INFO_DOCTOR, 0);
        editor.putInt(USER_INFO_LEVEL, 0);
        editor.putInt(USER_INFO_GOODS_AUTH, 0);
        // apply() updates the in-memory preferences at once, writes to disk in the background, and
        // does not report failure.
        editor.apply();
    }

    public int getApproveAuth() {
        return approveAuth;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getDoctor() {
        return doctor;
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

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    /**
     * -1 when nothing was stored, and also after clearing.
     */
    public int getType() {
        return type;
    }

    /**
     * Can lag behind the file after saveUserInfoBindPhone, which writes only the stored value.
     */
    public String getUserBindPhone() {
        return userBindPhone;
    }

    /**
     * Empty when no user is saved; UserManager.isLogined treats an empty id as logged out.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Reloads every field from the file, overwriting any unsaved setter changes. Defaults apply
     * only to absent keys: -1 for type, approve auth, group auth and gender; 0 for group count,
     * birthday, doctor, level and goods auth; an empty string for the strings.
     */
    public void getUserInfo(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(USER_INFO_SAVE, Context.MODE_PRIVATE);
        userId = sharedPreferences.getString(USER_INFO_ID, "");
        nickname = sharedPreferences.getString(USER_INFO_NICKNAME, "");
        portraitUrl = sharedPreferences.getString(USER_INFO_PORTRAIT, "");
        userTags = sharedPreferences.getString(USER_INFO_TAGS, "");
        userMajor = sharedPreferences.getString(USER_INFO_MAJOR, "");
        userMinor = sharedPreferences.getString(USER_INFO_MINOR, "");
        userThirdType = sharedPreferences.getString(USER_INFO_THIRD_TYPE, "");
        userBindPhone = sharedPreferences.getString(USER_INFO_BIND_PHONE, "");
        userNumber = sharedPreferences.getString(USER_INFO_KK_NUMBER, "");
        type = sharedPreferences.getInt(USER_INFO_TYPE, -1);
        approveAuth = sharedPreferences.getInt(USER_INFO_APPROVE_AUTH, -1);
        groupAuth = sharedPreferences.getInt(USER_INFO_GROUP_AUTH, -1);
        groupCount = sharedPreferences.getInt(USER_INFO_GROUP_COUNT, 0);
        gender = sharedPreferences.getInt(USER_INFO_GENDER, -1);
        birthday = sharedPreferences.getLong(USER_INFO_BIRTH, 0);
        doctor = sharedPreferences.getInt(USER_INFO_DOCTOR, 0);
        level = sharedPreferences.getInt(USER_INFO_LEVEL, 0);
        goodsAuth = sharedPreferences.getInt(USER_INFO_GOODS_AUTH, 0);
    }

    public String getUserMajor() {
        return userMajor;
    }

    public String getUserMinor() {
        return userMinor;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getUserTags() {
        return userTags;
    }

    public String getUserThirdType() {
        return userThirdType;
    }

    /**
     * Persists every field at once, including unchanged ones, so a partly filled instance
     * overwrites the stored values with whatever its fields hold.
     */
    public void saveUserInfo(){
        SharedPreferences.Editor editor = mContext.getSharedPreferences(USER_INFO_SAVE, Context.MODE_PRIVATE).edit();
        editor.putString(USER_INFO_ID, userId);
        editor.putString(USER_INFO_NICKNAME, nickname);
        editor.putString(USER_INFO_PORTRAIT, portraitUrl);
        editor.putString(USER_INFO_TAGS, userTags);
        editor.putString(USER_INFO_MAJOR, userMajor);
        editor.putString(USER_INFO_MINOR, userMinor);
        editor.putString(USER_INFO_THIRD_TYPE, userThirdType);
        editor.putString(USER_INFO_BIND_PHONE, userBindPhone);
        editor.putString(USER_INFO_KK_NUMBER, userNumber);
        editor.putInt(USER_INFO_TYPE, type);
        editor.putInt(USER_INFO_APPROVE_AUTH, approveAuth);
        editor.putInt(USER_INFO_GROUP_AUTH, groupAuth);
        editor.putInt(USER_INFO_GROUP_COUNT, groupCount);
        editor.putInt(USER_INFO_GENDER, gender);
        editor.putLong(USER_INFO_BIRTH, birthday);
        editor.putInt(USER_INFO_DOCTOR, doctor);
        editor.putInt(USER_INFO_LEVEL, level);
        editor.putInt(USER_INFO_GOODS_AUTH, goodsAuth);
        editor.apply();
    }

    /**
     * Writes only the stored phone. The userBindPhone field keeps its old value until getUserInfo
     * reloads it or setUserBindPhone is called.
     */
    public void saveUserInfoBindPhone(String userBindPhone){
        SharedPreferences.Editor editor = mContext.getSharedPreferences(USER_INFO_SAVE, Context.MODE_PRIVATE).edit();
        editor.putString(USER_INFO_BIND_PHONE, userBindPhone);
        editor.apply();
    }

    /**
     * Each setter from here on changes only its field; nothing reaches the file until saveUserInfo
     * runs.
     */
    public void setApproveAuth(int approveAuth) {
        this.approveAuth = approveAuth;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setDoctor(int doctor) {
        this.doctor = doctor;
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

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserBindPhone(String userBindPhone) {
        this.userBindPhone = userBindPhone;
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

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public void setUserTags(String userTags) {
        this.userTags = userTags;
    }

    public void setUserThirdType(String userThirdType) {
        this.userThirdType = userThirdType;
    }
}
