/*
 * Shows a conversation sub-list screen whose title is chosen from the "type" query parameter of
 * the intent's data Uri; the back button closes it.
 */
package com.kk.poem.rongim.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.activity.BaseFragmentActivity;

public class SubConversationListActivity extends BaseFragmentActivity implements View.OnClickListener {
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_conversationsub_list);
		findViewById(R.id.image_back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_only_bar_name);
		findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);
		Uri uri = getIntent().getData();
		// The intent must carry a data Uri or this throws; a missing or empty type keeps the
		// layout's own title, and an unrecognised type falls back to the generic chat string.
		String type = uri.getQueryParameter("type");
		if (!TextUtils.isEmpty(type)) {
			if (type.equals("group")) {
				titleView.setText(R.string.im_group_chat);
			} else if (type.equals("private")) {
				titleView.setText(R.string.im_chat_start);
			} else if (type.equals("discussion")) {
				// Only this case uses literal text instead of a string resource.
				titleView.setText("讨论组");
			} else if (type.equals("system")) {
				titleView.setText(R.string.im_system_ntf);
			} else {
				titleView.setText(R.string.chat);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		default:
			break;
		}
	}

}
