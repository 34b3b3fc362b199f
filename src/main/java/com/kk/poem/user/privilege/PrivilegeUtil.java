/*
 * Stores and reads the user's membership status in a private SharedPreferences file. The current
 * path turns a MemberStatusBean into JSON, encrypts it with DecryptUtil, Base64-encodes it and
 * stores the string under one key. Reading reverses those steps and downgrades an expired
 * membership to type 0 with expiry 0. An older reader keeps an integer status and an end time
 * under separate keys in the same file. Reading before any write yields a default non-member bean.
 */
package com.kk.poem.user.privilege;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.kk.common.utils.DecryptUtil;
import com.kk.poem.bean.MemberStatusBean;

/**
 * VIP特权工具类
 */
public class PrivilegeUtil {

    private static final String PRIVILEGE_CONFIG = "privilege_config";
    private static final String PRIVILEGE_CONFIG_VIP_STATUS_NAME = "vip_status_name";
    private static final String PRIVILEGE_CONFIG_VIP_TIME = "vip_time";
    private static final String PRIVILEGE_CONFIG_VIP_STATUS_NAME_PRO = "vip_status_name_pro";

    /**
     * 获取vip特权
     *
     * @param context
     * @return 0无特权
     */
    @Deprecated
    public static int getVipPrivilege(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PRIVILEGE_CONFIG,
                Context.MODE_PRIVATE);
        int result = sharedPreferences.getInt(PRIVILEGE_CONFIG_VIP_STATUS_NAME, 0);
        long vipEndTime = sharedPreferences.getLong(PRIVILEGE_CONFIG_VIP_TIME, 0);
        // A zero status is returned as is. Any nonzero status counts only while the current time
        // is at or before the stored end time. For example, status 2 with end time 1000, read at
        // time 1001, returns 0. Because the end time defaults to 0, a nonzero status with no
        // stored time always reads as expired.
        if (result == 0 || System.currentTimeMillis() <= vipEndTime) {
            return result;
        } else {
            return 0;
        }

    }


    /**
     * 获取vip特权
     *
     * @param context
     * @return 会员状态，过期时类型和过期时间置为0
     */
    public static MemberStatusBean getVipPrivilegePro(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PRIVILEGE_CONFIG,
                Context.MODE_PRIVATE);
        MemberStatusBean result = null;
        String msg = sharedPreferences.getString(PRIVILEGE_CONFIG_VIP_STATUS_NAME_PRO, "");
        if (!TextUtils.isEmpty(msg)) {
            byte[] base64Data = Base64.decode(msg, Base64.DEFAULT);
            msg = DecryptUtil.decrypt(base64Data, base64Data.length);
            Gson gson = new Gson();
            result = gson.fromJson(msg, MemberStatusBean.class);
            // Expiry is checked only for a nonzero type. A type-0 bean is returned exactly as
            // decoded.
            if (result.getMemberType() != 0 && System.currentTimeMillis() > result.getMemberExpireTime()) {//过期了
                result.setMemberType(0);
                result.setMemberExpireTime(0);
            }
        } else {
            // With nothing stored, callers get a non-null non-member bean rather than null.
            result = new MemberStatusBean();//缺省值
            result.setMemberType(0);
            result.setMemberExpireTime(0);
        }
        return result;

    }

    public static void setVipPrivilegePro(Context context, MemberStatusBean data) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PRIVILEGE_CONFIG, Context.MODE_PRIVATE).edit();
        if (data == null) {
            // Null input is stored as a bean built from (0, 0), so a later read decodes a bean
            // rather than taking the empty-string default path.
            data = new MemberStatusBean(0, 0);
        }
        Gson gson = new Gson();
        // These steps (JSON, then encrypt, then Base64) must mirror the decode order in
        // getVipPrivilegePro; changing one side alone makes stored values unreadable. getBytes
        // uses the platform default charset.
        byte[] plainData = gson.toJson(data).getBytes();
        byte[] base64Data = DecryptUtil.encrypt(plainData);
        editor.putString(PRIVILEGE_CONFIG_VIP_STATUS_NAME_PRO, new String(Base64.encode(base64Data, Base64.DEFAULT)));
        editor.apply();
    }

}
