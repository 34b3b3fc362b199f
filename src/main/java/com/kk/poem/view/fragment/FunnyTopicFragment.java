/*
 * Shows a paged list of forum topics, optionally filtered by one server-supplied tag, with a date
 * header row inserted wherever the day changes. After the view is created, the tag chips and page
 * 1 are requested together; loadTopics fetches ten topics per page, drops any held in TopicCache,
 * passes the rest through buildTopicList to add headers, and appends them to the shared topics
 * list that TopicAdapter draws as two row types. Choosing a tag or pulling down resets paging
 * through reloadFirstPage, and loadGeneration makes late responses from an earlier reload be
 * ignored. A ChangeNotifier callback switches all text between simplified and traditional script,
 * and a local broadcast removes cached topics from the list already shown.
 */
package com.kk.poem.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.internal.FlowLayout;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.activity.BBSTopicDetailActivity2;
import com.kk.poem.activity.BBSViewGroupActivity;
import com.kk.poem.activity.BBSViewPoetryActivity;
import com.kk.poem.activity.MineInfoActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.netbean.PoetryTagRet;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicListRet;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.cache.PoetryTagCache;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MultiListView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import io.reactivex.functions.Consumer;
import analytics.Analytics;

/**
 * pageIndex and requestCounts, used by the paging code below, are inherited from NetFragment
 * rather than declared here; update() is the java.util.Observer callback that ChangeNotifier
 * invokes.
 */
public class FunnyTopicFragment extends NetFragment implements Observer {

	/**
	 * Day granularity is used both to group topics and to label headers, so two timestamps share a
	 * header exactly when they format to the same year-month-day string.
	 */
	private static String DATE_PATTERN = "yyyy-MM-dd";

	private ArrayList<Topic> topics = new ArrayList<Topic>();
	private MultiListView listView;

	private ViewFlipper viewFlipper;
	private TextView noDataText;
	private Button refreshButton;
	private TopicAdapter adapter;
	/**
	 * Label of the first chip in the tag row; while it is selected, loadTopics sends an empty tag,
	 * so the server list is not filtered.
	 */
	private final String ALL_TAG = "全部";
	/**
	 * Shared by isSameDay and the adapter, so the header grouping and the header labels always
	 * agree on where a day starts.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
	private RefreshReceiver receiver;

	private TextView loadingText;
	private TextView emptyText;
	private FlowLayout tagLayout;
	/**
	 * Persisted through PoetryTagCache; restored in onCreateView and reset to ALL_TAG by
	 * renderTags when the server's tag list no longer contains it.
	 */
	private String selectedTag;
	/**
	 * Holds the same chips as tagLayout in the same order; renderTags rebuilds both together and
	 * highlightTag walks this list to clear the old highlight.
	 */
	private ArrayList<TextView> tagViews = new ArrayList<TextView>();

	private ImageView foldButton;
	private ImageView unfoldButton;

	private ChineseConverter translator;
	/**
	 * Read on every row bind and every label update; set in onCreateView from the device language
	 * and changed later by update().
	 */
	private boolean traditional;// 是否繁体中文

	/**
	 * Pixel values worked out once in onCreateView, 18dp and 10dp, and written into the portrait's
	 * layout params on each bind in getView.
	 */
	private int doctorTopMargin;
	private int normalLeftMargin;

	// Bumped by reloadFirstPage; responses from an earlier reload are ignored.
	private int loadGeneration;

