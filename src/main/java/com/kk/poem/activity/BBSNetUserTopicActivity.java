/*
 * Shows another user's topics. It reads the user id from the intent and gives it to a
 * TopicFragment from com.kk.poem.view, which is a different class from the view.fragment one used
 * by BBSMineTopicActivity. The title comes from a resource and is converted when the language is
 * traditional Chinese.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.TopicFragment;

import java.io.IOException;

public class BBSNetUserTopicActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    private String userId;

    private static final String TOPIC_FRAGMENT_TAG = "topic_content";

    private ChineseConverter converter;
    private boolean traditionalChinese;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bbs_mine_topic);
        // There is no empty check here, so a missing extra passes null on to the fragment.
        userId = getIntent().getStringExtra("bbs_param_user_id");

        converter = ChineseConverter.getInstance(getApplicationContext());
        try {
            // If loading fails, the error is reported with the top stack frame's file and line,
            // and the screen still opens. The title then depends on what convert does.
            converter.load();
        } catch (IOException e) {
            Throwable thrwable = new Throwable();
            StackTraceElement stack[] = thrwable.getStackTrace();
            Analytics.reportError(stack[0].getFileName() + ":"
                    + stack[0].getLineNumber(), e.toString());
        }
        traditionalChinese = LanguageUtil.isTraditional(getApplicationContext());

        // 返回
        findViewById(R.id.image_back).setOnClickListener(this);
        TextView titleName = (TextView) findViewById(R.id.title_only_bar_name);
        String title = getString(R.string.bbs_netuser_topic);
        if (traditionalChinese) {
            title = converter.convert(title);
        }
        titleName.setText(title);
        FontUtil.applyFont(getApplicationContext(),
                (TextView) titleName);

        ActivityTracker.track(this);

        showTopicFragment();
    }

    private void showTopicFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        TopicFragment fragment = (TopicFragment) fm
                .findFragmentByTag(TOPIC_FRAGMENT_TAG);
        // The user id is set only on a newly created fragment. A fragment reused by tag after
        // recreation keeps the id it already had.
        if (null == fragment) {
            fragment = new TopicFragment();
            fragment.setUserId(userId);
        }
        ft.replace(R.id.topic_content_layout, fragment, TOPIC_FRAGMENT_TAG);
        // commitAllowingStateLoss lets the fragment be added even if the activity state has
        // already been saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

}
