/*
 * Hosts the main screen: a drawer with a side bar, and two content fragments (poems and forum)
 * that share one container and are switched by hiding and showing them. onCreate sets the locale
 * from the chosen font before inflating, adds the poem fragment and the side bar, and starts
 * PlayService. The side bar reports tab picks through onTabSelected. onDestroy asks the play
 * service to stop only when nothing is playing, then releases caches, observers and image loads.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.WindowManager;
import android.widget.Toast;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.bean.Condition;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.data.TopicCache;
import com.kk.poem.player.PoemPlayController;
import com.kk.poem.service.PlayService;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.AppCleaner;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.TypefaceCache;
import com.kk.poem.view.FunnyTopicFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.Locale;

public class MainActivity extends BaseFragmentActivity implements SideBarFragment.SideBarListener {

	private static final String TAG = MainActivity.class.getSimpleName();
	
	/**
	 * Public and static; set true at the end of onCreate and false in onDestroy.
	 */
	public static boolean resumed = false;
	
	private DrawerLayout drawerLayout;
	private TopicCache mediaManager;
	
	private final String POEM_CONTENT_TAG = "poem_content";
	private final String BBS_CONTENT_TAG = "bbs_content";
	private final String SIDE_TAG = "side";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs before setContentView so that the inflated layout resolves its strings in the
		// chosen locale.
		setLocale();
		
		setContentView(R.layout.activity_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		checkUmengUpdate();

		drawerLayout = (DrawerLayout) findViewById(R.id.lotMainDrawer);
		// A scrim colour of 0 is fully transparent, so the content is not dimmed while the drawer
		// is open.
		drawerLayout.setScrimColor(0);
		findViewById(R.id.content_layout);
		drawerLayout.setDrawerListener(new MainDrawerListener(this));

		mediaManager = TopicCache.getInstance(getApplicationContext());
		
		// This transaction carries only the side bar; showPoemFragment builds and commits its own
		// transaction before this one is committed.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		// 首先显示诗词主页
		showPoemFragment(true);
		
		Fragment fragment = getSupportFragmentManager()
				.findFragmentByTag(SIDE_TAG);
		// After recreation the side bar is found by its tag and reused, so a second copy is not
		// added.
		if (fragment == null) {
			SideBarFragment sideBarFragment = new SideBarFragment();
			sideBarFragment.setDrawerLayout(drawerLayout);
			ft.replace(R.id.side_layout, sideBarFragment, SIDE_TAG);
		}
		ft.commitAllowingStateLoss();
		resumed = true;
		
		startPlayService();
	}
	
	/**
	 * The font path decides the locale: a path containing font_ksj.ttf gives French, otherwise the
	 * traditional setting gives Traditional Chinese, otherwise Simplified Chinese. getFontPath
	 * must not return null, because contains is called on its result.
	 */
	private void setLocale() {
		Configuration config = getResources().getConfiguration();
		String fontFile = LanguageUtil.getFontPath(getApplicationContext());
		if (fontFile.contains("font_ksj.ttf")) {
			// 法文
			config.locale = Locale.FRENCH;
		} else if (LanguageUtil.isTraditional(getApplicationContext())) {
			// 繁体
			config.locale = Locale.TRADITIONAL_CHINESE;
		} else {
			// 简体中文
			config.locale = Locale.SIMPLIFIED_CHINESE;
		}
		getResources().updateConfiguration(config,
				getResources().getDisplayMetrics());
	}
	
	/**
	 * A new fragment is added, and added fragments are visible whatever show is; an existing one
	 * is shown or hidden to match show.
	 */
	private void showPoemFragment(boolean show) {
		// 首先获取是否已经存在
		Fragment poemFragment = getSupportFragmentManager()
				.findFragmentByTag(POEM_CONTENT_TAG);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		// 一上来，先显示主页fragment
		if (poemFragment == null) {
			poemFragment = new PoemMainFragment();
			((PoemMainFragment) poemFragment).setDrawerLayout(drawerLayout);
			ft.add(R.id.content_layout, poemFragment, POEM_CONTENT_TAG);
			if (show) {
				ft.show(poemFragment);
			}
		} else {
			((PoemMainFragment) poemFragment).setDrawerLayout(drawerLayout);
			if (show) {
				ft.show(poemFragment);
			} else {
				ft.hide(poemFragment);
			}
		}
		ft.commitAllowingStateLoss();
	}

	/**
	 * The forum fragment is created the first time a tab call reaches this method, and a new one
	 * is hidden at once when show is false.
	 */
	private void showBbsFragment(boolean show) {
		Fragment bbsFragment = getSupportFragmentManager().findFragmentByTag(
				BBS_CONTENT_TAG);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (bbsFragment == null) {
			bbsFragment = new BBSMainFragment();
			((BBSMainFragment) bbsFragment).setDrawerLayout(drawerLayout);
			ft.add(R.id.content_layout, bbsFragment, BBS_CONTENT_TAG);
			if (show){
				ft.show(bbsFragment);
			} else {
				ft.hide(bbsFragment);
			}
		} else {
			((BBSMainFragment) bbsFragment).setDrawerLayout(drawerLayout);
			if (show) {
				ft.show(bbsFragment);
			} else {
				ft.hide(bbsFragment);
			}
		}
		ft.commitAllowingStateLoss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onEvent(this, "main_resume");
		ActivityTracker.track(this);
	}

	/**
	 * Only when the poem fragment exists, a Condition extra is passed on as a local broadcast with
	 * action com.kk.poem.action.broadcast_condition_param. A failed read is reported with this
	 * file and line and then dropped.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(
				POEM_CONTENT_TAG);
		if (fragment != null) {
			Condition condition = null;
			try {
				condition = intent.getParcelableExtra("condition");
			} catch (Exception e) {
				StackTraceElement trace = new Throwable().getStackTrace()[0];
				String str = trace.getFileName() + ":" + trace.getLineNumber();
				Analytics.reportError(str, e.toString());
			}
			if (condition != null) {
				((PoemMainFragment)fragment).setDrawerLayout(drawerLayout);
				Intent conditionIntent = new Intent("com.kk.poem.action.broadcast_condition_param");
				conditionIntent.putExtra("condition", condition);
				LocalBroadcastManager.getInstance(this).sendBroadcast(conditionIntent);
			}
		}
	}
	
	private long lastBackPressTime;
	
	@Override
	public void onBackPressed() {
		// Exiting takes two presses within 2000 ms; lastBackPressTime starts at 0, so the first
		// press always only shows the toast. For example, presses at 0 and 1500 ms exit, while
		// presses at 0 and 2500 ms just show the toast again.
		if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
			lastBackPressTime = System.currentTimeMillis();
			Toast.makeText(this, getString(R.string.exitApp), Toast.LENGTH_SHORT).show();
			return;
		}
		TypefaceCache.clearCache();
		ActivityTracker.clear();
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		resumed = false;
		
		PoemPlayController playController = PoemPlayController.getInstance(getApplicationContext());
		// The stop signal goes out only when the controller reports neither playing nor an active
		// player.
		if (!playController.isPlaying() && !playController.isPlayerActive()) {
			stopPlayService();
		}
		
		ChangeNotifier.getInstance().deleteObservers();
		
		ImageLoader2.cancelAll(getApplicationContext());
		FunnyTopicFragment.TopicBuffer.clearBuffer();
		
		if (mediaManager != null) {
			mediaManager.release();
			mediaManager = null;
		}
		
		AppCleaner.clean();
	}

	private void startPlayService() {
		Intent intent = new Intent(this, PlayService.class);
		startService(intent);
	}
	
	/**
	 * stopService is not called here; the stop request goes out as a local broadcast with action
	 * com.kk.poem.action.broadcast_stop_play_service.
	 */
	private void stopPlayService() {
		Intent intent = new Intent("com.kk.poem.action.broadcast_stop_play_service");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private void checkUmengUpdate() {
		String openUpgrade = MobclickAgent.getConfigParams(this, "open_umeng_upgrade");
		// The check runs only when the online parameter open_umeng_upgrade equals "on"; a missing
		// (null) value or any other value skips it.
		if ("on".equals(openUpgrade)) {
			UmengUpdateAgent.setUpdateCheckConfig(false);
			UmengUpdateAgent.silentUpdate(this);
			UmengUpdateAgent.update(this);
		}
	}
	
	@Override
	public void onTabSelected(int tab) {
		// 1: poem tab, 2: bbs tab
		if (tab == 1) {
			showPoemFragment(true);
			showBbsFragment(false);
		} else if (tab == 2){
			showPoemFragment(false);
			showBbsFragment(true);
		}
	}
}
