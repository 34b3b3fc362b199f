/*
 * Shows forum news on two pages, topic news and friend news, with a tab strip whose dots flag
 * unread items. The starting counts come from the launching intent. When the user is logged in, a
 * message-info request is sent at start and again on every new-message broadcast while the
 * activity lives. Each ChangeNotifier notification reapplies fonts and rebuilds the title and tab
 * texts. onDestroy cancels pending requests and unregisters the broadcast receiver.
 */
package com.kk.poem.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import analytics.Analytics;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.ArticleRequestState;
import com.kk.poem.net.request.GetRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.PlazaFriendNewsFragment;
import com.kk.poem.view.TextViewBottomLine;
import com.kk.poem.view.PlazaTopicNewsFragment;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

/**
 * Two news tabs, topic (page 0) and friend (page 1). Each tab has a dot shown when the launching
 * intent reports a count above zero. Observes ChangeNotifier to redo the titles.
 */
public class PlazaNewsActivity extends BaseFragmentActivity implements OnClickListener, Observer{
	private static final String TAG = "PlazaNewsActivity";
	private static final String MESSAGE_INFO_API = "api/message/getMsgInfo.do";
	private ViewPager viewPager;
	private PlazaPagerAdapter pagerAdapter;
	
	private TextView titleView;
	private TextViewBottomLine topicTab;
	private TextViewBottomLine friendTab;
	ImageView topicTips;
	ImageView friendTips;
	private UserManager userSession;
	/**
	 * Defaults to 0 when the extra is missing; only a value above 0 shows the dot.
	 */
	private int topicNewsCount;
	private int friendNewsCount;
	private ChineseConverter themeManager;
	private NewMessageReceiver newMessageReceiver;
	/**
	 * Provides the tag shared by every message request, so onDestroy can cancel them all at once.
	 */
	private ArticleRequestState messageRequestData = new ArticleRequestState();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_plaza_news);
		topicNewsCount = this.getIntent().getIntExtra("bbs_param_msg_topic_news_count", 0);
		friendNewsCount = this.getIntent().getIntExtra("bbs_param_msg_friend_news_count", 0);
		
		themeManager = ChineseConverter.getInstance(this
				.getApplicationContext());
		try {
			themeManager.load();
		} catch (IOException e) {
			StackTraceElement stackTraceElement = new Throwable()
					.getStackTrace()[0];
			String fileName = stackTraceElement.getFileName() + ":"
					+ stackTraceElement.getLineNumber();
			Analytics.reportError(fileName, e.toString());
		}
		
		// userSession is set only after initViews, and the first request and the receiver are set
		// up after that.
		initViews();

		userSession = UserManager.getInstance(this.getApplicationContext());
		// Logged-out users get no request at start, so the dots depend only on the intent counts.
		if (userSession.isLogined()) {
			requestNewMessages();
		}
		registerNewMessageReceiver();
	}

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_only_bar_name);
		titleView.setText(R.string.bbs_plaza_news);
		topicTab = (TextViewBottomLine) findViewById(R.id.bbs_plaza_topic_news);
		friendTab = (TextViewBottomLine) findViewById(R.id.bbs_plaza_friend_news);
		topicTab.setOnClickListener(this);
		friendTab.setOnClickListener(this);
		topicTab.select();
		friendTab.deselect();
		topicTips = (ImageView) findViewById(R.id.bbs_plaza_topic_news_tips);
		friendTips = (ImageView) findViewById(R.id.bbs_plaza_friend_news_tips);
		if (topicNewsCount > 0) {
			topicTips.setVisibility(View.VISIBLE);
		}
		if (friendNewsCount > 0) {
			friendTips.setVisibility(View.VISIBLE);
		}
		viewPager = (ViewPager) findViewById(R.id.bbs_plaza_news_viewpager);
		pagerAdapter = new PlazaPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PlazaPageChangeListener());
		// From here on, update expects every notification to carry a ChangeNotifier.NetworkState.
		ChangeNotifier.getInstance().addObserver(this);
		// The starting titles follow LanguageUtil.isTraditional; later changes arrive through
		// update.
		if (LanguageUtil.isTraditional(
				this
                        .getApplicationContext())) {
			updateTitles(true);
		} else {
			updateTitles(false);
		}
		FontUtil
				.applyFont(this.getApplicationContext(), 
						titleView, topicTab.getTextView(),
						friendTab.getTextView());
	}

	private void requestNewMessages() {
		GetRequest messageRequest = new GetRequest("http://forum.example/"
				+ MESSAGE_INFO_API, new PlazaNewsMessageCountListener(
				PlazaNewsActivity.this),
				new PlazaNewsErrorListener(PlazaNewsActivity.this));
		// Tagged so that onDestroy cancels it; both listeners are built with this activity.
		messageRequest.setTag(messageRequestData.requestTag);
		messageRequest.enqueue();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.track(this);
	}

	private void registerNewMessageReceiver() {
		IntentFilter newMessageFilter = new IntentFilter();
		newMessageFilter
				.addAction("com.kk.poem.action.broadcast_bbs_new_message");
		newMessageReceiver = new NewMessageReceiver();
		// Registered here in onCreate and unregistered in onDestroy; the null check in
		// unregisterNewMessageReceiver covers a destroy that happens before registration.
		registerReceiver(newMessageReceiver, newMessageFilter);
	}

	private void unregisterNewMessageReceiver() {
		if (newMessageReceiver != null) {
			unregisterReceiver(newMessageReceiver);
		}
	}

	private class NewMessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter admits only this action, so this check is a second guard; each broadcast
			// received while logged in triggers a fresh request.
			if (intent.getAction().equals("com.kk.poem.action.broadcast_bbs_new_message")) {
				if (userSession != null) {
					if (userSession.isLogined()) {
						requestNewMessages();
					}
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		// Clicking a tab hides its dot at once, and the page change from setCurrentItem hides it
		// again in onPageSelected.
		case R.id.bbs_plaza_topic_news:
			switchTab(topicTab, friendTab);
			viewPager.setCurrentItem(0, true);
			topicTips.setVisibility(View.GONE);
			break;
		case R.id.bbs_plaza_friend_news:
			switchTab(friendTab, topicTab);
			viewPager.setCurrentItem(1, true);
			friendTips.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	private class PlazaPagerAdapter extends FragmentPagerAdapter {

		public PlazaPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				return new PlazaTopicNewsFragment();
			}else {
				return new PlazaFriendNewsFragment();
			}
		}

		@Override
		public int getCount() {
			return 2;
		}
		
	}

	private class PlazaPageChangeListener implements OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		/**
		 * Swiping to a page selects its tab, hides its dot and logs an analytics event; for
		 * example, position 1 logs bbs_main_plaza_friend_news.
		 */
		@Override
		public void onPageSelected(int position) {
			if (position == 0) {
				switchTab(topicTab, friendTab);
				topicTips.setVisibility(View.GONE);
				Analytics.onEvent(getApplicationContext(), "bbs_main_plaza_topic_news");
			}else {
				switchTab(friendTab, topicTab);
				friendTips.setVisibility(View.GONE);
				Analytics.onEvent(getApplicationContext(), "bbs_main_plaza_friend_news");
			}
		}
		
	}

	@Override
	public void update(Observable observable, Object data) {
		FontUtil
		.applyFont(this.getApplicationContext(),
				titleView, topicTab.getTextView(),
				friendTab.getTextView());
		// The cast throws if data is not a NetworkState, and null data fails at getLocale.
		ChangeNotifier.NetworkState localeEvent = (ChangeNotifier.NetworkState) data;
		// Type 1 gives true and converts all three titles; any other type restores the plain
		// resource strings.
		boolean isNight = localeEvent.getType() == 1 ? true
				: false;
		updateTitles(isNight);
	}
	
	/**
	 * Each string is reloaded from resources before converting, so switching back to false never
	 * shows text that was already converted.
	 */
	private void updateTitles(boolean isNightMode) {
		String newsStr = this.getString(R.string.bbs_plaza_news);
		if (isNightMode) {
			newsStr = themeManager.convert(newsStr);
		}
		titleView.setText(newsStr);
		String topicNewsStr = this.getString(R.string.bbs_plaza_topic_news);
		if (isNightMode) {
			topicNewsStr = themeManager.convert(topicNewsStr);
		}
		topicTab.setTitle(topicNewsStr);
		String friendTopicNewsStr = this.getString(R.string.bbs_plaza_friend_news);
		if (isNightMode) {
			friendTopicNewsStr = themeManager.convert(friendTopicNewsStr);
		}
		friendTab.setTitle(friendTopicNewsStr);
	}
	
	private void switchTab(TextViewBottomLine selectedTab, TextViewBottomLine unSelectedTab) {
		selectedTab.select();
		unSelectedTab.deselect();
	}

	@Override
	public void onDestroy() {
		// super.onDestroy runs first here; then pending message requests are cancelled and the
		// receiver is dropped.
		super.onDestroy();
		RequestQueue queue = RequestQueueHolder.getQueue();
		if (queue != null) {
			queue.cancelAll(messageRequestData.requestTag);
		}
		unregisterNewMessageReceiver();
	}
}
