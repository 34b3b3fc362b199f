/*
 * Maps a tapped banner to a screen. The banner's type chooses the destination, and its opaque
 * string is passed on as the id or URL. The owning fragment opens topics and groups and starts the
 * special-topic and web activities.
 */
package com.kk.poem.view;

import android.content.Intent;
import android.text.TextUtils;

import com.kk.poem.activity.BbsSpecialTopicActivity;
import com.kk.poem.activity.EventActivity;
import com.kk.poem.bean.OnBannerClickListener;
import com.kk.poem.bean.TextBannerInfo;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.netbean.Topic;

/**
 * Opens what a banner points at: its type is the target type (1 topic, 2 special, 3 group, 4 web
 * page) and its opaque value the target.
 */
class BannerClickHandler implements OnBannerClickListener {
	final FunnyTopicFragment fragment;

	BannerClickHandler(FunnyTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onWhichBannerClick(int position, TextBannerInfo info) {
		String target = info.getOpaque();
		// Nothing happens for a banner without a target, or when the fragment is detached, since
		// the intents need its activity.
		if (TextUtils.isEmpty(target) || fragment.getActivity() == null) {
			return;
		}
		if (info.getType() == 1) {
			// Only the id is filled in and the flag is set to 1, the same pattern the group branch
			// below uses.
			Topic topic = new Topic();
			topic.setTopicId(target);
			topic.setShouldLoadFromNetwork(1);
			fragment.openTopicDetail(topic);
		} else if (info.getType() == 2) {
			Intent intent = new Intent(fragment.getActivity(), BbsSpecialTopicActivity.class);
			intent.putExtra("bbs_param_special_id", target);
			intent.putExtra("bbs_param_pic_url", info.getImg());
			fragment.startActivity(intent);
		} else if (info.getType() == 3) {
			Group group = new Group();
			group.setGroupId(target);
			group.setImg(info.getImg());
			group.setShouldLoadFromNetwork(1);
			fragment.openGroup(group);
		} else if (info.getType() == 4 && target.contains("http")) {
			fragment.startActivity(new Intent(fragment.getActivity(), EventActivity.class).putExtra("url", target));
		}
	}
}
