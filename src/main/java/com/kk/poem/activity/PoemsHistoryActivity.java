/*
 * Hosts favorites and history as two pages of a ViewPager, each a PoemListFragment, with a tab
 * button for each. Tapping a tab moves the pager, and swiping the pager re-highlights the tabs
 * through selectTab, so both stay in step. Attached fragments that implement DeleteModeListener
 * are stored in fragments by their list type, at the same index as their page. The delete checkbox
 * is handled by DeleteCheckListener. A ChangeNotifier observer relabels the tabs when character
 * conversion is switched on or off.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.util.ActivityTracker;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.ChangeNotifier.NetworkState;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.PoemListFragment;
import com.kk.poem.view.TabButton;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

public class PoemsHistoryActivity extends BaseFragmentActivity implements
        OnClickListener, Observer {

    private TabButton favButton;
    private TabButton historyButton;

    private ViewPager viewPager;
    private CheckBox deleteCheck;

    private ChineseConverter converter;
    private boolean convertEnabled;

    private TabPagerAdapter pagerAdapter;
    
    /**
     * Index 0 holds the favorites fragment and index 1 the history fragment, the same order
     * TabPagerAdapter uses. Slots stay null until onAttachFragment fills them.
     */
    DeleteModeListener[] fragments = new DeleteModeListener[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_poems_history);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ChangeNotifier.getInstance().addObserver(this);

        converter = ChineseConverter.getInstance(getApplicationContext());
        try {
            converter.load();
        } catch (IOException e) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
        }

        setupViews();
    }

    private void setupViews() {
        findViewById(R.id.image_back).setOnClickListener(this);

        favButton = (TabButton) findViewById(R.id.fav_btn);
        historyButton = (TabButton) findViewById(R.id.history_btn);
        favButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        // The pager opens on page 0, which is favorites, so that tab starts selected.
        favButton.select();
        historyButton.clearFocus();

        // Only a traditional-Chinese locale turns conversion on. Otherwise the field keeps its
        // default of false and the labels stay unconverted.
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            convertEnabled = true;
        }
        favButton.updateLabel(converter, convertEnabled);
        historyButton.updateLabel(converter, convertEnabled);

        deleteCheck = (CheckBox) findViewById(R.id.history_delete_check);
        deleteCheck.setOnCheckedChangeListener(checkListener);

        viewPager = (ViewPager) findViewById(R.id.history_viewPager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new TabPageChangeListener());
    }

    /**
     * Field initializers run when the activity is constructed, so this listener exists before
     * setupViews attaches it to deleteCheck.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new DeleteCheckListener(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.image_back:
            finish();
            break;

        case R.id.fav_btn:
            selectTab(favButton, historyButton);
            // Page 0 is favorites and page 1 is history. onPageSelected then calls selectTab again
            // with the same tabs.
            viewPager.setCurrentItem(0);
            break;

        case R.id.history_btn:
            selectTab(historyButton, favButton);
            viewPager.setCurrentItem(1);
            break;

        default:
            break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.track(this);
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // do nothing
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab highlight in step when the user swipes instead of tapping.
            if (position == 0) {
                selectTab(favButton, historyButton);
            } else {
                selectTab(historyButton, favButton);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // do nothing
        }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            if (pos == 0) {
                // Type 2 creates the favorites list and type 1 the history list, the same values
                // PoemsHistory uses for FAVORITE_TYPE and HISTORY_TYPE.
                return PoemListFragment.newInstance(2);
            } else {
                return PoemListFragment.newInstance(1);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
    
    public interface DeleteModeListener {
        public void onModeChanged(boolean open);
    }
    
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Fragments are sorted by their getType value, not by attach order, so a fragment
        // recreated after a restore still lands in its page's slot. A PoemListFragment whose type
        // is neither 1 nor 2 is not stored, and any fragment that is not a DeleteModeListener
        // reaches DebugUtil.assertFalse.
        if (fragment instanceof DeleteModeListener) {
            if (fragment instanceof PoemListFragment) {
                PoemListFragment poemlistFragment = (PoemListFragment) fragment;
                int type = poemlistFragment.getType();
                // Favorites go to the first page, history to the second
                if (type == 2) {
                    fragments[0] = (DeleteModeListener) fragment;
                } else if (type == 1) {
                    fragments[1] = (DeleteModeListener) fragment;
                }
            }
        } else {
            DebugUtil.assertFalse();
        }
    }

    private void selectTab(TabButton selected, TabButton unselected) {
        selected.select();
        unselected.clearFocus();
    }

    @Override
    public void update(Observable observable, Object o) {
        refreshTabs((NetworkState) o);
    }

    private void refreshTabs(NetworkState event) {
        boolean enabled = false;
        // Type 1 shows converted labels, and any other type shows the unconverted ones. The
        // convertEnabled field is left unchanged here.
        if (event.getType() == 1) {
            enabled = true;
        }

        favButton.updateLabel(converter, enabled);
        historyButton.updateLabel(converter, enabled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ChangeNotifier.getInstance().deleteObserver(this);
    }
}
