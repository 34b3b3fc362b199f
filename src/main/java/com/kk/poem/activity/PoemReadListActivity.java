/*
 * Lists the connected sync user's favourites and, when opened from a memory plan, lets the user
 * tick poems to add to it. loadList reads the favourite folder on a pool thread, sorts it by time
 * and looks up each poem in the local dictionary. It runs on every resume and whenever the sync
 * manager reports a sync or data load done. Back on the main thread, rows with no title that have
 * no cached copy and no pending request start a server fetch whose listeners work with poemCache
 * and requestedIds. The adapter reads readList, poemCache, planPoemIds and checkedPoemIds on each
 * bind.
 */
package com.kk.poem.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.common.utils.AppUtils;
import com.kk.poem.R;
import com.kk.poem.db.poem.PoemDao;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.dictionary.PoemQuery;
import com.kk.poem.net.netbean.PoemYuanwenRet;
import com.kk.poem.net.request.GetRequest;
import com.kk.poem.presenter.ReadListPresenterImpl;
import com.kk.poem.user.sync.FavoriteFolder;
import com.kk.poem.user.sync.FavoriteItem;
import com.kk.poem.user.sync.SyncHelper;
import com.lizi.sync.SyncListener;
import com.lizi.sync.SyncListenerAdapter;
import com.lizi.sync.SyncManager;
import com.lizi.sync.SyncQueueIds;
import com.lizi.sync.data.SyncItem;
import com.opensource.AndroidSwipeLayout.SwipeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的收藏: the favourites of the connected sync user, newest first. A row opens the poem; swiping
 * it open shows a delete button. Poems missing from the local dictionary are fetched from the poem
 * server.
 */
public class PoemReadListActivity extends BaseActivity {

	private static final String YUANWEN_URL = "http://poems.example/api/poem/yuanwen.do";

	ListView listView;
	private TextView emptyView;
	ReadListAdapter listAdapter;
	SwipeLayout openSwipeLayout;
	List<PoemQuery.Poem> readList = new ArrayList<PoemQuery.Poem>();
	/** Poems fetched from the server, by id. */
	SparseArray<PoemQuery.Poem> poemCache = new SparseArray<PoemQuery.Poem>();
	/** Ids whose text was requested from the server and not yet refused. */
	SparseBooleanArray requestedIds = new SparseBooleanArray();
	// Opened from a memory plan (planId > 0): the poems already in it, and those checked here.
	int planId;
	ArrayList<Integer> planPoemIds;
	ArrayList<Integer> checkedPoemIds = new ArrayList<Integer>();

	/**
	 * Both callbacks reload the whole list whatever the queue id or result, so any finished sync
	 * or local data load refreshes the screen. Registered in onCreate and unregistered in
	 * onDestroy.
	 */
	private final SyncListener syncListener = new SyncListenerAdapter() {
		@Override
		public void onKKSyncSyncDone(int queueId, int ret) {
			loadList();
		}

		@Override
		public void onKKSyncLoadDataDone(int queueId) {
			loadList();
		}
	};

	/** Favourites belong to the sync user; before anything connected one, connect the current user. */
	public static void ensureConnected(Context context) {
		// Connects only when no user is connected, so repeated calls from onCreate and
		// updateFavorite don't connect again.
		if (SyncManager.get(context).getConnectedUser() == null) {
			SyncHelper.get(context).connect(false, true);
		}
	}

	/** Adds the poem to, or removes it from, the favourites of the connected sync user. */
	public static void updateFavorite(Context context, int poemId, boolean favorite) {
		ensureConnected(context);
		FavoriteItem item = FavoriteItem.assembleItemWithFavoriteFolder(poemId);
		if (favorite) {
			// Each change takes its own queue id from SyncQueueIds.next().
			SyncManager.get(context).addItem(SyncQueueIds.next(), item);
		} else {
			SyncManager.get(context).removeItem(SyncQueueIds.next(), item);
		}
	}

