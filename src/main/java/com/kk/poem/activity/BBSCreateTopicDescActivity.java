/*
 * Builds a fixed informational screen. onCreate inflates the layout, initViews routes the back
 * arrow to this activity's click handler, sets the bar title and applies the app font, and then
 * the visit is tracked.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.FontUtil;

/**
 * A static page showing a title and three condition texts. Back is its only action.
 */
public class BBSCreateTopicDescActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_create_topic_desc);
        initViews();
        // Tracking runs once per creation, after the views are ready, and not again on resume.
        ActivityTracker.track(this);
    }

    private void initViews() {
        findViewById(R.id.image_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_only_bar_name);
        title.setText(R.string.bbs_create_topic_desc);
        // The title bar divider is shown explicitly on this page.
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);

        // The condition views are looked up only so FontUtil can restyle them, since their text is
        // never set here.
        TextView condition_1 = (TextView) findViewById(R.id.condition_1);
        TextView condition_2 = (TextView) findViewById(R.id.condition_2);
        TextView condition_3 = (TextView) findViewById(R.id.condition_3);

        FontUtil.applyFont(getApplicationContext(), title, condition_1, condition_2, condition_3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            // Any other view reaching this handler is ignored.
            default:
                break;
        }
    }
}
