/*
 * Shows the splash layout and moves to the main tab screen once three flags are all set: a 1800 ms
 * timer, markReady and setUpdateComplete. Each of these three paths sets its own flag and checks
 * the other two, so whichever arrives last triggers finishToMain. finishToMain starts the main
 * screen, then the search screen if search text was given, and then finishes the hosting Activity.
 * The context must therefore be an Activity. The bottom image is chosen from the analytics
 * channel.
 */
package com.kk.poem.view;

import android.app.Activity;
import analytics.Analytics;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.common.utils.DebugUtil;
import com.kk.poem.R;
import com.kk.poem.activity.MainTabActivity;
import com.kk.poem.activity.PoemSearchActivity;
import com.kk.poem.utils.FontUtil;

public class SplashView extends LinearLayout {

	private static final String APP_TAG = "kkpoem";
	private static final int MSG_SPLASH_TIMEOUT = 1;
	private static final int SPLASH_DELAY_MS = 1800;
	private static final int MIN_DISPLAY_MS = 3000;

	private Context context;

	private SplashHandler splashHandler;
	
	private LinearLayout updatingLayout;
	private TextView failedPromptView;
	private TextView failedReasonView;
	private ImageView bottomSpecImage;

	/**
	 * The three flags finishToMain waits on. They are only ever set to true.
	 */
	private boolean timerElapsed;
	private boolean splashShown;
	private boolean updateComplete;
	
	private String searchText;

	/**
	 * Handles the delayed timeout message on the looper of the thread that built the view. Any
	 * other message code is passed to DebugUtil.assertFalse.
	 */
	private class SplashHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SPLASH_TIMEOUT:
				timerElapsed = true;
				if (timerElapsed && updateComplete && splashShown) {
					finishToMain();
				}
				break;
			default:
				DebugUtil.assertFalse(msg.what);
				break;
			}
		}
	}

	public SplashView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public SplashView(Context context, AttributeSet as) {
		super(context, as);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.splash_from_poem, this, true);
		
		updatingLayout = (LinearLayout) findViewById(R.id.linear_updating);
		failedPromptView = (TextView) findViewById(R.id.text_update_failed_prompt);
		failedReasonView = (TextView) findViewById(R.id.text_update_failed_reason);
		bottomSpecImage = (ImageView) findViewById(R.id.image_update_bottom_spec);
		FontUtil.applyFont(context, failedPromptView, failedReasonView);
		applySpecImage();

		splashHandler = new SplashHandler();
		// The timer starts when the view is inflated, not when it is shown, so time spent before
		// markReady counts toward the 1800 ms.
		splashHandler.sendEmptyMessageDelayed(MSG_SPLASH_TIMEOUT, SPLASH_DELAY_MS);
	}
	
	private void applySpecImage() {
		// Picks a channel-specific drawable by exact string match. An unmatched channel keeps
		// whatever image the layout declares.
		String channel = Analytics.getChannel(context);
		
		if (channel.equals("360SF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_360_sf);
		} else if (channel.equals("360HD")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_360_hd);
		} else if (channel.equals("qqSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_qq_sf);
		} else if (channel.equals("wandoujiaHD")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_wandoujia_hd);
		} else if (channel.equals("91SF") || channel.equals("hiapkSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_91_hiapk_sf);
		} else if (channel.equals("baiduSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_baidu_sf);
		} else if (channel.equals("lenovoSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_lenovo_sf);
		} else if (channel.equals("lenovoHD")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_lenovo_hd);
		} else if (channel.equals("nearmeHD")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_nearme_hd);
		} else if (channel.equals("meizuSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_meizu_sf);
		} else if (channel.equals("taobaoSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_taobao_sf);
		} else if (channel.equals("taobaoHD")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_taobao_hd);
		} else if (channel.equals("huaweiSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_huawei_sf);
		} else if (channel.equals("Hzhi")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_hzhi);
		} else if (channel.equals("sougouSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_sougou_sf);
		} else if (channel.equals("xiaomiSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_xiaomi_sf);
		} else if (channel.equals("samsungSF")) {
			bottomSpecImage.setImageResource(R.drawable.splash_bottom_spec_samsung_sf);
		}
	}

	/**
	 * Called when the splash may be considered shown. If the timer and update are already done,
	 * the view is hidden and the app moves on at once. Otherwise the view is made visible and
	 * waits for the remaining flags.
	 */
	public void markReady() {
		splashShown = true;
		if (timerElapsed && updateComplete) {
			setVisibility(View.GONE);
			finishToMain();
		} else {
			this.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Casts the context to Activity to close the splash screen after launching the next one.
	 */
	private void finishToMain() {
		startMainActivity();
		((Activity)context).finish();
	}

	private void startMainActivity() {

		Intent intent = new Intent(context, MainTabActivity.class);
		// CLEAR_TOP closes any activities above an existing MainTabActivity in the task instead of
		// stacking a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		
		// The search screen is started after the main screen, so it opens on top of it. The text
		// goes in the "input_search" extra.
		if (!TextUtils.isEmpty(searchText)) {
			startSearchActivity(searchText);
		}
	}

	private void startSearchActivity(String searchText) {
		Intent searchIntent = new Intent(context, PoemSearchActivity.class);
		searchIntent.putExtra("input_search", searchText);
		context.startActivity(searchIntent);	
	}

	public void setFailedPrompt(int id) {
		failedPromptView.setText(id);
	}

	public void setFailedReason(int id) {
		failedReasonView.setText(id);
	}
	
	public void setIsUpdating(boolean updating) {
		if (updating) {
			updatingLayout.setVisibility(View.VISIBLE);
		} else {
			updatingLayout.setVisibility(View.INVISIBLE);
		}
	}

	public void setSearchText(String search) {
		searchText = search;
	}

	public void setUpdateComplete(boolean status) {
		if (!status) {
			updateComplete = true;
			if (timerElapsed && splashShown) {
				finishToMain();
			}
		}
	}
}
