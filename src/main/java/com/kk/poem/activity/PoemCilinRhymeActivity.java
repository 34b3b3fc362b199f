/*
 * Shows the rhymes passed in the intent as a row of tabs under a header built from the rhyme class
 * and name, and shows a detail fragment for the selected rhyme. setupViews makes one tab per list
 * entry, tagged with its index. A tab click, like the initial setup, runs selectTab and then
 * showDetail with that index, so the highlight and the shown fragment always match. The rhyme list
 * must be present and non-empty, since the first entry is selected at startup.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.Analytics;

import com.kk.common.utils.AppUtils;
import com.kk.poem.R;
import com.kk.poem.databinding.ActivityPoemCilinRhymeBinding;
import com.kk.poem.net.netbean.PoemRhymeRet;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.view.fragment.PoemCilinRhymeDetailFragment;

import java.util.ArrayList;

public class PoemCilinRhymeActivity extends UserAfkActivity implements View.OnClickListener {
    public static final String EXTRA_RHYME_CLASSIFY = "param_rhyme_classify";
    public static final String EXTRA_NAME = "param_name";
    public static final String EXTRA_RHYME = "param_rhyme";

    private ActivityPoemCilinRhymeBinding binding;
    private String rhymeClassify;
    private String rhymeName;
    private ArrayList<String> rhymes;

    private ArrayList<PoemRhymeRet.RhymeZi> rhymeZis = new ArrayList<>();
    /**
     * Kept in the same order as rhymes, so a tab's index tag addresses both lists.
     */
    private ArrayList<TextView> tabViews = new ArrayList<>();
    private FragmentManager fragmentManager;

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Integer index = (Integer) view.getTag();
            if (index != null) {
                selectTab(index);
                showDetail(rhymes.get(index));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPoemCilinRhymeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        rhymeClassify = getIntent().getStringExtra(EXTRA_RHYME_CLASSIFY);
        rhymeName = getIntent().getStringExtra(EXTRA_NAME);
        rhymes = getIntent().getStringArrayListExtra(EXTRA_RHYME);

        fragmentManager = getSupportFragmentManager();
        setupViews();
    }

    private TextView createTab(String rhyme) {
        TextView tab = new TextView(this);
        // Each tab is 60x30 dp with 5 dp of margin on the left and right, converted to pixels for
        // the current screen.
        int width = (int) AppUtils.dipToPixels(this, 60);
        int height = (int) AppUtils.dipToPixels(this, 30);
        int margin = (int) AppUtils.dipToPixels(this, 5);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, height);
        lp.rightMargin = margin;
        lp.leftMargin = margin;
        tab.setLayoutParams(lp);
        tab.setText(rhyme);
        tab.setTextSize(15);
        tab.setTextColor(getResources().getColor(R.color.white));
        tab.setGravity(Gravity.CENTER);
        FontUtil.applyFont(this, tab);
        return tab;
    }

    private void highlightTab(int index) {
        tabViews.get(index).setBackgroundColor(getResources().getColor(R.color.yellow_cead53));
        tabViews.get(index).setTextColor(getResources().getColor(R.color.white));
    }

    private void setupViews() {
        binding.rhymeTopLayout.backButton.setOnClickListener(this);
        binding.rhymeTopLayout.titleText.setText("词林正韵");
        binding.rhymeTopLayout.titleText.setTextColor(getResources().getColor(R.color.yellow_cead53));
        binding.rhymeTopLayout.divider.setVisibility(View.VISIBLE);
        binding.rhymeName.setText(rhymeClassify + " " + rhymeName);
        // Each tab gets its index as a tag; tabClickListener reads that tag back to pick the
        // rhyme.
        for (int i = 0; i < rhymes.size(); i++) {
            TextView tab = createTab(rhymes.get(i));
            tab.setTag(i);
            tab.setOnClickListener(tabClickListener);
            binding.btnListLayout.addView(tab);
            tabViews.add(tab);
        }
        selectTab(0);
        showDetail(rhymes.get(0));
    }

    private void selectTab(int index) {
        // All tabs are reset to gray before the chosen one is highlighted, so exactly one tab
        // stands out after every selection.
        resetTabs();
        highlightTab(index);
    }

    private void resetTabs() {
        for (TextView tab : tabViews) {
            tab.setBackgroundColor(getResources().getColor(R.color.gray_f0f0f0));
            tab.setTextColor(getResources().getColor(R.color.text_gray_333333));
        }
    }

    private void showDetail(String rhyme) {
        // A new detail fragment replaces the old one in the content area each time. The
        // state-loss-tolerant commit lets a tap go through even after state has been saved.
        PoemCilinRhymeDetailFragment fragment = PoemCilinRhymeDetailFragment.newInstance(rhymeClassify, rhyme);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_layout, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(binding.rhymeTopLayout.backButton)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(this, "poem_cilin_rhyme_resume");
    }
}
