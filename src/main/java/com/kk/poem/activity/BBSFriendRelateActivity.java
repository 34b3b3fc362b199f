/*
 * Shows a list of fans or followed users through a RelateUserListFragment. The integer list type
 * from the intent picks the title, base URL and fragment type. 10 and 11 are the current user's
 * fans and follows. 13 and 14 are another user's fans and follows, and they add that user's id as
 * the "fuid" parameter. A type of 0 finishes at once. The fragment is reused by tag when it
 * already exists and is then put into the content layout.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.view.RelateUserListFragment;

import java.util.LinkedHashMap;

/**
 * 粉丝和关注列表
 * 
 */
public class BBSFriendRelateActivity extends BaseFragmentActivity implements View.OnClickListener {
    // 我的粉丝全部
    private static final String fansListPath = "api/profile/fansList.do";
    // 我的关注全部
    private static final String followListPath = "api/profile/followList.do";
    // 用户的粉丝全部
    private static final String userFansListPath = "api/profile/userFansList.do";
    // 用户的关注全部
    private static final String userFollowListPath = "api/profile/userFollowList.do";

    /**
     * The same tag is used to find and to replace the fragment, so a recreated activity
     * reconfigures the existing instance instead of stacking a new one.
     */
    private static final String fragmentTag = "friend_content";

    private TextView titleView;

    private int listType;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bbs_friend_relate);

        Intent intent = getIntent();
        // A missing extra gives 0, which finishes the activity before any view is set up or
        // tracked.
        listType = intent.getIntExtra("bbs_param_list_type", 0);
        userId = intent.getStringExtra("bbs_param_user_id");
        if (listType == 0) {
            finish();
        } else {
            findViewById(R.id.image_back).setOnClickListener(this);
            titleView = (TextView) findViewById(R.id.title_only_bar_name);
            findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);

            FontUtil.applyFont(getApplicationContext(), titleView);

            ActivityTracker.track(this);

            // 显示
            showList();
        }
    }

    /**
     * Any non-zero list type reaches here, but only 10, 11, 13 and 14 set a title and configure
     * the fragment.
     */
    private void showList() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // 恢复已存在的Fragment
        RelateUserListFragment relateFragment = (RelateUserListFragment) fm.findFragmentByTag(fragmentTag);
        // A fragment kept by the manager across recreation is reused and reconfigured below.
        if (relateFragment == null) {
            relateFragment = new RelateUserListFragment();
        }

        if (listType == 10) {
            titleView.setText(R.string.bbs_mine_friend_focus_on_me);
            relateFragment.setBaseUrl("http://bbs.example/api/profile/fansList.do");
            relateFragment.setType(10);
        } else if (listType == 11) {
            titleView.setText(R.string.bbs_mine_focus_friend);
            relateFragment.setBaseUrl("http://bbs.example/api/profile/followList.do");
            relateFragment.setType(11);
        } else if (listType == 13) {
            titleView.setText(R.string.bbs_friend_focus_on_user);
            // If the user id is empty, only the title is set and the fragment gets no URL, type or
            // parameters.
            if (!TextUtils.isEmpty(userId)) {
                relateFragment.setBaseUrl("http://bbs.example/api/profile/userFansList.do");
                relateFragment.setType(13);
                // The viewed user's id is passed as the "fuid" request parameter.
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                params.put("fuid", userId);
                relateFragment.setExtraParams(params);
            }
        } else if (listType == 14) {
            titleView.setText(R.string.bbs_user_focus_friend);
            if (!TextUtils.isEmpty(userId)) {
                relateFragment.setBaseUrl("http://bbs.example/api/profile/userFollowList.do");
                relateFragment.setType(14);
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                params.put("fuid", userId);
                relateFragment.setExtraParams(params);
            }
        }

        // The replace is committed with commitAllowingStateLoss, so it does not throw if the
        // activity's state has already been saved.
        ft.replace(R.id.friend_content_layout, relateFragment, fragmentTag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled; it closes the list.
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

}
