/*
 * Shows a user's forum activity in three tabs over a ViewPager: topics they follow, topics they
 * published and articles they published. Tab clicks move the pager, page swipes arrive in
 * PageChangeListener, and both paths call selectTab so that only the current tab is highlighted.
 * Child pages receive userId when the adapter builds them, so setUserId must be called before the
 * view is created if the pages are to load that user's data. Tab labels go through the converter
 * when LanguageUtil.isTraditional reports traditional Chinese.
 */
package com.kk.poem.view;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.FragmentCleaner;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.fragment.TopicListFragment;

import java.io.IOException;

public class TopicFragment extends Fragment implements View.OnClickListener {

    private static final String LOG_TAG = "TopicFragment";

    private static final String FOLLOW_PATH = "api/topic/userFollowList.do";
    private static final String PUBLISHED_PATH = "api/topic/userPubList.do";

    /**
     * List type codes given to TopicListFragment so it knows which of the two topic lists it
     * shows.
     */
    public static final int TYPE_FOLLOW = 30;// 关注过的话题
    public static final int TYPE_PUBLISHED = 40;// 发布的话题

    private TextViewBottomLine focusTab;
    private TextViewBottomLine createTab;
    private TextViewBottomLine publishTab;

    private String userId;

    private ViewPager viewPager;
    private TopicPagerAdapter pagerAdapter;

    /**
     * Filled in onCreateView in page order, so index i is the tab for pager page i.
     */
    private TextViewBottomLine[] tabs = new TextViewBottomLine[3];

    private ChineseConverter chineseConverter;

    /**
     * Loads the converter before onCreateView uses it for the tab labels; a load failure is
     * reported to Analytics with this file and line, and the fragment carries on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.chineseConverter = ChineseConverter.getInstance(this.getActivity().getApplicationContext());
        try {
            this.chineseConverter.load();
        } catch (IOException e) {
            StackTraceElement st = new Throwable().getStackTrace()[0];
            Analytics.reportError(st.getFileName() + ":" + st.getLineNumber(), e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_topic, null);
        focusTab = (TextViewBottomLine) fragment.findViewById(R.id.focus_topic_btn);
        createTab = (TextViewBottomLine) fragment.findViewById(R.id.create_topic_btn);
        publishTab = (TextViewBottomLine) fragment.findViewById(R.id.publish_article_btn);
        focusTab.setOnClickListener(this);
        createTab.setOnClickListener(this);
        publishTab.setOnClickListener(this);

        // The first tab starts selected to match the pager's initial item 0.
        focusTab.select();
        createTab.deselect();
        publishTab.deselect();
        String focusString = getString(R.string.bbs_netuser_topic_focus);
        String createdString = getString(R.string.bbs_netuser_topic_created);
        String publishString = getString(R.string.bbs_netuser_topic_publish);
        if (LanguageUtil.isTraditional(this.getActivity())) {
            focusString = this.chineseConverter.convert(focusString);
            createdString = this.chineseConverter.convert(createdString);
            publishString = this.chineseConverter.convert(publishString);
        }
        focusTab.setTitle(focusString);
        createTab.setTitle(createdString);
        publishTab.setTitle(publishString);
        tabs[0] = focusTab;
        tabs[1] = createTab;
        tabs[2] = publishTab;

        this.viewPager = (ViewPager) fragment.findViewById(R.id.topic_viewPager);
        // With a limit of 2 and only 3 pages, no child page is dropped for being off screen, so
        // each child keeps its loaded list while the user swipes.
        this.viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TopicPagerAdapter(getChildFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);
        // Swipes report through this listener, which keeps the tab highlight in step with the
        // visible page.
        this.viewPager.setOnPageChangeListener(new PageChangeListener());

        this.viewPager.setCurrentItem(0);

        FontUtil.applyFont(getActivity(), focusTab.getTextView(), createTab.getTextView(), publishTab.getTextView());

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        // Only the three tabs register this listener, so the final branch covers the publish tab.
        // Moving the pager also fires onPageSelected, which selects the same tab again with no
        // further effect.
        if (v.equals(focusTab)) {
            viewPager.setCurrentItem(0);
            selectTab(focusTab, tabs);
        } else if (v.equals(createTab)) {
            viewPager.setCurrentItem(1);
            selectTab(createTab, tabs);
        } else {
            viewPager.setCurrentItem(2);
            selectTab(publishTab, tabs);
        }

    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private class TopicPagerAdapter extends FragmentPagerAdapter {

        public TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Called when the adapter first needs a page. Positions 0 and 1 give a TopicListFragment
         * with the follow or published URL and list type, and any other position gives a
         * TopicArticleListFragment. userId is copied at this moment, so a later setUserId does not
         * reach pages that already exist.
         */
        @Override
        public Fragment getItem(int position) {
            TopicListFragment topicListFragment = new TopicListFragment();
            Fragment fragment = topicListFragment;
            if (position == 0) {
                topicListFragment.setUrl("http://forum.example/" + FOLLOW_PATH);
                topicListFragment.setUserId(userId);
                topicListFragment.setListType(TYPE_FOLLOW);
            } else if (position == 1) {
                topicListFragment.setUrl("http://forum.example/" + PUBLISHED_PATH);
                topicListFragment.setUserId(userId);
                topicListFragment.setListType(TYPE_PUBLISHED);
            } else {
                TopicArticleListFragment topicArticleListFragment = new TopicArticleListFragment();
                fragment = topicArticleListFragment;
                topicArticleListFragment.setUserId(userId);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                selectTab(focusTab, tabs);
            } else if (position == 1) {
                selectTab(createTab, tabs);
            } else if (position == 2) {
                selectTab(publishTab, tabs);
            }
        }

    }

    /**
     * Selects the given tab and deselects every other entry in the array, comparing them with
     * equals.
     */
    private void selectTab(TextViewBottomLine tab, TextViewBottomLine[] tabs) {
        tab.select();
        for (TextViewBottomLine t : tabs) {
            if (!t.equals(tab)) {
                t.deselect();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * FragmentCleaner receives the host activity and this fragment before the superclass runs its
     * own destroy step.
     */
    @Override
    public void onDestroy() {
        FragmentCleaner.cleanUp(getActivity(), this);
        super.onDestroy();
    }

}
