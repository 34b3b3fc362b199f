/*
 * Hosts a three-page pager for a user's topics: followed topics, created topics and published
 * articles. The tab buttons and the ViewPager are kept in step both ways: a tab click moves the
 * pager and highlights the tab, and a page change highlights the matching tab. Child pages receive
 * userId when they are built, so setUserId must come before the pager creates them. Tab titles are
 * converted through ChineseConverter when the traditional setting is on.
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
import com.kk.poem.utils.AppConstants;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.TextViewBottomLine;

import analytics.Analytics;

import java.io.IOException;

/**
 * A simple {@link Fragment} subclass.
 */
public class NetUserTopicFragment extends Fragment implements View.OnClickListener {
    private static final String FOLLOW_LIST_PATH = "api/topic/userFollowList.do"; // 关注列表接口
    private static final String PUB_LIST_PATH = "api/topic/userPubList.do"; // 发表列表接口

    /**
     * These two values are passed to TopicListFragment.setListType for the followed and created
     * pages.
     */
    public static final int FOLLOW_PAGE_SIZE = 30;
    public static final int PUB_PAGE_SIZE = 40;

    private TextViewBottomLine focusTopicBtn;
    private TextViewBottomLine createTopicBtn;
    private TextViewBottomLine publishArticleBtn;
    private ViewPager viewPager;
    private TopicPagerAdapter pagerAdapter;
    private String userId;
    private ChineseConverter converter;

    public NetUserTopicFragment() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Only the three tab buttons register this listener, so any view other than the first two
        // selects the third page.
        if (v.equals(focusTopicBtn)) {
            viewPager.setCurrentItem(0);
            highlightTab(focusTopicBtn, tabs);
        } else if (v.equals(createTopicBtn)) {
            viewPager.setCurrentItem(1);
            highlightTab(createTopicBtn, tabs);
        } else {
            viewPager.setCurrentItem(2);
            highlightTab(publishArticleBtn, tabs);
        }
    }

    /**
     * Selects the given tab and deselects every other entry in tabs, so tabs must already be
     * filled in onCreateView.
     */
    private void highlightTab(TextViewBottomLine highlightTab, TextViewBottomLine[] tabs) {
        highlightTab.select();
        for (TextViewBottomLine tab : tabs) {
            if (!tab.equals(highlightTab)) {
                tab.deselect();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the application context held by AppConstants; a load failure is only reported and
        // the converter is still used.
        converter = ChineseConverter.getInstance(AppConstants.appContext);
        try {
            converter.load();
        } catch (IOException e) {
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            Analytics.reportError(ste.getFileName() + ":" + ste.getLineNumber(), e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_topic, null);

        focusTopicBtn = (TextViewBottomLine) rootView.findViewById(R.id.focus_topic_btn);
        createTopicBtn = (TextViewBottomLine) rootView.findViewById(R.id.create_topic_btn);
        publishArticleBtn = (TextViewBottomLine) rootView.findViewById(R.id.publish_article_btn);

        focusTopicBtn.setOnClickListener(this);
        createTopicBtn.setOnClickListener(this);
        publishArticleBtn.setOnClickListener(this);

        // Starts with the first tab highlighted to match setCurrentItem(0) below.
        focusTopicBtn.select();
        createTopicBtn.deselect();
        publishArticleBtn.deselect();

        String focusTopicBtnText = getString(R.string.bbs_netuser_topic_focus);
        String createTopicBtnText = getString(R.string.bbs_netuser_topic_created);
        String publishArticleText = getString(R.string.bbs_netuser_topic_publish);
        if (LanguageUtil.isTraditional(getActivity())) {
            focusTopicBtnText = converter.convert(focusTopicBtnText);
            createTopicBtnText = converter.convert(createTopicBtnText);
            publishArticleText = converter.convert(publishArticleText);
        }
        focusTopicBtn.setTitle(focusTopicBtnText);
        createTopicBtn.setTitle(createTopicBtnText);
        publishArticleBtn.setTitle(publishArticleText);

        // The array order matches page indices 0 to 2, which onClick and onPageSelected both rely
        // on.
        tabs[0] = focusTopicBtn;
        tabs[1] = createTopicBtn;
        tabs[2] = publishArticleBtn;

        viewPager = (ViewPager) rootView.findViewById(R.id.topic_viewPager);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild the lists.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TopicPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new TopicPageChangeListener());

        viewPager.setCurrentItem(0);

        FontUtil.applyFont(getActivity(), focusTopicBtn.getTextView(), createTopicBtn.getTextView(),
                publishArticleBtn.getTextView());

        return rootView;
    }

    /**
     * Filled in onCreateView before any click or page change can reach highlightTab.
     */
    private TextViewBottomLine[] tabs = new TextViewBottomLine[3];

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Built on the child fragment manager, so the pages belong to this fragment. getItem reads
     * userId at the moment a page is first created.
     */
    private class TopicPagerAdapter extends FragmentPagerAdapter {

        public TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The first two pages share TopicListFragment and differ only in path and list-type
            // value; any other position gets the article list.
            if (position == 0) {
                TopicListFragment fragment = new TopicListFragment();
                String url = ApiConfig.getBaseUrl() + FOLLOW_LIST_PATH;
                fragment.setUrl(url);
                fragment.setUserId(userId);
                fragment.setListType(NetUserTopicFragment.FOLLOW_PAGE_SIZE);
                return fragment;

            } else if (position == 1) {
                TopicListFragment fragment = new TopicListFragment();
                String url = ApiConfig.getBaseUrl() + PUB_LIST_PATH;
                fragment.setUrl(url);
                fragment.setUserId(userId);
                fragment.setListType(NetUserTopicFragment.PUB_PAGE_SIZE);
                return fragment;

            } else {
                NetUserArticleListFragment fragment = new NetUserArticleListFragment();
                fragment.setUserId(userId);
                return fragment;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

    }

    public class TopicPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Mirrors onClick: positions 0 to 2 map to the tabs in the same order.
            if (position == 0) {
                highlightTab(focusTopicBtn, tabs);
            } else if (position == 1) {
                highlightTab(createTopicBtn, tabs);
            } else if (position == 2) {
                highlightTab(publishArticleBtn, tabs);
            }
        }
    }
}
