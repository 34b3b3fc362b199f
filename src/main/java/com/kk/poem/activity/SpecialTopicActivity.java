/*
 * Opens one special topic whose id comes from the "bbs_param_special_id" extra, and closes
 * immediately if the id is missing or empty. The content is a TopicFragment2 kept under
 * FRAGMENT_TAG. A fragment already registered under that tag, for example after the activity is
 * recreated, is reused as is. Only a new instance gets the request address, the specialId
 * parameter and the picture URL.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.view.TopicFragment2;

import java.util.LinkedHashMap;

public class SpecialTopicActivity extends BaseFragmentActivity 
        implements OnClickListener {
    private static final String FRAGMENT_TAG = "topic_content";

    public static final String API_PATH = "api/special/list.do";

    private String specialId;
    private String picUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_special_topic);

        specialId = getIntent().getStringExtra("bbs_param_special_id");
        // Returning right after finish() skips the view setup and the fragment transaction for a
        // missing id.
        if (TextUtils.isEmpty(specialId)) {
            finish();
            return;
        }

        picUrl = getIntent().getStringExtra("bbs_param_pic_url");
        
        // set up title bar
        findViewById(R.id.image_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.special_title);
        FontUtil.applyFont(getApplicationContext(), title);
        
        loadTopicFragment();
    }

    private void loadTopicFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        TopicFragment2 topicFragment = (TopicFragment2) fragmentManager
                .findFragmentByTag(FRAGMENT_TAG);

        // Only a new fragment is configured here. A reused one keeps the address and parameters it
        // was given when it was first created.
        if (topicFragment == null) {
            topicFragment = TopicFragment2.newInstance();
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
            paramsMap.put("specialId", specialId);
            // The request address is a fixed base joined with API_PATH. The parameter map, which
            // keeps insertion order, carries just the specialId.
            topicFragment.setUrl("http://bbs.example/" + API_PATH);
            topicFragment.setParams(paramsMap);
            topicFragment.setPicUrl(picUrl);
        }

        // Replacing under the same tag is what lets findFragmentByTag find this fragment next
        // time.
        transaction.replace(R.id.spacial_content_layout, topicFragment, FRAGMENT_TAG);
        // Unlike commit(), this does not throw if the activity's state was already saved. The
        // transaction may then be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.image_back:
            finish();
            break;

        default:
            break;
        }
    }
}
