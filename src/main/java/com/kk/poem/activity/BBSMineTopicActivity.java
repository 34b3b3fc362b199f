/*
 * Shows the current user's topics by putting a TopicFragment into the layout's container, with no
 * extra parameters. The back button closes the screen.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.view.fragment.TopicFragment;

/**
 * Shows the current user's topics in a TopicFragment.
 */
public class BBSMineTopicActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    private static final String TAG = "BBSMineTopicActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bbs_mine_topic);

        // 返回
        findViewById(R.id.image_back).setOnClickListener(this);
        TextView titleName = (TextView) findViewById(R.id.title_only_bar_name);
        titleName.setText(R.string.bbs_mine_topic);
        FontUtil.applyFont(getApplicationContext(),
                (TextView) titleName);

        ActivityTracker.track(this);

        showTopicFragment();
    }

    /**
     * 主题
     */
    private void showTopicFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment already registered under the tag is reused after the activity is recreated.
        // Otherwise a new one is created, and both cases go through replace.
        TopicFragment fragment = (TopicFragment) fm
                .findFragmentByTag(TOPIC_FRAGMENT_TAG);
        if (null == fragment) {
            fragment = new TopicFragment();
        }
        ft.replace(R.id.topic_content_layout, fragment, TOPIC_FRAGMENT_TAG);
        ft.commitAllowingStateLoss();
    }

    /**
     * A static constant, so it can be declared after the method that uses it. The same tag is used
     * for the lookup and for replace.
     */
    private static final String TOPIC_FRAGMENT_TAG = "topic_content";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }


}
