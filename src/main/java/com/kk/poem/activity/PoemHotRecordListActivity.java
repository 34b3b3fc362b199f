/*
 * Hosts a PoemRecordListFragment set up to request the audio list endpoint under ApiConfig's base
 * URL, with record type 3 and recommendations shown. The title is converted to traditional
 * characters at start when the language setting asks for it. Afterwards it follows ChangeNotifier:
 * converted on type 1, plain otherwise. System back and the back button both go through onClick,
 * which asks the fragment to run onEmptyAction before finishing.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.Analytics;
import com.kk.poem.R;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.fragment.PoemRecordListFragment;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

public class PoemHotRecordListActivity extends UserAfkActivity implements View.OnClickListener, Observer {

    // 返回按键
    private ImageButton backButton;

    private TextView titleView;

    /**
     * Appended directly after ApiConfig.getBaseUrl() with no separator added.
     */
    private final String audioListPath = "api/audio/poemAllAudioList.do";
    private final String fragmentTag = "record_content_tag";
    private ChineseConverter converter;

    private void refreshFragment() {
        // If no fragment carries the tag yet, nothing is refreshed.
        PoemRecordListFragment fragment = (PoemRecordListFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            fragment.onEmptyAction();
        }
    }

    private void loadFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A fragment already under the tag, such as one the FragmentManager restored after
        // recreation, is reconfigured and reused rather than duplicated.
        PoemRecordListFragment fragment = (PoemRecordListFragment) manager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = new PoemRecordListFragment();
        }
        String url = ApiConfig.getBaseUrl() + audioListPath;
        fragment.setRecordType(3);
        fragment.setShowRecommend(true);
        fragment.setRequestUrl(url);
        transaction.replace(R.id.content_layout, fragment, fragmentTag);
        // Commits even after state has been saved, at the cost of the change being lost if the
        // activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (backButton != null) {
            // Back is routed through the button so the fragment refresh in onClick runs before
            // finishing.
            backButton.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            refreshFragment();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_poem_hot_audio_list);

        // init converter
        converter = ChineseConverter.getInstance(getApplicationContext());
        try {
            converter.load();
        } catch (IOException e) {
            // Frame 0 is onCreate, so the report names this file and the line where the Throwable
            // was created.
            StackTraceElement[] elements = new Throwable().getStackTrace();
            StackTraceElement currentMethodSte = elements[0];
            String methodName = currentMethodSte.getFileName() + ":" + currentMethodSte.getLineNumber();
            Analytics.reportError(methodName, e.toString());
        }

        backButton = (ImageButton)findViewById(R.id.image_back);
        backButton.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.title_only_bar_name);
        titleView.setText(R.string.new_audio_poem);
        View dividerView = findViewById(R.id.title_only_bar_divider);
        dividerView.setVisibility(View.VISIBLE);

        FontUtil.applyFont(this, titleView);

        // Removed again in onDestroy before super.onDestroy().
        ChangeNotifier.getInstance().addObserver(this);
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            String title = getString(R.string.new_audio_poem);
            titleView.setText(converter.convert(title));
        }

        loadFragment();

    }

    @Override
    protected void onDestroy() {
        ChangeNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object o) {
        ChangeNotifier.NetworkState state = (ChangeNotifier.NetworkState) o;
        // A null notification leaves the title as it is.
        if (state != null) {
            if (state.getType() == 1) {
                String title = getString(R.string.new_audio_poem);
                titleView.setText(converter.convert(title));
            } else {
                titleView.setText(R.string.new_audio_poem);
            }
        }
    }
}
