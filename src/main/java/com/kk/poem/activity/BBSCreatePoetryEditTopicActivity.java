/*
 * Lets the user enter a poetry title and creates a topic from it. The screen shows the user's
 * nickname hint and a cover picked at random from four backgrounds. contentWatcher keeps
 * poetryTitle in sync with the edit field. On save, checkAndSubmit requires a non-empty title and
 * a network, then postTopic sends an add request with type 1. On success, TopicAddListener builds
 * a Topic, opens the poetry view with the chosen cover, then returns the id and title to the
 * caller and finishes. requestTag marks every request so onDestroy can cancel them.
 */
package com.kk.poem.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import analytics.Analytics;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.request.BbsStringRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.http.RequestQueueHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

/**
 * 创作页面的标题设置页面
 *
 */
public class BBSCreatePoetryEditTopicActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Tag under which JSON parse failures in TopicAddListener are reported to Analytics.
	 */
	private static final String logTag = "BBSCreatePoetryEditTopicActivity";

	private static final String topicAddPath = "api/topic/add.do";

	/**
	 * Latest full text of the content edit field, rewritten by contentWatcher on every change. It
	 * is read when save is tapped and becomes the description of the Topic built from the
	 * response.
	 */
	String poetryTitle = "";
	/**
	 * Drawable used as the cover; 0 at creation makes initViews pick one at random. The chosen id
	 * is later passed to the poetry view activity.
	 */
	int coverResId;

	/**
	 * Identity object set as the tag of each request, so onDestroy cancels only this activity's
	 * requests.
	 */
	private Object requestTag = new Object();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_poetry_edit_topic);

		initViews();
	}

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.edit_poetry_title);

		EditText contentEdit = (EditText) findViewById(R.id.edit_poetry_content);
		contentEdit.addTextChangedListener(contentWatcher);

		Button save = (Button) findViewById(R.id.edit_poetry_name_save_btn);
		save.setOnClickListener(this);

		TextView hint = (TextView) findViewById(R.id.edit_poetry_nickname);
		// 昵称
		UserInfo user = UserManager.getInstance(getApplicationContext()).getUserInfo();
		if (user != null) {
			if (!TextUtils.isEmpty(user.getNickname())) {
				hint.setText(String.format(getString(R.string.bbs_create_poetry_title_desc_nickname), user.getNickname()));
			}
		}

		// coverResIds is a field initializer and is already filled when onCreate runs, although it
		// is declared below; for example nextInt(4) returning 2 selects poetry_manager_bg_03.
		if (coverResId <= 0) {
			Random random = new Random();
			int randomIndex = random.nextInt(coverResIds.length);
			if (randomIndex >= 0 && randomIndex < coverResIds.length) {
				coverResId = coverResIds[randomIndex];
			} else {
				coverResId = coverResIds[0];
			}
		}
		findViewById(R.id.edit_poetry_cover).setBackgroundResource(coverResId);

		FontUtil.applyFont(getApplicationContext(), title, contentEdit, hint, save);
	}

	private int[] coverResIds = new int[] { R.drawable.poetry_manager_bg_01, R.drawable.poetry_manager_bg_02,
			R.drawable.poetry_manager_bg_03, R.drawable.poetry_manager_bg_04 };

	private TextWatcher contentWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Stores the whole current text, not just the changed range, so poetryTitle always
			// equals the field's content.
			poetryTitle = s.toString();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.track(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.edit_poetry_name_save_btn:
			checkAndSubmit(poetryTitle);
			break;
		}
	}

	/**
	 * 检查并提交
	 */
	private void checkAndSubmit(String text) {
		// TextUtils.isEmpty only catches null or zero length, so a title made only of spaces
		// passes this check.
		if (TextUtils.isEmpty(text)) {
			showToast(R.string.bbs_input_poetry_title_hint);
			return;
		}

		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			showToast(R.string.network_disabled);
			return;
		}

		postTopic(text);
	}

	/**
	 * 发起网络请求
	 */
	private void postTopic(String title) {
		// The title and a fixed type of "1" travel as query parameters added by
		// UrlBuilder.addParam.
		String url = "http://bbs.example/api/topic/add.do";
		url = UrlBuilder.addParam(url, "title", title);
		url = UrlBuilder.addParam(url, "type", "1");

		BbsStringRequest request = new BbsStringRequest(url, new TopicAddListener(), new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Every transport error shows the same toast, and the user can tap save again.
				showToast(R.string.failed_network_disabled);
			}
		});
		request.setTag(requestTag);
		request.submit();
	}

	/**
	 * Starts LoginActivity with the close flag extra set to true.
	 */
	final void openLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("bbs_param_login_close_flag", true);
		startActivity(intent);
	}

	/**
	 * 跳转到查看页面
	 */
	private void openPoetryView(Topic topic, int coverresId) {
		// The view activity receives the topic, the cover drawable id and a flag marking this as
		// the first view after editing.
		Intent intent = new Intent(this, BBSViewPoetryActivity.class);
		Bundle extras = new Bundle();
		extras.putParcelable("bbs_param_topic", topic);
		extras.putInt("bbs_param_poetry_edit_cover", coverresId);
		extras.putBoolean("bbs_param_poetry_edit_first", true);
		intent.putExtras(extras);
		startActivity(intent);
	}

	/**
	 * Each extra is added only when it is non-empty, so the caller must handle a missing id or
	 * title; the method always reports RESULT_OK and then finishes.
	 */
	private void returnResult(String topicId, String title) {
		Intent intent = new Intent();
		if (!TextUtils.isEmpty(topicId)) {
			intent.putExtra("bbs_param_topic_id", topicId);
		}
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra("bbs_param_topic_title", title);
		}
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling by tag keeps the response listeners from running against a destroyed
		// activity.
		RequestQueue queue = RequestQueueHolder.getQueue();
		if (queue != null) {
			queue.cancelAll(requestTag);
		}
	}

	// -----------------------------------------------------------------------------//
	// ===========================网络请求部分===================================//
	// -----------------------------------------------------------------------------//

	/**
	 * 发起话题请求响应类
	 * 
	 */
	private class TopicAddListener implements Response.Listener<String> {
		@Override
		public void onResponse(String response) {
			try {
				// The poetry view is started before returnResult finishes this activity, so the
				// user lands on the new view. A missing or JSON-null "result" counts as a failure.
				JSONObject jsonResponse = new JSONObject(response);
				if (jsonResponse.isNull("result")) {
					showToast(R.string.failed_network_disabled);
					return;
				}
				JSONObject jsonResult = jsonResponse.getJSONObject("result");
				// optString yields an empty string for a missing key, and returnResult then leaves
				// that extra out.
				String id = jsonResult.optString("topicId");
				String title = jsonResult.optString("title");

				Topic topic = new Topic();
				topic.setTopicId(id);
				topic.setTitle(title);
				topic.setDescription(poetryTitle);
				openPoetryView(topic, coverResId);

				returnResult(id, title);
			} catch (JSONException e) {
				showToast(R.string.failed_network_disabled);
				Analytics.reportError(logTag, e.toString());
			}
		}
	}
}
