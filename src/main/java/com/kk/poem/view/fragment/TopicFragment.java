/*
 * Hosts three swipeable pages under three tabs: two topic lists built from API paths and one
 * article list. Tab clicks move the ViewPager, and a page-change listener selects the matching
 * tab, so taps and swipes both leave exactly one tab selected through selectTab. The tabs array,
 * filled in onCreateView, must line up with pager positions 0 to 2.
 */
package com.kk.poem.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.R;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.view.TextViewBottomLine;

public class TopicFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "TopicFragment";
    private TopicPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TextViewBottomLine createTopicTab;
    private TextViewBottomLine focusTopicTab;
    private TextViewBottomLine publishArticleTab;
    private TextViewBottomLine[] tabs = new TextViewBottomLine[3];
    /**
     * Paths appended to ApiConfig.getBaseUrl() for the two topic list pages.
     */
    private static final String FOLLOW_LIST_PATH = "api/topic/followList.do";
    private static final String PUB_LIST_PATH = "api/topic/pubList.do";
    /**
     * Passed to TopicListFragment.setListType for the follow and pub pages.
     */
    public static final int FOLLOW_PAGE_SIZE = 10;
    public static final int PUB_PAGE_SIZE = 20;

    /**
     * Selects the given tab and deselects every other entry in tabs, compared with equals.
     */
    private void selectTab(TextViewBottomLine tab, TextViewBottomLine[] tabs) {
        tab.select();
        for (TextViewBottomLine item : tabs) {
            if (!item.equals(tab)) {
                item.deselect();
            }
        }
    }

    /**
     * selectTab is also called from onPageSelected. Calling it here as well keeps the tab right
     * when the pager is already on that page, because ViewPager reports no page change then. Views
     * other than the three tabs are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(createTopicTab)) {
            viewPager.setCurrentItem(0);
            selectTab(createTopicTab, tabs);
        } else if (v.equals(focusTopicTab)) {
            viewPager.setCurrentItem(1);
            selectTab(focusTopicTab, tabs);
        } else if (v.equals(publishArticleTab)) {
            viewPager.setCurrentItem(2);
            selectTab(publishArticleTab, tabs);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic, null);
        createTopicTab = view.findViewById(R.id.create_topic_btn);
        focusTopicTab = view.findViewById(R.id.focus_topic_btn);
        publishArticleTab = view.findViewById(R.id.publish_article_btn);
        // This first state matches setCurrentItem(0) below, with the first tab selected.
        createTopicTab.select();
        focusTopicTab.deselect();
        publishArticleTab.deselect();
        createTopicTab.setOnClickListener(this);
        focusTopicTab.setOnClickListener(this);
        publishArticleTab.setOnClickListener(this);
        tabs[0] = createTopicTab;
        tabs[1] = focusTopicTab;
        tabs[2] = publishArticleTab;
        viewPager = view.findViewById(R.id.topic_viewPager);
        // A limit of 2 keeps all three page fragments alive while they are off screen.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TopicPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new TopicPageChangeListener());
        viewPager.setCurrentItem(0);
        FontUtil.applyFont(getActivity(), focusTopicTab.getTextView(), createTopicTab.getTextView(),
                publishArticleTab.getTextView());
        return view;
    }

    public class TopicPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Keeps the tab highlight in step with swipes; positions outside 0 to 2 change nothing.
         */
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                selectTab(createTopicTab, tabs);
            } else if (position == 1) {
                selectTab(focusTopicTab, tabs);
            } else if (position == 2) {
                selectTab(publishArticleTab, tabs);
            }
        }
    }

    private class TopicPagerAdapter extends FragmentPagerAdapter {
        public TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for a position.
         * Position 0 shows the pub list and 1 the follow list, each with its page-size constant
         * passed as list type; any other position yields an ArticleListFragment.
         */
        @Override
        public Fragment getItem(int position) {
            TopicListFragment topicListFragment = new TopicListFragment();
            if (position == 0) {
                topicListFragment.setUrl(ApiConfig.getBaseUrl() + PUB_LIST_PATH);
                topicListFragment.setListType(PUB_PAGE_SIZE);
            } else if (position == 1) {
                topicListFragment.setUrl(ApiConfig.getBaseUrl() + FOLLOW_LIST_PATH);
                topicListFragment.setListType(FOLLOW_PAGE_SIZE);
            } else {
                ArticleListFragment articleListFragment = new ArticleListFragment();
                return articleListFragment;
            }
            return topicListFragment;
        }

        /**
         * Must stay equal to the number of tabs, three.
         */
        @Override
        public int getCount() {
            return 3;
        }
    }
}
