/*
 * Shows poem search results in a list, taken either from a web query that falls back to the local
 * database or from the local database alone, and lets each row be toggled as a favorite or as a
 * plan entry. The host stores settings through setQuery, setSearchType, setOnlineSearch and
 * setFolderInfo. A search then runs when the view is created or the page becomes visible with no
 * results, or when refreshResults is called. performSearch routes to searchOnline or to
 * SearchTask. Both paths fill the shared results list, hand it to SearchResultAdapter and switch
 * the ViewFlipper between its result, loading and empty pages. The adapter keeps a parallel
 * favorite list whose status it reads and writes through SyncManager, and ChangeNotifier updates
 * decide whether shown text passes through textConverter.
 */
package com.kk.poem.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import analytics.Analytics;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.activity.DetailActivity;
import com.kk.poem.activity.PoemSearchActivity.SearchItem;
import com.kk.poem.db.poem.CharTable.CharEntry;
import com.kk.poem.db.poem.PoemDao;
import com.kk.poem.db.poem.PoemDao2.PoemInfo;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.PoemApi;
import com.kk.poem.net.netbean.SearchPoemRet;
import com.kk.poem.provider.FontSizePrefs;
import com.kk.poem.provider.SearchHistory;
import com.kk.poem.user.sync.FavoriteItem;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.lizi.sync.SyncListener;
import com.lizi.sync.SyncListenerAdapter;
import com.lizi.sync.SyncManager;
import com.lizi.sync.data.SyncItem;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer so ChangeNotifier can call update. It is registered in onCreateView and
 * removed in onDestroyView.
 */
public class PoemSearchResultFragment extends RxFragment implements Observer {

	/**
	 * Values for setSearchType. SearchTask picks a DAO query for each type, and searchOnline maps
	 * them to request type numbers: title 1, author 2, content 3, and anything else 4.
	 */
	public static final int SEARCH_TYPE_TITLE = 103;
	public static final int SEARCH_TYPE_ALL = 104;

	private static final String SPACE = " ";
	private static final String COMMA = ",";
	private static final String TAG = "SearchResultFragment";
	/**
	 * When true, getView and refreshHints pass shown text through textConverter.convert.
	 * onViewCreated sets it from LanguageUtil.isTraditional, and update later sets it from the
	 * network state type.
	 */
	private boolean networkAvailable;
	/**
	 * Page codes for showState, mapped to flipper children 0, 1 and 2. Because they are final
	 * fields with constant initializers, they can serve as case labels.
	 */
	private final int resultState = 1;
	private final int loadingState = 2;
	private final int emptyState = 3;
	private final int errorState = 4;
	
	/**
	 * A value above zero switches rows to plan mode, which shows a checkbox instead of the
	 * favorite button. folderIds holds poem ids that are already in the plan.
	 */
	private int folderId;
	private ArrayList<Integer> folderIds;
	
	/**
	 * The latest result set, shared by both search paths. While it is non-empty, onViewCreated and
	 * setUserVisibleHint skip searching. SearchTask.onPostExecute may replace it with the task's
	 * own list.
	 */
	private List<SearchItem> results = new LinkedList<>();
	private String query = "";
	/**
	 * The pending online request. It is disposed before any new search starts, so a late response
	 * is no longer delivered.
	 */
	private Disposable searchDisposable;
	private SearchTask searchTask;
	private static final String QUERY_API_PATH = "api/poem/query.do";
	private boolean onlineSearch;
	
