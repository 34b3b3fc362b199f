/*
 * Category browser with five fragment pages held in a ViewPager. In onCreate each page is reused
 * from the fragment manager or built new, given the plan from the intent, and shown through a
 * fixed-array adapter. The tabs and the pager keep each other in step: a tab tap moves the pager,
 * and a page change selects the tab. The screen opens on the page of the saved classified
 * condition. Clearing resets the stored conditions to all poems, broadcasts that, and clears each
 * page's selection.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.R;
import com.kk.poem.bean.ClassifiedCondition;
import com.kk.poem.bean.Condition;
import com.kk.poem.databinding.AcPoemClassifiedBinding;
import com.kk.poem.utils.ClassifiedConditionStore;
import com.kk.poem.utils.ConditionPrefs;
import com.kk.poem.view.TextViewBottomLine;

import java.util.ArrayList;

/**
 * Browse by category: one page each for dynasty, collection, type, textbook and author. A pick on
 * a page saves the condition and opens the poems of it. Opened from a memory plan
 * (param_poem_plan_id, param_poem_plan_detail_list) the pages hand the plan on with the pick.
 */
public class PoemClassifiedActivity extends UserAfkActivity implements View.OnClickListener {

    /**
     * The view binding set up in onCreate; every widget is reached through it.
     */
    private AcPoemClassifiedBinding binding;
    private TextViewBottomLine[] tabs;
    private PoemClassifiedChaodaiFrament chaodaiFragment;
    private PoemClassifiedCongshuFrament congshuFragment;
    private PoemClassifiedLeixingFrament leixingFragment;
    private PoemClassifiedKebenFrament kebenFragment;
    private PoemClassifiedZuozheFrament zuozheFragment;

    /**
     * Pages must be created, or found, before the adapter is set; the tab setup and the first page
     * selection come after the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcPoemClassifiedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without a plan the id is 0 and the list may be null; both are passed on to the pages
        // unchanged.
        int planId = getIntent().getIntExtra("param_poem_plan_id", 0);
        ArrayList<Integer> planDetailList = getIntent().getIntegerArrayListExtra("param_poem_plan_detail_list");
        // Positions 0 to 4 must match the order of the pages array and of the tabs, since the tag
        // lookup uses the position.
        chaodaiFragment = pageOr(0, new PoemClassifiedChaodaiFrament());
        congshuFragment = pageOr(1, new PoemClassifiedCongshuFrament());
        leixingFragment = pageOr(2, new PoemClassifiedLeixingFrament());
        kebenFragment = pageOr(3, new PoemClassifiedKebenFrament());
        zuozheFragment = pageOr(4, new PoemClassifiedZuozheFrament());
        chaodaiFragment.setPlan(planId, planDetailList);
        congshuFragment.setPlan(planId, planDetailList);
        leixingFragment.setPlan(planId, planDetailList);
        kebenFragment.setPlan(planId, planDetailList);
        // The author page takes the plan through setPlanInfo; the other pages use setPlan.
        zuozheFragment.setPlanInfo(planId, planDetailList);
        final Fragment[] pages = {chaodaiFragment, congshuFragment, leixingFragment, kebenFragment, zuozheFragment};

        binding.titleName.setText(R.string.poem_classified_title);
        binding.clearClassifiedBtn.setText(R.string.poem_classified_clear);
        binding.imageBack.setOnClickListener(this);
        binding.clearClassifiedBtn.setOnClickListener(this);
        // Tab i stands for page i, and titles[i] is the label for tabs[i].
        tabs = new TextViewBottomLine[] {binding.poemMainChaodaiBtn, binding.poemMainCongshuBtn,
                binding.poemMainFenleiBtn, binding.poemMainKebenBtn, binding.poemMainZuozheBtn};
        int[] titles = {R.string.poem_classified_chaodai, R.string.poem_classified_congshu,
                R.string.poem_classified_fenlei, R.string.poem_classified_keben, R.string.poem_classified_zuozhe};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTitle(titles[i]);
            tabs[i].setOnClickListener(this);
        }

        // A limit of five covers every page, so the pager doesn't destroy a page once it has been
        // created.
        binding.viewpager.setOffscreenPageLimit(pages.length);
        // The adapter only hands out the prepared array. After a restore the fragment manager
        // supplies its own instances, which is why pageOr hands those same instances back.
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Keeps the tab highlight in step with swipes as well as with tab taps.
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The page comes from the saved condition's fields; for example, a saved mFenlei with an
        // empty mCongshu opens page 2.
        int page = pageOf(ClassifiedConditionStore.load(this));
        // Moving to the page that is already current (page 0) does not fire onPageSelected, so
        // selectTab is called directly on the next line.
        binding.viewpager.setCurrentItem(page, false);
        selectTab(page);
    }

    /**
     * The page the fragment manager restored for this position, else the given new one.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T pageOr(int position, T fresh) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". After
        // recreation the restored fragment is found here, so setPlan and clearSelection reach the
        // page that is shown rather than an unused new one.
        Fragment found = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + binding.viewpager.getId() + ":" + position);
        // The unchecked cast relies on each position always holding the same fragment class.
        return found != null ? (T) found : fresh;
    }

    /**
     * The page of the entry picked last time, the dynasty page when there is none.
     */
    private int pageOf(ClassifiedCondition condition) {
        // Fields are checked in a fixed order, so the first non-empty one wins; when none is set,
        // the dynasty page (0) is used, since mChaodai is never read.
        if (!TextUtils.isEmpty(condition.mCongshu)) {
            return 1;
        } else if (!TextUtils.isEmpty(condition.mFenlei)) {
            return 2;
        } else if (!TextUtils.isEmpty(condition.mKeben)) {
            return 3;
        } else if (!TextUtils.isEmpty(condition.mZuozhe)) {
            return 4;
        }
        return 0;
    }

    /**
     * Exactly one tab is selected and all others deselected; a position outside 0 to 4 deselects
     * them all.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            if (i == position) {
                tabs[i].select();
            } else {
                tabs[i].deselect();
            }
        }
    }

    /**
     * Forgets the pick: the pages lose their highlight and the poem list goes back to all poems.
     */
    private void clearClassified() {
        // The stored classified pick is removed first, so the next opening starts on the dynasty
        // page.
        ClassifiedConditionStore.clear(this);
        // A condition with only mAll set to "all_poems" is saved and broadcast, so the poem list
        // shows every poem again.
        Condition condition = new Condition();
        condition.mAll = "all_poems";
        ConditionPrefs.save(this, condition);
        Intent intent = new Intent("com.kk.poem.action.broadcast_condition_param");
        intent.putExtra("condition", condition);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        // Each page clears its own highlight; the offscreen limit keeps every created page alive
        // to receive this call.
        chaodaiFragment.clearSelection();
        congshuFragment.clearSelection();
        leixingFragment.clearSelection();
        kebenFragment.clearSelection();
        zuozheFragment.clearSelection();
        Toast.makeText(this, R.string.poem_classified_cleared, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back and clear are matched first; any other view is compared with the tabs.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.imageBack) {
            finish();
        } else if (v == binding.clearClassifiedBtn) {
            clearClassified();
        } else {
            // Tapping a tab scrolls the pager, and onPageSelected then moves the tab highlight.
            for (int i = 0; i < tabs.length; i++) {
                if (v == tabs[i]) {
                    binding.viewpager.setCurrentItem(i);
                }
            }
        }
    }
}
