/*
 * Shows a screen with a titled back bar and a group list held in a fragment. onCreate sets up the
 * title bar and then calls showGroupFragment, which places the fragment in the layout's container.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kk.poem.R;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.view.AllGroupListFragment;

public class AllGroupListActivity extends UserAfkActivity implements View.OnClickListener{
    private static final String FRAGMENT_TAG = "group_content";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_all_group_list);
        findViewById(R.id.image_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_only_bar_name);
        title.setText(R.string.found_group);
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);
        FontUtil.applyFont(AppConstants.appContext, title);


        showGroupFragment();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.image_back) {
            finish();
        }
    }

    private void showGroupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // After the activity is recreated, the fragment manager may already hold a fragment under
        // this tag. Reusing it keeps its state instead of building a fresh instance.
        AllGroupListFragment fragment = (AllGroupListFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new AllGroupListFragment();
        }
        ft.replace(R.id.group_content_layout, fragment, FRAGMENT_TAG);
        // commitAllowingStateLoss lets the replace run even after state has been saved, but then
        // the change may not survive a later restore.
        ft.commitAllowingStateLoss();
    }
}