	private ViewFlipper flipper;
	private ListView listView;
	private SearchResultAdapter adapter;
	private OnFavoriteChangeListener listener;
	private Object tag;
	private int searchType;
	public static final int SEARCH_TYPE_AUTHOR = 101;
	public static final int SEARCH_TYPE_CONTENT = 102;
	private static final int SHOW_RESULT = 1;
	private static final int SHOW_LOADING = 2;
	private static final int SHOW_EMPTY = 3 ;
	private ChineseConverter textConverter;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host receives plan checkbox changes only if it implements OnFavoriteChangeListener.
		// Otherwise listener stays null and PlanCheckListener skips the callback.
		if (context instanceof OnFavoriteChangeListener) {
			listener = (OnFavoriteChangeListener) context;
		}
	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textConverter = ChineseConverter.getInstance(getActivity().getApplicationContext());
		// The converter is loaded once. A load failure is reported with the file name and line
		// from a fresh stack trace, and the fragment carries on.
		try {
			textConverter.load();
		} catch (IOException e) {
			StackTraceElement traceElement = ((new Throwable())
					.getStackTrace())[0];
			Analytics.reportError(traceElement.getFileName() + ":" + traceElement.getLineNumber(), e.toString()); 
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_poem_search_result,
				container, false);
		flipper = (ViewFlipper) v.findViewById(R.id.search_result_viewflipper);
		listView = (ListView) v.findViewById(R.id.search_result_list);;
		// A recreated view builds a new adapter, whose constructor registers a new sync listener.
		// The old adapter is cleared first, which unregisters its listener.
		if (null != adapter) {
			adapter.clearAll();
		}
		adapter = new SearchResultAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opening a result records it in search history when the preference allows, then
				// starts DetailActivity with the poem id under "_id".
				SearchItem item = (SearchItem) parent
						.getItemAtPosition(position);
				if(null != item){
					if(FontSizePrefs.isRecordHistory(getActivity())){
						SearchHistory.add(getActivity(), item.id, item.title, "");
					}
					Intent intent = new Intent(getActivity(),
							DetailActivity.class);
					intent.putExtra("_id", item.id);
					startActivity(intent);
				}
			}
		});
		// Paired with deleteObserver in onDestroyView, so update only runs while the list view
		// exists.
		ChangeNotifier.getInstance().addObserver(this);
		return v;
	
	}

	  

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the adapter's sync listener at the end of the fragment's life.
		if (null != adapter) {
			adapter.clearAll();
		}
	}
  

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ChangeNotifier.getInstance().deleteObserver(this);
		// cancel(false) does not interrupt a running query. However, AsyncTask then calls
		// onCancelled instead of onPostExecute, so the result is never shown.
		if (null != searchTask) {
			searchTask.cancel(false);
			searchTask = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Favorite status may have changed on another screen, so it is fetched again for the
		// current rows.
		if (null != adapter) {
			adapter.requestFavoriteList();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (LanguageUtil.isTraditional(getActivity())) {
			networkAvailable = true;
			refreshHints(true);
		} else {
			networkAvailable = false;
			refreshHints(false);
		}
		// Only a visible page with no results searches right away. Hidden pages wait for
		// setUserVisibleHint.
		if (getUserVisibleHint() && results.isEmpty()) {
			performSearch();
		}
	}

	/**
	 * Receives plan checkbox toggles with the poem id: onFavoriteAdded when a row becomes checked,
	 * onFavoriteRemoved when it becomes unchecked.
	 */
	public interface OnFavoriteChangeListener {
		void onFavoriteAdded(int poemId);
		void onFavoriteRemoved(int poemId);
	}

	/**
	 * Keeps its own copy of the search items plus one FavoriteItem per item, built in setItems.
	 * Each FavoriteItem's status decides the favorite button image.
	 */
	private class SearchResultAdapter extends BaseAdapter {
		private SyncListener syncListener = null; 
		/**
		 * Items whose add or remove request is in flight. The matching done callback clears the
		 * reference, whatever the status code.
		 */
		private FavoriteItem pendingAddItem = null;
		private FavoriteItem pendingRemoveItem = null;
		private List<SearchItem> items = new LinkedList<SearchItem>();
		private ArrayList<SyncItem> favoriteItems = new ArrayList<SyncItem>();
		/**
		 * Request codes derived from this adapter's hash code. Sync callbacks carrying any other
		 * code are ignored.
		 */
		private int listRequestCode = this.hashCode();
		private int addRequestCode = this.hashCode() + 1;
		private int removeRequestCode = this.hashCode() + 2;
		
		
		public SearchResultAdapter(){
			registerSyncListener();
		}
		/**
		 * Scans favoriteItems in order, skips null entries and returns the first entry with a
		 * matching poem id. It returns null when the poem has no entry, for example before
		 * setItems has run.
		 */
		private FavoriteItem findFavoriteByPoemId(int poemId){
			for (SyncItem item : favoriteItems) {
				if(null == item){
					continue;
				}
				FavoriteItem favoriteItem = (FavoriteItem) item ;
				if(poemId == favoriteItem.mPoemId){
					return favoriteItem;
				}
			}
			return null;
		}
		/**
		 * 监听同步的回调，按状态改写界面
		 */
	private void registerSyncListener() {
			syncListener = new SyncListenerAdapter() {
				@Override
				public void onKKSyncAddItemDone(int requestCode, int statusCode) {
					// Only status code 0 sets the pending item to status 1 and redraws. On any
					// other code the item keeps its old status, but the pending reference is still
					// dropped.
					if (requestCode == addRequestCode) {
						if (statusCode == 0) {
							if (pendingAddItem != null)
								pendingAddItem.setStatus(1);
							notifyDataSetChanged();
						}
						pendingAddItem = null;
					}
				}

				@Override
				public void onKKSyncGetItemListStatusDone(int requestCode,
						int statusCode,
						List<SyncItem> item) {
					// On success the list is only redrawn, and rows then read each FavoriteItem's
					// status in isPoemInFavorite.
					if (requestCode == listRequestCode) {
						if (statusCode == 0) {
							notifyDataSetChanged();
						}
					}
				}

				@Override
				public void onKKSyncRemoveItemDone(int requestCode, int statusCode) {
					if (requestCode == removeRequestCode) {
						if (statusCode == 0) {
							if (pendingRemoveItem != null)
								pendingRemoveItem.setStatus(0);
							notifyDataSetChanged();
						}
						pendingRemoveItem = null;
					}
				}
			};
			SyncManager.getInstance(getContext()).registerListener(syncListener);
		}
		/**
		 * 当前诗词是否被收藏
		 */
		private boolean isPoemInFavorite(int poemId) {
			// Any non-zero status counts as favorited. A poem with no FavoriteItem counts as not
			// favorited.
			boolean ret = false;
			FavoriteItem favoriteItem = findFavoriteByPoemId(poemId);
			if (null == favoriteItem) {
				return ret;
			} else {
				ret = favoriteItem.getStatus() != 0;
				return ret;
			}
		}
		/**
		 * 当前诗词是否在计划表中
		 */
		private boolean isPlanSelected(int poemId){
			// A null or empty folderIds means nothing is in the plan yet. contains boxes the int
			// id and compares by value.
			if(null == folderIds || folderIds.isEmpty()){
				return false;
			}
			return folderIds.contains(poemId);
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public SearchItem getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Child views are inflated and looked up only for a fresh row, and the font is applied
			// then. Recycled rows reuse the holder stored in their tag.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.item_search_result, parent, false);
				holder = new ViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.item_mingcheng);
				holder.authorView = (TextView) convertView
						.findViewById(R.id.item_zuozhe);
				holder.summaryView = (TextView) convertView
						.findViewById(R.id.item_zhaiyao);
				holder.addButton = (ImageButton) convertView.findViewById(
						R.id.item_readlist_add_btn);
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.item_poem_memory_plan_check);
				convertView.setTag(holder);
				FontUtil.applyFont(getActivity(),
						holder.titleView, holder.authorView, holder.summaryView);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final SearchItem searchItem = getItem(position);
			String poemName = searchItem.title;
			String author = searchItem.author;
			String summary = searchItem.summary;
			// Conversion runs on every bind, so a change to networkAvailable shows once rows are
			// rebound, which update forces.
			if (networkAvailable) {
				poemName = textConverter.convert(poemName);
				author = textConverter.convert(author);
				summary = textConverter.convert(summary);
			}
			holder.titleView.setText(poemName);
			// A voice value of 1 adds the play icon after the title. Any other value clears the
			// icon, which recycled rows need.
			if (1 == searchItem.voice) {
				Drawable drawable = getResources().getDrawable(R.drawable.poem_play_exist_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.titleView.setCompoundDrawables(null, null, drawable, null);
				holder.titleView.setCompoundDrawablePadding(10);
			} else {
				holder.titleView.setCompoundDrawables(null, null, null, null);
			}
			holder.authorView.setText(author);
			holder.summaryView.setText(summary);

			if (folderId > 0) {
				holder.addButton.setVisibility(View.GONE);
				holder.checkBox.setVisibility(View.VISIBLE);
			} else {
				holder.addButton.setVisibility(View.VISIBLE);
				holder.checkBox.setVisibility(View.GONE);
			}

			// A poem already in folderIds shows a fixed checked icon and cannot be toggled. Other
			// rows use the selector and follow searchItem.checked.
			if (isPlanSelected(searchItem.id)) {
				holder.checkBox.setEnabled(false);
				holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_plan_check_normal_checked, 0);
			} else {
				holder.checkBox.setEnabled(true);
				holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.poem_memory_plan_checkbox_selector, 0);
			}

			holder.checkBox.setChecked(searchItem.checked);
			// A new listener is bound on each bind so it holds this row's position. It reads the
			// item at that position only when clicked.
			holder.checkBox.setOnClickListener(new PlanCheckListener(position));

			if (isPoemInFavorite(searchItem.id)) {
				holder.addButton.setImageResource(R.drawable.search_item_added_normal);
			} else {
				holder.addButton.setImageResource(R.drawable.item_search_add_slt);
			}

			// Chooses the request from the current status: 0 sends addItem, any other value sends
			// removeItem. The button image changes only after the matching done callback reports
			// success. If the poem has no FavoriteItem, the click does nothing.
			holder.addButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {		
					FavoriteItem item = findFavoriteByPoemId(searchItem.id);
					if (null != item) {
						if (item.getStatus() == 0) {
							// add
							SyncManager.getInstance(getContext()).addItem(addRequestCode, item);
							pendingAddItem = item;
						} else {
							// remove
							SyncManager.getInstance(getContext()).removeItem(removeRequestCode, item);
							pendingRemoveItem = item;
						}
					}
				}
			});

			return convertView;
		}

		/**
		 * Copies res into the adapter's own list and rebuilds favoriteItems in the same order, one
		 * entry per item. It then redraws and asks SyncManager for their status. A null res
		 * empties both lists, and the status request is then skipped by requestFavoriteList's
		 * empty check.
		 */
		public void setItems(List<SearchItem> res) {
			items.clear();
			favoriteItems.clear(); 
			if (null != res) {
				items.addAll(res);
				for(SearchItem item:items){
					favoriteItems.add(FavoriteItem.assembleItemWithFavoriteFolder(item.id));
				}
			}
			notifyDataSetChanged();
			requestFavoriteList();
		}
		/**
		 * 请求收藏接口
		 */
		public void requestFavoriteList() {
			if(null == favoriteItems || favoriteItems.isEmpty()){
				return;
			}
			SyncManager.getInstance(getContext()).getItemListStatus(listRequestCode,
			favoriteItems);	
		}

		/**
		 * The sync listener is registered only in the constructor, so after this call the adapter
		 * receives no more sync callbacks.
		 */
		public void clearAll() {
			// 清理同步相关
			favoriteItems.clear();
			items.clear();
			notifyDataSetChanged();
			SyncManager.getInstance(getContext()).unregisterListener(syncListener);
		}

		private class PlanCheckListener implements View.OnClickListener {
			private int position;
			
			public PlanCheckListener(int position){
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				// The host is told about the change from the previous flag before the flag flips.
				// Unchecked becomes checked and reports onFavoriteAdded.
				SearchItem searchItem = items.get(position);
				boolean prevChecked = searchItem.checked;
				if (prevChecked) {
					if (null != listener)
						listener.onFavoriteRemoved(searchItem.id);
				} else {
					if (null != listener)
						listener.onFavoriteAdded(searchItem.id);
				}
				searchItem.checked = !prevChecked;
				notifyDataSetChanged();
				
			}

		}
	}

	/**
	 * Splits a trimmed query of 4 to 12 characters into two-character pieces, with the last piece
	 * taking any leftover, and adds the whole string as a final keyword. Shorter or longer queries
	 * come back as a single piece. Empty or blank input gives an empty array.
	 */
	private String[] splitIntoChunks(String content) {
		if (TextUtils.isEmpty(content)) {
			return new String[0];
		}
		String trimContent = content.trim();
		if (TextUtils.isEmpty(trimContent)) {
			return new String[0];
		}

		int len = trimContent.length();
		if (len <= 3) {
			String[] chunks = new String[1];
			chunks[0] = trimContent;
			return chunks;
		} else if (len > 12) {
			String[] chunks = new String[1];
			chunks[0] = trimContent;
			return chunks;
		}

		// len > 3 将其分片
		int max = len / 2;
		String[] chunks = new String[max + 1];
		int startIndex = 0;
		for(int i = 0; i < max; ++i) {
			if (i == (max - 1)) {
				chunks[i] = trimContent.substring(startIndex);
			} else {
				chunks[i] = trimContent.substring(startIndex, startIndex + 2);
			}
			startIndex += 2;
		}
		chunks[max] = trimContent;
		return chunks;
	}
	
	/**
	 * Without inner spaces it returns the whole query. With isNoSpaceSplit and more than 3
	 * characters, it instead returns the pieces from splitIntoChunks.
	 */
	private String[] splitQuery(String content, boolean isNoSpaceSplit) {
		if (TextUtils.isEmpty(content)) {
			return new String[0];
		}

		if (!containsSpace(content)) {
			if (isNoSpaceSplit) {
				if (content.length() <= 3) {
					String[] chunks = new String[1];
					chunks[0] = content;
					return chunks;
				}
				// len > 3 将其分片
				return splitIntoChunks(content);
			} else {
				// 非分片
				String[] chunks = new String[1];
				chunks[0] = content;
				return chunks;
			}
		}
		
		// content 存在空格
		String[] chars = content.trim().split(SPACE);

		// 获取以逗号間隔的字符串
		StringBuilder builder = new StringBuilder();
		for(String value : chars) {
			if (!TextUtils.isEmpty(value)) {
				builder.append(value);
				builder.append(COMMA);
			}
		}
		String charSeqStr = builder.toString();
		if (charSeqStr.lastIndexOf(COMMA) == (charSeqStr.length()-1)) {
			charSeqStr = charSeqStr.substring(0, charSeqStr.length()-1);
		}

		return charSeqStr.split(COMMA);
	}
	
	/**
	 * Only inner spaces count because the string is trimmed first, so " ab " gives false.
	 */
	private boolean containsSpace(String s) {
		if (TextUtils.isEmpty(s)) {
			return false;
		}

		return s.trim().contains(SPACE);
	}
	
	/**
	 * Finds the character entry for the query's first character and returns every poem under that
	 * entry's key as SearchItems. It returns null for an empty query, a missing entry, an entry
	 * with id 0 or less, or a null poem list.
	 */
	private List<SearchItem> queryByFirstChar(String query, long api) {
		if (TextUtils.isEmpty(query)) {
			return null;
		}

		String first = query.substring(0, 1);
		int index = AppUtils.getWordUnicode(first);
		CharEntry ret = PoemDao.getInstance().getCharEntry(index, 3);
		if (null == ret || ret.id <= 0) {
			return null;
		}

		List<PoemInfo> poems = PoemDao.getInstance().queryByCharKey(ret.key, api);
		if (poems == null) {
			return null;
		}

		List<SearchItem> items = new LinkedList<SearchItem>();
		for (PoemInfo poem : poems) {
			SearchItem i = new SearchItem();
			i.id = poem.id;
			i.title = poem.title;
			i.author = poem.author;
			i.summary = poem.summary;
			i.rank = poem.rank;
			i.voice = poem.voice;
			items.add(i);
		}

		return items;
	}

	/**
	 * Runs one keyword query per non-empty keyword. With one list it returns that list as is. With
	 * several lists it keeps poems whose id appears in at least two of them. No keywords gives an
	 * empty list.
	 */
	private List<PoemInfo> searchByKeywords(String[] keywords, long api) {
		List<List<PoemInfo>> list = new ArrayList<List<PoemInfo>>();

		for(String k : keywords) {
			if (!TextUtils.isEmpty(k)) {
				List<PoemInfo> poems = PoemDao.getInstance().queryByKeyword(k, api);
				list.add(poems);
			}
		}
		
		List<PoemInfo> res = new ArrayList<PoemInfo>();
		if (list.isEmpty()) {
			return res;
		} else if (list.size() == 1) {
			res.addAll(list.get(0));
		} else {
			for (List<PoemInfo> item : list) {
				collectCommon(item, list, res);
			}
			
			// 如果找到的结果过少或不存在，求并集
			if (res.size() <= 3) {
				// 如果没有找到公共部分的内容，此时res长度为0
				// 如果找到的内容过少，此时res长度为1、2或3，没有常规显示的精度高
				// 但为了尽可能的有结果，所以继续查找并集
				// 已有公共结果时，并集中新加入的poem的rank置为0
				boolean isLessEqaulThanThreePoems = (res.size() > 0);	// res仅能存在0，1，2或3
				for (List<PoemInfo> item : list) {
					int index = 0;
					for (PoemInfo value : item) {
						if (!res.contains(value)) {
							if (isLessEqaulThanThreePoems) {
								value.rank = 0;
							}
							res.add(value);
						}

						++index;
						if (index >= 3) {
							break;
						}
					}
				}
			}
		}

		return res;
	}

	/**
	 * Adds each poem of item whose id also appears in another list, skipping poems already in res.
	 * A list that equals item element by element is not compared with it.
	 */
	private void collectCommon(List<PoemInfo> item, List<List<PoemInfo>> list,
			List<PoemInfo> res) {
		for (List<PoemInfo> value : list) {
			if (!item.equals(value)) {
				for(PoemInfo src : item) {
					for(PoemInfo dst : value) {
						if ((src.id == dst.id) && !res.contains(src)) {
							res.add(src);
							break;
						}
					}
				}
			}
		}
	}
	
	private boolean isFragmentReady() {
		return isAdded() && getActivity() != null;
	}

	/**
	 * 根据query不同，显示不同搜索结果
	 */
	private void performSearch() {
		// Setters and visibility changes can call this before the fragment is attached, so it
		// returns early then.
		if (!isFragmentReady()) {
			return;
		}

		// The pending online request is disposed even when the query turns out to be empty.
		if ((null != searchDisposable) && !searchDisposable.isDisposed()) {
			searchDisposable.dispose();
		}

		if (TextUtils.isEmpty(query)) {
			return;
		}

		if (onlineSearch) {
			// 在线搜索，没有结果或失败时转为本地搜索
			searchOnline(query);
		} else {
			startLocalSearch();
		}
	}
	
	/**
	 * Maps searchType to the request type number, signs the request with the MD5 of the query
	 * joined to a fixed key, and replaces any pending request. The subscription ends when the view
	 * is destroyed.
	 */
	public void searchOnline(String query) {
		showState(loadingState);
		int api_query_type = 0;
		if(searchType == SEARCH_TYPE_AUTHOR){
			api_query_type = 2;
		}else if (searchType == SEARCH_TYPE_CONTENT){
			api_query_type = 3;
		}else if (searchType == SEARCH_TYPE_TITLE){
			api_query_type = 1;
		}else{
			api_query_type = 4;
		}
	    String signCode = AppUtils.getMD5((query + "YOUR_API_SIGN_KEY").getBytes());
	    if((null != searchDisposable) && !searchDisposable.isDisposed()) {
			searchDisposable.dispose();
	    }
	    
		searchDisposable = ApiClient.getInstance(getActivity())
				.create(PoemApi.class)
				.searchPoem(query, api_query_type,signCode)
				.compose(RxUtil.<SearchPoemRet>observable_io2main()) 
				.compose(this.<SearchPoemRet>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.subscribe(new Consumer<SearchPoemRet>() {
						@Override
						public void accept(SearchPoemRet ret) throws Exception {
							// Falls back to the local search when the response is not status 200
							// with data, or when its list is null or empty. For a 200 with an
							// empty list, the empty result page is shown briefly before the local
							// search shows loading.
							boolean doLocalSearch = true;
							if (ret != null && ret.getStatus() == 200 && ret.getData() != null) {
								SearchPoemRet.WrapperData data = ret.getData();
								results.clear();
								List<SearchPoemRet.SearchPoem> dataList = data.getData();
								if (dataList != null) {
									doLocalSearch = dataList.isEmpty();
									for (SearchPoemRet.SearchPoem item : dataList) {
										SearchItem i = new SearchItem();
										i.id = item.getId();
										i.title = item.getMingcheng();
										i.author = item.getZuozhe();
										i.summary = item.getZhaiyao();
										i.voice = item.getVoice();
										results.add(i);
									}
									
								}
								showState(SHOW_RESULT);
								adapter.setItems(results);
								listView.setSelection(0);

							}
							if (doLocalSearch) {
								startLocalSearch();
							}
						}
  
				}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) throws Exception {
							// Any network or parsing error falls back to the local search.
							startLocalSearch();
						}
				});
	}
	
	/**
	 * Compares by id only, so first-char matches are not repeated by later queries. A null list
	 * counts as not containing the id.
	 */
	private boolean containsPoemId(List<SearchItem> res, int poemId) {
		if (res == null) {
			return false;
		}

		for(SearchItem item : res) {
			if (item.id == poemId) {
				return true;
			}
		}

		return false;
	}
	
	private void startLocalSearch() {
		if (null != searchTask) {
			searchTask.cancel(false);
		}
		// The task keeps the query it started with, so a later setQuery does not change a running
		// search.
		searchTask = new SearchTask(query);
		searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private class SearchTask extends AsyncTask<Void, Void, List<SearchItem>> {
		private String query;

		public SearchTask(String q) {
			query = q;
		}

		@Override
		protected List<SearchItem> doInBackground(Void... params) {
			if (TextUtils.isEmpty(query)) {
				return null;
			}

			List<SearchItem> items = new LinkedList<SearchItem>();
			List<PoemInfo> poems = null;
			// The author, content and title types each run one DAO query. The combined type first
			// builds keywords from the query.
			if (searchType == SEARCH_TYPE_AUTHOR) {
				poems = PoemDao.getInstance().queryByAuthor(query, 28687L);
			} else if (searchType == SEARCH_TYPE_CONTENT) {
				poems = PoemDao.getInstance().queryByContent(query, 28687L);
			} else if (searchType == SEARCH_TYPE_TITLE) {
				poems = PoemDao.getInstance().queryByTitle(query, 28687L);
			} else if (searchType == SEARCH_TYPE_ALL) {
				String[] qq = new String[1];
				qq[0] = query;
				if (containsSpace(query)) {
					// 有空格
					String[] q = splitQuery(query, false);
					if (q != null) {
						qq = q;
					}
				}

				// 1. 如果搜索一个字，需要加载所有这个字开头的诗词，并放在最上方
				// 2. 接着执行标题查询，只显示在标题中出现过这个字的诗词，同时不能包含诗词id在第1步中已经存在的。
				if (qq.length == 1) {
					// 1. 查询
					List<SearchItem> res = queryByFirstChar(query, 28687L);
					if (res != null) {
						for(SearchItem item : res) {
							// 只记录标题和作者中有这个字的
							if (item.title.contains(query) || item.author.contains(query)) {
								items.add(item);
							}
						}
					}

					// 2. 标题查询
					poems = PoemDao.getInstance().queryByTitle(query,28687L);
					// Chunked keywords are used only when the title query found nothing and the
					// query has at least 4 characters. For example, "abcdef" searches "ab", "cd",
					// "ef" and "abcdef".
					if (poems.isEmpty() && (query.length() >= 4) ) {
						qq = splitQuery(query, true);
						if (qq.length > 0) {
							// 标题查询没有内容，则拆分为多个字符串查询
							poems = searchByKeywords(qq, 28687L);
						}
					}
				} else if (qq.length > 1) {
					poems = searchByKeywords(qq, 28687L);
				}
			} else {
				DebugUtil.assertFalse();
			}

			// Poems whose id is already in items from the first-char step are skipped.
			if (poems != null) {
				for (PoemInfo poem : poems) {
					if (containsPoemId(items, poem.id)) {
						continue;
					}

					SearchItem i = new SearchItem();
					i.id = poem.id;
					i.title = poem.title;
					i.author = poem.author;
					i.summary = poem.summary;
					i.rank = poem.rank;
					i.voice = poem.voice;
					items.add(i);
				}
			}

			// Sorts by rank, highest first. Collections.sort is stable, so equal ranks keep the
			// order above, with first-char matches before the rest.
			Collections.sort(items, new Comparator<SearchItem>() {
				@Override
				public int compare(SearchItem lhs, SearchItem rhs) {
					return rhs.rank - lhs.rank;
				}
			});
			return items;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showState(loadingState);
		}

		@Override
		protected void onPostExecute(List<SearchItem> items) {
			super.onPostExecute(items);
			// A null or empty list clears results and shows the empty page without calling the
			// adapter, which keeps its old rows behind that page.
			if (items == null || items.size() == 0) {
				results.clear();
			} else {
				results = items;
			}
			if (0 == results.size()) {
				showState(emptyState);
			} else {
				adapter.setItems(results);
				listView.setSelection(0);
				showState(resultState);
			}
		}

	}

	/**
	 * Any other value, including errorState, reaches DebugUtil.assertFalse and leaves the page
	 * unchanged.
	 */
	private void showState(int state) {
		switch (state) {
		case resultState:
			flipper.setDisplayedChild(0);
			break;
		case loadingState:
			flipper.setDisplayedChild(1);
			break;
		case emptyState:
			flipper.setDisplayedChild(2);
			break;
		default:
			DebugUtil.assertFalse();
			break;
		}
	}

	/**
	 * Sets the loading and empty-page texts, converted when doConvert is true. It does nothing
	 * when there is no view yet.
	 */
	private void refreshHints(boolean doConvert) {
		if (getView() == null) {
			return;
		}

		String loadingStr = getString(R.string.info_querying);
		if (doConvert) {
			loadingStr = textConverter.convert(loadingStr);
		}
		TextView loadingTextView = ((TextView)getView().findViewById(R.id.search_loading));
		loadingTextView.setText(loadingStr);

		String noneStr = getString(R.string.search_none_poem);
		if (doConvert) {
			noneStr = textConverter.convert(noneStr);
		}
		TextView noneTextView = (TextView)getView().findViewById(R.id.search_none);
		noneTextView.setText(noneStr);

		FontUtil.applyFont(getActivity(), loadingTextView, noneTextView);
	}

	// 暴露给外界的接口
	public void refreshResults() {
		// Clears the current rows, then searches again: always for the combined type, otherwise
		// only when this page is visible. A hidden page stays empty, so setUserVisibleHint
		// searches once it is shown.
		if (!isFragmentReady()) {
			return;
		}

		results.clear();
		if (adapter != null) {
			adapter.setItems(results);
		}

		if (searchType == SEARCH_TYPE_ALL) {
			// 全局搜索的时候直接刷新
			performSearch();
		} else {
			if (getUserVisibleHint()) {
				// 对于单独的fragment，仅有可见的时候才刷新
				performSearch();
			}
		}
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
	
	/**
	 * folderIds is stored by reference and read on every row bind.
	 */
	public void setFolderInfo(int folderId, ArrayList<Integer> folderIds) {
    	this.folderId = folderId;
    	this.folderIds = folderIds;
    }

	/**
	 * These setters only store values. The next performSearch reads them.
	 */
	public void setOnlineSearch(boolean isOnline) {
		onlineSearch = isOnline;
	}

	public void setQuery(String queryContent) {
		query = queryContent;
	}

	public void setSearchType(int type) {
		searchType = type;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Becoming visible with no results starts a search. performSearch returns if the fragment
		// is not added yet.
		if (isVisibleToUser) {
			if (results.isEmpty()) {
				performSearch();
			}
		}
	}
	
	/**
	 * Child views of one row, cached in the row's tag by getView.
	 */
	private static class ViewHolder {
		private TextView titleView, authorView, summaryView;
		private ImageButton addButton;
		private CheckBox checkBox;
	}
	@Override
	public void update(Observable observable, Object data) {
		ChangeNotifier.NetworkState networkState = (ChangeNotifier.NetworkState) data;
		if (networkState != null) {
			if (networkState.getType() == 1) {
				networkAvailable = true;
				refreshHints(true);
			} else {
				networkAvailable = false;
				refreshHints(false);
			}
		}
		//设置位置，防止聚焦到顶部
		int position = listView.getFirstVisiblePosition();
		// Setting the adapter again makes the list rebind its rows with the current conversion
		// flag.
		listView.setAdapter(null);
		listView.setAdapter(adapter);
		if (position > 0)
			listView.setSelection(position);
	}
}
