package com.kk.poem.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.kk.common.utils.DebugUtil;
import com.kk.poem.R;
import com.kk.poem.net.netbean.MessageCountRet.MessageCount;
import com.kk.poem.utils.FontUtil;

/**
 * 我 received article, 收到的赞
 */
public class MineReceivedArticlePraiseFragment extends Fragment implements OnClickListener {

    private View bbsTabLayout;
    private TextView bbsTabBtn;
    private ImageView bbsTabTips;
    private View shiciTabLayout;
    private TextView  shiciTabBtn;
    private ImageView shiciTabTips;

    private boolean bbsTabSeen   = false;
    private boolean shiciTabSeen = false;

    private OnArticlePraiseClickListener praiseListener;

    private ViewPager contentPager;

    private MessageCount messageCount;

    public interface OnArticlePraiseClickListener {
        public void onBothTabsSeen();
    }

    public void setMessageCount(MessageCount messageCount) {
        this.messageCount = messageCount;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            praiseListener = (OnArticlePraiseClickListener) activity;
        } catch (ClassCastException exception) {
            DebugUtil.assertFalse("must implement OnArticlePraiseClickListener");
        }
    }

    /**
     * Can fire again on every later tab change once both flags are true, so onBothTabsSeen may be
     * called more than once.
     */
    private void notifyListenerIfBothSeen() {
        if (praiseListener != null) {
            if (bbsTabSeen && shiciTabSeen) {
                praiseListener.onBothTabsSeen();
            }
        }
    }

    // user click the left&right btn to toggle currently displayed fragment
    @Override
    public void onClick(View v) {
        // A click moves the pager and updates the tab itself. The pager's own onPageSelected runs
        // the same steps too, which is harmless because they only set flags and hide tips.
        if (v.equals(bbsTabLayout)) {
            contentPager.setCurrentItem(0, true);
            updateTabSelection(bbsTabLayout);

            bbsTabSeen = true;
            bbsTabTips.setVisibility(View.GONE);
            notifyListenerIfBothSeen();
        } else if (v.equals(shiciTabLayout)) {
            contentPager.setCurrentItem(1, true);
            updateTabSelection(shiciTabLayout);

            shiciTabSeen = true;
            shiciTabTips.setVisibility(View.GONE);
            notifyListenerIfBothSeen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field below is assigned here, so onClick, the page listener and
        // updateTabSelection must not run before this method.
        View view = inflater.inflate(R.layout.fragment_mine_received_article_praise, null);

        bbsTabLayout = view.findViewById(R.id.bbs_tab_layout);
        bbsTabBtn = (TextView) view.findViewById(R.id.bbs_tab_btn);
        bbsTabTips = (ImageView) view.findViewById(R.id.bbs_tab_img_tips);

        // The pager starts on item 0, so the bbs tab begins selected to match it.
        bbsTabLayout.setSelected(true);

        shiciTabLayout = view.findViewById(R.id.shici_tab_layout);
        shiciTabBtn = (TextView) view.findViewById(R.id.shici_tab_btn);
        shiciTabTips = (ImageView) view.findViewById(R.id.shici_tab_img_tips);

        bbsTabLayout.setOnClickListener(this);
        shiciTabLayout.setOnClickListener(this);

        contentPager = (ViewPager) view.findViewById(R.id.content_viewpager);
        contentPager.setAdapter(new PraisePagerAdapter(getChildFragmentManager()));
        contentPager.setOnPageChangeListener(new ContentPageChangeListener());

        FontUtil.applyFont(getActivity(), bbsTabBtn, shiciTabBtn);

        // setMessageCount must be called before the view is created, or no tips show and neither
        // tab starts out as seen.
        if (messageCount != null) {
            if (messageCount.getPraiseCount() > 0) {
                bbsTabTips.setVisibility(View.VISIBLE);
            } else {
                bbsTabSeen = true;
            }
            if (messageCount.getPoemPraiseCount() > 0) {
                shiciTabTips.setVisibility(View.VISIBLE);
            } else {
                shiciTabSeen = true;
            }
        }

        return view;
    }

    private class PraisePagerAdapter extends FragmentPagerAdapter {

        public PraisePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 is the bbs tab (mode 1) and position 1 is the shici tab (mode 2). Any other
         * index also gets mode 2, but getCount keeps it to 0 and 1.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                MineMessagePraiseFragment fragment = new MineMessagePraiseFragment();
                fragment.setMode(1);
                return fragment;
            } else {
                MineMessagePraiseFragment fragment = new MineMessagePraiseFragment();
                fragment.setMode(2);
                return fragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    public class ContentPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * This covers swipes, which never reach onClick.
         */
        @Override
        public void onPageSelected(int index) {
            if (index == 0) {
                updateTabSelection(bbsTabLayout);

                bbsTabSeen = true;
                bbsTabTips.setVisibility(View.GONE);
                notifyListenerIfBothSeen();
            } else if (index == 1) {
                updateTabSelection(shiciTabLayout);

                shiciTabSeen = true;
                shiciTabTips.setVisibility(View.GONE);
                notifyListenerIfBothSeen();
            }
        }
    }

    /**
     * Only the two tab layouts are recognised; any other view changes nothing.
     */
    private void updateTabSelection(View selectedTab) {
        if (bbsTabLayout.equals(selectedTab)) {
            bbsTabLayout.setSelected(true);
            bbsTabBtn.setTextColor(getResources().getColor(R.color.const_white));

            shiciTabLayout.setSelected(false);
            shiciTabBtn.setTextColor(getResources().getColor(R.color.text_gray_3d3d3d));
        } else if (shiciTabLayout.equals(selectedTab)) {
            shiciTabLayout.setSelected(true);
            shiciTabBtn.setTextColor(getResources().getColor(R.color.const_white));

            bbsTabLayout.setSelected(false);
            bbsTabBtn.setTextColor(getResources().getColor(R.color.text_gray_3d3d3d));
        }
    }
}
