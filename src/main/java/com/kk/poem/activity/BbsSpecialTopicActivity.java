/*
 * Shows the topic list for one special subject, named by the specialId intent extra, inside a
 * single fragment. onCreate closes the screen when the id is missing. Otherwise it sets up the
 * title bar and calls showTopicFragment. That method hands TopicFragment2 the special-list URL, a
 * specialId parameter and the optional picture URL.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.view.TopicFragment2;

import java.util.LinkedHashMap;

public class BbsSpecialTopicActivity extends BaseFragmentActivity implements View.OnClickListener {
    private static final String TOPIC_CONTENT_TAG = "topic_content";

    public static final String SPECIAL_LIST_PATH = "/api/special/list.do";

    private String specialId;
    private String picUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_special_topic);

        specialId = getIntent().getStringExtra("bbs_param_special_id");
        // Without an id there is nothing to list, so the screen closes. The return keeps the title
        // bar and fragment from being set up on a finishing activity.
        if (TextUtils.isEmpty(specialId)) {
            finish();
            return;
        }
        picUrl = getIntent().getStringExtra("bbs_param_pic_url");

        findViewById(R.id.image_back).setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.title_only_bar_name);
        titleView.setText(R.string.bbs_special_topic);
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);
        FontUtil.applyFont(getApplicationContext(), titleView);

        showTopicFragment();
    }

    private void showTopicFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment already registered under the tag, for example one restored after recreation,
        // is reused as it is. Only a new instance gets the URL, params and picture URL.
        TopicFragment2 fragment = (TopicFragment2) fragmentManager.findFragmentByTag(TOPIC_CONTENT_TAG);
        if (fragment == null) {
            fragment = TopicFragment2.newInstance();
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("specialId", specialId);
            fragment.setUrl("http://bbs.example/api/special/list.do");
            fragment.setParams(params);
            fragment.setPicUrl(picUrl);
        }

        transaction.replace(R.id.spacial_content_layout, fragment, TOPIC_CONTENT_TAG);
        // Lets the commit go through even after the activity state was saved, at the cost that
        // this transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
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
