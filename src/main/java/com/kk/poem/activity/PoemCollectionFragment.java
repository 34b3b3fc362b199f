/*
 * Shows a paged list of poems that match a filter condition, and opens a poem's detail screen when
 * a row is tapped. The condition comes from saved preferences, from a local broadcast or from an
 * RxBus event, and applyCondition resets the paging state and starts a database query of type 5.
 * Results come back through onDataBack, which replaces or extends the list. Until positioned is
 * set, it hands off to PoemHandler, which scrolls to the last-read poem. The poems, page and
 * loadedPages fields are shared by the load-more listener, onDataBack and applyCondition.
 * ChangeNotifier updates switch the traditional flag, which the adapter and the tip texts use to
 * convert text. Listeners are registered in onCreateView and released in onDestroyView.
 */
package com.kk.poem.activity;

import android.content.BroadcastReceiver;
import io.reactivex.functions.Consumer;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import analytics.Analytics;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.poem.R;
import com.kk.poem.bean.Condition;
import com.kk.poem.bean.PoemCollectionFragmentStorageEvent;
import com.kk.poem.db.DatabaseManager2;
import com.kk.poem.db.PoemQueryHelper.DataCallback;
import com.kk.poem.db.poem.PoemDao2.PoemInfo;
import com.kk.poem.media.MediaPlayerManager;
import com.kk.poem.media.PlaylistBuilder;
import com.kk.poem.user.UserReadIndicator;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.ConditionPrefs;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.MultiListView.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class PoemCollectionFragment extends Fragment implements DataCallback,
		Observer {

	/**
	 * Message code that PoemHandler turns into a call to scrollToReadPosition.
	 */
	private static final int MSG_REFRESH = 101;

	private Context context;

	private List<PoemInfo> poems = new ArrayList<>();

	private Condition condition;

	private TextView emptyView, tipsText, storageTipsText;

	private MultiListView listView;

	private PoemAdapter adapter;

	/**
	 * Rows per page; used for query offsets in pageParam and to decide when onDataBack advances
	 * page.
	 */
	private final int pageSize = 40;

	/**
	 * One-based number of the next page to request.
	 */
	private int page = 1;

	/**
	 * Used as a set of page numbers already requested; the stored value is always 1 and only key
	 * presence matters.
	 */
	private SparseIntArray loadedPages = new SparseIntArray();

	private ConditionReceiver conditionReceiver;

	private ChineseConverter converter;

	private PoemHandler handler;

	/**
	 * Set once scrollToReadPosition has run, after which new results only notify the adapter;
	 * ConditionReceiver is the only code that clears it.
	 */
	private boolean positioned;

	private boolean traditional;

	private Disposable subscription;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = getActivity();
		handler = new PoemHandler(this);
		converter = ChineseConverter.getInstance(getActivity()
				.getApplicationContext());
		// A load failure is reported with the file and line of a throwable made here, and the
		// fragment carries on.
		try {
			converter.load();
		} catch (IOException e) {
			StackTraceElement stackTraceElement = new Throwable()
					.getStackTrace()[0];
			Analytics.reportError(stackTraceElement.getFileName() + ":"
					+ stackTraceElement.getLineNumber(), e.toString());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_poem_collection,
				container, false);
		listView = (MultiListView) view.findViewById(R.id.poem_collect_list);
		listView.setOnRefreshListener(new OnRefreshListener() {

			// Refresh is a no-op, since the header is disabled below.
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				loadNextPage();
			}
		});
		adapter = new PoemAdapter();
		listView.setAdapter(adapter);
		listView.setHeaderAble(false);
		emptyView = (TextView) view.findViewById(R.id.emptyView);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				PoemInfo info = (PoemInfo) parent.getItemAtPosition(position);
				// Skips null rows and rows whose id is not positive.
				if (info != null && info.id > 0) {
					Set<Integer> idSet = new LinkedHashSet<Integer>();
					Intent intent = new Intent(getActivity(), DetailActivity.class);
					intent.putExtra(BaseColumns._ID, info.id);
					intent.putExtra("poem_param_update_read", true);
					startActivity(intent);
					// LinkedHashSet drops the second -1, so the set is -1 followed by the distinct
					// ids in list order; ids 5, 7, 5 give {-1, 5, 7}.
					idSet.add(-1);
					for (PoemInfo poemInfo : poems) {
						idSet.add(poemInfo.id);
					}
					idSet.add(-1);
					DetailActivity.poemIdHistory = idSet;
					// size() - 1 is the count of distinct poem ids, 2 in the example above.
					UserReadIndicator.getInstance(getActivity()).updateReadIndicator(condition, idSet.size() - 1);
					List playlist = PlaylistBuilder.build(getActivity(), poems);
					// The player's playlist is replaced only when the current list yields a
					// non-empty one.
					if (!playlist.isEmpty()) {
						MediaPlayerManager.getInstance(getActivity().getApplicationContext()).setPlaylist(playlist);
					}
				}

			}
		});

		tipsText = (TextView) view.findViewById(R.id.poem_collect_tips_text);
		storageTipsText = view.findViewById(R.id.poem_storage_tips_text);
		storageTipsText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts type 1; this fragment's own subscription reacts only to type 2.
				RxBus.getDefault().post(new PoemCollectionFragmentStorageEvent(1));
			}
		});

		registerConditionReceiver();
		ChangeNotifier.getInstance().addObserver(this);
		if (LanguageUtil.isTraditional(getActivity().getApplicationContext())) {
			traditional = true;
			showQueryingText(traditional);
		}
		adapter.notifyDataSetInvalidated();
		FontUtil.applyFont(getActivity(), emptyView, tipsText, storageTipsText);

		subscription = RxBus.getDefault().toObservable(PoemCollectionFragmentStorageEvent.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<PoemCollectionFragmentStorageEvent>() {
					@Override
					public void accept(PoemCollectionFragmentStorageEvent event) throws Exception {
						// A type 2 event rereads the saved condition and requeries from page 1.
						if (event.getType() == 2) {
							loadSavedCondition();
						}
					}
				});
		return view;
	}

	private void showQueryingText(boolean traditional) {
		String querying = getString(R.string.info_querying);
		String showText = traditional ? converter.convert(querying) : querying;
		emptyView.setText(showText);
	}

	private void loadNextPage() {
		// The page is marked before the query is sent, so repeated load-more callbacks made while
		// that query runs do not send it again.
		if (loadedPages.indexOfKey(page) < 0) {
			loadedPages.put(page, 1);
			queryPoems(condition, 5, pageParam(page));
		}
	}

	private void registerConditionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.kk.poem.action.broadcast_condition_param");
		conditionReceiver = new ConditionReceiver();
		LocalBroadcastManager.getInstance(context).registerReceiver(
				conditionReceiver, filter);
	}

	private void loadSavedCondition() {
		Condition condition = null;
		try {
			condition = ConditionPrefs.loadCondition(context);
		} catch (Exception e) {
			StackTraceElement stackTraceElement = new Throwable()
					.getStackTrace()[0];
			Analytics.reportError(stackTraceElement.getFileName() + ":"
					+ stackTraceElement.getLineNumber(), e.toString());
		}
		// If prefs fail or hold nothing, all poems are shown.
		if (condition == null) {
			condition = new Condition();
			condition.mAll = "all_poems";
		}
		applyCondition(condition);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadSavedCondition();
	}

	@Override
	public void onDataBack(int queryType, Object obj) {
		// Only query type 5 is handled; this is the type that queryPoems is always called with
		// here.
		if (queryType == 5) {
			if (obj == null) {
				emptyView.setText(R.string.poems_no_result);
				listView.completeLoadMore();
			} else {
				loadedPages.put(page, 1);
				// The first page replaces the list and later pages append to it. An empty first
				// page shows the no-result text and keeps the list empty.
				if (page == 1) {
					poems = (List) obj;
					if (poems.size() == 0) {
						emptyView.setText(R.string.poems_no_result);
						emptyView.setVisibility(View.VISIBLE);
						listView.completeLoadMore();
						return;
					}
				} else {
					poems.addAll((List) obj);
				}
				// The check is on the whole accumulated list, so a first batch of fewer than 40
				// rows leaves page at 1, and loadNextPage then finds page 1 already marked and
				// does nothing.
				if (poems.size() >= pageSize) {
					page++;
				}
				listView.completeLoadMore();
				// Before the first positioning, the refresh goes through the handler so the scroll
				// runs on a later message-loop pass.
				if (positioned) {
					adapter.notifyDataSetChanged();
				} else {
					handler.sendEmptyMessage(MSG_REFRESH);
				}

			}
		}

	}

	/**
	 * Searches from the end for the last-read poem id. Index 0 is never tested, but 0 is the
	 * fallback anyway. For a match at index 10 with one header view, the selection is 10 + 1 - 1 =
	 * 10.
	 */
	private void scrollToReadPosition() {
		if (positioned) {
			return;
		}
		int poemId = UserReadIndicator.getInstance(getActivity()).getPoemId();
		int position = 0;
		for (int i = poems.size() - 1; i > 0; i--) {
			if (poemId > 0 && poems.get(i).id == poemId) {
				position = i;
				break;
			}
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (position > 0) {
			listView.setSelection(position + listView.getHeaderViewsCount() - 1);
		} else {
			listView.setSelection(0);
		}
		positioned = true;
	}

	/**
	 * Builds an "offset, count" string; page 3 gives "80, 40". Pages below 1 clamp the offset to
	 * 0.
	 */
	private String pageParam(int page) {
		int start = (page - 1) * pageSize;
		if (start < 0) {
			start = 0;
		}
		return start + ", " + pageSize;
	}

	private void queryPoems(Condition condition, int queryType,
							String pageParam) {

		// Results come back asynchronously to this fragment through onDataBack.
		DatabaseManager2.getInstance().query(queryType, condition.mChaodai,
				condition.mZuozhe, condition.mFenlei, condition.mCongshu,
				condition.mKeben, pageParam, 20519L,
				condition.mAll, this);
	}

	/**
	 * Resets the list and paging for the new condition. When a read indicator exists for it, all
	 * rows up to the stored poem count are requested at once from offset 0. For example, a count
	 * of 95 gives 95 / 40 = 2, plus one for the remainder, so page is 3 and the request is "0,
	 * 120". onDataBack then marks page 3 and, with at least 40 rows, moves on to page 4.
	 */
	private void applyCondition(Condition condition) {
		showConditionTips(condition);
		this.condition = condition;
		this.page = 1;
		loadedPages.clear();
		poems = new ArrayList<>();
		adapter.notifyDataSetChanged();
		String pageParam = pageParam(page);
		if (UserReadIndicator.getInstance(getActivity())
				.isReadIndicatorFound(this.condition)) {
			int poemCount = UserReadIndicator.getInstance(getActivity())
					.getPoemCount();
			if (poemCount <= pageSize) {
				this.page = 1;
			} else {
				this.page = poemCount / pageSize;
				if (poemCount % pageSize != 0) {
					page++;
				}
			}
			pageParam = "0, " + (this.page * pageSize);
		}
		// The query runs only on Android Q or higher, or when storage permission is granted.
		// Otherwise the storage tip is shown, and tapping it posts the type 1 event.
		if (AppUtils.androidQ_Or_Higher() || TimeUtil.hasStoragePermission()) {
			storageTipsText.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			queryPoems(this.condition, 5, pageParam);
		} else {
			storageTipsText.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	private class ConditionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"com.kk.poem.action.broadcast_condition_param")) {
				Condition condition = intent
						.getParcelableExtra("condition");
				// Clearing this makes the results of the new condition scroll to the read
				// position.
				positioned = false;
				applyCondition(condition);
			}
		}

	}

	/**
	 * The weak reference keeps a queued message from holding the fragment. Messages that arrive
	 * after the fragment is collected are dropped.
	 */
	private static class PoemHandler extends Handler {

		private WeakReference<PoemCollectionFragment> fragmentRef;

		public PoemHandler(PoemCollectionFragment fragment) {
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			PoemCollectionFragment fragment = fragmentRef.get();
			if (fragment != null) {
				if (msg.what == MSG_REFRESH) {
					fragment.scrollToReadPosition();
				}
			}
		}
	}

	private class PoemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return poems == null ? 0 : poems.size();
		}

		@Override
		public PoemInfo getItem(int position) {
			return poems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the position, not the poem id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the holder stored in the tag of a recycled row.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.poem_collect_item, parent, false);
				holder = new ViewHolder();
				holder.title = (TextView) convertView
						.findViewById(R.id.item_mingcheng);
				holder.author = (TextView) convertView
						.findViewById(R.id.item_zuozhe);
				holder.summary = (TextView) convertView
						.findViewById(R.id.item_zhaiyao);
				convertView.setTag(holder);

				FontUtil.applyFont(getActivity(), holder.title, holder.author, holder.summary);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			PoemInfo poem = getItem(position);
			String title = poem.title;
			// 如果当前语言设置为繁体字，将简体字转换为繁体
			title = traditional ? converter.convert(poem.title) : title;
			holder.title.setText(title);
			// The icon is cleared in the else branch because recycled rows may still carry it from
			// an earlier poem.
			if (poem.voice == 1) {
				// 在文章标题后添加一个带听的图标
				Drawable audio = getResources().getDrawable(
						R.drawable.poem_play_exist_icon);
				// 设置这个图片用于显示的大小
				audio.setBounds(0, 0, audio.getMinimumWidth(),
						audio.getMinimumHeight());
				// 设置为在右方显示
				holder.title.setCompoundDrawables(null, null, audio, null);
				holder.title.setCompoundDrawablePadding(10);
			} else {
				holder.title.setCompoundDrawables(null, null, null, null);
			}

			String authorString = String.format(getResources().getString(
					R.string.poems_item_zuozhe_formater), poem.dynasty, poem.author);
			// 如果当前语言设置为繁体字，将简体字转换为繁体
			authorString = traditional ? converter.convert(authorString)
					: authorString;
			holder.author.setText(authorString);

			String summary = poem.summary;
			// 如果当前语言设置为繁体字，将简体字转换为繁体
			summary = traditional ? converter.convert(poem.summary) : summary;
			holder.summary.setText(summary);

			return convertView;
		}

		class ViewHolder {
			TextView title, author, summary;
		}

	}

	/**
	 * Empty parts are skipped. A '/' goes before a part whenever the builder is already non-empty,
	 * which includes the prefix.
	 */
	private void appendPart(StringBuilder tips, String part) {
		if (!TextUtils.isEmpty(part)) {
			if (!TextUtils.isEmpty(tips)) {
				tips.append('/');
			}
			tips.append(part);
		}
	}

	private void showConditionTips(Condition condition) {
		if (tipsText != null && condition != null) {
			StringBuilder tips = new StringBuilder();
			String last_shaixuan = getString(R.string.last_shaixuan);
			tips.append(traditional ? converter.convert(last_shaixuan)
					: last_shaixuan);
			appendPart(tips, condition.mChaodai);
			appendPart(tips, condition.mZuozhe);
			appendPart(tips, condition.mFenlei);
			appendPart(tips, condition.mCongshu);
			appendPart(tips, condition.mKeben);
			if ("all_poems".equals(condition.mAll)) {
				appendPart(tips, getString(R.string.radiao_all));
			}
			// Removes the first '/', which sits between the prefix and the first part. A prefix P
			// followed by "/Tang/Li" becomes "PTang/Li". A slash at index 0 or at the end is left
			// alone.
			int index = tips.indexOf("/");
			if (index > 0 && index < tips.length() - 1) {
				tips.replace(index, index + 1, "");
			}

			if (!TextUtils.isEmpty(tips)) {
				tipsText.setVisibility(View.VISIBLE);
				tipsText.setText(tips);
				// The tip hides itself after five seconds.
				tipsText.postDelayed(new Runnable() {

					@Override
					public void run() {
						tipsText.setVisibility(View.GONE);
					}
				}, 5000);
			}
		}
	}

	private void unregisterConditionReceiver() {
		// Guards against a receiver that was never created.
		if (conditionReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity())
					.unregisterReceiver(conditionReceiver);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterConditionReceiver();
		ChangeNotifier.getInstance().deleteObserver(this);
		if (subscription != null) {
			subscription.dispose();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Shows the tips again on each resume; nothing is shown while condition is still null.
		showConditionTips(condition);
	}

	@Override
	public void update(Observable observable, Object data) {
		FontUtil.applyFont(getActivity(), emptyView, tipsText, storageTipsText);
		ChangeNotifier.NetworkState state = (ChangeNotifier.NetworkState) data;
		if (state != null) {
			if (state.getType() == 1) {
				traditional = true;
				showQueryingText(traditional);
			} else {
				traditional = false;
				showQueryingText(traditional);
			}
		}
		int first = listView.getFirstVisiblePosition();
		listView.setAdapter(null);
		listView.setAdapter(adapter);
		if (first > 0) {
			listView.setSelection(first);
		}
	}
}
