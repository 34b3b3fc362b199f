/*
 * Returns a bare FrameLayout with a fixed id as the view, then places an AllGroupListFragment into
 * it under a tag through the child fragment manager.
 */
package com.kk.poem.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.kk.poem.R;

/**
 * The forum home's third tab (觅知音): the list of groups, hosted as a child fragment.
 */
public class ApproveTopicFragment extends BaseBbsFragment {
    private static final String GROUP_LIST_TAG = "group_list";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.bbs_group_tab_container);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the tagged list itself, so this
        // lookup keeps a second list from being stacked on top of it.
        Fragment list = getChildFragmentManager().findFragmentByTag(GROUP_LIST_TAG);
        if (list == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.bbs_group_tab_container, new AllGroupListFragment(), GROUP_LIST_TAG).commit();
        }
    }
}
