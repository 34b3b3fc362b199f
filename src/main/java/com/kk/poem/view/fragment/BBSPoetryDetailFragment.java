/*
 * Shows one reply article of a topic as a page. The article text sits over the topic template's
 * background, with an "index/total" counter, a praise toggle, a comment count and, for the topic's
 * creator, delete on long press. The caller must pass the topic, the article and the position
 * through setTopic, setArticle and setSeq before the view is created. On save, the topic is
 * written as JSON under one preference key, and the article is written under a key that ends in
 * its id, which goes into the Bundle. initView uses that id to find the matching article again.
 * Praise results return through PraiseCallback and update the article in place. A successful
 * delete posts a bus event, lowers the reply count and broadcasts the new topic info.
 */
package com.kk.poem.view.fragment;

import android.content.Context;
import io.reactivex.functions.Consumer;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.activity.BBSArticleDetailActivity;
import com.kk.poem.bean.BBSArticleDeleteEvent;
import com.kk.poem.mvvm.model.BBSViewPoetryViewModel;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicTemplateResp;
import com.kk.poem.presenter.PraiseCallback;
import com.kk.poem.presenter.PraisePresenter;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.cache.PoetryTopicTemplateCache;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.DarkModeUtil;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.ClickableScrollView;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.io.IOException;

import analytics.Analytics;

public class BBSPoetryDetailFragment extends BaseFragment implements PraiseCallback {
	private static final String prefName = "poetry_detail_config";

	private View backgroundView;
	private ImageView coverImage;
	private TextView seqText;
	private ClickableScrollView scrollView;
	private TextView contentText;
	private TextView praiseText;
	private TextView commentText;

	private Article article;
	private TopicTemplateResp.TopicTemplate template;
	private Topic topic;
	/**
	 * Position shown by the counter. Without setSeq it reads "1/1".
	 */
	private int seqIndex = 1;
	private int seqTotal = 1;
	private boolean traditionalMode;
	private ChineseConverter textConverter;
	private PraisePresenter praisePresenter;
	private BBSViewPoetryViewModel viewModel;
	private final String topicKey = "poetry_detail_topic";
	/**
	 * Bundle key holding the article id, which selects this page's own article entry in the
	 * preferences.
	 */
	private final String articleIdKey = "poetry_detail_article_id";
	/**
	 * Prefix for article entries. articleKey() appends the article id to it.
	 */
	private final String articleKey = "poetry_detail_article";

	public static void clearPrefs(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.apply();
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_view_poetry_detail;
	}

	private String readPref(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return prefs.getString(key, "");
	}

	private void savePref(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.apply();
	}

