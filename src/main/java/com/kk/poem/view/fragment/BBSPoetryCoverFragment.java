/*
 * Shows the cover page of a topic. It loads a cover image from the template whose id matches the
 * topic's template id, and shows the title in vertical text, the creator's nickname and the
 * creator's portrait. The topic must be passed through setTopic before the view is built.
 * onSaveInstanceState writes it as JSON to SharedPreferences, and initView reads it back when the
 * fragment is recreated from saved state without a topic. clearPrefs empties that store.
 */
package com.kk.poem.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kk.poem.R;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicTemplateResp;
import com.kk.poem.user.cache.PoetryTopicTemplateCache;
import com.kk.poem.utils.DarkModeUtil;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.VerticalTextView;


public class BBSPoetryCoverFragment extends BaseFragment {

	private ImageView coverImage;
	private VerticalTextView nameText;
	private VerticalTextView nicknameVerticalText;
	private TextView nicknameText;
	private ImageView portraitImage;
	private TopicTemplateResp.TopicTemplate template;
	
	private Topic topic;
	/**
	 * Every instance reads and writes this same key, so the stored JSON is the topic of whichever
	 * instance saved last.
	 */
	private final String topicKey = "poetry_cover_topic";
	private static final String prefName = "poetry_cover_config";

	/**
	 * Removes every entry in this fragment's preference file, including the saved topic JSON.
	 */
	public static void clearPrefs(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.apply();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.item_view_poetry_head;
	}

	private String readTopicJson(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return prefs.getString(topicKey, "");
	}

	private void saveTopicJson(Context context, String value) {
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(topicKey, value);
		editor.apply();
	}

	@Override
	public void initView(View rootView, @Nullable Bundle savedInstanceState) {
		// The topic is restored only on recreation, and only when setTopic has not already
		// supplied one. If the JSON is empty or does not parse, topic stays null and the views
		// below stay blank.
		if (savedInstanceState != null && topic == null) {
			String topicJson = readTopicJson(getActivity());
			if (!TextUtils.isEmpty(topicJson)) {
				try {
					topic = new Gson().fromJson(topicJson, Topic.class);
				} catch (Exception e) {
				}
			}
		}
		coverImage = (ImageView) rootView.findViewById(R.id.view_poetry_item_cover);
		nameText = (VerticalTextView) rootView.findViewById(R.id.view_poetry_item_name);
		nicknameVerticalText = (VerticalTextView) rootView.findViewById(R.id.view_poetry_item_nickname_v);
		nicknameText = (TextView) rootView.findViewById(R.id.view_poetry_item_nickname);
		portraitImage = (ImageView) rootView.findViewById(R.id.portrait_img);
		// When there is no topic, the views are looked up but nothing is bound to them.
		if (topic != null) {
			int tplId = topic.getTplId();
			// A template id of zero or less means the topic has no template, so the default cover
			// is used.
			if (tplId > 0) {
				// Scans the cached template list in order and keeps the first template with a
				// matching id. If none matches, template stays null and the default cover is used.
				for (TopicTemplateResp.TopicTemplate temp: PoetryTopicTemplateCache.getTemplateList()) {
					if (temp.getId() == tplId) {
						template = temp;
						break;
					}
				}
				if (template != null) {
					ImageLoader2.loadImage(getActivity(), template.getCover(), coverImage, R.drawable.image_placeholder_rect_gray);
				} else {
					coverImage.setImageResource(R.drawable.poetry_cover_default_1);
				}
			} else {
				coverImage.setImageResource(R.drawable.poetry_cover_default_1);
			}
			// The image is darkened with a translucent colour filter only when the night theme and
			// dark mode are both on.
			if (DarkModeUtil.isNightTheme(getActivity()) && DarkModeUtil.isDarkMode()) {
				coverImage.setColorFilter(Color.parseColor("#99000000"));
			}
			nameText.setVerticalText(topic.getTitle());
			
			if (!TextUtils.isEmpty(topic.getCreatedNickname())) {
				// When TimeUtil reports the nickname as Latin or numeric, it goes in the vertical
				// text view and the horizontal one is hidden. Any other nickname uses the
				// horizontal view.
				if (TimeUtil.isLatin(topic.getCreatedNickname()) || TimeUtil.isNumeric(topic.getCreatedNickname())) {
					nicknameVerticalText.setVisibility(View.VISIBLE);
					nicknameVerticalText.setVerticalText(topic.getCreatedNickname());
					nicknameText.setVisibility(View.GONE);
				} else {
					nicknameVerticalText.setVisibility(View.GONE);
					nicknameText.setVisibility(View.VISIBLE);
					nicknameText.setText(topic.getCreatedNickname());
				}
			} else {
				nicknameVerticalText.setVisibility(View.GONE);
				nicknameText.setVisibility(View.VISIBLE);
				nicknameText.setText("");
			}

			FontUtil.applyFont(getActivity(), nicknameText);

			// Prefers the small portrait URL. Otherwise it builds a thumbnail URL from the full
			// portrait.
			String url = !TextUtils.isEmpty(topic.getCreatedSportrait()) ? topic.getCreatedSportrait() : ImageLoader2.getThumbnailUrl(topic.getCreatedPortrait());
			ImageLoader2.loadImage(this, url, R.drawable.image_placeholder_portrait, portraitImage);
		}
	}
	
	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// The activity is needed as the Context for SharedPreferences, so nothing is saved while
		// the fragment is detached.
		if (topic != null && getActivity() != null) {
			String value = new Gson().toJson(topic);
			saveTopicJson(getActivity(), value);
		}
	}
}
