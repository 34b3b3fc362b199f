/*
 * Shows a two-tab screen with the user's membership purchases and their payment history, plus a
 * back button and a feedback link. onCreate looks up the views, makes this activity their click
 * listener, and attaches a pager adapter to the ViewPager and TabLayout. The adapter builds a new
 * fragment for each position and takes each tab label from the titles array by position.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kk.poem.R;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.view.fragment.BuyPrivilegeHistoryFragment;
import com.kk.poem.view.fragment.BuyVipPrivilegeListFragment;

public class MinePayListActivity extends BaseActivity implements View.OnClickListener {


    private ViewPager viewPager;
    private TabLayout tabLayout;
    private PayPagerAdapter pagerAdapter;
    /**
     * Index matches the adapter position: 0 is the membership tab and 1 is the payment record tab,
     * so the array length must stay equal to getCount.
     */
    private String[] titles = new String[] {
            "我的会员",
            "支付记录"
    };

    private TextView feedbackView;


    private TextView titleView;
    private ImageButton backButton;
    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(feedbackView)) {
            Intent intent = new Intent(this, WebFeedbackActivity.class);
            // The feedback screen gets its title through the "param_title" extra.
            intent.putExtra("param_title", getString(R.string.user_copyright_protocol_2));
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_pay_list);

        backButton = findViewById(R.id.image_back);
        backButton.setOnClickListener(this);

        titleView = findViewById(R.id.title_only_bar_name);
        titleView.setText(R.string.mine_pay_text);

        feedbackView = (TextView) findViewById(R.id.setting_feedback);
        feedbackView.setOnClickListener(this);

        tabLayout = (TabLayout) findViewById(R.id.privilege_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pay_viewpager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed, while
        // pages kept alive beside it stop at started.
        pagerAdapter = new PayPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds its tabs from the adapter's page titles, so it has to run
        // after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(false);
        FontUtil.applyFont(AppConstants.appContext, titleView);
    }



    private class PayPagerAdapter extends FragmentPagerAdapter {
        public PayPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int i) {
            // Any position other than 0 gets the history fragment.
            if (i == 0) {
                return new BuyVipPrivilegeListFragment();
            } else {
                return new BuyPrivilegeHistoryFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // This fixed count must match titles.length, or getPageTitle reads past the end of the
            // array.
            return 2;
        }
    }


}
