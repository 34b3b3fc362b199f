/*
 * Opens the category detail screen when a text banner in the hot fragment is clicked, using the
 * banner stored on the fragment. A click while that banner field is null does nothing.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;

import analytics.Analytics;
import com.kk.poem.bean.Condition;
import com.kk.poem.bean.OnBannerClickListener;
import com.kk.poem.bean.TextBannerInfo;

class BannerClickListener implements OnBannerClickListener {

	final PoemHotFragment fragment;

	BannerClickListener(PoemHotFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onWhichBannerClick(int paramInt, TextBannerInfo info) {
		if(fragment.banner != null){
			Analytics.onEvent(fragment.getActivity(), "poem_main_banner_click");
			Intent localIntent = new Intent(fragment.getActivity(), CategoryDetailActivity.class);
			Bundle localBundle = new Bundle();
			Condition localCondition = new Condition();
			// The banner's tp value becomes the category filter that the detail screen receives
			// inside the parcelable Condition.
			localCondition.mFenlei = fragment.banner.getTp();
			localBundle.putParcelable("condition", localCondition);
			// The detail screen gets two flags: update-read off and classified view mode on.
			localBundle.putBoolean("poem_param_update_read", false);
			localBundle.putBoolean("poem_param_classified_view_mode", true);
			localIntent.putExtras(localBundle);
			fragment.getActivity().startActivity(localIntent);
		}
	}
}
