/*
 * Shows two rhyme tables as tabs over a view pager, plus a search button that opens
 * PoemRhymeDetailActivity. The titles array sets both the page count and the tab labels, because
 * setupWithViewPager builds the tabs from the adapter's getPageTitle. The adapter chooses the page
 * fragment by position.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.kk.poem.databinding.FragmentPoemRhymeBinding;
import com.kk.poem.view.fragment.BaseViewBindingFragment;
import com.kk.poem.view.fragment.PoemCilinRhymeFragment;
import com.kk.poem.view.fragment.PoemFlatRhymeFragment;

public class PoemRhymeMainFragment extends BaseViewBindingFragment<FragmentPoemRhymeBinding> {

    /**
     * Has two entries, so getCount returns 2. Index 0 labels the PoemFlatRhymeFragment page, and
     * index 1 labels the PoemCilinRhymeFragment page.
     */
    private String[] titles = {"平水韵", "词林正韵"};

    private RhymePagerAdapter pagerAdapter;

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View contentView) {
        // Uses the child fragment manager because the pages are nested inside this fragment, and
        // only the visible page is resumed.
        pagerAdapter = new RhymePagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.rhymeViewpager.setAdapter(pagerAdapter);

        binding.rhymeTabLayout.setupWithViewPager(binding.rhymeViewpager);
        binding.rhymeTabLayout.setTabIndicatorFullWidth(false);

        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(PoemRhymeDetailActivity.class);
            }
        });
    }

    private class RhymePagerAdapter extends FragmentPagerAdapter {
        public RhymePagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the second table. With getCount at 2, position 1 is
            // the only such case.
            return position == 0 ? new PoemFlatRhymeFragment() : new PoemCilinRhymeFragment();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
