/*
 * Shows a paged, pull-to-refresh list of forum topics of one of two list types, optionally headed
 * by a banner, and splits the rows into date groups by inserting header entries. The request URL,
 * extra query parameters, list type and banner flag are set by the host through setters that also
 * store them in the arguments Bundle, and restoreArguments reads them back after recreation. Pages
 * are fetched through request objects whose listeners call back into this fragment. Row text is
 * passed through a Chinese converter when the traditional script is active, and a ChangeNotifier
 * observer rebinds the list when that setting changes.
 */
package com.kk.poem.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import com.kk.poem.activity.BBSTopicDetailActivity;
import com.kk.poem.activity.BBSViewGroupActivity;
import com.kk.poem.activity.BBSViewPoetryActivity;
import com.kk.poem.activity.MineInfoActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import analytics.Analytics;
import com.kk.poem.bean.OnBannerClickListener;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicBannerRet;
import com.kk.poem.net.request.RecommendListRequest;
import com.kk.poem.net.request.TopicListRequest;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FunnyTopicFragment extends BaseBbsFragment implements Observer {
	
	private static final String TAG = "FunnyTopicFragment";

	/**
	 * Bundle keys used by the setters to store their values and by restoreArguments to read them
	 * back.
	 */
	private final String requestUrlKey = "requestUrlTag";
	private final String requestParamsKey = "requestUrlParamTag";
	private final String bannerKey = "bannerParamTag";
	private final String listTypeKey = "listTypeTag";

	private static final String RECOMMEND_LIST_PATH = "api/recommend/list.do";

	/**
	 * 一栈列表类型
	 */
	public static final int TYPE_YIZHAN = 100;

	/**
	 * 轻茶馆列表类型
	 */
	public static final int TYPE_QINGCHA = 200;

	/**
	 * Each state value maps to a ViewFlipper child in showState: content 0, loading 1, no network
	 * 2.
	 */
	final int STATE_CONTENT = 1;
	final int STATE_LOADING = 2;
	final int STATE_NO_NETWORK = 3;

	private ViewFlipper viewFlipper;

	TopicBannerView bannerView;

	MultiListView listView;
	TopicAdapter adapter;
	/**
	 * Backing list for TopicAdapter; it holds real topics mixed with header entries whose group
	 * type is 1.
	 */
	ArrayList<Topic> topics = new ArrayList<Topic>();

	private Button refreshButton;
	private TextView refreshText;
	private TextView loadingText;

	private TextView bottomText;

	private boolean showBanner;

	/**
	 * A value of 0 means unset; restoreArguments only takes the stored type in that case.
	 */
	public int listType;

	/**
	 * When this is null or empty, refresh asks for the banner again.
	 */
	List<TopicBannerRet.TopicBannerInfo> bannerInfos;

	/**
	 * Drives text conversion in applyLanguage and in every row bound by the adapter; it is set in
	 * onCreateView and in update.
	 */
	private boolean useConverter;
	private ChineseConverter converter;

	private String requestUrl;
	/**
	 * Insertion order is kept so that loadPage appends the parameters in the order the host
	 * supplied them.
	 */
	private LinkedHashMap<String, String> requestParams;

	/**
	 * 新数据刷新广播接收器
	 */
	private NewDataReceiver newDataReceiver;
	
	private static String DATE_PATTERN = "yyyy-MM-dd";

	/**
	 * Formats to year-month-day in the default time zone; isSameDay and the adapter's date headers
	 * both rely on it.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);

	/**
	 * An empty URL is ignored and leaves both the field and the Bundle unchanged.
	 */
	public void setRequestUrl(String requestUrl) {
		if (!TextUtils.isEmpty(requestUrl)) {
			this.requestUrl = requestUrl;
			Bundle bundle = getArguments();
			if (bundle == null) {
				bundle = new Bundle();
			}
			bundle.putString(requestUrlKey, requestUrl);
			setArguments(bundle);
		}
	}

	/**
	 * The Bundle cannot hold the map directly, so each entry is flattened to "key,value";
	 * restoreArguments splits it again at the first comma. A null or empty map is ignored.
	 */
	public void setRequestParams(
			LinkedHashMap<String, String> param) {
		if (param != null && !param.isEmpty()) {
			requestParams = param;
			Bundle bundle = getArguments();
			if (bundle == null) {
				bundle = new Bundle();
			}
			ArrayList<String> list = new ArrayList<String>();
			for (Map.Entry<String, String> entry : requestParams.entrySet()) {
				list.add(entry.getKey() + "," + entry.getValue());
			}
			bundle.putStringArrayList(requestParamsKey, list);
			setArguments(bundle);
		}
	}

	/**
	 * Stored in the Bundle as well so that restoreArguments can recover the type once the fragment
	 * is recreated.
	 */
	public void setListType(int type) {
		listType = type;
		Bundle bundle = getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putInt(listTypeKey, type);
		setArguments(bundle);
	}

	public void setShowBanner(boolean b) {
		showBanner = b;
		Bundle bundle = getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putBoolean(bannerKey, b);
		setArguments(bundle);
	}

	/**
	 * Values already set on the fields take precedence over the Bundle, except showBanner, which
	 * is always overwritten from it.
	 */
	private void restoreArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (TextUtils.isEmpty(requestUrl)) {
				requestUrl = bundle.getString(requestUrlKey);
			}
			if (listType == 0) {
				listType = bundle.getInt(listTypeKey);
			}
			showBanner = bundle.getBoolean(bannerKey);
			if ((requestParams == null || requestParams.isEmpty())) {
				ArrayList<String> list = bundle
						.getStringArrayList(requestParamsKey);
				if (list != null && !list.isEmpty()) {
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					int pos;
					String key;
					String value;
					for (String item : list) {
						// Splitting at the first comma lets a value contain commas, so "q,a,b"
						// restores as key "q" and value "a,b".
						pos = item.indexOf(",");
						key = item.substring(0, pos);
						value = item.substring(pos + 1);
						params.put(key, value);
					}
					requestParams = params;
				}
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are re-read only when recreating from saved state, because on a first start
		// the setters have already filled the fields.
		if (savedInstanceState != null) {
			restoreArguments();
		}
		converter = ChineseConverter.getInstance(getActivity().getApplicationContext());
		try {
			converter.load();
		} catch (IOException e) {
			// The stack frame taken here points at this catch block, so the report names this file
			// and line together with the exception text.
			StackTraceElement stack = new Throwable().getStackTrace()[0];
			Analytics.reportError(stack.getFileName() + ":"
					+ stack.getLineNumber(), e.toString());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_funny_topic, null);
		viewFlipper = (ViewFlipper) root.findViewById(R.id.funny_topic_view_flipper);

		listView = (MultiListView) root.findViewById(R.id.bbs_funny_topic_list);
		listView.setOnRefreshListener(new TopicListRefreshListener(this));

		// The yizhan type also gets a footer with a hint text, which applyLanguage later fills.
		if (listType == TYPE_YIZHAN) {
			listView.setPullDownRefreshText(getString(R.string.bbs_list_refresh_yizhan));
			listView.setPullDownReleaseRefreshText(getString(R.string.bbs_list_refresh_yizhan));
			listView.setPullDownRefreshLoadingText(getString(R.string.bbs_list_refresh_yizhan));

			View footer = inflater.inflate(
					R.layout.bbs_funny_topic_bottom_layout, null);
			bottomText = (TextView) footer.findViewById(R.id.bottom_text);
			FontUtil.applyFont(getActivity(), bottomText);

			listView.addFooterView(footer);
		} else if (listType == TYPE_QINGCHA) {
			listView.setPullDownRefreshText(getString(R.string.bbs_list_refresh_qingcha));
			listView.setPullDownReleaseRefreshText(getString(R.string.bbs_list_refresh_qingcha));
			listView.setPullDownRefreshLoadingText(getString(R.string.bbs_list_refresh_qingcha));
		}

		if (listType == TYPE_YIZHAN) {
			listView.setFooterAble(false);
		}


		View noNetworkView = root
				.findViewById(R.id.funny_topic_list_nodata_view);
		refreshButton = (Button) noNetworkView
				.findViewById(R.id.net_refresh_btn);
		refreshButton.setOnClickListener(new NetRefreshClickListener(this));

		refreshText = (TextView) noNetworkView
				.findViewById(R.id.net_refresh_text);
		loadingText = (TextView) root
				.findViewById(R.id.funny_topic_loading_text);

		adapter = new TopicAdapter();
		listView.setOnItemClickListener(new TopicItemClickListener(this));
		// The banner is added as a list header, so it scrolls with the rows and counts in the
		// list's positions.
		if (showBanner) {
			View bannerContainer = LayoutInflater.from(getActivity())
					.inflate(R.layout.bbs_funny_head, null);
			bannerView = (TopicBannerView) bannerContainer
					.findViewById(R.id.bbs_banner_view);
			bannerView.setOnBannerClickListener(bannerClickListener);
			listView.addHeaderView(bannerContainer);
		}

		// Registered on every view creation and removed in onDestroyView, so the observer never
		// outlives the view whose widgets update touches.
		ChangeNotifier.getInstance().addObserver(this);
		if (LanguageUtil.isTraditional(getActivity())) {
			useConverter = true;
			// applyLanguage replaces the pull-down texts set above with converted ones when the
			// traditional script is on.
			applyLanguage(true);
		} else {
			useConverter = false;
			applyLanguage(false);
		}
		FontUtil.applyFont(getActivity(), loadingText, refreshText,
				refreshButton, refreshText);
		if (bottomText != null) {
			FontUtil.applyFont(getActivity(), bottomText);
		}
		
		// Only the qingcha type actually registers; for other types the receiver stays null.
		registerNewDataReceiver();

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without a network no request is made; the no-network page's button offers a retry.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			refresh();
		} else {
			showState(STATE_NO_NETWORK);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() != null) {
			Analytics.onEvent(getActivity().getApplicationContext(),
					"bbs_topic_main");
		}
	}

	private void registerNewDataReceiver() {
		if (listType == TYPE_QINGCHA) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.kk.poem.action.broadcast_funny_new_data_refresh");
			newDataReceiver = new NewDataReceiver();
			LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
					.registerReceiver(newDataReceiver, filter);
		}
	}
	
	private void unregisterNewDataReceiver() {
		if (newDataReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
					.unregisterReceiver(newDataReceiver);
		}		
	}

	/**
	 * Caching is off so the banner is fetched fresh each time; the shared request tag groups it
	 * with the list requests.
	 */
	private void loadBanner() {
		RecommendListRequest request = new RecommendListRequest("http://forum.example/"
				+ RECOMMEND_LIST_PATH, new BannerResponseListener(this),
				new BannerErrorListener(this));
		request.setShouldCache(false);
		request.setRequestTag(requestTag);
		request.send();
	}

	private void loadPage(final int page, final boolean load) {
		// A page already recorded in sparseCounts is not requested again; refresh clears them so
		// page 1 can load again.
		if (sparseCounts.indexOfKey(page) >= 0) {
			return;
		}
		String url = requestUrl;
		// For example, requestUrl plus params {groupId=5} at page 2 for qingcha adds groupId=5,
		// then pageNo=2, then pageSize=10.
		if (requestParams != null && !requestParams.isEmpty()) {
			for (Map.Entry<String, String> entry : requestParams.entrySet()) {
				url = UrlBuilder.addParam(url, entry.getKey(), entry.getValue());
			}
		}
		url = UrlBuilder.addParam(url, "pageNo", "" + page);
		if (listType == TYPE_YIZHAN) {
			url = UrlBuilder.addParam(url, "pageSize", "20");
		} else {
			url = UrlBuilder.addParam(url, "pageSize", "10");
		}
		url = UrlBuilder.encode(url);

		// Only the first page switches to the loading view; later pages load while the current
		// list stays visible.
		if (page == 1) {
			showState(STATE_LOADING);
		}
		TopicListRequest request = new TopicListRequest(url,
				new TopicListResponseListener(this, load, page),
				new TopicListErrorListener(this, page));
		request.setRequestTag(requestTag);
		request.send();
	}

	/**
	 * Fetches the banner only when none is held, then clears the loaded-page records and reloads
	 * from page 1 with load set to false.
	 */
	final void refresh() {
		if (showBanner) {
			if (bannerInfos == null || bannerInfos.isEmpty()) {
				loadBanner();
			}
		}
		sparseCounts.clear();
		page = 1;
		loadPage(page, false);
	}

	/**
	 * Requests the current page value with load set to true; the page number is not changed here.
	 */
	final void loadMore() {
		loadPage(page, true);
	}

	/**
	 * 按日期在话题之间插入分组标题项
	 */
	LinkedList<Topic> insertGroupHeaders(long lastTime,
			List<Topic> data) {
		// The time that decides grouping is the top time for yizhan and the updated time for
		// qingcha, with the created time used when the updated time is not positive. Any other
		// type uses 0.
		LinkedList<Topic> groupedTopics;
		if (data == null || data.isEmpty()) {
			groupedTopics = new LinkedList<Topic>();
		} else {
			groupedTopics = new LinkedList<Topic>();
			long time;
			for (Topic t : data) {
				if (listType == TYPE_YIZHAN) {
					time = t.getTopTime();
				} else if (listType == TYPE_QINGCHA) {
					time = t.getUpdatedTime() <= 0 ? t.getCreatedTime() : t.getUpdatedTime();
				} else {
					time = 0;
				}
				// With lastTime 0 and topics dated A, A, B, the result is header A, t1, t2, header
				// B, t3. The first topic always gets a header because isSameDay(0, t) is false for
				// any positive t.
				if (!isSameDay(lastTime, time)) {
					Topic h = new Topic();
					if (listType == TYPE_YIZHAN) {
						time = t.getTopTime();
					} else if (listType == TYPE_QINGCHA) {
						time = t.getUpdatedTime() <= 0 ? t.getCreatedTime() : t.getUpdatedTime();
					} else {
						time = 0;
					}
					// The header keeps its time in the top-time field for both types, because the
					// adapter reads the group row's date from getTopTime.
					h.setTopTime(time);
					h.setGroupType(1);
					groupedTopics.add(h);
					groupedTopics.add(t);
					// lastTime only moves forward on a header, so each following topic is compared
					// with the date that began its group.
					if (listType == TYPE_YIZHAN) {
						lastTime = t.getTopTime();
					} else if (listType == TYPE_QINGCHA) {
						lastTime = t.getUpdatedTime() <= 0 ? t.getCreatedTime() : t.getUpdatedTime();
					}
				} else {
					groupedTopics.add(t);
				}
			}
		}
		return groupedTopics;
	}

	/**
	 * Returns true for equal non-negative times; otherwise it compares the formatted calendar
	 * dates, but only when the times are under 24 hours apart and not in the case where one is 0
	 * or below and two is above 0.
	 */
	private boolean isSameDay(long one, long two) {
		boolean b = false;
		if (one >= 0 && two >= 0 && one == two) {
			b = true;
		} else if ((one > 0 || two <= 0)
				&& Math.abs(one - two) < 24 * 3600 * 1000) {
			// Times 23:00 and 01:00 the next day are two hours apart but format to different
			// dates, so the result is false.
			String oneDate = dateFormat.format(one);
			String twoDate = dateFormat.format(two);
			b = oneDate.equals(twoDate);
		}

		return b;
	}

	/**
	 * A value other than the three state constants leaves the current child showing.
	 */
	void showState(int state) {
		switch (state) {
		case STATE_CONTENT:
			viewFlipper.setDisplayedChild(0);
			break;
		case STATE_LOADING:
			viewFlipper.setDisplayedChild(1);
			break;
		case STATE_NO_NETWORK:
			viewFlipper.setDisplayedChild(2);
			break;
		}
	}

	/**
	 * ChangeNotifier callback: it reapplies fonts and the script setting, then resets the adapter
	 * so that every row is bound again with the new setting.
	 */
	@Override
	public void update(Observable observable, Object data) {
		FontUtil.applyFont(getActivity(), loadingText, refreshText,
				refreshButton, refreshText);
		if (bottomText != null) {
			FontUtil.applyFont(getActivity(), bottomText);
		}
		// A type 1 event switches conversion on, any other type switches it off, and null data
		// keeps the current setting.
		ChangeNotifier.NetworkState event = (ChangeNotifier.NetworkState) data;
		if (event != null) {
			if (event.getType() == 1) {
				useConverter = true;
			} else {
				useConverter = false;
			}
		}
		applyLanguage(useConverter);
		// The first visible position counts the banner header too; it is restored after the reset
		// so that the list does not jump back to the top.
		int index = listView.getFirstVisiblePosition();
		listView.setAdapter(null);
		listView.setAdapter(adapter);
		if (index > 0) {
			listView.setSelection(index);
		}
	}

	/**
	 * The pull-down texts follow the useConverter field while the status texts follow the
	 * parameter; each caller sets the field to the value it passes, so both agree.
	 */
	private void applyLanguage(boolean converterOn) {
		String pullDownTxt = getString(R.string.bbs_list_refresh_yizhan);
		String newDataTxt = getString(R.string.bbs_list_refresh_qingcha);
		if (useConverter) {
			pullDownTxt = converter.convert(pullDownTxt);
			newDataTxt = converter.convert(newDataTxt);
		}
		if (listType == TYPE_YIZHAN) {
			listView.setPullDownRefreshText(pullDownTxt);
			listView.setPullDownReleaseRefreshText(pullDownTxt);
			listView.setPullDownRefreshLoadingText(pullDownTxt);
		} else if (listType == TYPE_QINGCHA) {
			listView.setPullDownRefreshText(newDataTxt);
			listView.setPullDownReleaseRefreshText(newDataTxt);
			listView.setPullDownRefreshLoadingText(newDataTxt);
		}
		
		String loading = getString(R.string.bbs_loading);
		String noNetwork = getString(R.string.network_disable_text);
		String noBtn = getString(R.string.network_refresh);

		if (converterOn) {
			loading = converter.convert(loading);
			noNetwork = converter.convert(noNetwork);
			noBtn = converter.convert(noBtn);
		}
		loadingText.setText(loading);
		refreshText.setText(noNetwork);
		refreshButton.setText(noBtn);
		if (bottomText != null) {
			String bottomStr = getString(R.string.multilistview_funny_topic_bottom_hint);
			if (useConverter) {
				bottomStr = converter.convert(bottomStr);
			}
			bottomText.setText(bottomStr);
		}
	}

	/**
	 * Supplies two row types, date headers and topics, from the shared topics list; the header
	 * date is compared against a cached copy of today's date.
	 */
	class TopicAdapter extends BaseAdapter {

		/**
		 * The type values must stay in the range 0 to getViewTypeCount() - 1, which lets the list
		 * reuse a recycled row only for the same type.
		 */
		private static final int TYPE_GROUP = 0x00;
		private static final int TYPE_TOPIC = 0x01;

		/**
		 * Cached so that today's date is not formatted for every header row; it is refreshed after
		 * each notifyDataSetChanged.
		 */
		private String todayDate;

		public TopicAdapter() {
			super();
			todayDate = today();
		}

		@Override
		public int getCount() {
			return topics.size();
		}

		@Override
		public Object getItem(int position) {
			return getTopic(position);
		}

		public Topic getTopic(int position) {
			return topics.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			Topic topic = topics.get(position);
			// Only entries created by insertGroupHeaders carry group type 1.
			if (topic.getGroupType() == 1) {
				return TYPE_GROUP;
			} else {
				return TYPE_TOPIC;
			}
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			todayDate = today();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Because the row type is reported per position, a recycled convertView always has the
			// holder class that matches this branch.
			View row = convertView;
			int type = getItemViewType(position);
			GroupViewHolder gHolder = null;
			TopicViewHolder tHolder = null;
			switch (type) {
			case TYPE_GROUP:
				if (row == null) {
					gHolder = new GroupViewHolder();
					row = getActivity().getLayoutInflater().inflate(
							R.layout.item_group_topic, parent, false);
					gHolder.titleText = (TextView) row
							.findViewById(R.id.item_group_topic_text);
					row.setTag(gHolder);
					FontUtil
							.applyFont(getActivity(), gHolder.titleText);
				} else {
					gHolder = (GroupViewHolder) row.getTag();
				}
				break;
			case TYPE_TOPIC:
				if (row == null) {
					tHolder = new TopicViewHolder();
					row = getActivity().getLayoutInflater().inflate(
							R.layout.bbs_topic_item, parent, false);
					tHolder.typeText = (TextView) row
							.findViewById(R.id.bbs_topic_item_type_text);
					tHolder.titleText = (TextView) row
							.findViewById(R.id.bbs_topic_item_title_text);
					tHolder.contentText = (TextView) row
							.findViewById(R.id.bbs_topic_item_content_text);
					tHolder.portraitView = (CircleImageView) row
							.findViewById(R.id.bbs_topic_item_portrait);
					tHolder.authorText = (TextView) row
							.findViewById(R.id.bbs_topic_item_author_text);
					tHolder.replyText = (TextView) row
							.findViewById(R.id.bbs_topic_item_replycount_text);
					tHolder.viewText = (TextView) row
							.findViewById(R.id.bbs_topic_item_viewcount_text);

					FontUtil.applyFont(getActivity(), tHolder.typeText,
							tHolder.titleText, tHolder.contentText,
							tHolder.authorText, tHolder.replyText,
							tHolder.viewText);
					row.setTag(tHolder);
				} else {
					tHolder = (TopicViewHolder) row.getTag();
				}
				break;
			default:
				DebugUtil.assertFalse();
				break;
			}
			final Topic topic = getTopic(position);

			switch (type) {
			case TYPE_GROUP:
				long ts = topic.getTopTime();
				String dateStr = formatDate(ts);
				// A header dated today shows the localized "today" label, and any other header
				// shows the formatted date.
				if (dateStr.equals(todayDate)) {
					String todayStr = getString(R.string.bbs_today_new_tea);
					if (useConverter) {
						todayStr = converter.convert(todayStr);
					}
					gHolder.titleText.setText(todayStr);
				} else {
					gHolder.titleText.setText(dateStr);
				}
				break;
			case TYPE_TOPIC:
				String title = topic.getTitle();
				if (useConverter) {
					title = converter.convert(title);
				}
				tHolder.titleText.setText(title);
				String content = topic.getDescription();
				if (useConverter) {
					content = converter.convert(content);
				}
				tHolder.contentText.setText(content);
				tHolder.authorText.setText(topic.getCreatedNickname());
				tHolder.portraitView
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								openUserInfo(topic.getCreatedUserId(), topic.getCreatedNickname());
							}
						});
				tHolder.authorText
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								openUserInfo(topic.getCreatedUserId(), topic.getCreatedNickname());
							}
						}

				);
				// The small portrait from getCreatedSportrait is preferred; otherwise a thumbnail
				// URL is derived from the full portrait, with the launcher icon as the
				// placeholder.
				String url;
				if (!TextUtils.isEmpty(topic.getCreatedSportrait())) {
					url = topic.getCreatedSportrait();
				} else {
					url = ImageLoader2.getThumbnailUrl(topic.getCreatedPortrait());
				}
				ImageLoader2.loadImage(getActivity().getApplicationContext(), url,
								tHolder.portraitView,
								R.drawable.ic_launcher);
				tHolder.replyText.setText(String.valueOf(topic.getReply()));
				tHolder.viewText.setText(String.valueOf(topic.getView()));
				// A pinned topic shows the top label whatever its type; only the poetry label
				// passes through the converter.
				if (topic.getTop() == 1) {
					tHolder.typeText.setText(R.string.bbs_topic_type_top);
				} else if (topic.getType() == 1) {
					String poetry = getString(R.string.bbs_topic_type_poetry);
					if (useConverter) {
						poetry = converter.convert(poetry);
					}
					tHolder.typeText.setText(poetry);
				} else if (topic.getType() == 2) {
					tHolder.typeText.setText(R.string.bbs_topic_type_group);
				} else {
					tHolder.typeText.setText(R.string.bbs_topic_type_normal);
				}
				break;
			default:
				DebugUtil.assertFalse();
				break;
			}

			return row;
		}

		private String today() {
			return dateFormat.format(new Date());
		}

		private String formatDate(long timestamp) {
			return dateFormat.format(timestamp);
		}
	}

	private class TopicViewHolder {
		TextView typeText;
		TextView titleText;
		TextView contentText;
		CircleImageView portraitView;
		TextView authorText;
		TextView replyText;
		TextView viewText;
	}

	private class GroupViewHolder {
		TextView titleText;
	}

	/**
	 * Set up at construction, so it is ready by the time onCreateView attaches it to the banner.
	 */
	private OnBannerClickListener bannerClickListener = new BannerClickHandler(this);

	/**
	 * Passes the topic as a Parcelable under "bbs_param_topic"; openViewPoetry uses the same key
	 * and openGroup uses "bbs_param_group".
	 */
	void openTopicDetail(Topic topic) {
		Intent intent = new Intent(getActivity(), BBSTopicDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("bbs_param_topic", topic);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	void openViewPoetry(Topic topic) {
		Intent intent = new Intent(getActivity(),
				BBSViewPoetryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("bbs_param_topic", topic);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	void openGroup(Group group) {
		Intent intent = new Intent(getActivity(), BBSViewGroupActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("bbs_param_group", group);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * An empty user id does nothing; the signed-in user's own id opens the personal page without a
	 * network check.
	 */
	private void openUserInfo(String userId, String nickname) {
		if (TextUtils.isEmpty(userId)) {
			return;
		}
		UserInfo user = UserManager.getInstance(
				getActivity().getApplicationContext()).getUserInfo();

		if (user != null && userId.equals(user.getUserId())) {
			Intent intent = new Intent(getActivity(), MineInfoActivity.class);
			startActivity(intent);
		} else {
			// Other users' pages need a network, so without one only a toast is shown; the
			// nickname extra is added only when it is not empty.
			boolean b = NetworkUtils.isNetworkAvailable(getActivity());
			if (!b) {
				Toast.makeText(getActivity(), R.string.network_disabled,
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(getActivity(),
						NetUserInfoActivity.class);
				intent.putExtra("bbs_param_user_id", userId);
				if (!TextUtils.isEmpty(nickname)) {
					intent.putExtra("bbs_param_user_nickname", nickname);
				}
				startActivity(intent);
			}
		}
	}

	/**
	 * Undoes what onCreateView set up: the banner's auto scroll, the broadcast receiver and the
	 * ChangeNotifier observer.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (bannerView != null) {
			bannerView.stopAutoScroll();
		}
		unregisterNewDataReceiver();
		ChangeNotifier.getInstance().deleteObserver(this);
	}
	
	/**
	 * A static list shared by every instance; the add, clear and empty checks lock on the class,
	 * while getBuffer hands out the live list without locking.
	 */
	public static class TopicBuffer {
		public static ArrayList<Topic> buffer = new ArrayList<Topic>();
		public static synchronized boolean isBufferEmpty() {
			return buffer.isEmpty();
		}
		public static synchronized void clearBuffer() {
			buffer.clear();
		}
		
		public static synchronized boolean addToBuffer(List<Topic> collection) {
			return buffer.addAll(collection);
		}

		public static List<Topic> getBuffer() {
			return buffer;
		}
	}

	
	private class NewDataReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.kk.poem.action.broadcast_funny_new_data_refresh")) {
				// Buffered topics are removed from the list using the topics' equals, and the list
				// is regrouped only when something was actually removed.
				if (!topics.isEmpty() && !TopicBuffer.isBufferEmpty()) {
					boolean b = topics.removeAll(TopicBuffer.getBuffer());
					if (b) {
						// All old headers are stripped first, because removing topics can leave a
						// header with no rows under it.
						Iterator<Topic> iterator = topics.iterator();
						while (iterator.hasNext()) {
							if (iterator.next().getGroupType() == 1) {
								iterator.remove();
							}
						}
						// Starting from 0 makes the first remaining topic open a new group. The
						// result is copied back into the same list object, which the adapter reads
						// from.
						LinkedList<Topic> temp = insertGroupHeaders(0, topics);
						topics.clear();
						topics.addAll(temp);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
		
	}
}
