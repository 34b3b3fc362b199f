package com.kk.poem.view;

import androidx.viewpager.widget.ViewPager;

import com.kk.poem.bean.Linklist;

/**
 * Guide pager listener of SplashGuildView: a page that comes into view starts the text animation
 * kept in its tag (the first page starts its own when built).
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final SplashGuildView guideView;

    public PageChangeListener(SplashGuildView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Object tag = guideView.pages.get(position).getTag();
        if (tag instanceof Linklist) {
            ((Linklist) tag).startAnim(guideView.getContext());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
