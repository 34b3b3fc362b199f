/*
 * Stores the privilege type statically; only type 1, not the initial 0, means member.
 */
package com.kk.poem.user;

public class MemberInfo {
    private static int mMemberPrivilegeType = 0;

    public static boolean isMember() {
        return mMemberPrivilegeType == 1;
    }

    public static void setMemberPrivilegeType(int type) {
        mMemberPrivilegeType = type;
    }
}
