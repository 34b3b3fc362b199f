/*
 * Lists published audio recordings, either the signed-in user's own or another user's, chosen by
 * the "bbs_param_user_id" extra. onCreate decides isSelf, loads the Chinese converter, sets the
 * title, registers with ChangeNotifier, and then places a PoemRecordListFragment with the matching
 * request URL and parameters. A notification of type 1 converts the title again, and any other
 * type resets it to the plain string resource. A hardware back press goes through the back button,
 * so the fragment's onEmptyAction runs before the activity finishes. The observer is removed in
 * onDestroy.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kk.poem.R;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.fragment.PoemRecordListFragment;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Observable;
import java.util.Observer;

public class MinePoemRecordListActivity extends UserAfkActivity implements
        View.OnClickListener, Observer {

    private static final String TAG = "MyRecordListActivity";
    private boolean isSelf;
    private String userId;

    private TextView titleView;
    private ImageButton backButton;

    /**
     * Converts the title for traditional-language display. load runs in onCreate before any
     * convert call.
     */
    private ChineseConverter recordHelper;

    private final String pubListPath = "api/audio/pubList.do";
    private final String userPubListPath = "api/audio/userPubList.do";

    /**
     * loadRecordFragment and refreshRecordFragment share this tag so they find the same fragment
     * instance.
     */
    private final String fragmentTag = "mine_content_tag";

    private void refreshRecordFragment() {
        FragmentManager fm = getSupportFragmentManager();
        PoemRecordListFragment recordListFragment = (PoemRecordListFragment) fm.findFragmentByTag(fragmentTag);
        // Does nothing when no fragment is attached under the tag.
        if (recordListFragment != null) {
            recordListFragment.onEmptyAction();
        }
    }


    private void loadRecordFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        PoemRecordListFragment commentList = (PoemRecordListFragment) fm.findFragmentByTag(fragmentTag);
        // Reuses a fragment the manager already holds under the tag, for example after the
        // activity is recreated; otherwise a new one is made.
        if (commentList == null) {
            commentList = new PoemRecordListFragment();
        }
        String requestUrl;
        // For the own list it uses the pubList path with record type 1 and no extra parameters.
        // For another user it uses the userPubList path with record type 2 and a "fuid" parameter.
        // For example, userId "42" for someone else gives the base URL +
        // "api/audio/userPubList.do" with fuid=42.
        if (isSelf) {
            requestUrl = ApiConfig.getBaseUrl() + pubListPath;
            commentList.setRecordType(1);
        } else {
            requestUrl = ApiConfig.getBaseUrl() + userPubListPath;
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("fuid", userId);
            commentList.setExtraParams(params);
            commentList.setRecordType(2);
        }
        commentList.setRequestUrl(requestUrl);
        transaction.replace(R.id.content_layout, commentList, fragmentTag);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through the button's click handler, so the fragment refresh and
        // finish happen the same way as tapping back.
        if (backButton != null) {
            backButton.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            refreshRecordFragment();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mine_poem_record);

        Intent intent = getIntent();
        userId = intent.getStringExtra("bbs_param_user_id");
        // A missing or empty extra means the own list. Otherwise the id is compared with the
        // signed-in user's id.
        if (TextUtils.isEmpty(userId)) {
            isSelf = true;
        } else {
            UserManager um = UserManager.getInstance(this.getApplicationContext());
            UserInfo user = um.getUserInfo();
            if (userId.equals(user.getUserId())) {
                isSelf = true;
            } else {
                isSelf = false;
            }
        }

        recordHelper = ChineseConverter.getInstance(getApplicationContext());
        // A load failure is only reported and is not rethrown, and convert is still called later.
        try {
            recordHelper.load();
        } catch (IOException e) {
            // Frame 0 of a Throwable created here is onCreate itself, so the report carries this
            // file name and line.
            StackTraceElement[] elements = new Throwable().getStackTrace();
            StackTraceElement current = elements[0];
            analytics.Analytics.reportError(current.getFileName() + ":" + current.getLineNumber(), e.toString());
        }

        backButton = (ImageButton) findViewById(R.id.image_back);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title_only_bar_name);
        if (isSelf) {
            titleView.setText(R.string.mine_record_text);
        } else {
            titleView.setText(R.string.netuser_record_text);
        }

        View divider = findViewById(R.id.title_only_bar_divider);
        divider.setVisibility(View.VISIBLE);

        FontUtil.applyFont(this, titleView);
        // Stays registered until onDestroy, so update can run for any notification during the
        // activity's life.
        ChangeNotifier.getInstance().addObserver(this);

        // Converts the title that was just set from the resource when the app language is
        // traditional.
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            if (isSelf) {
                String str = getString(R.string.mine_record_text);
                String target = recordHelper.convert(str);
                titleView.setText(target);
            } else {
                String str = getString(R.string.netuser_record_text);
                String target = recordHelper.convert(str);
                titleView.setText(target);
            }
        }

        loadRecordFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChangeNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable arg0, Object obj) {
        // The cast expects every payload to be a NetworkState; a null payload is ignored.
        ChangeNotifier.NetworkState ns = (ChangeNotifier.NetworkState) obj;
        if (ns != null) {
            // Type 1 means the title text has to be converted again
            if (ns.getType() == 1) {
                if (isSelf) {
                    String str = getString(R.string.mine_record_text);
                    String target = recordHelper.convert(str);
                    titleView.setText(target);
                } else {
                    String str = getString(R.string.netuser_record_text);
                    String target = recordHelper.convert(str);
                    titleView.setText(target);
                }
            } else {
                // Any type other than 1 restores the unconverted resource string.
                if (isSelf) {
                    titleView.setText(R.string.mine_record_text);
                } else {
                    titleView.setText(R.string.netuser_record_text);
                }
            }
        }
    }
}