	@Override
	public void initView(View rootView, @Nullable Bundle savedInstanceState) {
		// The ViewModel is scoped to the hosting activity, so every fragment in that activity gets
		// the same instance.
		viewModel = new ViewModelProvider(getActivity()).get(BBSViewPoetryViewModel.class);
		if (savedInstanceState != null) {
			if (topic == null) {
				String topicJson = readPref(getActivity(), topicKey);
				if (!TextUtils.isEmpty(topicJson)) {
					try {
						topic = new Gson().fromJson(topicJson, Topic.class);
					} catch (Exception e) {
					}
				}
			}
			if (article == null) {
				// The article id comes from the fragment's own Bundle and the JSON comes from
				// preferences. For example, id "42" reads the key "poetry_detail_article42".
				String articleId = savedInstanceState.getString(articleIdKey);
				if (!TextUtils.isEmpty(articleId)) {
					String articleJson = readPref(getActivity(), articleKey(articleId));
					if (!TextUtils.isEmpty(articleJson)) {
						try {
							article = new Gson().fromJson(articleJson, Article.class);
						} catch (Exception e) {
						}
					}
				}
			}
		}
		backgroundView = rootView.findViewById(R.id.view_poetry_bg);
		coverImage = (ImageView) rootView.findViewById(R.id.view_poetry_detail_cover);
		seqText = (TextView) rootView.findViewById(R.id.view_poetry_seq_text);
		scrollView = (ClickableScrollView) rootView.findViewById(R.id.view_poetry_article_scrollview);
		contentText = (TextView) rootView.findViewById(R.id.view_poetry_article_content);
		praiseText = (TextView) rootView.findViewById(R.id.view_poetry_item_praise_count);
		commentText = (TextView) rootView.findViewById(R.id.view_poetry_item_comment_count);
		FontUtil.applyFont(getActivity(), seqText, contentText, praiseText, commentText);
		textConverter = ChineseConverter.getInstance(getActivity());
		// If loading the converter fails, the error is reported with the source location of this
		// method, and the view is still built.
		try {
			textConverter.load();
		} catch (IOException e) {
			StackTraceElement ele = new Throwable().getStackTrace()[0];
			Analytics.reportError(ele.getFileName() + ":" + ele.getLineNumber(), e.toString());
		}
		
		if (LanguageUtil.isTraditional(getActivity())) {
			traditionalMode = true;
		} else {
			traditionalMode = false;
		}
		// Template lookup works as on the cover page, but it uses the template's background image
		// and a different default drawable.
		int tplId = topic.getTplId();
		if (tplId > 0) {
			for (TopicTemplateResp.TopicTemplate temp: PoetryTopicTemplateCache.getTemplateList()) {
				if (temp.getId() == tplId) {
					template = temp;
					break;
				}
			}
			if (template != null) {
				ImageLoader2.loadImage(getActivity(), template.getBackground(), coverImage, R.drawable.image_placeholder_rect_gray);
			} else {
				coverImage.setImageResource(R.drawable.poetry_bg_default_1);
			}
		} else {
			coverImage.setImageResource(R.drawable.poetry_bg_default_1);
		}
		if (DarkModeUtil.isNightTheme(getActivity()) && DarkModeUtil.isDarkMode()) {
			coverImage.setColorFilter(Color.parseColor("#99000000"));
		}
		String content = article.getContent();
		// Converts the article text to traditional characters only when the app language is
		// traditional.
		if (traditionalMode) {
			content = textConverter.convert(content);
		}
		contentText.setText(content);
		// The topic's reply count is preferred as the total. For example, index 3 with 12 replies
		// shows "3/12". With 0 replies and setSeq(3, 5) it shows "3/5".
		if (topic.getReply() > 0) {
			seqText.setText(seqIndex + "/" + topic.getReply());
		} else {
			seqText.setText(seqIndex + "/" + seqTotal);
		}
		commentText.setText(String.valueOf(article.getComment()));
		scrollView.scrollTo(0, 0);
		refreshPraiseView();
		// Each tap sends -1 if the article is already praised (status 1) and +1 otherwise. The
		// presenter is created on the first tap, and the callback is set again on every tap. The
		// result arrives in onPraiseChanged or onPraiseFailed.
		praiseText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (praisePresenter == null) {
					praisePresenter = new PraisePresenter(getActivity());
				}
				praisePresenter.setCallback(BBSPoetryDetailFragment.this);
				if (article.getPraiseStatus() == 1) {
					praisePresenter.changePraise(article.getArticleId(), -1);
				} else {
					praisePresenter.changePraise(article.getArticleId(), 1);
				}
			}
		});
		// A long press on the text or on the background offers deletion, but only to the user who
		// created the topic.
		scrollView.setOnClickListener(new ClickableScrollView.ClickCallback() {
			@Override
			public void onClick() {
			}

			@Override
			public void onLongClick() {
				if (isCurrentUserOwner()) {
					showDeleteConfirm(article.getArticleId());
				}
			}
		});
		backgroundView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		backgroundView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if (isCurrentUserOwner()) {
					showDeleteConfirm(article.getArticleId());
				}
				// Returning true consumes the long press, so no plain click follows it.
				return true;
			}
		});
	}
	
	public void setArticle(Article article) {
		this.article = article;
	}
	
	public void setSeq(int index, int total) {
		this.seqIndex = index;
		this.seqTotal = total;
	}
	
	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		if (topic != null && getActivity() != null) {
			String value = new Gson().toJson(topic);
			savePref(getActivity(), topicKey, value);
		}
		// The article id goes into the Bundle because the preference key for the article depends
		// on it. Without the id, the entry cannot be found on restore.
		if (article != null && getActivity() != null) {
			String value = new Gson().toJson(article);
			outState.putString(articleIdKey, article.getArticleId());
			savePref(getActivity(), articleKey(article.getArticleId()), value);
		}
	}

	@Override
	public void onPraiseFailed(int type) {
		if (type == 1) {
			UIUtil.showShortToast(getActivity(), R.string.bbs_praise_failed);
		}
	}

	@Override
	public void onPraiseChanged(int type, String articleId) {
		updatePraise(articleId, type);
	}

	/**
	 * Results for any other article id are ignored. For type 1, the count is raised from zero or
	 * more, so 5 becomes 6 and -2 becomes 1. For type -1, the count is lowered but never below 0,
	 * so 0 stays 0. Any other type changes nothing but still redraws the view.
	 */
	private void updatePraise(String articleId, int type) {
		if (articleId.equals(article.getArticleId())) {
			if (type == 1) {
				article.setPraiseStatus(1);
				int count = article.getPraise();
				if (count < 0) {
					count = 0;
				}
				article.setPraise(count + 1);
			} else if (type == -1){
				article.setPraiseStatus(0);
				int count = article.getPraise() - 1;
				if (count < 0) {
					count = 0;
				}
				article.setPraise(count);
			}
			refreshPraiseView();
		}
	}

	private void refreshPraiseView() {
		Drawable leftIcon;
		if (article.getPraiseStatus() == 1) {
			leftIcon = getResources().getDrawable(R.drawable.poem_like_pressed);
		} else {
			leftIcon = getResources().getDrawable(R.drawable.poem_like_normal);
		}
		// setCompoundDrawables draws using the drawable's own bounds, so they must be set first or
		// the icon may not show.
		leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
		praiseText.setCompoundDrawables(leftIcon, null, null, null);
		praiseText.setText(String.valueOf(article.getPraise()));
	}

	/**
	 * Ownership is checked against the topic's creator id, not the article's. A user who is not
	 * logged in, or whose user info is null, never qualifies.
	 */
	private boolean isCurrentUserOwner() {
		UserManager userMgr = UserManager.getInstance(getActivity());
		if (!userMgr.isLogined()) {
			return false;
		}
		UserInfo user = userMgr.getUserInfo();
		if (user != null && topic != null && user.getUserId().equals(topic.getCreatedUserId())) {
			return true;
		}
		return false;
	}

	/**
	 * Opens the full article screen with the topic title as an extra and the article as a
	 * Parcelable.
	 */
	private void openArticleDetail() {
		Intent intent = new Intent(getActivity(), BBSArticleDetailActivity.class);
		intent.putExtra("bbs_param_topic_title", topic.getTitle());
		Bundle bundle = new Bundle();
		bundle.putParcelable("bbs_param_article", article);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * The request runs off the main thread and its result is handled on it. The subscription is
	 * bound to DESTROY_VIEW, so neither callback runs after this view is torn down.
	 */
	private void showDeleteConfirm(final String id) {
		final ConfirmDialog dialog = new ConfirmDialog(getActivity());
		dialog.setMessage(getString(R.string.bbs_delete_confirm));
		dialog.setPositiveText(R.string.yes);
		dialog.setNegativeText(R.string.no);
		dialog.setPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				// 点击确认删除
				ApiClient.getInstance(getActivity())
						.create(ApiService.class)
						.deleteArticle(id)
						.compose(RxUtil.observable_io2main())
						.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
						.subscribe(new Consumer<BasicResp>() {
							@Override
							public void accept(BasicResp basicResp) throws Exception {
								// Status 200 means the article was deleted. Any other status shows
								// the server's message if it has one, and shows nothing otherwise.
								if (basicResp.getStatus() == 200) {
									// 删除本条数据
									RxBus.getDefault().post(new BBSArticleDeleteEvent(article.getArticleId()));
									// 话题回复总数-1
									int reply = topic.getReply() - 1;
									// The reply count is kept at zero or above, so a topic already
									// at 0 stays at 0.
									if (reply < 0)
										reply = 0;
									topic.setReply(reply);

									// 发送广播更新话题信息
									notifyTopicUpdated();
									UIUtil.showShortToast(getActivity(), R.string.bbs_delete_success);
								} else if (!TextUtils.isEmpty(basicResp.getMessage())) {
									UIUtil.showShortToast(getActivity(), basicResp.getMessage());
								}
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Exception {
								UIUtil.showShortToast(getActivity(), R.string.network_disabled);
							}
						});
			}
		});
		dialog.setNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Sends a local broadcast carrying the topic id and the reply count after the change.
	 */
	private void notifyTopicUpdated() {
		Intent intent = new Intent("broadcast_update_topic_info");
		intent.putExtra("bbs_param_topic_id", topic.getTopicId());
		intent.putExtra("bbs_param_topic_reply_count", topic.getReply());
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
	}

	/**
	 * Appends the article id to the prefix, so each article has its own preference entry.
	 */
	private String articleKey(String id) {
		return articleKey + id;
	}
}
