/*
 * Handles a banner response. A 200 status with data makes it the fragment's current banner, saves
 * its raw JSON to the cache and shows it as a one-item banner list. Any other result, including a
 * null response, makes the fragment read the cached banner instead.
 */
package com.kk.poem.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.kk.poem.bean.TextBannerInfo;
import com.kk.poem.net.netbean.PoemHotBannerRet;

import java.util.ArrayList;

class BannerResponseListener implements Response.Listener<PoemHotBannerRet> {

    final PoemHotFragment host;

    BannerResponseListener(PoemHotFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(PoemHotBannerRet bannerRet) {
        boolean isSuccess = false;
        if (bannerRet != null && bannerRet.getStatus() == 200) {
            if (bannerRet.getData() != null) {
                isSuccess = true;
                host.banner = bannerRet.getData();
                // An empty JSON string is not written, so the previous cache file is kept.
                if (!TextUtils.isEmpty(bannerRet.getJson())) {
                    host.writeBannerCache(bannerRet.getJson());
                }
                ArrayList<TextBannerInfo> list = new ArrayList<TextBannerInfo>();
                TextBannerInfo bannerInfo = new TextBannerInfo();
                bannerInfo.setTitle(host.banner.getTp());
                bannerInfo.setImg(host.banner.getUrl());
                list.add(bannerInfo);
                host.bannerView.setBannerData(list);
            }
        }
        if (!isSuccess) {
            host.readBannerCache();
        }
    }
}
