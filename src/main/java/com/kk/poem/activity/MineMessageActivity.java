/*
 * Shows the user's messages in three tabs (comments, praises, system notifications), each a
 * fragment in a ViewPager, with a row of tab buttons that stays in step with the pager. onCreate
 * reads the unread counts from intent extras, loads the converter, then builds the views, where
 * each count decides whether a tab's tip dot shows. Clicking a tab button moves the pager and
 * calls selectTab directly. Swiping reaches selectTab through PageChangeListener.onPageSelected.
 * Index 0, 1 and 2 must mean the same tab in tabButtons, the adapter, the click handler and the
 * page listener.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.net.netbean.MessageCountRet;
import analytics.Analytics;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.CommentFragment;
import com.kk.poem.view.PraiseFragment;
import com.kk.poem.view.SystemNotificationFragment;
import com.kk.poem.view.TextViewBottomLine;

import java.io.IOException;

public class MineMessageActivity extends BaseFragmentActivity implements OnClickListener {
	private static final String TAG = "MineMessageActivity";

	private ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;

	/**
	 * Shared instance set in onCreate; load() is called there before initViews uses convert() on
	 * the tab titles.
	 */
	private ChineseConverter messageStore;

	/**
	 * Slot i holds the button for pager page i. The array is filled in initViews before the page
	 * listener is attached.
	 */
	private TextViewBottomLine[] tabButtons;
	private TextViewBottomLine commentButton;
	private TextViewBottomLine praiseButton;
	private TextViewBottomLine topicNotificationButton;

	private ImageView commentTips;
	private ImageView praiseTips;
	private ImageView topicNotificationTips;

	/**
	 * Set from LanguageUtil.isTraditional in onCreate; when true, the three tab titles are passed
	 * through messageStore.convert.
	 */
	private boolean isUserLoggedIn;
	/**
	 * Unread counts taken from the intent. Each one defaults to 0, which keeps its tip dot hidden.
	 */
	private int commentCount;
	private int praiseCount;
	private int newFansCount;
	private int topicNoticeCount;

	public MineMessageActivity() {
		// Three slots, one for each of the adapter's three pages.
		tabButtons = new TextViewBottomLine[3];
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mine_message);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The single int extras are read first. If the parcelled count below is present, it
		// overrides all four.
		commentCount = getIntent().getIntExtra("bbs_param_msg_comment_count", 0);
		praiseCount = getIntent().getIntExtra("bbs_param_msg_praise_count", 0);
		newFansCount = getIntent().getIntExtra("bbs_param_msg_newfans_count", 0);
		topicNoticeCount = getIntent().getIntExtra("bbs_param_msg_topic_notice_count", 0);
		// The mine tab sends the counts as one parcel instead.
		MessageCountRet.MessageCount count = getIntent().getParcelableExtra("bbs_param_parcel_msg_count");
		if (count != null) {
			commentCount = count.getCommentCount();
			praiseCount = count.getPraiseCount();
			newFansCount = count.getFansCount();
			topicNoticeCount = count.getTopicAudit();
		}

		messageStore = ChineseConverter.getInstance(getApplicationContext());
		
		// A failed load is only reported, so the screen still opens.
		try {
			messageStore.load();
			
		} catch(IOException e) {
			// Element 0 of a fresh Throwable's trace is this onCreate frame, so the report is
			// tagged with its file and line.
			StackTraceElement item = new Throwable().getStackTrace()[0];
			Analytics.reportError(item.getFileName() + ":" + item.getLineNumber(), e.toString());	
		}
		
		if (LanguageUtil.isTraditional(getApplicationContext())) {
			isUserLoggedIn = true;
		} else {
			isUserLoggedIn = false;
		}

		initViews();
		ActivityTracker.track(this);
	}

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.title_only_bar_name);
		title.setText(R.string.bbs_mine_message);
		commentButton = (TextViewBottomLine) findViewById(R.id.message_comment_btn);
		praiseButton = (TextViewBottomLine) findViewById(R.id.message_praise_btn);
		topicNotificationButton = (TextViewBottomLine) findViewById(R.id.message_topic_notification_btn);
		commentButton.setOnClickListener(this);
		praiseButton.setOnClickListener(this);
		topicNotificationButton.setOnClickListener(this);
		// The comment tab starts selected, matching the pager's first page, 0.
		commentButton.select();
		praiseButton.deselect();
		topicNotificationButton.deselect();

		commentTips = (ImageView) findViewById(R.id.message_comment_tips);
		praiseTips = (ImageView) findViewById(R.id.message_praise_tips);
		topicNotificationTips = (ImageView) findViewById(R.id.message_topic_notification_tips);
		// A dot shows only for a positive count. The third tab's dot covers both new fans and
		// topic notices, so 0 fans with 2 notices still shows it.
		if (commentCount > 0) {
			commentTips.setVisibility(View.VISIBLE);
		}
		if (praiseCount > 0) {
			praiseTips.setVisibility(View.VISIBLE);
		}
		if (newFansCount > 0 || topicNoticeCount > 0) {
			topicNotificationTips.setVisibility(View.VISIBLE);
		}

		tabButtons[0] = commentButton;
		tabButtons[1] = praiseButton;
		tabButtons[2] = topicNotificationButton;

		viewPager = (ViewPager) findViewById(R.id.mine_message_viewPager);
		// With three pages, a limit of 2 keeps every page's fragment attached, whichever page is
		// selected.
		viewPager.setOffscreenPageLimit(2);

		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Swipes update the tab row through this listener; clicks in onClick update it directly as
		// well.
		viewPager.setOnPageChangeListener(new PageChangeListener());

		if (isUserLoggedIn) {
			String comment = getString(R.string.bbs_rev_comment);
			String praise = getString(R.string.bbs_praise);
			String notification = getString(R.string.bbs_system_notification);
			comment = messageStore.convert(comment);
			praise = messageStore.convert(praise);
			notification = messageStore.convert(notification);
			commentButton.setTitle(comment);
			praiseButton.setTitle(praise);
			topicNotificationButton.setTitle(notification);
		}

		// Applies the app font to the title and to the text view inside each of the three tab
		// buttons.
		FontUtil.applyFont(getApplicationContext(), title, commentButton.getTextView(), praiseButton.getTextView(), topicNotificationButton.getTextView());
	}

	/**
	 * Selects one button and deselects every other entry in buttons, compared with equals. It then
	 * hides the chosen tab's tip dot. Nothing makes a dot visible again after initViews, so a dot
	 * hidden once stays hidden for the rest of the activity.
	 */
	private void selectTab(TextViewBottomLine selectedTabButton, TextViewBottomLine[] buttons) {
		selectedTabButton.select();
		for (TextViewBottomLine b : buttons) {
			if (!b.equals(selectedTabButton)) {
				b.deselect();
			}
		}

		if (selectedTabButton.equals(commentButton)) {
			commentTips.setVisibility(View.GONE);
		} else if (selectedTabButton.equals(praiseButton)) {
			praiseTips.setVisibility(View.GONE);
		} else if (selectedTabButton.equals(topicNotificationButton)) {
			topicNotificationTips.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_back:
			finish();
			break;

		case R.id.message_comment_btn:
			// When this changes the page, onPageSelected also calls selectTab with the same
			// button, so the selection can run twice for one click.
			viewPager.setCurrentItem(0, true);
			selectTab(commentButton, tabButtons);
			break;

		case R.id.message_praise_btn:
			viewPager.setCurrentItem(1, true);
			selectTab(praiseButton, tabButtons);
			break;

		case R.id.message_topic_notification_btn:
			viewPager.setCurrentItem(2, true);
			selectTab(topicNotificationButton, tabButtons);
			break;

		default:
			break;
		}
	}



	/**
	 * FragmentPagerAdapter calls getItem only when it has no fragment for a position yet. Any
	 * position other than 0 or 1 gets a SystemNotificationFragment.
	 */
	private class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				return new CommentFragment();
			} else if (position == 1) {
				return new PraiseFragment();
			} else {
				return new SystemNotificationFragment();
			}
		}

		@Override
		public int getCount() {
			// Must stay equal to the length of tabButtons and the cases handled in onPageSelected.
			return 3;
		}
	}

	/**
	 * Only page selection is used; the two scroll callbacks do nothing.
	 */
	public class PageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Maps the pager position to the tab button at the same index. Positions outside 0 to
			// 2 are ignored.
			if (position == 0) {
				selectTab(commentButton, tabButtons);
			} else if (position == 1) {
				selectTab(praiseButton, tabButtons);
			} else if (position == 2) {
				selectTab(topicNotificationButton, tabButtons);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