	/**
	 * Each label is read again from resources and converted only when traditional is true, so
	 * calling this again with false restores the simplified text; the views it writes to must
	 * already have been found in onCreateView.
	 */
	private void updateLabels(boolean traditional) {
		String refreshText = getString(R.string.bbs_list_refresh_qingcha);
		if (traditional) {
			refreshText = translator.convert(refreshText);
		}
		listView.setPullDownRefreshText(refreshText);
		listView.setPullDownReleaseRefreshText(refreshText);
		listView.setPullDownRefreshLoadingText(refreshText);

		String loadingText = this.getString(R.string.bbs_loading);
		String nodataText = this.getString(R.string.network_disable_text);
		String refreshbuttonText = this.getString(R.string.network_refresh);

		if (traditional) {
			loadingText = translator.convert(loadingText);
			nodataText = translator.convert(nodataText);
			refreshbuttonText = translator.convert(refreshbuttonText);
		}
		this.loadingText.setText(loadingText);
		this.noDataText.setText(nodataText);
		this.refreshButton.setText(refreshbuttonText);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		translator = ChineseConverter.getInstance(getActivity()
				.getApplicationContext());
		try {
			translator.load();
		} catch (IOException e1) {
			// Frame 0 of a fresh Throwable is this method itself, so the report is tagged with
			// this file and line; the failure is only reported and creation carries on.
			StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(
					element.getFileName() + ":" + element.getLineNumber(),
					e1.toString());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without a parent; the fragment framework attaches the returned view.
		View v = inflater.inflate(R.layout.fragment_funny_topic, null);

		viewFlipper = (ViewFlipper) v
				.findViewById(R.id.funny_topic_view_flipper);

		listView = (MultiListView) v.findViewById(R.id.bbs_funny_topic_list);
		// A pull-down hides the empty message and restarts from page 1; load-more asks for
		// whatever page pageIndex now points at.
		listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				emptyText.setVisibility(View.GONE);
				reloadFirstPage();
			}

			@Override
			public void onLoadMore() {
				loadNextPage();
			}
		});
		// Defaults only; updateLabels, called further down, overwrites these three texts.
		listView.setPullDownRefreshText(getString(R.string.bbs_list_refresh_qingcha));
		listView.setPullDownReleaseRefreshText(getString(R.string.bbs_list_refresh_qingcha));
		listView.setPullDownRefreshLoadingText(getString(R.string.bbs_list_refresh_qingcha));
		listView.setUseCoffeeView(true);

		View nodataView = v.findViewById(R.id.funny_topic_list_nodata_view);
		refreshButton = (Button) nodataView
				.findViewById(R.id.net_refresh_btn);
		// Retry on the error page repeats the initial sequence: loading state, then the tag row
		// and page 1.
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showState(STATE_LOADING);
				emptyText.setVisibility(View.GONE);
				loadTags();
				reloadFirstPage();
			}
		});
		noDataText = (TextView) nodataView
				.findViewById(R.id.net_refresh_text);

		loadingText = (TextView) v
				.findViewById(R.id.funny_topic_loading_text);
		emptyText = (TextView) v.findViewById(R.id.funny_topic_empty_text);

		adapter = new TopicAdapter();
		// Header rows carry group type 1 and are ignored. Type 0 opens topic detail, type 1 the
		// poetry view, type 2 the group page when a group id exists and otherwise topic detail,
		// and any other type topic detail.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter's own objects are returned, so the flags set below stay on the Topic
				// held in the topics list.
				Topic entry = (Topic) parent.getItemAtPosition(position);
				if (entry != null) {
					if (entry.getGroupType() == 1) {
						return;
					}
					if (entry.getType() == 0) {
						entry.setShouldLoadFromNetwork(1);
						openTopicDetail(entry);
					} else if (entry.getType() == 1) {
						openPoetryTopic(entry);
					} else if (entry.getType() == 2) {
						// 圈子
						if (!TextUtils.isEmpty(entry.getGroupId())) {
							// Only the id and creator fields are filled in; the group page gets
							// the load-from-network flag set to 1 along with them.
							Group mGroup = new Group();
							mGroup.setGroupId(entry.getGroupId());
							mGroup.setCreatedNickname(entry.getCreatedNickname());
							mGroup.setCreatedUserId(entry.getCreatedUserId());
							mGroup.setShouldLoadFromNetwork(1);
							openGroup(mGroup);
						} else {
							entry.setShouldLoadFromNetwork(1);
							openTopicDetail(entry);
						}
					} else {
						entry.setShouldLoadFromNetwork(1);
						openTopicDetail(entry);
					}
				}
			}
		});

		foldButton = (ImageView) v.findViewById(R.id.btn_tags_fold);
		unfoldButton = (ImageView) v.findViewById(R.id.btn_tags_unfold);
		// Folding and unfolding both persist the choice, so renderTags opens the tag row in the
		// same state on the next load.
		foldButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tagLayout.setVisibility(View.GONE);
				foldButton.setVisibility(View.GONE);
				unfoldButton.setVisibility(View.VISIBLE);
				PoetryTagCache.setPoetryTagShow(getActivity(), false);
			}
		});
		unfoldButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tagLayout.setVisibility(View.VISIBLE);
				foldButton.setVisibility(View.VISIBLE);
				unfoldButton.setVisibility(View.GONE);
				PoetryTagCache.setPoetryTagShow(getActivity(), true);
			}
		});
		tagLayout = (FlowLayout) v.findViewById(R.id.tags_flowlayout);

		// An empty persisted value means no filter was ever chosen, which is treated the same as
		// ALL_TAG.
		selectedTag = PoetryTagCache.getPoetryTag(getActivity());
		if (TextUtils.isEmpty(selectedTag)) {
			selectedTag = ALL_TAG;
		}

		// Registered for the lifetime of the view; onDestroyView removes it again.
		ChangeNotifier.getInstance().addObserver(this);

		// Both branches store the flag and relabel; the only difference is the value passed.
		if (LanguageUtil.isTraditional(getActivity())) {
			traditional = true;
			updateLabels(traditional);
		} else {
			traditional = false;
			updateLabels(traditional);
		}
		FontUtil.applyFont(getActivity(), loadingText,
				noDataText, refreshButton, noDataText);

		// Converted once here because the same margins are reused for every recycled row.
		normalLeftMargin = (int) AppUtils.dipToPixels(getActivity(), 10);
		doctorTopMargin = (int) AppUtils.dipToPixels(getActivity(), 18);

		// Paired with unregisterRefreshReceiver in onDestroyView, so broadcasts only arrive while
		// the view and adapter exist.
		registerRefreshReceiver();
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterRefreshReceiver();
		ChangeNotifier.getInstance().deleteObserver(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() != null) {
			// Logs a screen event on each resume, only while attached to an activity.
			Analytics.onEvent(getActivity().getApplicationContext(), "bbs_topic_main");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The flipper shows the loading child until the first page answers, with content, empty
		// text or the error page.
		showState(STATE_LOADING);
		loadTags();
		reloadFirstPage();
	}

	/**
	 * Bound to the DESTROY_VIEW event, so neither callback runs against views that have been torn
	 * down. A status other than 200, or any error, only hides the chip row; the fold buttons keep
	 * whatever visibility they had.
	 */
	private void loadTags() {
		ApiClient.getInstance(getActivity()).create(ApiService.class).getPoetryTags()
				.compose(RxUtil.observable_io2main())
				.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.subscribe(new Consumer<ConvertBasicBean<PoetryTagRet>>() {
					@Override
					public void accept(ConvertBasicBean<PoetryTagRet> poetryTagRsp)
							throws Exception {
						if (poetryTagRsp.getStatus() == 200) {
							renderTags(poetryTagRsp.getData().getTags());
						} else {
							tagLayout.setVisibility(View.GONE);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable e) throws Exception {
						tagLayout.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * Rebuilds the chips from scratch: ALL_TAG first, then one per server tag in server order. A
	 * null list returns early and leaves the current chips and selection as they were.
	 */
	private void renderTags(List<PoetryTagRet.PoetryTag> tags) {
		if (tags == null) {
			return;
		}
		tagLayout.removeAllViews();
		tagViews.clear();

		TextView textView = createTagView();
		textView.setText(ALL_TAG);
		tagLayout.addView(textView);
		tagViews.add(textView);

		for (PoetryTagRet.PoetryTag tag : tags) {
			textView = createTagView();
			textView.setText(tag.getName());
			tagLayout.addView(textView);
			tagViews.add(textView);
		}

		// Example: the persisted tag is X and the server now returns A and B, so the selection
		// falls back to ALL_TAG and that is persisted. ALL_TAG itself is never among the server
		// tags, so it is also reassigned and written again.
		if (!TextUtils.isEmpty(selectedTag)) {
			boolean found = false;
			for (PoetryTagRet.PoetryTag tag : tags) {
				if (selectedTag.equals(tag.getName())) {
					found = true;
					break;
				}
			}
			if (!found) {
				selectedTag = ALL_TAG;
				PoetryTagCache.setPoetryTag(getActivity(), selectedTag);
			}
		} else {
			selectedTag = ALL_TAG;
		}

		// Only the first chip whose text matches is highlighted; all chips start out unhighlighted
		// from createTagView.
		for (TextView tag : tagViews) {
			String text = tag.getText().toString();
			if (selectedTag.equals(text)) {
				highlightTag(tag);
				break;
			}
		}
		// The saved fold flag decides which of the two buttons shows and whether the chips are
		// visible.
		boolean poetryTagShow = PoetryTagCache.getPoetryTagShow(getActivity());
		if (poetryTagShow) {
			foldButton.setVisibility(View.VISIBLE);
			unfoldButton.setVisibility(View.GONE);
			tagLayout.setVisibility(View.VISIBLE);
		} else {
			foldButton.setVisibility(View.GONE);
			unfoldButton.setVisibility(View.VISIBLE);
			tagLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Each chip gets 12dp horizontal and 6dp vertical padding, 14sp single-line text in the normal
	 * colours, and the shared click listener, so highlighting only has to swap colour and
	 * background.
	 */
	private TextView createTagView() {
		TextView textView = new TextView(getActivity());
		int paddingHead = (int) AppUtils.dipToPixels(getActivity(), 12);
		android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(params);
		textView.setPadding(paddingHead, paddingHead / 2, paddingHead,
				paddingHead / 2);
		textView.setTextColor(getResources().getColor(R.color.text_gray_808080));
		textView.setBackgroundResource(R.drawable.shape_speech_button_normal);
		textView.setMaxLines(1);
		textView.setTextSize(14);
		textView.setOnClickListener(tagClickListener);
		FontUtil.applyFont(getActivity(), textView);
		return textView;
	}

	/**
	 * Clicking the chip that is already selected does nothing. Otherwise the selection is stored,
	 * highlighted and persisted, and the list's refresh is started; no request is made here, and
	 * loadTopics reads selectedTag when it builds the query.
	 */
	private View.OnClickListener tagClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TextView selected = (TextView) v;
			String tag = selected.getText().toString();
			if (tag.equals(selectedTag)) {
				return;
			}
			selectedTag = tag;
			highlightTag(selected);
			PoetryTagCache.setPoetryTag(getActivity(), selectedTag);
			listView.startRefresh();
		}
	};

	/**
	 * Every chip is reset first, then the chosen one is drawn white on the pressed background, so
	 * exactly one chip ends up highlighted.
	 */
	private void highlightTag(TextView selectedView) {
		for (TextView view : tagViews) {
			view.setTextColor(getResources().getColor(R.color.text_gray_808080));
			view.setBackgroundResource(R.drawable.shape_speech_button_normal);
		}
		selectedView.setTextColor(getResources().getColor(R.color.white));
		selectedView
				.setBackgroundResource(R.drawable.shape_speech_button_pressed);
	}

	/**
	 * pageIndex only moves forward after a successful response, so repeating load-more after a
	 * failure asks for the same page again.
	 */
	private void loadNextPage() {
		loadTopics(pageIndex, true);
	}

	/**
	 * Clearing requestCounts comes first so the duplicate-page guard in loadTopics does not skip
	 * page 1 after an earlier load.
	 */
	private void reloadFirstPage() {
		requestCounts.clear();
		loadGeneration++;
		pageIndex = 1;
		loadTopics(pageIndex, false);
	}

	/**
	 * A page number already recorded in requestCounts is never requested again. The parameter
	 * shadows the field; callbacks use this captured page number, and the field is written
	 * explicitly through FunnyTopicFragment.this.
	 */
	private void loadTopics(final int pageIndex, final boolean isLoadNextPage) {
		if (requestCounts.indexOfKey(pageIndex) >= 0) {
			return;
		}
		// Captured before the request so both callbacks can compare it with the field once the
		// response arrives.
		final int generation = loadGeneration;
		String poetryTag = "";
		if (!TextUtils.isEmpty(selectedTag) && !selectedTag.equals(ALL_TAG)) {
			poetryTag = selectedTag;
		}
		// The query is type 0, the given page, ten per page, and the tag, or an empty string for
		// no filter.
		ApiClient.getInstance(getActivity()).create(ApiService.class)
				.getTopicList(0, pageIndex, 10, poetryTag).compose(RxUtil.observable_io2main())
				.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.subscribe(new Consumer<TopicListRet>() {
					@Override
					public void accept(TopicListRet topicListRsp) throws Exception {
						if (generation != loadGeneration) {
							return;
						}
						// A first-page result replaces the old rows; the list is cleared and the
						// adapter told before any of the early returns below.
						if (!isLoadNextPage) {
							topics.clear();
							adapter.notifyDataSetChanged();
						}

						// Page 1 with no data shows the content child with the empty message over
						// it; since topics was just cleared, the list itself is empty.
						if (pageIndex == 1 && topicListRsp != null
								&& (topicListRsp.getData() == null || topicListRsp.getData().isEmpty())) {
							// 空页面
							showState(STATE_CONTENT);
							emptyText.setVisibility(View.VISIBLE);
							listView.completeRefresh();
							listView.completeLoadMore();
							return;
						}

						if (topicListRsp == null) {
							listView.completeRefresh();
							listView.completeLoadMore();
							return;
						}

						// The field advances to the next page, while the key recorded is the
						// captured page just loaded; loading page 1 leaves pageIndex at 2 and
						// records key 1.
						FunnyTopicFragment.this.pageIndex++;
						requestCounts.put(pageIndex, pageIndex);

						// An empty later page ends the indicators; pageIndex has already advanced,
						// so the next load-more asks for the page after it.
						if (topicListRsp.getData() == null || topicListRsp.getData().isEmpty()) {
							listView.completeRefresh();
							listView.completeLoadMore();
							return;
						}

						showState(STATE_CONTENT);
						emptyText.setVisibility(View.GONE);

						// Copied so the response list is left untouched; topics already held in
						// TopicCache, matched by Topic.equals, are dropped.
						LinkedList<Topic> cachedTopicList = new LinkedList<Topic>(topicListRsp.getData());
						if (!TopicCache.isTopicCacheEmpty()) {
							cachedTopicList.removeAll(TopicCache.getTopics());
						}
						// When every topic on the page was cached, nothing is appended, but the
						// page still counts as loaded.
						if (cachedTopicList.isEmpty()) {
							listView.completeRefresh();
							listView.completeLoadMore();
							return;
						}
						LinkedList<Topic> list;
						// Starting from time 0 forces a header before the first topic, because
						// isSameDay(0, t) is false for any t > 0. When appending, the last row's
						// time is used, so a new header appears only if the day changes across the
						// page boundary.
						if (topics.isEmpty()) {
							list = buildTopicList(0, cachedTopicList);
						} else {
							// The last row is always a real topic, never a header, because
							// buildTopicList always appends the entry right after any header it
							// adds.
							int index = topics.size() - 1;
							long startTime = topics.get(index).getUpdatedTime() <= 0 ? topics.get(index)
									.getCreatedTime() : topics.get(index).getUpdatedTime();//上一条的帖子时间
							list = buildTopicList(startTime, cachedTopicList);
						}
						topics.addAll(list);
						// Page 1 attaches the adapter afresh, which also resets the scroll
						// position; later pages only notify it.
						if (pageIndex == 1) {
							listView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						listView.completeRefresh();
						listView.completeLoadMore();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable e) throws Exception {
						// A late error from an earlier reload is ignored. Only a page 1 failure
						// switches to the error page; a failed load-more keeps the rows already
						// shown.
						if (generation != loadGeneration) {
							return;
						}
						if (pageIndex == 1) {
							showState(STATE_ERROR);
						}
						listView.completeRefresh();
						listView.completeLoadMore();
					}
				});
	}

	/**
	 * Walks the topics in order, keyed by updated time, or created time when that is not positive.
	 * A header row, group type 1 with topTime set, is inserted before each topic whose day differs
	 * from the running time. Example: start 0 and topics on days D, D, D+1 give H(D), t1, t2,
	 * H(D+1), t3.
	 */
	private LinkedList<Topic> buildTopicList(long startTime, List<Topic> ownTopicList) {
		if (ownTopicList == null || ownTopicList.isEmpty()) {
			return new LinkedList<Topic>();
		}
		LinkedList<Topic> list = new LinkedList<Topic>();
		long time = startTime;
		Iterator<Topic> iterator = ownTopicList.iterator();
		while (iterator.hasNext()) {
			Topic entry = (Topic) iterator.next();
			long entryTime = entry.getUpdatedTime() <= 0 ? entry.getCreatedTime() : entry.getUpdatedTime();
			boolean isSameDay = isSameDay(time, entryTime);
			if (isSameDay) {
				list.add(entry);
			} else {
				Topic topic = new Topic();
				topic.setTopTime(entry.getUpdatedTime() <= 0 ? entry.getCreatedTime() : entry.getUpdatedTime());
				topic.setGroupType(1);
				list.add(topic);
				list.add(entry);
				time = entry.getUpdatedTime() <= 0 ? entry.getCreatedTime() : entry.getUpdatedTime();
			}
		}
		return list;
	}

	/**
	 * Equal non-negative times count as the same day. A non-positive t1 against a positive t2
	 * never does, and any gap of a full day or more never does. Otherwise the formatted dates
	 * decide: 23:00 and 01:00 the next morning are two hours apart, but their date strings differ,
	 * so the result is false.
	 */
	private boolean isSameDay(long t1, long t2) {
		if (t1 >= 0 && t2 >= 0) {
			if (t1 == t2) {
				return true;
			}
		}
		if (t1 <= 0 && t2 > 0) {
			return false;
		}
		// 24 * 3600 * 1000 = 86,400,000 ms, well inside int range before it is widened for the
		// comparison.
		if (Math.abs(t1 - t2) >= 24 * 3600 * 1000) {
			return false;
		}
		String s1 = dateFormat.format(Long.valueOf(t1));
		String s2 = dateFormat.format(Long.valueOf(t2));
		return s1.equals(s2);
	}

	/**
	 * Indices of the ViewFlipper's children in showState: content 0, loading 1, error 2; the
	 * layout's child order has to match.
	 */
	private static final int STATE_CONTENT = 1;
	private static final int STATE_LOADING = 2;
	private static final int STATE_ERROR = 3;

	/**
	 * Any other value leaves the displayed child unchanged.
	 */
	private void showState(int state) {
		switch (state) {
			case STATE_CONTENT:
				viewFlipper.setDisplayedChild(0);
				break;
			case STATE_LOADING:
				viewFlipper.setDisplayedChild(1);
				break;
			case STATE_ERROR:
				viewFlipper.setDisplayedChild(2);
				break;
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		FontUtil.applyFont(getActivity(), loadingText,
				noDataText, refreshButton, noDataText);

		ChangeNotifier.NetworkState state = (ChangeNotifier.NetworkState) data;
		if (state != null) {
			int newStatus = state.getType();
			if (newStatus == 1) {
				traditional = true;
			} else {
				traditional = false;
			}
		}
		updateLabels(traditional);
		// Setting the adapter to null and back forces every visible row to be bound again with the
		// new conversion; the first visible position is saved before that and restored afterwards,
		// except at the top.
		int position = listView.getFirstVisiblePosition();
		listView.setAdapter(null);
		listView.setAdapter(adapter);
		if (position > 0) {
			listView.setSelection(position);
		}
	}

	/**
	 * Holder for date header rows, which have a single text view.
	 */
	private class TypeHolder {
		TextView typeText;
	}

	/**
	 * Cached child views of a topic row. The six image slots are used only by goods topics:
	 * imagesTop is shown whenever there is at least one image, and imagesBottom only when there
	 * are more than three.
	 */
	private class TopicHolder {
		TextView typeText;
		TextView titleText;
		TextView contentText;
		ImageView portrait;
		ImageView portraitHat;
		ImageView vipIcon;
		TextView authorText;
		TextView replyCountText;
		TextView viewCountText;
		LinearLayout imagesTop;
		LinearLayout imagesBottom;
		FrameLayout imageOneLayout;
		FrameLayout imageTwoLayout;
		FrameLayout imageThreeLayout;
		FrameLayout imageFourLayout;
		FrameLayout imageFiveLayout;
		FrameLayout imageSixLayout;
		ImageView imageOne;
		ImageView imageTwo;
		ImageView imageThree;
		ImageView imageFour;
		ImageView imageFive;
		ImageView imageSix;
	}

	/**
	 * Reads the fragment's topics list directly, so every change to that list has to be followed
	 * by notifyDataSetChanged or a new setAdapter call.
	 */
	private class TopicAdapter extends BaseAdapter {

		/**
		 * The date string for today, compared with header dates; it is refreshed on each
		 * notifyDataSetChanged, so a list left unnotified across midnight keeps the earlier date.
		 */
		private String todayText;

		private String formatTime(long time) {
			return dateFormat.format(Long.valueOf(time));
		}

		private String currentDateText() {
			return dateFormat.format(new Date());
		}

		public TopicAdapter() {
			todayText = currentDateText();
		}

		/**
		 * Both values lie inside getViewTypeCount(), which ListView requires for its per-type
		 * recycling.
		 */
		private final int TYPE_GROUP_HEADER = 0;
		private final int TYPE_TOPIC = 1;

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public Topic getItem(int position) {
			return topics.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Header rows are exactly the entries whose group type is 1, as built by buildTopicList.
		 */
		@Override
		public int getItemViewType(int position) {
			int groupType = topics.get(position).getGroupType();
			if (groupType == 1) {
				return TYPE_GROUP_HEADER;
			} else {
				return TYPE_TOPIC;
			}
		}

		@Override
		public int getCount() {
			return topics.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			View view = convertView;

			TopicHolder topicHolder = null;
			TypeHolder typeHolder = null;

			// ListView only hands back a recycled view of the same view type, so its tag already
			// holds the matching holder class.
			if (convertView != null) {
				switch (type) {
					case TYPE_GROUP_HEADER:
						typeHolder = (TypeHolder) convertView.getTag();
						break;

					case TYPE_TOPIC:
						topicHolder = (TopicHolder) convertView.getTag();
						break;

					default:
						DebugUtil.assertFalse();
				}
			} else {
				switch (type) {
					case TYPE_GROUP_HEADER:
						typeHolder = new TypeHolder();
						view = FunnyTopicFragment.this.getActivity()
								.getLayoutInflater()
								.inflate(R.layout.item_group_topic, parent, false);
						typeHolder.typeText = (TextView) view
								.findViewById(R.id.item_group_topic_text);
						view.setTag(typeHolder);
						FontUtil.applyFont(getActivity(), typeHolder.typeText);
						break;

					case TYPE_TOPIC:
						topicHolder = new TopicHolder();
						view = FunnyTopicFragment.this.getActivity()
								.getLayoutInflater()
								.inflate(R.layout.bbs_topic_item, parent, false);
						topicHolder.typeText = (TextView) view
								.findViewById(R.id.bbs_topic_item_type_text);
						topicHolder.titleText = (TextView) view
								.findViewById(R.id.bbs_topic_item_title_text);
						topicHolder.contentText = (TextView) view
								.findViewById(R.id.bbs_topic_item_content_text);
						topicHolder.portrait = (ImageView) view
								.findViewById(R.id.bbs_topic_item_portrait);
						topicHolder.portraitHat = (ImageView) view
								.findViewById(R.id.bbs_topic_item_portrait_hat);
						topicHolder.vipIcon = (ImageView) view
								.findViewById(R.id.bbs_topic_item_vip_text);
						topicHolder.authorText = (TextView) view
								.findViewById(R.id.bbs_topic_item_author_text);
						topicHolder.replyCountText = (TextView) view
								.findViewById(R.id.bbs_topic_item_replycount_text);
						topicHolder.viewCountText = (TextView) view
								.findViewById(R.id.bbs_topic_item_viewcount_text);
						topicHolder.imagesTop = (LinearLayout) view
								.findViewById(R.id.article_head_line_images_top);
						topicHolder.imagesBottom = (LinearLayout) view
								.findViewById(R.id.article_head_line_images_bottom);
						topicHolder.imageOneLayout = (FrameLayout) view
								.findViewById(R.id.good_image_one_layout);
						topicHolder.imageTwoLayout = (FrameLayout) view
								.findViewById(R.id.good_image_two_layout);
						topicHolder.imageThreeLayout = (FrameLayout) view
								.findViewById(R.id.good_image_three_layout);
						topicHolder.imageFourLayout = (FrameLayout) view
								.findViewById(R.id.good_image_four_layout);
						topicHolder.imageFiveLayout = (FrameLayout) view
								.findViewById(R.id.good_image_five_layout);
						topicHolder.imageSixLayout = (FrameLayout) view
								.findViewById(R.id.good_image_six_layout);

						topicHolder.imageOne = (ImageView) view
								.findViewById(R.id.good_image_one);
						topicHolder.imageTwo = (ImageView) view
								.findViewById(R.id.good_image_two);
						topicHolder.imageThree = (ImageView) view
								.findViewById(R.id.good_image_three);
						topicHolder.imageFour = (ImageView) view
								.findViewById(R.id.good_image_four);
						topicHolder.imageFive = (ImageView) view
								.findViewById(R.id.good_image_five);
						topicHolder.imageSix = (ImageView) view
								.findViewById(R.id.good_image_six);

						FontUtil.applyFont(FunnyTopicFragment.this.getActivity(),
								topicHolder.typeText, topicHolder.titleText,
								topicHolder.contentText,
								topicHolder.authorText,
								topicHolder.replyCountText,
								topicHolder.viewCountText);
						view.setTag(topicHolder);
						break;

					default:
						DebugUtil.assertFalse();
				}
			}

			final Topic topic = getItem(position);
			switch (type) {
				case TYPE_GROUP_HEADER:
					// A header for today's date shows the "today" label, converted if needed; any
					// other day shows the date string itself.
					String text = formatTime(topic.getTopTime());
					if (text.equals(todayText)) {
						text = FunnyTopicFragment.this
								.getString(R.string.bbs_today_new_tea);
						if (traditional) {
							text = translator.convert(text);
						}
						typeHolder.typeText.setText(text);
					} else {
						typeHolder.typeText.setText(text);
					}
					break;

				case TYPE_TOPIC:
					String title = topic.getTitle();
					if (traditional) {
						title = translator.convert(title);
					}
					topicHolder.titleText.setText(title);

					String desc = topic.getDescription();
					if (traditional) {
						desc = translator.convert(desc);
					}
					// Longer descriptions keep 300 characters plus an 8-character suffix, giving
					// 308; the span over 306 to 308 colours its last two characters. A
					// 500-character description therefore becomes 308 characters with its final
					// two in yellow.
					if (desc.length() > 300) {
						desc = desc.substring(0, 300) + "......详情";
						SpannableStringBuilder builder = new SpannableStringBuilder(
								desc);
						ForegroundColorSpan colorSpan = new ForegroundColorSpan(
								FunnyTopicFragment.this.getResources().getColor(
										R.color.yellow_cead53));
						builder.setSpan(colorSpan, 306, 308,
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						topicHolder.contentText.setText(builder);
					} else {
						topicHolder.contentText.setText(desc);
					}
					topicHolder.authorText.setText(topic.getCreatedNickname());
					// Listeners are replaced on every bind so a recycled row always opens the
					// profile of the topic it currently shows.
					topicHolder.portrait.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openUserProfile(topic.getCreatedUserId(), topic.getCreatedNickname());
						}
					});
					topicHolder.authorText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openUserProfile(topic.getCreatedUserId(), topic.getCreatedNickname());
						}
					});

					// The small portrait is preferred; otherwise a thumbnail URL is derived from
					// the full portrait.
					String imageUrl = null;
					if (!TextUtils.isEmpty(topic.getCreatedSportrait())) {
						imageUrl = topic.getCreatedSportrait();
					} else {
						imageUrl = ImageLoader2.getThumbnailUrl(topic
								.getCreatedPortrait());
					}
					ImageLoader2.loadImage(FunnyTopicFragment.this.getActivity(), imageUrl,
							R.drawable.image_placeholder_portrait,
							topicHolder.portrait);

					// Both branches set all three layout fields, since a recycled row may carry
					// the other branch's values: a hat pushes the portrait down by doctorTopMargin
					// and centres it, and the plain layout uses only normalLeftMargin.
					if (topic.getCreatedDoctor() == 1) {
						topicHolder.portraitHat.setVisibility(View.VISIBLE);
						FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) topicHolder.portrait
								.getLayoutParams();
						if (params != null) {
							params.topMargin = doctorTopMargin;
							params.leftMargin = 0;
							params.gravity = Gravity.CENTER_HORIZONTAL;
						}
					} else {
						topicHolder.portraitHat.setVisibility(View.GONE);
						FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) topicHolder.portrait
								.getLayoutParams();
						if (params != null) {
							params.topMargin = 0;
							params.leftMargin = normalLeftMargin;
							params.gravity = 0;
						}
					}
					if (topic.getCreatedVip() == 1) {
						topicHolder.vipIcon.setVisibility(View.VISIBLE);
					} else {
						topicHolder.vipIcon.setVisibility(View.GONE);
					}

					// Only goods topics (type 5) show images. Slot n appears when the list has at
					// least n URLs, and the unused top slots become INVISIBLE so the filled ones
					// keep their positions. Example: two URLs show slots one and two, hide slot
					// three and hide the bottom row.
					if (topic.getType() == 5) {
						if (topic.getGoodsImgs() != null
								&& !topic.getGoodsImgs().isEmpty()) {
							topicHolder.imagesTop.setVisibility(View.VISIBLE);
							String url = topic.getGoodsImgs().get(0);
							topicHolder.imageOneLayout.setVisibility(View.VISIBLE);
							ImageLoader2.loadImage(FunnyTopicFragment.this.getActivity(), url,
									topicHolder.imageOne,
									R.drawable.res_lesson_cover);

							if (topic.getGoodsImgs().size() > 1) {
								String url2 = topic.getGoodsImgs().get(1);
								topicHolder.imageTwoLayout.setVisibility(View.VISIBLE);
								ImageLoader2.loadImage(FunnyTopicFragment.this.getActivity(), url2,
										topicHolder.imageTwo,
										R.drawable.res_lesson_cover);
							} else {
								topicHolder.imageTwoLayout.setVisibility(View.INVISIBLE);
								topicHolder.imageThreeLayout
										.setVisibility(View.INVISIBLE);
								topicHolder.imagesBottom.setVisibility(View.GONE);
							}

							if (topic.getGoodsImgs().size() > 2) {
								String url3 = topic.getGoodsImgs().get(2);
								topicHolder.imageThreeLayout
										.setVisibility(View.VISIBLE);
								ImageLoader2.loadImage(FunnyTopicFragment.this.getActivity(), url3,
										topicHolder.imageThree,
										R.drawable.res_lesson_cover);
							} else {
								topicHolder.imageThreeLayout
										.setVisibility(View.INVISIBLE);
								topicHolder.imagesBottom.setVisibility(View.GONE);
							}
							if (topic.getGoodsImgs().size() > 3) {
								topicHolder.imagesBottom
										.setVisibility(View.VISIBLE);
								String url4 = topic.getGoodsImgs().get(3);
								topicHolder.imageFourLayout
										.setVisibility(View.VISIBLE);
								ImageLoader2.loadImage(FunnyTopicFragment.this.getActivity(), url4,
										topicHolder.imageFour,
										R.drawable.res_lesson_cover);

							} else {
								topicHolder.imagesBottom.setVisibility(View.GONE);
							}
							if (topic.getGoodsImgs().size() > 4) {
								String url5 = topic.getGoodsImgs().get(4);
								topicHolder.imageFiveLayout
										.setVisibility(View.VISIBLE);
								ImageLoader2.loadImage(FunnyTopicFragment.this.getActivity(), url5,
										topicHolder.imageFive,
										R.drawable.res_lesson_cover);
							} else {
								topicHolder.imageFiveLayout
										.setVisibility(View.INVISIBLE);
								topicHolder.imageSixLayout
										.setVisibility(View.INVISIBLE);
							}
							if (topic.getGoodsImgs().size() > 5) {
								String url6 = topic.getGoodsImgs().get(5);
								topicHolder.imageSixLayout
										.setVisibility(View.VISIBLE);
								ImageLoader2.loadImage(FunnyTopicFragment.this.getActivity(), url6,
										topicHolder.imageSix,
										R.drawable.res_lesson_cover);
							} else {
								topicHolder.imageSixLayout
										.setVisibility(View.INVISIBLE);
							}
						} else {
							topicHolder.imagesTop.setVisibility(View.GONE);
							topicHolder.imagesBottom.setVisibility(View.GONE);
						}
					} else {
						topicHolder.imagesTop.setVisibility(View.GONE);
						topicHolder.imagesBottom.setVisibility(View.GONE);
					}

					// The counts are rendered as plain numbers on every bind.
					topicHolder.replyCountText.setText(String.valueOf(topic
							.getReply()));
					topicHolder.viewCountText.setText(String.valueOf(topic
							.getView()));

					// The top flag outranks the topic type; among the type labels only the poetry
					// one is converted for traditional script.
					if (topic.getTop() == 1) {
						topicHolder.typeText
								.setText(R.string.bbs_topic_type_top);
					} else if (topic.getType() == 1) {
						text = FunnyTopicFragment.this
								.getString(R.string.bbs_topic_type_poetry);
						if (traditional) {
							text = translator.convert(text);
						}
						topicHolder.typeText.setText(text);
					} else if (topic.getType() == 2) {
						topicHolder.typeText
								.setText(R.string.bbs_topic_type_group);
					} else if (topic.getType() == 5) {
						topicHolder.typeText
								.setText(R.string.bbs_topic_type_goods);
					} else {
						topicHolder.typeText
								.setText(R.string.bbs_topic_type_normal);
					}
					break;

				default:
					DebugUtil.assertFalse();
			}

			return view;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			todayText = currentDateText();
		}
	}

	/**
	 * The topic goes to the detail screen as a Parcelable under the bbs_param_topic key, with the
	 * flag set by the click handler.
	 */
	private void openTopicDetail(Topic entry) {
		Intent intent = new Intent(getActivity(), BBSTopicDetailActivity2.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("bbs_param_topic", entry);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * The partly filled Group built in the item click handler is passed as a Parcelable under
	 * bbs_param_group.
	 */
	private void openGroup(Group group) {
		Intent intent = new Intent(getActivity(), BBSViewGroupActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("bbs_param_group", group);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Uses the same bbs_param_topic key as openTopicDetail, but opens the poetry view.
	 */
	private void openPoetryTopic(Topic entry) {
		Intent intent = new Intent(getActivity(), BBSViewPoetryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("bbs_param_topic", entry);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * An empty id does nothing. The signed-in user's own id opens their own page without any
	 * network check; any other user needs a network connection, otherwise a toast is shown.
	 */
	private void openUserProfile(String userId, String nickname) {
		if (TextUtils.isEmpty(userId)) {
			return;
		}
		UserInfo mUserInfo = UserManager.getInstance(
				getActivity().getApplicationContext()).getUserInfo();
		if (mUserInfo != null && userId.equals(mUserInfo.getUserId())) {
			// 跳转到自己的个人中心
			Intent intent = new Intent(getActivity(), MineInfoActivity.class);
			startActivity(intent);
			return;
		}
		// 判断网络
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), R.string.network_disabled,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// 跳转到用户个人中心页面
		Intent intent = new Intent(getActivity(), NetUserInfoActivity.class);
		intent.putExtra("bbs_param_user_id", userId);
        // The nickname extra is only added when present, so the receiving screen has to cope
        // without it.
        if(!TextUtils.isEmpty(nickname)) {
            intent.putExtra("bbs_param_user_nickname", nickname);
        }
		startActivity(intent);
	}

	/**
	 * Uses LocalBroadcastManager, so only broadcasts sent within this app process arrive; the
	 * receiver is kept in a field so it can be unregistered later.
	 */
	private void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.kk.poem.action.broadcast_funny_new_data_refresh");
		receiver = new RefreshReceiver();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				receiver, filter);
	}

	/**
	 * Guards against a receiver that was never registered; the field is not cleared afterwards.
	 */
	private void unregisterRefreshReceiver() {
		if (receiver != null) {
			LocalBroadcastManager.getInstance(getActivity())
					.unregisterReceiver(receiver);
		}
	}

	/**
	 * Runs only when both the list and TopicCache hold something. When any cached topic was
	 * removed, every header is stripped and the headers are rebuilt from time 0, so a day left
	 * with no topics loses its header. Example: H(D), a, H(D+1), b with b cached becomes a, then
	 * H(D), a.
	 */
	private class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction()
					.equals("com.kk.poem.action.broadcast_funny_new_data_refresh")) {
				if (!topics.isEmpty() && !TopicCache.isTopicCacheEmpty()) {
					if (topics.removeAll(TopicCache.getTopics())) {
						// 去掉日期栏
						Iterator<Topic> iterator = topics.iterator();
						while (iterator.hasNext()) {
							Topic entry = (Topic) iterator.next();
							if (entry.getGroupType() == 1) {
								iterator.remove();
							}
						}
						// buildTopicList returns a new list, so clearing topics afterwards does
						// not affect the rows about to be copied back.
						LinkedList<Topic> list = buildTopicList(0, topics);
						topics.clear();
						topics.addAll(list);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * A process-wide static list of topics to keep out of this screen, checked by loadTopics and
	 * RefreshReceiver. Adding, clearing and the emptiness check are synchronized on the class;
	 * getTopics hands back the backing list itself, so callers see later additions.
	 */
	public static class TopicCache {

		public static ArrayList<Topic> topicCache = new ArrayList<Topic>();

		public static synchronized boolean addTopics(List<Topic> topicList) {
			return topicCache.addAll(topicList);
		}

		public static synchronized void clearTopics() {
			topicCache.clear();
		}

		public static List<Topic> getTopics() {
			return topicCache;
		}

		public static synchronized boolean isTopicCacheEmpty() {
			return topicCache.isEmpty();
		}
	}
}
