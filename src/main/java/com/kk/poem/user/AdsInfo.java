/*
 * Decides whether to show ads: true only for a non-member while AppConstants.adsDisabled is false,
 * otherwise false.
 */
package com.kk.poem.user;

import com.kk.poem.utils.AppConstants;

public class AdsInfo {
    public static boolean isShowAds() {
        boolean isMember = MemberInfo.isMember();
        if (!isMember && !AppConstants.adsDisabled) {
            return true;
        } else if (!isMember) {
            return false;
        }
        return !isMember;
    }
}
