/*
 * Lists the groups a given forum user has joined and the ones they own, as two pages of a
 * ViewPager under two tabs. The user id must arrive as the bbs_param_user_id extra; without it the
 * activity asserts and finishes before building any views. Each page is a MineGroupFragment given
 * its own URL, a fuid parameter holding the id, and a list type. Tab clicks move the pager and
 * swipes move the tab highlight, both through switchTab, so the two stay in step.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.view.MineGroupFragment;
import com.kk.poem.view.TextViewBottomLine;

import java.io.IOException;
import java.util.LinkedHashMap;

public class NetUserGroupActivity extends BaseFragmentActivity implements
		OnClickListener {
	private static final String TAG = "NetUserGroupActivity";
	private static final String JOINED_GROUPS_API = "api/group/joinGroupList.do";
	private static final String OWNED_GROUPS_API = "api/group/ownGroupList.do";
	private String userId;
	private TextViewBottomLine joinTab;
	private TextViewBottomLine createdTab;
	private ViewPager viewPager;
	private GroupPagerAdapter pagerAdapter;
	private ChineseConverter themeManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_bbs_mine_group);
		userId = getIntent().getStringExtra("bbs_param_user_id");
		// An empty or missing id ends the activity here; initViews and tracking are skipped, so no
		// view field is ever set.
		if (TextUtils.isEmpty(userId)) {
			DebugUtil.assertFalse();
			finish();
		} else {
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

			initViews();
			ActivityTracker.track(this);
		}
	}

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.title_only_bar_name);
		joinTab = (TextViewBottomLine) findViewById(R.id.my_group_join_btn);
		createdTab = (TextViewBottomLine) findViewById(R.id.my_group_created_btn);
		joinTab.setOnClickListener(this);
		createdTab.setOnClickListener(this);
		// Page 0 is shown first, so the join tab starts out selected to match it.
		joinTab.select();
		createdTab.deselect();

		titleView.setText(R.string.bbs_netuser_group);
		joinTab.setTitle(R.string.bbs_netuser_group_join);
		createdTab.setTitle(R.string.bbs_netuser_group_created);

		viewPager = (ViewPager) findViewById(R.id.group_viewPager);
		pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		FontUtil.applyFont(this.getApplicationContext(), titleView,
				joinTab.getTextView(), createdTab.getTextView());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.my_group_join_btn:
			// setCurrentItem also fires onPageSelected when the page actually changes, which calls
			// switchTab again with the same pair; repeating the call leaves the same state.
			viewPager.setCurrentItem(0);
			switchTab(joinTab, createdTab);
			break;
		case R.id.my_group_created_btn:
			viewPager.setCurrentItem(1);
			switchTab(createdTab, joinTab);
			break;
		default:
			break;
		}
	}

	/**
	 * select and deselect are paired so that exactly one of the two tabs is highlighted at any
	 * time.
	 */
	private void switchTab(TextViewBottomLine selectedTab,
			TextViewBottomLine unselectedTab) {
		selectedTab.select();
		unselectedTab.deselect();

	}

	public class PageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Position 0 is the joined-groups page; any other position, in practice 1 since
			// getCount returns 2, is the owned-groups page.
			if (arg0 == 0) {
				switchTab(joinTab, createdTab);
			} else {
				switchTab(createdTab, joinTab);
			}
		}

	}

	private class GroupPagerAdapter extends FragmentPagerAdapter {

		public GroupPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			MineGroupFragment mineFragment;
			if (position == 0) {
				mineFragment = new MineGroupFragment();
				// A LinkedHashMap keeps parameters in insertion order; here it holds only fuid.
				LinkedHashMap<String, String> joinMap = new LinkedHashMap<String, String>();
				joinMap.put("fuid", userId);
				mineFragment.setRequestUrl("http://forum.example/" + JOINED_GROUPS_API);
				mineFragment.setRequestParams(joinMap);
				// The joined page gets list type 300 and the owned page gets 400.
				mineFragment.setListType(300);
			} else {
				mineFragment = new MineGroupFragment();
				LinkedHashMap<String, String> createdMap = new LinkedHashMap<String, String>();
				createdMap.put("fuid", userId);
				mineFragment.setRequestUrl("http://forum.example/" + OWNED_GROUPS_API);
				mineFragment.setRequestParams(createdMap);
				mineFragment.setListType(400);
			}
			return mineFragment;
		}

		@Override
		public int getCount() {
			// Fixed at two pages, matching the two tabs and the two branches of getItem.
			return 2;
		}

	}

}
