/*
 * Hosts two tabs, BBS and poem, over a two-page ViewPager that holds MineMessageCommentFragment
 * instances with message types 1 and 2. A tab click and a page swipe both select the tab, mark it
 * visited and hide its unread tip. When both tabs count as visited, the host activity, cast in
 * onAttach, is notified. setMessageCount must be called before onCreateView for the unread tips
 * and the pre-visited flags to apply.
 */
package com.kk.poem.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kk.common.utils.DebugUtil;
import com.kk.poem.R;
import com.kk.poem.net.netbean.MessageCountRet;
import com.kk.poem.utils.FontUtil;

public class MineReceivedArticleCommentFragment extends Fragment implements View.OnClickListener {

    private TextView bbsTabText;

    private TextView shiciTabText;

    private View bbsTabLayout;

    private View shiciTabLayout;

    private ImageView bbsTabTip;

    private ImageView shiciTabTip;

    private ViewPager contentPager;

    private MessageCountRet.MessageCount messageCount;

    /**
     * Becomes true when the BBS page is shown, or in onCreateView when the count reports no unread
     * BBS comments.
     */
    private boolean bbsTabVisited;

    private boolean shiciTabVisited;

    /**
     * The host activity; once both flags are true, every later tab switch calls it again.
     */
    private OnCommentTabsReadyListener callback;

    private void notifyCallbackIfBothVisited() {
        if (callback != null && bbsTabVisited && shiciTabVisited) {
            callback.onCommentTabsReady();
        }
    }

    /**
     * Only the two tab layouts are handled: the chosen one is selected with white text, and the
     * other is deselected with gray text.
     */
    private void updateTabSelection(View view) {
        if (bbsTabLayout.equals(view)) {
            bbsTabLayout.setSelected(true);
            bbsTabText.setTextColor(getResources().getColor(R.color.const_white));
            shiciTabLayout.setSelected(false);
            shiciTabText.setTextColor(getResources().getColor(R.color.text_gray_3d3d3d));
        } else if (shiciTabLayout.equals(view)) {
            shiciTabLayout.setSelected(true);
            shiciTabText.setTextColor(getResources().getColor(R.color.const_white));
            bbsTabLayout.setSelected(false);
            bbsTabText.setTextColor(getResources().getColor(R.color.text_gray_3d3d3d));
        }
    }

    public void setMessageCount(MessageCountRet.MessageCount count) {
        messageCount = count;
    }

    /**
     * If the host does not implement the interface, the assertion is raised and callback stays
     * null, so notifyCallbackIfBothVisited never calls anything.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callback = (OnCommentTabsReadyListener) activity;
        } catch (ClassCastException e) {
            DebugUtil.assertFalse("must implement OnArticleCommentClickListener");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(bbsTabLayout)) {
            // When the page actually changes, setCurrentItem also triggers onPageSelected, which
            // repeats these steps with the same result.
            contentPager.setCurrentItem(0, true);
            updateTabSelection(bbsTabLayout);
            bbsTabVisited = true;
            bbsTabTip.setVisibility(View.GONE);
            notifyCallbackIfBothVisited();
        } else if (view.equals(shiciTabLayout)) {
            contentPager.setCurrentItem(1, true);
            updateTabSelection(shiciTabLayout);
            shiciTabVisited = true;
            shiciTabTip.setVisibility(View.GONE);
            notifyCallbackIfBothVisited();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_mine_received_article_comment, null);

        bbsTabLayout = contentView.findViewById(R.id.bbs_tab_layout);
        bbsTabText = contentView.findViewById(R.id.bbs_tab_btn);
        bbsTabTip = contentView.findViewById(R.id.bbs_tab_img_tips);
        // Matches the pager's initial page 0, which is the BBS page.
        bbsTabLayout.setSelected(true);
        shiciTabLayout = contentView.findViewById(R.id.shici_tab_layout);
        shiciTabText = contentView.findViewById(R.id.shici_tab_btn);
        shiciTabTip = contentView.findViewById(R.id.shici_tab_img_tips);

        bbsTabLayout.setOnClickListener(this);
        shiciTabLayout.setOnClickListener(this);

        contentPager = contentView.findViewById(R.id.content_viewpager);
        contentPager.setAdapter(new CommentPagerAdapter(getChildFragmentManager()));
        contentPager.setOnPageChangeListener(new ContentPageChangeListener());

        FontUtil.applyFont(getActivity(), bbsTabText, shiciTabText);

        // a tab without unread comments counts as already visited
        if (messageCount != null) {
            if (messageCount.getCommentCount() > 0) {
                bbsTabTip.setVisibility(View.VISIBLE);
            } else {
                bbsTabVisited = true;
            }

            if (messageCount.getPoemCommentCount() > 0) {
                shiciTabTip.setVisibility(View.VISIBLE);
            } else {
                shiciTabVisited = true;
            }
        }

        return contentView;
    }

    private class CommentPagerAdapter extends FragmentPagerAdapter {

        public CommentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Page 0 gets message type 1 for BBS comments, and every other position gets type 2.
            if (position == 0) {
                fragment = new MineMessageCommentFragment();
                ((MineMessageCommentFragment) fragment).setMessageType(1);
            } else {
                fragment = new MineMessageCommentFragment();
                ((MineMessageCommentFragment) fragment).setMessageType(2);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    public interface OnCommentTabsReadyListener {
        void onCommentTabsReady();
    }

    public class ContentPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Mirrors onClick for swipes, so a tab counts as visited however its page is reached.
            if (position == 0) {
                updateTabSelection(bbsTabLayout);
                bbsTabVisited = true;
                bbsTabTip.setVisibility(View.GONE);
                notifyCallbackIfBothVisited();
            } else if (position == 1) {
                updateTabSelection(shiciTabLayout);
                shiciTabVisited = true;
                shiciTabTip.setVisibility(View.GONE);
                notifyCallbackIfBothVisited();
            }
        }
    }

}
