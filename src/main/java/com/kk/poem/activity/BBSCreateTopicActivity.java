/*
 * Composes a new topic or edits an existing one, with a title and a content field. Each field
 * shows a live remaining-character counter, converted to Traditional Chinese when the locale calls
 * for it. submitTopic checks, in order, for a non-blank title and content, the newline limit, a
 * network and a login, then shows a loading dialog. With no incoming topic it posts an add
 * request; otherwise it posts an update. Either success path calls showPublishProgress, which
 * finishes the activity after two seconds. The back button and the system back key both go through
 * confirmExit. requestTag lets onDestroy cancel pending requests.
 */
package com.kk.poem.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import analytics.Analytics;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.request.BbsStringRequest;
import com.kk.poem.net.request.TopicUpdateRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.BbsAlertDialog;
import com.kk.poem.view.LoadingDialog;
import com.kk.poem.http.RequestQueueHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 发布话题
 * 
 */
public class BBSCreateTopicActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Tag under which JSON parse failures of add responses are reported.
	 */
	private static final String logTag = "BBSCreateTopicActivity";

	private static final String topicAddPath = "api/topic/add.do";
	private static final String topicUpdatePath = "api/topic/update.do";

	// 标题
	private TextView titleView;
	// 提交按钮
	Button submitButton;
	// 后退按钮
	private ImageButton backButton;
	// 标题编辑
	private EditText titleEdit;
	// 内容编辑
	private EditText contentEdit;
	// 标题的计数警告
	private TextView titleCountWarn;
	// 内容的计数警告
	private TextView contentCountWarn;
	// 标题下方的分割线
	ImageView titleSeparator;
	// 内容上方的分割线
	ImageView contentSeparator;

	// 编辑的话题, 如果不为空, 说明是编辑话题
	private Topic topic;
	/**
	 * Read from the extras with a default of 0. It is sent as "type" for new topics, and the value
	 * 2 switches the success dialog title.
	 */
	int editType;
	// 圈子编号
	private String groupId;

	/**
	 * Read by every text builder that converts strings to Traditional Chinese.
	 */
	private boolean useTraditional;
	private ChineseConverter converter;

	/**
	 * Created anew on each submit. The response and error listeners all dismiss it, and they rely
	 * on submitTopic having shown it before any request is sent.
	 */
	LoadingDialog loadingDialog;

	// 标题最大字数
	private final int maxTitleLength = 15;
	// 内容最大字数
	private final int maxContentLength = 120;
	// 内容最大换行数
	private final int maxContentLines = 10;

	/**
	 * Mirrors of the two edit fields, kept current by the watchers. These are the values validated
	 * and sent, not the fields read at submit time.
	 */
	String titleText = "";
	String contentText = "";

	private Object requestTag = new Object();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_bbs_create_topic);
		// Keeps the screen awake while the user composes.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 话题(用于编辑)
		topic = (Topic) getIntent().getParcelableExtra("bbs_param_topic");

		// Without extras, editType stays 0 and groupId stays null, so no groupId parameter is
		// sent.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// 创建或编辑话题
			editType = extras.getInt("bbs_param_topic_edit_type", 0);
			groupId = extras.getString("bbs_param_group_id");
		}

		converter = ChineseConverter.getInstance(getApplicationContext());

		// A load failure is only reported, and the activity keeps going.
		try {
			converter.load();
		} catch (IOException e) {
			// Frame 0 of a fresh Throwable is this onCreate, so the report key is this source file
			// and line.
			StackTraceElement st = new Throwable().getStackTrace()[0];
			Analytics.reportError(st.getFileName() + ":" + st.getLineNumber(),
					e.toString());
		}

		// Set before initViews so the first counter texts written there are already converted.
		useTraditional = LanguageUtil.isTraditional(getApplicationContext());
		initViews();

		// 初始化简繁体设置
		if (LanguageUtil.isTraditional(getApplicationContext())) {
			useTraditional = true;
			// 应用简繁体设置
			applyLocalizedTexts(true);
		}

		ActivityTracker.track(this);
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.create_topic_title);
		submitButton = (Button) findViewById(R.id.create_topic_submit_text);
		submitButton.setOnClickListener(this);

		backButton = (ImageButton) findViewById(R.id.image_back);
		backButton.setOnClickListener(this);

		titleEdit = (EditText) findViewById(R.id.bbs_create_topic_title_edit);
		contentEdit = (EditText) findViewById(R.id.bbs_create_topic_content_edit);

		titleEdit.addTextChangedListener(titleWatcher);
		contentEdit.addTextChangedListener(contentWatcher);

		// The focused field's separator turns blue and the other turns gray. The separators are
		// looked up further down in initViews, but these listeners only run on later focus
		// changes, after both are assigned.
		titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					titleSeparator
							.setBackgroundResource(R.drawable.bbs_create_topic_divider_blue);
					contentSeparator
							.setBackgroundResource(R.drawable.bbs_create_topic_divider_gray);
				} else {
					titleSeparator
							.setBackgroundResource(R.drawable.bbs_create_topic_divider_gray);
				}
			}
		});

		contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					contentSeparator
							.setBackgroundResource(R.drawable.bbs_create_topic_divider_blue);
					titleSeparator
							.setBackgroundResource(R.drawable.bbs_create_topic_divider_gray);
				} else {
					contentSeparator
							.setBackgroundResource(R.drawable.bbs_create_topic_divider_gray);
				}
			}
		});

		titleSeparator = (ImageView) findViewById(R.id.title_seperate_line);
		contentSeparator = (ImageView) findViewById(R.id.content_separate_line);

		titleCountWarn = (TextView) findViewById(R.id.title_count_warn_text);
		contentCountWarn = (TextView) findViewById(R.id.content_count_warn_text);
		// Shows the full allowance, e.g. 15 for the title. useTraditional is already set at this
		// point in onCreate, so these first texts are converted when needed.
		updateTitleCount(maxTitleLength);
		updateContentCount(maxContentLength);

		FontUtil.applyFont(getApplicationContext(), titleView, titleEdit,
				contentEdit, submitButton, titleCountWarn, contentCountWarn);

		// setText fires the watchers, so titleText, contentText and both counters reflect the
		// edited topic.
		if (topic != null) {
			titleEdit.setText(topic.getTitle());
			contentEdit.setText(topic.getDescription());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			// The keyboard is hidden before the exit dialog or any validation dialog appears.
			hideKeyboard();
			confirmExit();
			break;
		case R.id.create_topic_submit_text:
			hideKeyboard();
			submitTopic();
			break;
		default:
			break;
		}
	}

	TextWatcher titleWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The clamp keeps the counter from going negative; for example, 18 characters become
			// 15 and the counter shows 0 left. The length is counted in UTF-16 chars.
			int inputLength = s.toString().length();
			if (inputLength > maxTitleLength) {
				inputLength = maxTitleLength;
			}

			// The full text is kept even beyond 15 chars; nothing here truncates it.
			titleText = s.toString();
			updateTitleCount(maxTitleLength - inputLength);
		}
	};

	/**
	 * 标题剩余字数 <br>
	 * 提醒文字和剩余字数合并
	 */
	private void updateTitleCount(int restCount) {
		// Fills the count into the resource format, then converts the result when useTraditional
		// is set.
		String warn = String.format(
				getString(R.string.bbs_input_topic_title_count_warn), restCount);
		if (useTraditional) {
			warn = converter.convert(warn);
		}
		titleCountWarn.setText(warn);
	}

	TextWatcher contentWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Same clamp as the title; for example, 130 chars show 0 remaining out of 120.
			int inputLength = s.toString().length();
			if (inputLength > maxContentLength) {
				inputLength = maxContentLength;
			}

			contentText = s.toString();
			updateContentCount(maxContentLength - inputLength);
		}
	};

	/**
	 * 内容剩余字数
	 */
	final void updateContentCount(int restCount) {
		String warn = String.format(
				getString(R.string.bbs_input_topic_content_count_warn),
				restCount);
		if (useTraditional) {
			warn = converter.convert(warn);
		}
		contentCountWarn.setText(warn);
	}

	/**
	 * 提交发表
	 */
	private void submitTopic() {
		// 检查标题
		if (titleText == null || TextUtils.isEmpty(titleText.trim())) {
			// 弹出提示
			BbsAlertDialog bad = new BbsAlertDialog(BBSCreateTopicActivity.this);
			// The hint is shown in a non-cancelable dialog whose cancel listener only dismisses
			// it, so the text stays for correction.
			String hint = getString(R.string.bbs_input_topic_title_empty);
			if (useTraditional) {
				hint = converter.convert(hint);
			}
			bad.setTitle(hint);
			bad.setShowCancel(false);
			bad.setCancelable(false);

			bad.setCancelText(R.string.dialog_cancel_text);
			bad.setCancelClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					bad.dismiss();
				}
			});
			bad.show();
			return;
		}

		// 检查正文
		if (contentText == null || TextUtils.isEmpty(contentText.trim())) {
			// 弹出提示
			BbsAlertDialog ad = new BbsAlertDialog(BBSCreateTopicActivity.this);
			String hint = getString(R.string.bbs_input_topic_content_empty);
			if (useTraditional) {
				hint = converter.convert(hint);
			}
			ad.setTitle(hint);
			ad.setShowCancel(false);
			ad.setCancelable(false);

			ad.setCancelText(R.string.dialog_cancel_text);
			ad.setCancelClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ad.dismiss();
				}
			});
			ad.show();
			return;
		}

		// 检测正文段落
		if (!isWithinLineLimit(contentText)) {
			String error = String.format(
					getString(R.string.bbs_input_topic_content_lines_limit),
					maxContentLines);
			if (useTraditional) {
				error = converter.convert(error);
			}
			showToast(error);
			return;
		}

		// 检测网络连接
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			showToast(R.string.network_disabled);
			return;
		}

		// 检测登录
		if (!UserManager.getInstance(getApplicationContext()).isLogined()) {
			openLogin();
			return;
		}

		// 显示加载框
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		// A null topic means a new post. An update needs a non-empty topic id.
		if (topic == null) {
			// 新发布
			postNewTopic(titleText, contentText);
		} else {
			// 修改
			if (!TextUtils.isEmpty(topic.getTopicId())) {
				updateTopic(topic.getTopicId(), titleText, contentText);
			}
		}
	}

	/**
	 * 发起话题
	 * 
	 * @param title
	 *            标题
	 * @param description
	 *            描述
	 */
	private void postNewTopic(String title, String description) {
		String url = "http://bbs.example/api/topic/add.do";
		// Title, description and editType (for example "0") go into the query string. groupId is
		// added only when non-empty.
		url = UrlBuilder.addParam(url, "title", title);
		url = UrlBuilder.addParam(url, "description", description);
		url = UrlBuilder.addParam(url, "type", "" + editType);
		if (!TextUtils.isEmpty(groupId)) {
			url = UrlBuilder.addParam(url, "groupId", groupId);
		}
		BbsStringRequest request = new BbsStringRequest(url,
				new StringResponseListener(),
				new StringResponseErrorListener());
		request.setTag(requestTag);
		request.submit();
	}

	/**
	 * 修改话题
	 * 
	 * @param topicId
	 *            话题ID
	 * @param title
	 *            标题
	 * @param description
	 *            描述
	 */
	private void updateTopic(String topicId, String title, String description) {
		String url = "http://bbs.example/api/topic/update.do";
		// An update sends the topic id, title and description, but no type or groupId.
		url = UrlBuilder.addParam(url, "topicId", topicId);
		url = UrlBuilder.addParam(url, "title", title);
		url = UrlBuilder.addParam(url, "description", description);

		TopicUpdateRequest request = new TopicUpdateRequest(url,
				new TopicUpdateResponseListener(),
				new TopicUpdateErrorListener());
		// Volley will not serve or store a cached response for this update.
		request.setShouldCache(false);
		request.setTag(requestTag);
		request.submit();
	}

	/**
	 * 发起请求的响应类
	 * 
	 */
	private class StringResponseListener implements Response.Listener<String> {
		@Override
		public void onResponse(String response) {
			// The dialog is dismissed before parsing. A missing or JSON-null "result" shows the
			// failure toast; any other body counts as success.
			loadingDialog.dismiss();
			try {
				JSONObject jsonResponse = new JSONObject(response);
				if (jsonResponse.isNull("result")) {
					showToast(R.string.failed_network_disabled);
					return;
				}
				showPublishProgress();
			} catch (JSONException e) {
				Analytics.reportError(logTag, e.toString());
				showToast(R.string.failed_network_disabled);
			}
		}
	}

	private class StringResponseErrorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Transport errors show the failure toast and release the loading dialog so the user
			// can retry.
			showToast(R.string.failed_network_disabled);

			loadingDialog.dismiss();
		}
	}

	/**
	 * 修改话题请求的响应类
	 * 
	 */
	private class TopicUpdateResponseListener implements Response.Listener<Topic> {
		@Override
		public void onResponse(Topic response) {
			// A null parsed Topic counts as failure.
			loadingDialog.dismiss();

			if (response != null) {
				showPublishProgress();
			} else {
				showToast(R.string.failed_network_disabled);
			}
		}
	}

	/**
	 * 修改话题请求的错误监听类
	 * 
	 */
	private class TopicUpdateErrorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			showToast(R.string.failed_network_disabled);

			loadingDialog.dismiss();
		}
	}

	/**
	 * 收起键盘
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Both edit fields share one window, so the content field's token hides the keyboard
		// whichever field has focus.
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
	}

	/**
	 * 检查换行数
	 */
	private boolean isWithinLineLimit(String content) {
		// Counts newline chars only. With maxContentLines 10, content with 9 newlines (10 lines)
		// passes and 10 newlines fails.
		char[] chars = content.toCharArray();
		int lines = 0;
		for (char ch : chars) {
			if (ch == '\n') {
				lines++;
			}
		}

		// 从为0开始, 等于或超过最大, 就说明越界
		return lines < maxContentLines;
	}

	/**
	 * 确认退出
	 */
	private void confirmExit() {
		// 来自编辑发表的请求
		if (topic != null) {
			// Editing an existing topic exits without asking.
			finish();
			return;
		}

		// 标题和内容都空
		if (TextUtils.isEmpty(titleText) && TextUtils.isEmpty(contentText)) {
			finish();
			return;
		}

		// OK discards the draft and finishes; cancel just closes the dialog.
		BbsAlertDialog ad = new BbsAlertDialog(
				BBSCreateTopicActivity.this);
		ad.setTitle(R.string.bbs_input_topic_exit);

		ad.setOkText(R.string.ok);
		ad.setCancelText(R.string.cancel);

		ad.setOkClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ad.setCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});

		ad.show();
	}

	/**
	 * 发布进度提示
	 */
	final void showPublishProgress() {
		final BbsAlertDialog ad = new BbsAlertDialog(
				BBSCreateTopicActivity.this);
		// The default title is the checking message; a type of 2 shows the success message
		// instead.
		ad.setTitle(R.string.bbs_topic_publish_checking);
		// 仅转发的时候出现
		if (editType == 2) {
			ad.setTitle(R.string.bbs_topic_publish_success);
		}
		ad.setCancelable(false);
		ad.setShowCancel(false);
		ad.setCancelText(R.string.dialog_cancel_text);
		// The dialog closes either on its cancel button or from the two-second timer below; both
		// paths dismiss it and finish.
		ad.setCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
				// 关闭当前
				finish();
			}
		});

		ad.show();

		// 提示
		submitButton.postDelayed(new Runnable() {
			@Override
			public void run() {
				ad.dismiss();

				// 关闭当前
				finish();
			}
		}, 2000L);
	}

	/**
	 * 简繁体转换
	 */
	private void applyLocalizedTexts(boolean useTraditionalChinese) {
		// Converts the screen title, the submit label and both hints; onCreate calls this only
		// with true.
		String title = getString(R.string.bbs_create_topic);
		title = useTraditionalChinese ? converter.convert(title) : title;
		titleView.setText(title);

		String submit = getString(R.string.bbs_create_topic_submit);
		submit = useTraditionalChinese ? converter.convert(submit) : submit;
		submitButton.setText(submit);

		String titleHint = getString(R.string.bbs_input_topic_title_hint);
		titleHint = useTraditionalChinese ? converter.convert(titleHint) : titleHint;
		titleEdit.setHint(titleHint);

		String contentHint = getString(R.string.bbs_input_topic_content_hint);
		contentHint = useTraditionalChinese ? converter.convert(contentHint)
				: contentHint;
		contentEdit.setHint(contentHint);
	}

	/**
	 * Starts LoginActivity with the close flag extra set to true.
	 */
	final void openLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("bbs_param_login_close_flag", true);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Routes the system back key through the back button's click, so it hides the keyboard and
		// runs confirmExit.
		backButton.performClick();
	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before super.onDestroy so their listeners never touch the
		// finished activity.
		RequestQueue queue = RequestQueueHolder.getQueue();
		if (queue != null) {
			queue.cancelAll(requestTag);
		}

		super.onDestroy();
	}

}
