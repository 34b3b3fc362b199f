package com.kk.poem.view;

import android.view.View;
import android.widget.Toast;

import com.kk.poem.R;
import com.kk.poem.util.NetworkUtils;

/**
 * The retry button of the no-network page: loads the list again once the network is back.
 */
class NetRefreshClickListener implements View.OnClickListener {
	final FunnyTopicFragment fragment;

	NetRefreshClickListener(FunnyTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
			fragment.refresh();
		} else {
			Toast.makeText(fragment.getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
		}
	}
}
