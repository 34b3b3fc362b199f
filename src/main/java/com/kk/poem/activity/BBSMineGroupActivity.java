/*
 * Shows two swipeable lists of the current user's groups: the groups joined, on page 0, and the
 * groups created, on page 1. Each page is a MineGroupFragment with its own request URL and list
 * type. The tab highlight and the ViewPager are kept in step both ways: a tab click sets the page
 * and the highlight, and a swipe reaches onPageSelected, which updates the highlight. Tab labels
 * are converted only when the language is traditional Chinese.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MineGroupFragment;
import com.kk.poem.view.TextViewBottomLine;

import java.io.IOException;

public class BBSMineGroupActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    // 加入的圈子
    private static final String JOIN_LIST_PATH = "api/group/joinGroupList.do";
    // 创建的圈子
    private static final String OWN_LIST_PATH = "api/group/ownGroupList.do";

    private static final String TAG = "BBSMineGroupActivity";
    private ChineseConverter converter;

    private ViewPager viewPager;
    private GroupPagerAdapter pagerAdapter;
    private TextViewBottomLine joinTab, createdTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bbs_mine_group);

        converter = ChineseConverter.getInstance(getApplicationContext());
        try {
            converter.load();
        } catch (IOException e) {
            Throwable thrwable = new Throwable();
            StackTraceElement stack[] = thrwable.getStackTrace();
            Analytics.reportError(stack[0].getFileName() + ":"
                    + stack[0].getLineNumber(), e.toString());
        }

        initViews();

        ActivityTracker.track(this);
    }

    private void initViews() {

        findViewById(R.id.image_back).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_only_bar_name);

        joinTab = (TextViewBottomLine) findViewById(R.id.my_group_join_btn);
        createdTab = (TextViewBottomLine) findViewById(R.id.my_group_created_btn);
        joinTab.setOnClickListener(this);
        createdTab.setOnClickListener(this);

        // The first highlight matches the ViewPager's starting page 0, the joined list.
        joinTab.select();
        createdTab.deselect();

        viewPager = (ViewPager) findViewById(R.id.group_viewPager);

        pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());

        // In traditional mode the title and both tab labels are converted from their resources.
        // Otherwise only the title is set, and the tabs keep the labels from the layout.
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            String mineGroupString = this.getString(R.string.bbs_mine_group);
            titleText.setText(converter.convert(mineGroupString));
            String mineGroupInString = this.getString(R.string.bbs_mine_group_in);
            String mineGroupInTw = converter.convert(mineGroupInString);
            joinTab.setTitle(mineGroupInTw);
            String topicCreatedString = this
                    .getString(R.string.bbs_mine_topic_created);
            String topicCreatedTwString = converter
                    .convert(topicCreatedString);
            createdTab.setTitle(topicCreatedTwString);
        } else {
            titleText.setText(R.string.bbs_mine_group);
        }

        FontUtil.applyFont(getApplicationContext(), titleText,
                joinTab.getTextView(), createdTab.getTextView());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.my_group_join_btn:
                // Moves the page and the highlight together. Index 0 is the joined list and index
                // 1 is the created list, which matches the adapter's getItem.
                viewPager.setCurrentItem(0, true);
                switchTab(joinTab, createdTab);
                break;
            case R.id.my_group_created_btn:
                viewPager.setCurrentItem(1, true);
                switchTab(createdTab, joinTab);
                break;
        }
    }

    /**
     * Highlights one tab and clears the other. With two tabs, this keeps exactly one selected.
     */
    private void switchTab(TextViewBottomLine show, TextViewBottomLine hide) {
        show.select();
        hide.deselect();
    }

    /**
     * FragmentPagerAdapter calls getItem only when the manager has no fragment for a position, so
     * each fragment is set up once, at creation.
     */
    private class GroupPagerAdapter extends FragmentPagerAdapter {

        public GroupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            MineGroupFragment fragment = null;

            // Position 0 gets the joined-list URL and type 100. Every other position, here only 1,
            // gets the owned-list URL and type 200.
            if (position == 0) {
                fragment = new MineGroupFragment();
                fragment.setRequestUrl("http://forum.example/"
                        + JOIN_LIST_PATH);
                fragment.setListType(100);
            } else {
                fragment = new MineGroupFragment();
                fragment.setRequestUrl("http://forum.example/"
                        + OWN_LIST_PATH);
                fragment.setListType(200);
            }
            return fragment;
        }

    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        // 滑动的状态
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        // 滚动时调用
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        // 新的页面被选中时调用
        @Override
        public void onPageSelected(int arg0) {
            // Page 0 highlights the joined tab, and any other page highlights the created tab.
            // This mirrors the adapter's split by position.
            if (arg0 == 0) {
                switchTab(joinTab, createdTab);
            } else {
                switchTab(createdTab, joinTab);
            }
        }
    }
}
