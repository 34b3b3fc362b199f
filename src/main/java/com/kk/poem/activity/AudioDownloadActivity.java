/*
 * Hosts a two-page audio screen whose tab headers and pager stay in step both ways. Tapping a tab
 * selects it and scrolls the pager, and swiping the pager reselects the matching tab. onCreate
 * loads the shared Chinese converter before initViews, because applyTitles may convert the labels
 * immediately. initViews also subscribes this activity to ChangeNotifier and registers a local
 * broadcast receiver; onDestroy removes both.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.ChangeNotifier.NetworkState;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.fragment.DownloadedAudioFragment;
import com.kk.poem.view.fragment.PoemAudioFragment;
import com.kk.poem.view.ScrollableViewPager;
import com.kk.poem.view.TextViewBottomLine;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

/**
 * Two tabs, downloaded audio and all audio, in a pager. The labels follow locale changes from
 * ChangeNotifier, and a text-size reset broadcast closes the screen.
 */
public class AudioDownloadActivity extends BaseFragmentActivity implements View.OnClickListener, Observer {

	private ScrollableViewPager viewPager;
	private TabPagerAdapter pagerAdapter;

	private TextView titleView;
	private TextViewBottomLine downloadedTab;
	private TextViewBottomLine allTab;

	private ChineseConverter localeConverter;
	private boolean chineseVariant;

	private TextSizeResetReceiver textSizeReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_audio_download);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		localeConverter = ChineseConverter.getInstance(getApplicationContext());
		// A failed load is reported to analytics instead of being rethrown, so the screen still
		// opens.
		try {
			localeConverter.load();
		} catch (IOException e) {
			// Element 0 of a fresh Throwable's stack trace is the frame that created it, here
			// onCreate. The report is therefore labelled with this file's name and line.
			StackTraceElement elements[] = new Throwable().getStackTrace();
			StackTraceElement caller = elements[0];
			Analytics.reportError(caller.getFileName() + ":" + caller.getLineNumber(), e.toString());
		}
		initViews();
	}

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_only_bar_name);
		titleView.setText(R.string.slid_audio);

		downloadedTab = (TextViewBottomLine) findViewById(R.id.audio_downloaded_btn);
		allTab = (TextViewBottomLine) findViewById(R.id.all_audio_btn);

		downloadedTab.setOnClickListener(this);
		allTab.setOnClickListener(this);

		// The first tab starts selected, matching the pager's initial page 0.
		downloadedTab.select();
		allTab.deselect();

		boolean isChinese = LanguageUtil.isTraditional(getApplicationContext());
		if (isChinese) {
			chineseVariant = true;
		}

		viewPager = (ScrollableViewPager) findViewById(R.id.audio_viewPager);
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Keeps the tab headers in step when the user swipes between pages.
		viewPager.setOnPageChangeListener(new PageChangeListener());

		ChangeNotifier lm = ChangeNotifier.getInstance();
		// update may run from this point on. It uses titleView and both tabs, which are all
		// assigned above.
		lm.addObserver(this);

		// The first labels follow the current setting: with traditional Chinese all three are
		// converted, otherwise the plain resource strings are used.
		if (LanguageUtil.isTraditional(getApplicationContext())) {
			applyTitles(true);
		} else {
			applyTitles(false);
		}
		// The font is applied to the title and both tab texts after their labels are set.
		FontUtil.applyFont(getApplicationContext(), titleView, downloadedTab.getTextView(), allTab.getTextView());
		registerTextSizeReceiver();
	}

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.track(this);
    }

	private void registerTextSizeReceiver() {
		IntentFilter filter = new IntentFilter();
		// This action string must match the one tested in TextSizeResetReceiver.onReceive, or the
		// broadcast would be received and then ignored.
		filter.addAction("com.kk.poem.action.broadcast_text_size_reset_by_configuration");
		textSizeReceiver = new TextSizeResetReceiver();
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getApplicationContext());
		lbm.registerReceiver(textSizeReceiver, filter);
	}

	private void unregisterTextSizeReceiver() {
		// The null check skips unregistering when the receiver was never created.
		if (textSizeReceiver != null) {
			LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getApplicationContext());
			lbm.unregisterReceiver(textSizeReceiver);
		}
	}

	/**
	 * Fonts are applied again first. data must be a NetworkState, or the cast throws. Only locale
	 * value 1 applies the conversion, and any other value restores the plain labels.
	 */
	@Override
	public void update(Observable observable, Object data) {
		FontUtil.applyFont(getApplicationContext(), titleView, downloadedTab.getTextView(), allTab.getTextView());

		NetworkState event = (NetworkState) data;
		int locale = event.getType();

		applyTitles(locale == 1);
	}

	/**
	 * Each of the three labels is read fresh from resources and converted only when the flag is
	 * true. Calling this with false after a conversion therefore restores the original text.
	 */
	private void applyTitles(boolean isChineseVariant) {
		String original = getString(R.string.slid_audio);
		String titleStr = original;
		if (isChineseVariant) {
			 titleStr = localeConverter.convert(original);
		}
		titleView.setText(titleStr);

		original = getString(R.string.audio_downloaded);
		titleStr = original;
		if (isChineseVariant) {
			 titleStr = localeConverter.convert(original);
		}
		downloadedTab.setTitle(titleStr);

		original = getString(R.string.audio_all);
		titleStr = original;
		if (isChineseVariant) {
			 titleStr = localeConverter.convert(original);
		}
		allTab.setTitle(titleStr);
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int pageNo) {
			// Page 0 is the downloaded tab; any other index, which can only be 1 with this
			// adapter, selects the all tab.
			if (pageNo == 0) {
				switchTab(downloadedTab, allTab);
			} else {
				switchTab(allTab, downloadedTab);
			}
		}

	}

	private class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The adapter asks for a fragment only when it holds none for that position, and each
			// call builds a new instance.
			Fragment fragment = null;
			if (position == 0) {
				fragment = new DownloadedAudioFragment();
			} else {
				fragment = new PoemAudioFragment();
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Fixed at two pages, one per tab header.
			return 2;
		}

	}

	/**
	 * Selects the tab being activated first, then deselects the other one.
	 */
	private void switchTab(TextViewBottomLine activeTab, TextViewBottomLine inactiveTab) {
		activeTab.select();
		inactiveTab.deselect();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back: {
			finish();
			break;
		}
		case R.id.audio_downloaded_btn: {
			switchTab(downloadedTab, allTab);
			// The second argument makes the pager scroll smoothly. When the page actually changes,
			// onPageSelected runs the same switchTab again.
			viewPager.setCurrentItem(0, true);
			break;
		}
		case R.id.all_audio_btn: {
			switchTab(allTab, downloadedTab);
			viewPager.setCurrentItem(1, true);
			break;
		}
		}

	}



	/**
	 * ChangeNotifier is a shared instance, so the observer must be removed to stop updates reaching
	 * a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChangeNotifier lm = ChangeNotifier.getInstance();
		lm.deleteObserver(this);
		unregisterTextSizeReceiver();
	}


	private class TextSizeResetReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any action other than the text-size reset is ignored; on a match the screen closes.
			if (intent.getAction().equals("com.kk.poem.action.broadcast_text_size_reset_by_configuration")) {
				finish();
			}
		}
	}
}
