/*
 * Serves as the process-wide entry point for login state, owning the single UserInfo and pairing
 * it with the cookie held by CookieManager. Login data arrives through saveUserInfo and is
 * persisted at once. Logout clears the profile, the cookie, the QQLogin session and the member
 * privilege state.
 */
package com.kk.poem.user;

import android.content.Context;
import android.text.TextUtils;

import com.kk.poem.bean.MemberStatusBean;
import com.kk.poem.user.privilege.PrivilegeUtil;
import com.kk.poem.user.thirdparty.QQLogin;

/**
 * 管理登录退出相关
 * */
public class UserManager {
    private static UserManager instance;
    private Context mContext;
    private UserInfo userInfo;

    private UserManager(Context context){
        // The application context is kept so the long-lived singleton holds no activity. The
        // cookie is loaded before UserInfo is built, so isLogined can consult it from the first
        // call.
        mContext = context.getApplicationContext();
        CookieManager.loadCookie(mContext);
        userInfo = new UserInfo(mContext);
    }

    private void clearUserInfo(){
        if (userInfo != null){
            userInfo.clearUserInfo();
        }
    }

    /**
     * Created lazily without locking; later calls ignore their context.
     */
    public static UserManager getInstance(Context context){
        if (instance == null){
            instance = new UserManager(context);
        }
        return instance;
    }

    public UserInfo getUserInfo(){
        return userInfo;
    }

    public boolean isLogined(){
        // Logged in only when both a non-empty cookie and a non-empty stored user id exist; either
        // one alone counts as logged out.
        return  !TextUtils.isEmpty(CookieManager.getCurrentCookie()) && userInfo != null && !TextUtils.isEmpty(userInfo.getUserId());
    }

    public void logout(){
        clearUserInfo();
        CookieManager.clearCookie(mContext);
        new QQLogin(mContext).doLogout();

        // After the session data is cleared, the member privilege type is set to 0 and
        // PrivilegeUtil receives a status bean built from 0 and 0L.
        MemberInfo.setMemberPrivilegeType(0);
        MemberStatusBean statusBean = new MemberStatusBean(0, 0L);
        PrivilegeUtil.setVipPrivilegePro(mContext,statusBean);
    }

    /**
     * Copies every argument into UserInfo and writes them all in one saveUserInfo call, so each
     * stored field is replaced rather than merged. phone becomes the bind phone and kkNumber the
     * user number.
     */
    public void saveUserInfo(String userId, String nickname,String portraitUrl, String userTags, String userMajor,
                             String userMinor, int type, int approveAuth, int groupAuth,
                             int groupCount, int gender, long birth, int doctor, int goodsAuth, String userThirdType, String phone,String kkNumber){
        userInfo.setUserId(userId);
        userInfo.setNickname(nickname);
        userInfo.setPortraitUrl(portraitUrl);
        userInfo.setUserTags(userTags);
        userInfo.setUserMajor(userMajor);
        userInfo.setUserMinor(userMinor);
        userInfo.setUserThirdType(userThirdType);
        userInfo.setUserBindPhone(phone);
        userInfo.setUserNumber(kkNumber);
        userInfo.setType(type);
        userInfo.setApproveAuth(approveAuth);
        userInfo.setGroupAuth(groupAuth);
        userInfo.setGroupCount(groupCount);
        userInfo.setGender(gender);
        userInfo.setBirthday(birth);
        userInfo.setDoctor(doctor);
        userInfo.setGoodsAuth(goodsAuth);
        userInfo.saveUserInfo();
    }

}