	/** Through the read list's cache, so the detail screen sees the removal at once. */
	static boolean deletePoem(PoemReadListActivity activity, int poemId) {
		return ReadListPresenterImpl.getInstance(activity).updateReadState(poemId, -1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_poem_readlist);
		// Without the extra, planId is 0, which hides the add button and every row's checkbox.
		// planPoemIds may then be null, which getView checks.
		planId = getIntent().getIntExtra("param_poem_plan_id", 0);
		planPoemIds = getIntent().getIntegerArrayListExtra("param_poem_plan_detail_list");
		View addPlanButton = findViewById(R.id.btn_add_poem_memory_plan);
		addPlanButton.setVisibility(planId > 0 ? View.VISIBLE : View.GONE);
		addPlanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the live checkedPoemIds list, which holds only poems ticked on this
				// screen, not those already in the plan.
				PoemMemoryPlanDetailActivity.addPoemsToPlan(PoemReadListActivity.this, planId, checkedPoemIds);
			}
		});
		emptyView = (TextView) findViewById(R.id.emptyView);
		emptyView.setText(R.string.fav_null);
		emptyView.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.poem_readlist_lsw);
		listAdapter = new ReadListAdapter(this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ReadListItemClickListener(this));
		// The listener is registered before ensureConnected and refresh start sync work, so their
		// completions can call loadList.
		SyncManager.get(this).registerListener(syncListener);
		ensureConnected(this);
		ReadListPresenterImpl.getInstance(this).refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the screen, so changes made on other screens show up.
		loadList();
	}

	@Override
	protected void onDestroy() {
		SyncManager.get(this).unregisterListener(syncListener);
		super.onDestroy();
	}

	private void loadList() {
		new AsyncTask<Void, Void, List<PoemQuery.Poem>>() {
			@Override
			protected List<PoemQuery.Poem> doInBackground(Void... params) {
				List<SyncItem> items = SyncManager.get(PoemReadListActivity.this).getItemList(FavoriteFolder.FAVORITE_ID);
				Collections.sort(items, new FavoriteItem.TimeComparator(false));
				List<PoemQuery.Poem> poems = new ArrayList<PoemQuery.Poem>();
				for (SyncItem item : items) {
					int poemId = ((FavoriteItem) item).mPoemId;
					// Fields are copied as returned, in the sorted favourite order. An empty title
					// here is what later marks the poem for a server fetch.
					PoemDao2.PoemInfo info = PoemDao.getInstance().queryPoem(poemId, 0x6027L);
					PoemQuery.Poem poem = new PoemQuery.Poem();
					poem.id = poemId;
					poem.title = info.title;
					poem.author = info.author;
					poem.dynasty = info.dynasty;
					poem.summary = info.summary;
					poem.content = info.content;
					poems.add(poem);
				}
				return poems;
			}

			@Override
			protected void onPostExecute(List<PoemQuery.Poem> poems) {
				// The task can finish after the activity is closing. In that case its result is
				// dropped.
				if (isFinishing()) {
					return;
				}
				// readList is replaced whole on the main thread before the adapter is refreshed.
				readList = poems;
				for (PoemQuery.Poem poem : poems) {
					// A fetch starts only when the title is empty, no server copy is cached and
					// the id is not marked as requested. This way the many reloads from resumes
					// and sync callbacks don't send duplicate requests.
					if (TextUtils.isEmpty(poem.title) && poemCache.get(poem.id) == null && !requestedIds.get(poem.id)) {
						requestYuanwen(poem.id);
					}
				}
				listAdapter.refresh();
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void requestYuanwen(int poemId) {
		// Marked before sending, so a reload while the request is in flight skips this id.
		requestedIds.put(poemId, true);
		// The request is signed with an MD5 of the id joined to a salt string. Both the id and the
		// digest go in the query.
		String md5 = AppUtils.getMD5((poemId + "YOUR_SIGN_SALT").getBytes());
		String url = YUANWEN_URL + "?id=" + poemId + "&md5=" + md5;
		new GetRequest<PoemYuanwenRet>(url, new YuanwenResponseListener(this, poemId),
				new YuanwenErrorListener(this, poemId)).send();
	}

	class ReadListAdapter extends BaseAdapter {

		final PoemReadListActivity activity;

		ReadListAdapter(PoemReadListActivity activity) {
			this.activity = activity;
		}

		/** The row's poem, with the server's text when the dictionary had none. */
		PoemQuery.Poem getItemAt(int position) {
			PoemQuery.Poem poem = activity.readList.get(position);
			PoemQuery.Poem fetched = activity.poemCache.get(poem.id);
			return fetched != null ? fetched : poem;
		}

		void refresh() {
			notifyDataSetChanged();
			// The empty view shows only when readList has no rows.
			emptyView.setVisibility(activity.readList.isEmpty() ? View.VISIBLE : View.GONE);
		}

		@Override
		public int getCount() {
			return activity.readList.size();
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the position, not the poem id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row and does not reuse convertView, so every listener below
			// is attached fresh on each bind.
			final SwipeLayout row = (SwipeLayout) getLayoutInflater().inflate(R.layout.poem_readlist_item, parent, false);
			row.addSwipeListener(new SwipeStateListener(this));
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Forwards the tap to the ListView so ReadListItemClickListener handles it as
					// a normal item click at this position.
					listView.performItemClick(row, position, position);
				}
			});
			// RemoveItemClickListener gets the row position, not the poem id.
			row.findViewById(R.id.item_swipe_delete_btn).setOnClickListener(new RemoveItemClickListener(this, position));
			final PoemQuery.Poem poem = getItemAt(position);
			// In a plan the row shows its check. Poems already in the plan show checked and can't
			// be unchecked; a touch on any other toggles its choice.
			CheckBox checkBox = (CheckBox) row.findViewById(R.id.item_poem_memory_plan_check);
			checkBox.setVisibility(planId > 0 ? View.VISIBLE : View.GONE);
			boolean inPlan = planPoemIds != null && planPoemIds.contains(poem.id);
			checkBox.setEnabled(!inPlan);
			checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, inPlan
					? R.drawable.ic_plan_check_normal_checked : R.drawable.poem_memory_plan_checkbox_selector, 0);
			checkBox.setChecked(inPlan || checkedPoemIds.contains(poem.id));
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The Integer cast makes remove drop the id value rather than the element at
					// index poem.id. For example, a tap on unchecked id 12 finds nothing to remove
					// and adds 12. A second tap removes it.
					if (!checkedPoemIds.remove((Integer) poem.id)) {
						checkedPoemIds.add(poem.id);
					}
					// Rebinds the rows so each checkbox reflects checkedPoemIds.
					notifyDataSetChanged();
				}
			});
			((TextView) row.findViewById(R.id.item_mingcheng)).setText(poem.title);
			// The author line is set only when an author is present, filled with the dynasty and
			// then the author. Otherwise the layout's own text stays.
			if (!TextUtils.isEmpty(poem.author)) {
				((TextView) row.findViewById(R.id.item_zuozhe)).setText(
						String.format(getString(R.string.poems_item_zuozhe_formater), poem.dynasty, poem.author));
			}
			((TextView) row.findViewById(R.id.item_zhaiyao)).setText(poem.summary);
			return row;
		}
	}
}
