/*
 * Handles a banner reply by keeping the raw entries on the fragment. It converts each entry into a
 * TextBannerInfo for the fragment's banner view, copying title, image, target type and target.
 */
package com.kk.poem.view;

import com.android.volley.Response;
import com.kk.poem.bean.TextBannerInfo;
import com.kk.poem.net.netbean.TopicBannerRet;

import java.util.ArrayList;

/**
 * Shows the banner pages of a good reply; each page keeps its target type and target for the tap.
 */
class BannerResponseListener implements Response.Listener<TopicBannerRet> {
	final FunnyTopicFragment fragment;

	BannerResponseListener(FunnyTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(TopicBannerRet ret) {
		// A failed status, an empty list or a banner view that is already gone leaves the current
		// banners and stored entries untouched.
		if (ret == null || ret.getStatus() != 200 || ret.getData() == null || ret.getData().isEmpty()
				|| fragment.bannerView == null) {
			return;
		}
		fragment.bannerInfos = ret.getData();
		ArrayList<TextBannerInfo> list = new ArrayList<TextBannerInfo>();
		for (TopicBannerRet.TopicBannerInfo info : ret.getData()) {
			TextBannerInfo banner = new TextBannerInfo();
			banner.setTitle(info.getTitle());
			banner.setImg(info.getImg());
			banner.setType(info.getTargetType());
			banner.setOpaque(info.getTarget());
			list.add(banner);
		}
		fragment.bannerView.setBannerData(list);
	}
}
