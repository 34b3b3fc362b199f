/*
 * A screen for writing an article under a topic and sending it to the forum. onCreate reads the
 * topic id and list size from the launching intent. initViews shows the position counter, hooks a
 * text watcher to the content field, and wires the back and save buttons. Save passes the
 * `content` field to submitArticle, which checks for empty input and network access and then
 * uploads the topic id and content through UploadRequest. finishWithResult returns RESULT_OK to
 * the caller and closes; openLogin opens the login screen with a close flag.
 */
package com.kk.poem.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.net.upload.UploadRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.NetworkUtils;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Describe: 发布句子文章
 */

public class BBSCreatePoetryEditArticleActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "BBSCreatePoetryEditArticleActivity";

	private static final String ARTICLE_ADD_PATH = "api/article/add.do";

	private String topicId;
	private int listSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_bbs_edit_poetry_article);
		topicId = getIntent().getStringExtra("bbs_param_topic_id");
		// Defaults to 0 when the extra is absent, so the counter then reads "1/1".
		listSize = getIntent().getIntExtra("bbs_param_list_size", 0);
		initViews();
		ActivityTracker.track(this);
	}

	/**
	 * Built in an instance initializer, so the watcher already holds this activity before onCreate
	 * runs.
	 */
	private TextWatcher textWatcher = new EditArticleTextWatcher(this);

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		TextView textView = (TextView) findViewById(R.id.edit_poetry_title);
		// The pre-increment also changes the field and shows the next slot; for example, a list
		// size of 3 displays "4/4".
		int size = ++listSize;
		textView.setText(size + "/" + size);
		EditText editText = (EditText) findViewById(R.id.edit_poetry_article_content);
		editText.addTextChangedListener(textWatcher);
		TextView textView1 = (TextView) findViewById(R.id.edit_poetry_article_save);
		textView1.setOnClickListener(this);

		FontUtil.applyFont(getApplicationContext(), textView, editText);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.image_back:
				finish();
				break;
			case R.id.edit_poetry_article_save:
				// The image path is always null here, so whether the article counts as empty
				// depends only on `content`.
				submitArticle(topicId, content, null);
				break;
			default:
				break;
		}
	}

	/**
	 * Package-visible. submitArticle reads whatever it holds when save is clicked, and null counts
	 * as empty.
	 */
	String content;

	private void submitArticle(String topicId, String content, String imagePath) {
		boolean emptyContent = TextUtils.isEmpty(content);
		// A null path and a path whose file does not exist both count as having no image.
		boolean emptyImage = imagePath == null ? true : !new File(imagePath).exists();
		// The article is rejected only when both text and image are missing; either one alone is
		// enough.
		if (emptyContent && emptyImage) {
			showToast(R.string.bbs_input_topic_content_empty);
			return;
		}

		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			showToast(R.string.network_disabled);
			return;
		}

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("topicId", topicId);
		// Empty text gets this far only when an image exists, and it is then sent as a single
		// space.
		params.put("content", TextUtils.isEmpty(content) ? " " : content);

		UploadRequest request = new UploadRequest();
		request.setListener(new EditArticleUploadListener(this));
		// The path is appended to the forum base URL, and the listener gets this activity for the
		// response.
		request.upload("http://forum.example/" + ARTICLE_ADD_PATH, params, imagePath);
	}

	final void finishWithResult() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	final void openLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("bbs_param_login_close_flag", true);
		startActivity(intent);
	}

}
