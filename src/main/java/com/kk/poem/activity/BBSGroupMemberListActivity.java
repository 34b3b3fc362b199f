/*
 * Shows every member of one group by hosting a RelateUserListFragment set up with the group id,
 * the member-list URL and type 12. onCreate needs "bbs_param_group_id" in the intent and finishes
 * at once without it. It loads the converter so the title can be shown in traditional script when
 * the language calls for it.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.RelateUserListFragment;

import java.io.IOException;
import java.util.LinkedHashMap;

public class BBSGroupMemberListActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    private String groupId;

    private static final String TAG = "group_content_tag";
    private static final String MEMBER_LIST_PATH = "api/group/memberList.do";
    private ChineseConverter converter;
    private TextView titleView;
    private boolean traditionalChinese;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bbs_friend_relate);

        groupId = getIntent().getStringExtra("bbs_param_group_id");
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }

        converter = ChineseConverter.getInstance(getApplicationContext());
        try {
            converter.load();
        } catch (IOException e) {
            Throwable thrwable = new Throwable();
            StackTraceElement stack[] = thrwable.getStackTrace();
            Analytics.reportError(stack[0].getFileName() + ":"
                    + stack[0].getLineNumber(), e.toString());
        }
        traditionalChinese = LanguageUtil.isTraditional(getApplicationContext());

        titleView = (TextView) findViewById(R.id.title_only_bar_name);
        String title = getString(R.string.bbs_group_members);
        // The title is the first four characters of the member-count template. The resource string
        // must have at least four characters, or substring throws.
        title = title.substring(0, 4);
        if (traditionalChinese) {
            title = converter.convert(title);
        }
        titleView.setText(title);
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.title_only_bar_divider)
                .setVisibility(View.VISIBLE);
        FontUtil.applyFont(getApplicationContext(), titleView);

        ActivityTracker
                .track(this);

        showMemberFragment();
    }

    private void showMemberFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // After the activity is recreated, the fragment already registered under TAG is reused.
        // New or reused, it gets the same parameters again before replace.
        RelateUserListFragment fragment = (RelateUserListFragment) fm
                .findFragmentByTag(TAG);
        if (null == fragment) {
            fragment = new RelateUserListFragment();
        }

        LinkedHashMap<String, String> request = new LinkedHashMap<String, String>();
        request.put("groupId", groupId);

        fragment.setExtraParams(request);
        fragment.setBaseUrl("http://forum.example/"
                + MEMBER_LIST_PATH);
        // The list type is passed as it stands. The URL above and the groupId entry in the map
        // complete the fragment's request setup.
        fragment.setType(12);
        ft.replace(R.id.friend_content_layout, fragment, TAG);
        // commitAllowingStateLoss lets the transaction go ahead even if the activity state has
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
