/*
 * Shows recorded music grouped by type, with a tab strip above a swipeable pager that has one page
 * per type. onCreate builds the views and then asks the API for the type list. On status 200 the
 * shared musicTypes list is replaced, the adapter is told, and one tab is added per type. Another
 * status shows the server's message if there is one, and a failed request shows a network toast.
 * Tabs and pages are kept in step by listeners in both directions rather than by
 * setupWithViewPager.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.RecordMusicList;
import com.kk.poem.view.fragment.RecordMusicFragment;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public class PoemRecordMusicListActivity extends UserAfkActivity implements View.OnClickListener {

    private ImageButton backButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MusicPagerAdapter adapter;

    /**
     * Read directly by MusicPagerAdapter, so the page count is always this list's size. It must be
     * refilled before notifyDataSetChanged is called.
     */
    private ArrayList<RecordMusicList.MusicTypeBean> musicTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_music_list);
        initViews();

        loadMusicTypes();
    }

    private void initViews() {
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        tabLayout = findViewById(R.id.music_tab_layout);
        viewPager = findViewById(R.id.music_viewpager);
        // With this behavior only the visible page's fragment is moved to the resumed state.
        // Off-screen pages stay started.
        adapter = new MusicPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to a page selects the tab at the same index, so the tab strip follows
                // the pager.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setTabIndicatorFullWidth(false);
        // The opposite direction: tapping a tab moves the pager to that tab's page.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    private void loadMusicTypes() {
        ApiClient.getInstance(this).create(ApiService.class)
                .getRecordMusicList()
                .compose(RxUtil.<ConvertBasicBean<RecordMusicList>>observable_io2main())
                .compose(this.<ConvertBasicBean<RecordMusicList>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<RecordMusicList>>() {
                    @Override
                    public void accept(ConvertBasicBean<RecordMusicList> bean) throws Exception {
                        if (bean.getStatus() == 200) {
                            // The list is replaced, not appended to. For a reply with 3 types,
                            // getCount becomes 3 and the loop below adds 3 tabs whose indexes
                            // match the pages.
                            musicTypes.clear();
                            musicTypes.addAll(bean.getData().getTypes());
                            adapter.notifyDataSetChanged();
                            for (RecordMusicList.MusicTypeBean type : musicTypes) {
                                // Tabs are added after the pages exist, so tab i is the label for
                                // page i.
                                tabLayout.addTab(tabLayout.newTab().setText(type.getName()));
                            }
                        } else if (!TextUtils.isEmpty(bean.getMessage())) {
                            UIUtil.showShortToast(PoemRecordMusicListActivity.this, bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(PoemRecordMusicListActivity.this, R.string.network_disabled);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        }
    }


    /**
     * A state adapter builds a fresh RecordMusicFragment whenever a page is needed, filled from
     * the type at that index. Pages far from the current one are destroyed, and only their saved
     * state is kept.
     */
    private class MusicPagerAdapter extends FragmentStatePagerAdapter {
        public MusicPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return musicTypes.size();
        }

        @Override
        public Fragment getItem(int position) {
            RecordMusicFragment fragment = new RecordMusicFragment();
            // Only the music list of that position's type is passed in, so each page shows the
            // music for one type.
            fragment.addMusicUrls(musicTypes.get(position).getMusics());
            return fragment;
        }
    }

}
