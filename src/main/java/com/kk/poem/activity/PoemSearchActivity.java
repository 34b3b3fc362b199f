/*
 * Runs the poem search screen. A text box feeds a one-character quick match, a local multi-keyword
 * search or a remote query, and a ViewFlipper switches between the home, history, quick-match,
 * result, loading and empty pages. Each search runs on an AsyncTask: its background step queries
 * PoemDatabase, and its UI-thread step swaps in the activity's fastMatches, results or history
 * list, reloads the matching adapter and then lets showPage pick the child. Quick matches are
 * cached by first character in SearchCache, so a later query with the same first character filters
 * the cached list instead of querying again. Language changes arrive through ChangeNotifier and
 * rebuild the labels, the hot-word tags and every list row in simplified or traditional script.
 * When the screen is started with a plan id, result rows show check boxes, and the ticked poems
 * are collected in planChosenIds and handed on by the add button.
 */
package com.kk.poem.activity;

import android.content.BroadcastReceiver;
import com.kk.common.utils.AppUtils;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.collection.LruCache;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.kk.poem.R;
import com.kk.poem.dictionary.PoemDatabase;
import com.kk.poem.dictionary.PoemExtraQuery.PoemExtra;
import com.kk.poem.dictionary.PoemQuery.Poem;
import com.kk.poem.net.request.SearchRequest;
import com.kk.poem.presenter.ReadListPresenterImpl;
import com.kk.poem.provider.SearchHistory;
import com.kk.poem.provider.SearchHistory.SearchInstance;
import com.kk.poem.provider.FontSizePrefs;
import analytics.Analytics;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.CustomAlertDialog;
import com.opensource.FlowLayout.FlowLayout;
import com.opensource.FlowLayout.TagAdapter;
import com.opensource.FlowLayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class PoemSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Observer {

	private static final String TAG = PoemSearchActivity.class.getSimpleName();
	
    /**
     * Wrapped around each keyword by String.format in ResultAdapter.highlightKeywords, giving one
     * HTML font-tag string per keyword.
     */
    private static final String HIGHLIGHT_FORMAT = "<font color=\"#DD3344\">%s</font>";
    
    /**
     * Appended to the service host in searchRemote to form the query endpoint.
     */
    private static final String SEARCH_PATH = "api/poem/query.do";
    
    /**
     * Separator for multi-keyword queries. containsSpace and splitKeywords test for this single
     * ASCII space only, so other whitespace inside the text does not split keywords.
     */
    private static final String SPACE = " ";
    
    /**
     * Joins the space-split words in splitKeywords before the final split, so a comma typed inside
     * a word splits that word too.
     */
    private static final String COMMA = ",";
    
    /**
     * Page states passed to showPage, which maps each to a ViewFlipper child: home 0, history 1,
     * fast match 2, result 3, loading 4, empty 5.
     */
    private static final int STATE_HOME = 1;
    
    private static final int STATE_FAST_MATCH = 2;
    
    private static final int STATE_RESULT = 3;
    
    private static final int STATE_HISTORY = 4;
    
    private static final int STATE_LOADING = 5;
    
    private static final int STATE_EMPTY = 6;
    
    /**
     * Row cap for the fast-match list filled by FastMatchTask and for the history list; result
     * rows are not capped.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Read by the adapters at bind time to decide whether titles, authors and summaries are
     * converted; set in onCreate and again by update.
     */
    private boolean traditionalMode;
    
    /**
     * Shared by the whole screen: toSimplified for search input and convert for traditional
     * display text. It is loaded in onCreate before any of these uses.
     */
    ChineseConverter converter;

    private TextWatcher queryWatcher = new SearchTextWatcher(this);
    
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    private TagFlowLayout hotWordLayout;

    EditText searchInput;
    
    private TextView resultCountView;
    
    String[] hotWords;
    
    /**
     * Resource ids of the hot-author tags, in tag order; loadHotWords and applyLanguage both
     * rebuild hotWords from this list.
     */
    private int[] hotWordIds = {
    		R.string.hot_author_libai,
    		R.string.hot_author_sushi,
    		R.string.hot_author_liqingzhao,
    		R.string.hot_author_dufu,
    		R.string.hot_author_baijuyi,
    		R.string.hot_author_wangwei,
    		R.string.hot_author_liuyong,
    		R.string.hot_author_menghaoran,
    		R.string.hot_author_dumu
    };

    /**
     * Current query text. It starts empty, so trim and length calls never meet null. The button
     * path trims it, while startFastMatch and searchResults read it as stored.
     */
    String query = "";

    /**
     * results, fastMatches and history back the three ListViews. onItemClick indexes them by row
     * position, so each is replaced or cleared together with its adapter's setItems or setResults
     * call.
     */
    List<PoemItem> results;
    
    private List<PoemItem> fastMatches;
    
    List<PoemItem> history;
    
    /**
     * Bound and refreshed by initFavorites; ResultAdapter asks it whether each poem is already
     * listed, to pick the add-button image.
     */
    ReadListPresenterImpl favoriteStore;
    
    private ListView historyList;
    
    private FastMatchAdapter fastMatchAdapter;

    private HotWordAdapter tagAdapter;

    ResultAdapter resultAdapter;
    
    HistoryAdapter historyAdapter;
    
    private ListView fastMatchList;
    
    ListView resultList;
    
    ViewFlipper viewFlipper;
    
    private Button searchButton;
    
    /**
     * Fast-match cache keyed by first character. It is read in FastMatchTask.onPreExecute and
     * written in its onProgressUpdate, and both run on the UI thread.
     */
    private SearchCache searchCache;
	
	/**
	 * The latest remote request, kept so searchRemote can cancel it before issuing another.
	 */
	private SearchRequest searchRequest;

    private TextSizeResetReceiver textSizeReceiver;

	/** The plan that 添加诗词 picks poems for (0: none), the poems already in it, and the ones chosen here. */
	private int planId;

	/**
	 * May be null when the intent lacks the extra; getView checks for null before looking ids up.
	 */
	private ArrayList<Integer> planPoemIds;

	/**
	 * Ids the user ticks in plan mode. PlanCheckListener adds or removes one id per click, so no
	 * id appears twice.
	 */
	private ArrayList<Integer> planChosenIds = new ArrayList<Integer>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_poem_search);
		
		// The three lists start empty, not null, because showResults, showHistory and
		// FastMatchTask call clear() on them when a search finds nothing.
		fastMatches = new LinkedList<PoemItem>();
		results = new LinkedList<PoemItem>();
		history = new LinkedList<PoemItem>();
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
    	// The converter is loaded before applyLanguage and any adapter binds, since all of them
    	// convert text through it. A load failure is only reported, tagged with the file name and
    	// line of this frame, and the screen carries on.
    	converter = ChineseConverter.getInstance(getApplicationContext());
    	try {
			converter.load();
		} catch (IOException e) {
			StackTraceElement stackTrace = new Throwable().getStackTrace()[0]; 
			String className = stackTrace.getFileName();
		    int lineNum = stackTrace.getLineNumber(); 
		    Analytics.reportError(className + ":" + lineNum, e.toString());
		}
		
    	// Registers for language-change events delivered to update; onDestroy removes the observer
    	// again.
    	ChangeNotifier.getInstance().addObserver(this);
    	
		if (LanguageUtil.isTraditional(getApplicationContext())) {
			traditionalMode = true;
		} else {
			traditionalMode = false;
		}
		
		findViewById(R.id.poem_search_back).setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.edit_search_input);
		searchInput.setOnClickListener(this);
		searchInput.setOnEditorActionListener(editorActionListener);
		searchInput.addTextChangedListener(queryWatcher);
		searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
		
		searchButton = (Button) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(this);
		
		hotWordLayout = (TagFlowLayout) findViewById(R.id.search_hot_flowlayout);
		
		// hotWords must be filled before HotWordAdapter is created, because its getCount reads the
		// field directly.
		loadHotWords();
    	tagAdapter = new HotWordAdapter(hotWords);
    	hotWordLayout.setOnTagClickListener(new HotAuthorTagClickListener(this));
    	
    	findViewById(R.id.classified_text).setOnClickListener(this);

    	hotWordLayout.setAdapter(tagAdapter);
    	tagAdapter.notifyDataChanged();
    	
    	viewFlipper = (ViewFlipper) findViewById(R.id.poem_search_viewflipper);
    	viewFlipper.setDisplayedChild(0);
    	
    	fastMatchList = (ListView) findViewById(R.id.poem_search_fast_match_list);
    	fastMatchList.setOnItemClickListener(this);
    	fastMatchAdapter = new FastMatchAdapter();
    	fastMatchList.setAdapter(fastMatchAdapter);
    	
    	resultList = (ListView) findViewById(R.id.poem_search_result_list);
    	resultList.setOnItemClickListener(this);
    	resultAdapter = new ResultAdapter();
    	resultList.setAdapter(resultAdapter);
    	
    	historyList = (ListView) findViewById(R.id.poem_search_history_list);
    	historyList.setOnItemClickListener(this);
    	historyAdapter = new HistoryAdapter();
    	historyList.setAdapter(historyAdapter);
    	
    	resultCountView = (TextView) findViewById(R.id.poem_search_result_count);

		TextView clearHistoryText = (TextView) findViewById(R.id.poem_search_clear_history_text);
		clearHistoryText.setOnClickListener(this);
		
		FontUtil.applyFont(getApplicationContext(), searchInput, resultCountView, searchButton);

		// Plan mode: a positive id shows the add-to-plan button, while 0, the default, keeps the
		// normal favorite buttons in result rows.
		planId = getIntent().getIntExtra("param_poem_plan_id", 0);
		planPoemIds = getIntent().getIntegerArrayListExtra("param_poem_plan_detail_list");
		if (planId > 0) {
			findViewById(R.id.btn_add_poem_memory_plan).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_add_poem_memory_plan).setOnClickListener(this);
		}
    	// Runs only after all views and the tag adapter exist, since it sets their texts and
    	// notifies the adapter.
    	applyLanguage(traditionalMode);
    	
    	searchCache = new SearchCache();
    	
    	// Favorites are bound before any result row is drawn, because ResultAdapter reads
    	// favoriteStore in getView.
    	initFavorites();
    	
		registerReceiver3();

		// A query handed over by another screen is searched at once, as if typed and confirmed.
		String inputSearch = getIntent().getStringExtra("input_search");
		if (!TextUtils.isEmpty(inputSearch) && !TextUtils.isEmpty(inputSearch.trim())) {
			// query is set before searchKeyword because searchResults reads this field, not its
			// argument.
			query = inputSearch.trim();
			searchInput.setText(query);
			searchInput.setSelection(query.length());
			searchKeyword(query);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Binds the favorite store to this screen again and refreshes it each time the screen
		// returns to the foreground.
		initFavorites();
		Analytics.onEvent(this, "search_resume");
		ActivityTracker.track(this);
	}

	/**
	 * 核心功能执行：注册广播接受器，接受字体大小重置的通知
	 */

	private void registerReceiver3() {
		// Local broadcast only: TextSizeResetReceiver closes the screen when this action arrives,
		// and unregisterReceiver3 in onDestroy undoes the registration.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.kk.poem.action.broadcast_text_size_reset_by_configuration");
		textSizeReceiver = new TextSizeResetReceiver();
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(textSizeReceiver, intentFilter);
	}

	/**
	 * 核心功能执行：取消注册的广播接受器，接受字体大小重置的通知
	 */
	private void unregisterReceiver3() {
		// Guards against an onDestroy that runs before registerReceiver3 has set the field.
		if (textSizeReceiver != null) {
			LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(textSizeReceiver);
		}
	}
	
	/**
	 * Reads the untranslated hot-author labels; applyLanguage later replaces them with converted
	 * ones when traditional mode is on.
	 */
	private void loadHotWords() {
		String[] hotWordsTmp = new String[hotWordIds.length];
		for (int i = 0; i < hotWordIds.length; i++) {
			hotWordsTmp[i] = getResources().getString(hotWordIds[i]);
		}
		hotWords = hotWordsTmp;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.poem_search_back:
			finish();
			break;
		case R.id.edit_search_input:
			// Tapping an empty box shows the search history instead of starting a search.
			if (TextUtils.isEmpty(searchInput.getText())) {
				startLoadHistory();
			}
			break;
		case R.id.search_btn:
			// A blank or space-only query shows the hint as a toast and starts nothing.
			if (TextUtils.isEmpty(query.trim())) {
				showToast(R.string.search_hint_text);
				return;
			}
			toggleKeyboard(false);
    		searchKeyword(query.trim());
			break;
		case R.id.poem_search_clear_history_text:
			confirmClearHistory();
			break;
        case R.id.classified_text:
        	Intent intent = new Intent(this, PoemClassifiedActivity.class);
        	startActivity(intent);
        	break;
		case R.id.btn_add_poem_memory_plan:
			// Hands the ids ticked on this screen to the plan screen; this button is only visible
			// when planId is positive.
			PoemMemoryPlanDetailActivity.addPoemsToPlan(this, planId, planChosenIds);
			break;
		default:
			break;
		}
	}
	
	void showPage(int state) {
		switch (state) {
		case STATE_HOME:
			viewFlipper.setDisplayedChild(0);
			break;
		case STATE_FAST_MATCH:
			viewFlipper.setDisplayedChild(2);
			break;
		case STATE_RESULT:
			viewFlipper.setDisplayedChild(3);
			break;
		case STATE_HISTORY:
			// History falls back to home when the adapter holds no rows, so an empty history page
			// is never shown.
			if (historyAdapter.getCount() > 0) {
				viewFlipper.setDisplayedChild(1);
			} else {
				viewFlipper.setDisplayedChild(0);
			}
			break;
		case STATE_LOADING:
			viewFlipper.setDisplayedChild(4);
			break;
		case STATE_EMPTY:
			viewFlipper.setDisplayedChild(5);
			break;
		default:
			// Any other state value is a programming error and is flagged by DebugUtil.
			DebugUtil.assertFalse();
			break;
		}
	}
	
	final void startFastMatch() {
		// The query is converted to simplified script before lookup, as every search path here
		// does.
		String searchQuery = converter.toSimplified(query);
		FastMatchTask fastMatchTask = new FastMatchTask(searchQuery);
		// Above API 10 the task runs on the thread-pool executor so it can run alongside other
		// tasks; on older versions plain execute is used.
		if (Build.VERSION.SDK_INT > 10) {
			fastMatchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			fastMatchTask.execute();
		}
	}
	
	boolean searchKeyword(String keyword) {
		String searchQuery = converter.toSimplified(keyword);
		updateFastMatch(searchQuery);
		return true;
	}
	
	final void updateFastMatch(String keyword) {
		// A one-character keyword shows whatever fastMatches already holds, with Integer.MAX_VALUE
		// as the cap, and picks the empty page when that list is empty. Longer keywords take the
		// remote-first full search.
		if (keyword.length() == 1) {
			fastMatchAdapter.setItems(keyword, fastMatches, Integer.MAX_VALUE);
			fastMatchAdapter.notifyDataSetChanged();
			if (fastMatches.size() <= 0) {
				showPage(STATE_EMPTY);
			} else {
				showPage(STATE_FAST_MATCH);
			}
		} else {
			searchResults(true);
		}
	}
	
	/**
	 * 搜索入口，本地搜索或远程搜索
	 */
	void searchResults(boolean remote) {
		String searchQuery = converter.toSimplified(query);
		// Remote search is used only when it is asked for and a network is available; otherwise
		// SearchTask searches the local database on a background thread.
		if (remote && NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			searchRemote(searchQuery);
		} else {
			SearchTask searchTask = new SearchTask(searchQuery);
			if (Build.VERSION.SDK_INT > 10) {
				searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				searchTask.execute();
			}
		}
	}
	
	final void startLoadHistory() {
    	LoadHistoryTask loadHistoryTask = new LoadHistoryTask();
    	if (Build.VERSION.SDK_INT > 10) {
    		loadHistoryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    	} else {
    		loadHistoryTask.execute();
    	}
	}
	
	public void searchRemote(String queryStr) {
		// The request carries s (the query), type 4, and a sign parameter computed by
		// AppUtils.getMD5 over the query followed by a constant string.
		String origin = "YOUR_SIGN_SALT";
		String groundTruth = queryStr + origin;
		String url = UrlBuilder.addParam("http://poems.example/" + SEARCH_PATH, "s", queryStr);
	    url = UrlBuilder.addParam(url, "type", "4");
		String sign = AppUtils.getMD5(groundTruth.getBytes());
		url = UrlBuilder.addParam(url, "sign", sign);
		// An earlier request still held is cancelled before the loading page appears and the new
		// one starts. The response listener receives the query string along with the activity.
		if (searchRequest != null) {
			searchRequest.cancel();
		}
		showPage(STATE_LOADING);
		searchRequest = new SearchRequest(url, new SearchResponseListener(this, queryStr), new SearchErrorListener(this));
		searchRequest.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each list opens DetailActivity with the clicked poem's id, first adding the poem to
		// search history when the preference allows it.
		if (parent.equals(historyList)) {
			PoemItem pi = (PoemItem) history.get(position);
			if (FontSizePrefs.isRecordHistory(this)) {
				SearchHistory.add(this, pi.id, pi.title, "");
			}
			
			Intent intent = new Intent(this, DetailActivity.class);
	    	intent.putExtra("_id", pi.id);
	    	startActivity(intent);
		} else if (parent.equals(fastMatchList)) {
			PoemItem pi = (PoemItem) fastMatches.get(position);
			// The fast-match ids, in list order with duplicates dropped by the LinkedHashSet, are
			// handed to DetailActivity through its static poemIdHistory field before it starts.
			Set<Integer> poemIdHistory = new LinkedHashSet<Integer>();
			for (PoemItem m : fastMatches) {
				int id2 = m.id;
				poemIdHistory.add(id2);
			}
			DetailActivity.poemIdHistory = poemIdHistory;
			
			if (FontSizePrefs.isRecordHistory(this)) {
				SearchHistory.add(this, pi.id, pi.title, "");
			}
			
			Intent intent = new Intent(this, DetailActivity.class);
	    	intent.putExtra("_id", pi.id);
	    	startActivity(intent);
		} else if (parent.equals(resultList)) {
			PoemItem pi = (PoemItem) results.get(position);
			if (FontSizePrefs.isRecordHistory(this)) {
				SearchHistory.add(this, pi.id, pi.title, "");
			}
			
			Intent intent = new Intent(this, DetailActivity.class);
	    	intent.putExtra("_id", pi.id);
	    	startActivity(intent);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Fonts are re-applied first. Then data, cast to ChangeNotifier.NetworkState, decides the
		// script: type 1 means traditional, any other type means simplified, and null changes
		// nothing.
		FontUtil.applyFont(getApplicationContext(), resultCountView, searchButton);
		ChangeNotifier.NetworkState event = (ChangeNotifier.NetworkState) data;
		if (event != null) {
			if (event.getType() == 1) {
				traditionalMode = true;
				applyLanguage(true);
			} else {
				traditionalMode = false;
				applyLanguage(false);
			}
		}
		
		// Detaching and reattaching each adapter forces every row to be rebuilt, because fonts are
		// applied only when a row is inflated and text is converted only in getView. The first
		// visible position is restored afterwards, without its pixel offset.
		int position = fastMatchList.getFirstVisiblePosition();
    	fastMatchList.setAdapter(null);
		fastMatchList.setAdapter(fastMatchAdapter);
	    if (position > 0) {
	    	fastMatchList.setSelection(position);
	    }
	    
	    position = resultList.getFirstVisiblePosition();
    	resultList.setAdapter(null);
		resultList.setAdapter(resultAdapter);
	    if (position > 0) {
	    	resultList.setSelection(position);
	    }
	    
	    position = historyList.getFirstVisiblePosition();
    	historyList.setAdapter(null);
		historyList.setAdapter(historyAdapter);
	    if (position > 0) {
	    	historyList.setSelection(position);
	    }
		
	    // The tag views are rebuilt as well, so HotWordAdapter.getView picks up the new
	    // traditionalMode.
	    tagAdapter.notifyDataChanged();
	    
    	return;
	}

	private void applyLanguage(boolean traditional) {
		// Every label is read again from resources and converted only when traditional is true.
		// Switching back to simplified therefore restores the resource text rather than working on
		// already converted text.
		String text = getString(R.string.sel_search_multi_keyword);
		if (traditional) {
			text = converter.convert(text);
		}
		searchInput.setHint(text);
		FontUtil.applyFont(getApplicationContext(), searchInput);

		text = getString(R.string.search_hot);
		if (traditional) {
			text = converter.convert(text);
		}
		
        // 处理热词
		String[] hotWordsTmp = new String[hotWordIds.length];
        for (int i = 0; i < hotWordIds.length; i++) {
        	hotWordsTmp[i] = getResources().getString(hotWordIds[i]);
        	if (traditional) {
        		hotWordsTmp[i] = converter.convert(hotWordsTmp[i]);
        	}
        }
        hotWords = hotWordsTmp;
        tagAdapter.notifyDataChanged();

		TextView hotText = (TextView) findViewById(R.id.search_hot_text);
		hotText.setText(text);
        FontUtil.applyFont(getApplicationContext(), hotText);
		
        String text1 = getString(R.string.search_tips_1);
        String text2 = getString(R.string.search_tips_2);
        String text3 = getString(R.string.search_tips_3);
        String text4 = getString(R.string.search_tips_4);
        TextView textView21 = (TextView) findViewById(R.id.search_hot_rec_text_1);
        TextView textView22 = (TextView) findViewById(R.id.search_hot_rec_text_2);
        TextView classifiedText = (TextView) findViewById(R.id.classified_text);
        TextView textView23 = (TextView) findViewById(R.id.search_hot_rec_text_3);
        if (traditional) {
        	text1 = converter.convert(text1);
        	text2 = converter.convert(text2);
        	text3 = converter.convert(text3);
        	text4 = converter.convert(text4);
        }
        textView21.setText(text1);
        textView22.setText(text2);
        classifiedText.setText(text3);
        textView23.setText(text4);
        FontUtil.applyFont(getApplicationContext(), textView21, textView22, classifiedText, textView23);
        
        // 搜索历史
        String text22 = getString(R.string.search_history);
		String text33 = getString(R.string.clear_search_history);
		if (traditional) {
            text22 = converter.convert(text22);
			text33 = converter.convert(text33);
		}
		TextView historyText = (TextView) findViewById(R.id.poem_search_history_text);
		TextView clearHistoryText = (TextView) findViewById(R.id.poem_search_clear_history_text);
		historyText.setText(text22);
		clearHistoryText.setText(text33);
        FontUtil.applyFont(getApplicationContext(), historyText, clearHistoryText);
        
        // 快速匹配
        String text2xx = getString(R.string.search_fast_match);
		if (traditional) {
            text2xx = converter.convert(text2xx);
		}
		TextView fastText = (TextView) findViewById(R.id.search_fast_text);
		fastText.setText(text2xx);
        FontUtil.applyFont(getApplicationContext(), fastText);
		
        // 搜索结果
        String text333 = getString(R.string.search_result_text);
        if (traditional) {
        	text333 = converter.convert(text333);
		}
        resultCountView.setText(text333);
        
        // 加载中
        String text233 = getString(R.string.info_querying);
		if (traditional) {
            text233 = converter.convert(text233);
		}
		TextView queryingText = (TextView) findViewById(R.id.text_search_loading);
		queryingText.setText(text233);
		
		// 无匹配诗词
		String text2333 = getString(R.string.search_none_poem);
		if (traditional) {
            text2333 = converter.convert(text2333);
		}
		TextView noneText = (TextView) findViewById(R.id.text_search_none);
		noneText.setText(text2333);
		
	    FontUtil.applyFont(getApplicationContext(), queryingText, noneText);
	    
		return;
	}
	
	/**
	 * 读取收藏的诗词列表数据
	 */
	private void initFavorites() {
		favoriteStore = ReadListPresenterImpl.getInstance(this);
		// setView attaches a SearchDataListener for this screen before refresh is requested.
		favoriteStore.setView(new SearchDataListener(this));
		favoriteStore.refresh();
	}
	
	/**
	 * Fast match: 根据关键词首字查询诗词
	 */
	private List<PoemItem> queryPoemsByChar(String query, final long poemTypeId) {
		// Returns null, not an empty list, when the query is empty, no extra row exists, its count
		// is zero, or the poem load returns null; every caller checks for null.
		List<PoemItem> fastMatchItems = null;
		if (!TextUtils.isEmpty(query)) {
			// Only the first character is looked up. Its code from AppUtils.getWordUnicode keys a
			// PoemExtra row (with the fixed argument 3L), whose ids are then loaded with the
			// caller's type filter.
			String firstChar = query.substring(0, 1);
			int charId = AppUtils.getWordUnicode(firstChar);
		    PoemExtra extra = PoemDatabase.getInstance().getPoemExtra(charId, 3L);
		    if (extra != null && extra.count > 0) {
		    	List<Poem> poemList = PoemDatabase.getInstance().getPoemsByIds(extra.ids, poemTypeId);
		    	if (poemList != null) {
			    	fastMatchItems = new LinkedList<PoemItem>();
			    	for (Poem m : poemList) {
			    		PoemItem pi = new PoemItem();
			    		pi.id = m.id;
	    		    	pi.title = m.title;
			    		pi.author = m.author;
			    		pi.summary = m.summary;
			    		pi.score = m.score;
			    		pi.playFlag = m.playFlag;
			    		fastMatchItems.add(pi);
			    	}
		    	}
		    }
		}
		return fastMatchItems;
	}
	
	/**
	 * Search: 按每个关键词查询诗词，取多个关键词结果中共有的诗词；共有的不超过3首时，再补充每个关键词结果的前3首
	 */
	private List<Poem> queryPoemsByKeywords(String[] keywords, final long poemTypeId) {
		ArrayList<List<Poem>> results = new ArrayList<List<Poem>>();
		// Empty keywords are skipped, so results holds one author-lookup list per non-empty
		// keyword.
		for (String keyword : keywords) {
			if (TextUtils.isEmpty(keyword)) {
				continue;
			}
		    List<Poem> result = PoemDatabase.getInstance().getPoemsByAuthor(keyword, poemTypeId);
		    results.add(result);
		}

		List<Poem> poemResult = new ArrayList<Poem>();
		boolean isKeywordName = false;
		if (!results.isEmpty()) {
			if (results.size() == 1) {
				poemResult.addAll(results.get(0));
			} else {
				// With several lists, collectCommon keeps every poem whose id appears in at least
				// two of them.
				for (List<Poem> result : results) {
					collectCommon(result, results, poemResult);
				}
				// More than 3 common poems stand alone. Otherwise the first 3 entries of each list
				// are visited and appended if absent; the counter also counts poems already
				// present. When common poems exist, the appended ones get score 0. E.g.
				// A=[p1,p2,p3,p4] and B=[p2,p5] give common [p2]; then p1 and p3 from A and p5
				// from B are added with score 0, giving [p2,p1,p3,p5].
				if (poemResult.size() > 3) {
					// nothing to do
			    } else {
			    	if (poemResult.size() > 0) {
			    		isKeywordName = true;
			    	}
			    	
			    	for (List<Poem> result : results) {
			    		int i = 0;
			    		for (Poem poem : result) {
			    			if (!poemResult.contains(poem)) {
			    		    	if (isKeywordName) {
			    		    		poem.score = 0;
			    		    	}
			    				poemResult.add(poem);
			    			}
			    			if (++i >= 3) {
			    				break;
			    			}
			    		}
			    	}
			    }
			}
		}
		
		return poemResult;
	}
	
	/**
	 * Adds each poem of result whose id also occurs in some other list of results, and adds it
	 * once. A list equal to result by List.equals is not treated as "other". The break ends the
	 * inner scan after an addition, while an already collected poem keeps scanning without effect.
	 */
	private void collectCommon(List<Poem> result, ArrayList<List<Poem>> results, List<Poem> commonPoems) {
		for (List<Poem> in : results) {
			if (! result.equals(in)) {
				
				for (Poem poem1 : result) {
					for (Poem poem2 : in) {
						if (poem1.id == poem2.id) {
							if (!commonPoems.contains(poem1)) {
								commonPoems.add(poem1);
								break;
							}
						}
					}
				}
				
			}
		}
	}
	
	/**
	 * Quick match on the query's first character plus a substring filter; the unfiltered sorted
	 * list is published to SearchCache while the task runs.
	 */
	class FastMatchTask extends AsyncTask<Void, List<PoemItem>, List<PoemItem>> {
		
		private String query;
		private List<PoemItem> cachedItems;
		private boolean useCache;
		
		public FastMatchTask(String query) {
			this.query = query;
			cachedItems = new LinkedList<PoemItem>();
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// When the cached prefix equals this query's first character, the cached items are
			// copied into the task's own list and useCache is set false, which makes
			// doInBackground skip the database; otherwise useCache is true and the database is
			// queried. The copy keeps the background thread off the shared list that
			// onProgressUpdate rewrites. The substring only runs once a prefix is cached, and it
			// then needs a non-empty query.
			String firstChar = searchCache.cachedPrefix;
			if (!TextUtils.isEmpty(firstChar) && firstChar.equals(query.substring(0, 1))) {
				useCache = false;
				for (PoemItem item : searchCache.cachedItems) {
					cachedItems.add(item);
				}
			} else {
				useCache = true;
			}
		}
		
		@Override
		protected List<PoemItem> doInBackground(Void... params) {
			List<PoemItem> results;
			if (useCache) {
				// Queries with type filter 8207L, sorts with PoemScoreComparator, and publishes
				// the full list so onProgressUpdate can cache it on the UI thread before any
				// filtering.
				results = queryPoemsByChar(query, 8207L);
				if (results != null) {
			    	Collections.sort(results, new PoemScoreComparator(this));
				}
				publishProgress(results);
			} else {
				results = cachedItems;
			}
			List<PoemItem> finalResults = null;
			if (results != null && results.size() > 0) {
				// A single character keeps the whole list. A longer query keeps only poems whose
				// title or author contains it and re-sorts them with PoemScoreComparatorA: e.g.
				// with 'A' cached, 'AB' keeps the rows whose title or author contains 'AB'.
				if (query.length() == 1) {
					finalResults = results;
				} else {
					finalResults = new LinkedList<PoemItem>();
					for (PoemItem pi : results) {
						if (pi.title.contains(query) || pi.author.contains(query)) {
							finalResults.add(pi);
						}
					}
					
				    Collections.sort(finalResults, new PoemScoreComparatorA(this));
				}
			}
			return finalResults;
		}		
		
		@Override
		protected void onProgressUpdate(List<PoemItem>... values) {
			updateCache(values);
		}
		
		protected void updateCache(List<PoemItem>... values) {
			// Only a non-null published list replaces the cache, and its prefix is this task's
			// first character.
			if (values[0] != null) {
				List<PoemItem> items = (List<PoemItem>) values[0];
				searchCache.cachedPrefix = query.substring(0, 1);
				searchCache.cachedItems.clear();
				for (PoemItem item : items) {
					searchCache.cachedItems.add(item);
				}
			}
		}
		
		@Override
		protected void onPostExecute(List<PoemItem> poemItems) {
			// An empty outcome clears the existing list in place instead of storing null.
			if (poemItems == null || poemItems.size() == 0) {
				PoemSearchActivity.this.fastMatches.clear();
			} else {
				PoemSearchActivity.this.fastMatches = poemItems;
			}
			
			// The activity's current query, not the task's, decides the page. If the box was
			// cleared while the task ran, the home page is shown instead of stale matches;
			// otherwise at most PAGE_SIZE rows are shown.
			if (TextUtils.isEmpty(PoemSearchActivity.this.query)) {
				showPage(STATE_HOME);
			} else {
		    	PoemSearchActivity.this.fastMatchAdapter.setItems(query, PoemSearchActivity.this.fastMatches, PAGE_SIZE);
		    	PoemSearchActivity.this.fastMatchAdapter.notifyDataSetChanged();
				
				showPage(STATE_FAST_MATCH);
			}
		}
		
	}
	
	/**
	 * Local full search: the loading page first, the database work in the background, then the
	 * result page or the empty page.
	 */
	class SearchTask extends AsyncTask<Void, List<PoemItem>, List<PoemItem>> {

		private String query;
		
		public SearchTask(String query) {
			this.query = query;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showPage(STATE_LOADING);
		}
		
		@Override
		protected List<PoemItem> doInBackground(Void... params) {
			return searchPoems(params);
		}		
		
		@Override
		protected void onPostExecute(List<PoemItem> poemItems) {
			showResults(poemItems);
		}
		
		protected List<PoemItem> searchPoems(Void... params) {
			String[] keywords = { query };
	    	// Space-separated input becomes several keywords; otherwise the whole query is one
	    	// keyword.
	    	if (containsSpace(query)) {
	    		String[] keywords2 = splitKeywords(query, false);
	    		if (keywords2 != null) {
	    			keywords = keywords2;
	    		}
	    	}
	    	
	    	List<PoemItem> finalResults = null;
	    	if (keywords != null && keywords.length > 0) {
	    		finalResults = new LinkedList<PoemItem>();
	    		
	    		List<Poem> results2 = null;
	  	    	if (keywords.length == 1) {
	  	    		// One keyword: first-character matches whose title or author contains the
	  	    		// whole query, then a title search. If the title search is empty and the query
	  	    		// has 4 or more characters, its bigrams plus the whole query go through
	  	    		// queryPoemsByKeywords, e.g. 'ABCDE' searches AB, CDE and ABCDE.
	  	    		List<PoemItem> results1 = queryPoemsByChar(query, 28687L);
	  	  		    if (results1 != null) {
	  	  		    	for (PoemItem pi : results1) {
	  	  		    		if (pi.title.contains(query) || pi.author.contains(query)) {
	  	  		    			finalResults.add(pi);
	  	  		    		}
	  	  		    	}
	  	  		    }
	  	  		    
	  	  		    results2 = PoemDatabase.getInstance().getPoemsByTitle(query, 28687L);
	  	  		    if (results2.isEmpty() && query.length() >= 4) {
	  	  		    	String[] keywords2 = splitKeywords(query, true);
	  	  		    	if (keywords2.length > 0) {
	  	  		    		results2 = queryPoemsByKeywords(keywords2, 28687L);
	  	  		    	}
	  	  		    }

	  	    	} else if (keywords.length > 1) {
	  	    		results2 = queryPoemsByKeywords(keywords, 28687L);
	  	    	}
	  	    	
	  	    	// Title and keyword results are appended unless an earlier row has the same id,
	  	    	// and the combined list is then ordered by PoemScoreComparatorB.
	  	    	if (results2 != null) {
	  	    		for (Poem poem : results2) {
	  	    			if (!containsId(finalResults, poem.id)) {
	  	    				PoemItem pi = new PoemItem();
	  	    				pi.id = poem.id;
	  	    				pi.title = poem.title;
	  	    				pi.author = poem.author;
	  	    				pi.summary = poem.summary;
	  	    				pi.score = poem.score;
	  	    				pi.playFlag = poem.playFlag;
	  	    				
	  	    				finalResults.add(pi);
	  	    			}
	  	    		}
	  	    	}
	  	    	
		    	Collections.sort(finalResults, new PoemScoreComparatorB(this));
	    	}
	    	
	    	return finalResults;
		}

		protected void showResults(List<PoemItem> results) {
			// Hides the keyboard, then either swaps in the results, scrolls to the top and shows
			// the result page, or clears the existing list and shows the empty page.
			super.onPostExecute(results);
			
			toggleKeyboard(false);
			
			if (results == null || results.size() == 0) {
				PoemSearchActivity.this.results.clear();
			} else {
				PoemSearchActivity.this.results = results;
			}
			if (PoemSearchActivity.this.results.size() == 0) {
				showPage(STATE_EMPTY);
			} else {
		    	PoemSearchActivity.this.resultAdapter.setResults(query, PoemSearchActivity.this.results);
		    	PoemSearchActivity.this.resultAdapter.notifyDataSetChanged();
		    	resultList.setSelection(0);
		    	
				showPage(STATE_RESULT);
			}
		}
		
		/**
		 * Linear scan by id; a null list counts as not containing the id.
		 */
		private boolean containsId(List<PoemItem> list, int id) {
			boolean contains = false;
			if (list != null) {
				for (PoemItem item : list) {
					if (item.id == id) {
						contains = true;
						break;
					}
				}
			}
			return contains;
		}
		
	}
	
	/**
	 * 加载历史记录列表并展示
	 */
	private class LoadHistoryTask extends AsyncTask<Void, Integer, List<PoemItem>> {

		@Override
		protected List<PoemItem> doInBackground(Void... params) {
			return loadHistory(params);
		}

		@Override
		protected void onPostExecute(List<PoemItem> poemItems) {
			showHistory(poemItems);
		}
		
		protected List<PoemItem> loadHistory(Void... params) {
			// Each saved entry becomes a row with only id and title; author and summary are empty
			// strings and score is 0.
			List<SearchInstance> poemIds = SearchHistory.query(PoemSearchActivity.this);
			List<PoemItem> historyItems = null;
			if (poemIds != null && poemIds.size() > 0) {
				historyItems = new LinkedList<PoemItem>();
				for (SearchInstance favoriteItem : poemIds) {
			    	PoemItem pi = new PoemItem();
			    	pi.id = favoriteItem.id;
			    	pi.title = favoriteItem.title;
			    	pi.author = "";
					pi.summary = "";
					pi.score = 0;
					historyItems.add(pi);
				}
			}
			return historyItems;
		}
		
		protected void showHistory(List<PoemItem> poemItems) {
			super.onPostExecute(poemItems);
			
			// history is replaced or cleared, at most PAGE_SIZE entries reach the adapter, and
			// showPage falls back to home if none do.
			if (poemItems != null && poemItems.size() > 0) {
				PoemSearchActivity.this.history = poemItems;
			} else {
				PoemSearchActivity.this.history.clear();
			}
			
	    	PoemSearchActivity.this.historyAdapter.setItems(PoemSearchActivity.this.history, PAGE_SIZE);
	    	PoemSearchActivity.this.historyAdapter.notifyDataSetChanged();
			
			showPage(STATE_HISTORY);
		}
	}
	
	/***************************************** Utils ********************************************/
	
	/**
	 * search: 检查关键词去除首尾空格后是否包含空格
	 */
	private boolean containsSpace(String query) {
		// Null or empty input has no space.
		if (TextUtils.isEmpty(query)) {
			return false;
		}
		return query.trim().contains(SPACE);
	}
	
	/**
	 * search: 拆分关键词；含空格时按空格拆分，否则在 bigram 为 true 且长度大于3时拆为二元组
	 */
	private String[] splitKeywords(String query, boolean bigram) {
		// 空
		if (TextUtils.isEmpty(query)) {
			return new String[0];
		} 
		// 没有空格
		else if (!containsSpace(query)) {
			if (!bigram) {
				return new String[]{ query };
			} else {
				if (query.length() <= 3) {
					return new String[]{ query };
				} else {
					// A long single word goes to splitIntoBigrams only when bigram is true;
					// ResultAdapter and the title-search fallback ask for this.
					return splitIntoBigrams(query);
				}
			}
		} 
		// 有空格：按空格拆分，跳过空词，以逗号连接后再 split
		else {
			// E.g. ' a  b ' trims to 'a  b' and splits into a, an empty word and b. The empty word
			// is dropped, giving 'a,b' and finally [a, b].
			String[] querys = query.trim().split(SPACE);

			StringBuilder sb = new StringBuilder();
			for (String q : querys) {
				if (!TextUtils.isEmpty(q)) {
					sb.append(q).append(COMMA);
				}
			}
			String keywordStr = sb.toString();
			if (keywordStr.lastIndexOf(COMMA) == keywordStr.length() - 1) {
				keywordStr = keywordStr.substring(0, keywordStr.length() - 1);
			}
			return keywordStr.split(COMMA);
		}
	}
	
	/**
	 * split关键词为二元组:
	 */
	private String[] splitIntoBigrams(String query) {
		if (TextUtils.isEmpty(query)) {
			return new String[0];
		}
		query = query.trim();
		if (TextUtils.isEmpty(query)) {
			return new String[0];
		}
		int len = query.length();
		// Four to twelve characters are cut into len/2 pieces of two, the last piece taking any
		// odd leftover, followed by the whole query; shorter or longer input stays whole. E.g.
		// 'ABCDEFG' (7) gives 3 pairs: AB, CD, EFG, then ABCDEFG.
		if (len <= 3) {
			return new String[]{ query };
		}
		if (len > 12) {
			return new String[]{ query };
		}
		int pairs = len / 2;
		String[] keywords = new String[pairs + 1];
		int start = 0;
		for (int i = 0; i < pairs; ++i) {
			if (i == pairs - 1) {
				keywords[i] = query.substring(start);
			} else {
				keywords[i] = query.substring(start, start + 2);
			}
			start += 2;
		}
		keywords[pairs] = query;
		return keywords;
	}
	
	//确认是否清除历史记录
	private void confirmClearHistory() {
		// The yes and no actions are handled by ClearHistoryListener and DialogCancelListener, and
		// each is given the dialog.
		final CustomAlertDialog dialog = new CustomAlertDialog(this);
		dialog.setTitle(R.string.clear_history_confirm);
		dialog.setCancelText(R.string.no);
		dialog.setOkText(R.string.yes);
		dialog.setCancelListener(new DialogCancelListener(this, dialog));

		dialog.setOkListener(new ClearHistoryListener(this, dialog));
		dialog.show();
	}
	
	void toggleKeyboard(boolean open) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Opening toggles the soft input; closing hides it through the search box's window token.
		if (open) {
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back from any page other than home returns to home first; only the home page lets the
		// activity close.
		if (viewFlipper.getDisplayedChild() == 0) { 
			super.onBackPressed();
		} else {
			viewFlipper.setDisplayedChild(0);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stops language events and the text-size receiver before the activity goes, so neither
		// reaches a destroyed screen.
		ChangeNotifier.getInstance().deleteObserver(this);

		unregisterReceiver3();
		super.onDestroy();
	}
	
	/**
	 * One search result row of PoemSearchResultFragment.
	 */
	public static class SearchItem {
		public int id;
		public String title;
		public String author;
		public String summary;
		public int voice;
		public int rank;
		public boolean checked;
	}
	
	/**
	 * Row data shared by all three lists. It is filled from Poem records or history entries; score
	 * is passed to the sort comparators, and a playFlag of 1 adds the play icon.
	 */
	class PoemItem {
		
		public int id;
		
		public String title;
		
		public String author;
		
		public String summary;
		
		public int score;
		
		public int playFlag;
		
	}
	
	class HistoryAdapter extends BaseAdapter {
		
		private List<PoemItem> items;
		
		public HistoryAdapter() {
			items = new LinkedList<PoemItem>();
		}
		
	    public Object getItem(int position) {
	        return getItemAt(position);
	    }
	    
		/**
		 * Copies at most limit items into the adapter's own list, so its positions match the first
		 * rows of the source list that onItemClick indexes.
		 */
		public void setItems(List<PoemItem> set, int limit) {
			items.clear();
			int size = Math.min(set.size(), limit);
			for (int i = 0; i < size; ++i) {
				items.add(set.get(i));
			}
		}
		
		public void clearItems() {
			items.clear();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public PoemItem getItemAt(int position) {
	         return items.get(position);
	    }

		public long getItemId(int position) {
	      return position;
	    }
		
	    public View getView(int  position, View convertView, ViewGroup parent) {
	    	HistoryViewHolder holder = null;
			// A row is inflated and given fonts only when no recycled view is offered; a recycled
			// row keeps its holder in the view tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_search_history, parent, false);
				holder = new HistoryViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.item_poem_name);
				convertView.setTag(holder);
				FontUtil.applyFont(getApplicationContext(), holder.nameView);
			} else {
				holder = (HistoryViewHolder) convertView.getTag();
			}

			PoemItem pi = (PoemItem) getItemAt(position);
			holder.nameView.setText(pi.title);

			return convertView;
	    }
	}
	
    private class HistoryViewHolder {
    	TextView nameView;
    }
    
	private class FastMatchAdapter extends BaseAdapter {
		
		private String query;
		
		private List<PoemItem> items;
		
		private TextView firstView;
		
		private TextView secondView;
		
		public FastMatchAdapter() {
			items = new LinkedList<PoemItem>();
		}
		
	    public Object getItem(int position) {
	        return getItemAt(position);
	    }
	    
		/**
		 * Keeps the query and copies up to limit items. Callers pass PAGE_SIZE after a task or
		 * Integer.MAX_VALUE for a one-character search.
		 */
		public void setItems(String query, List<PoemItem> set, int limit) {
			this.query = query;
			items.clear();
			int size = Math.min(set.size(), limit);
			for (int i = 0; i < size; ++i) {
				PoemItem pi = set.get(i);
				items.add(pi);
			}
		}
		
		public void clearItems() {
			items.clear();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public PoemItem getItemAt(int position) {
	         return items.get(position);
	    }

		public long getItemId(int position) {
	      return position;
	    }
		
	    public View getView(int  position, View convertView, ViewGroup parent) {
	    	FastMatchViewHolder holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_search_fast_match, parent, false);
				holder = new FastMatchViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.item_poem_name);
				holder.authorView = (TextView) convertView.findViewById(R.id.item_author_name);
				convertView.setTag(holder);
				FontUtil.applyFont(getApplicationContext(), holder.titleView, holder.authorView);
			} else {
				holder = (FastMatchViewHolder) convertView.getTag();
			}
			
			// set data
			PoemItem pi = (PoemItem) getItemAt(position);
			String poemTitle = pi.title;
			String authorName = pi.author;
				
			// Conversion happens on each bind, so a language switch only needs the rows rebuilt.
			if (traditionalMode) {
				poemTitle = converter.convert(poemTitle);
				authorName = converter.convert(authorName);
			}
				
			holder.titleView.setText(poemTitle);
			holder.authorView.setText(authorName);

			return convertView;
	    }
	}
	
    private class FastMatchViewHolder {
    	TextView titleView;
    	TextView authorView;
    }
	
    private class HotWordAdapter extends TagAdapter<String> {

		/**
		 * The array given to super is not read by getCount or getView here; both use the
		 * activity's hotWords, so replacing that field and calling notifyDataChanged updates the
		 * tags.
		 */
		public HotWordAdapter(String[] strings) {
			super(strings);
		}
		
		@Override
		public int getCount() {
	        return hotWords.length;
	    }

		@Override
		public View getView(FlowLayout parent, int position, String element) {
            // Each tag view is freshly inflated without a parent, converted when traditional mode
            // is on, and given the app font.
            View view = getLayoutInflater().inflate(R.layout.poem_seach_hot_item, null);
            final TextView rb = (TextView)view.findViewById(R.id.flow_hot_item_text);

            String text = hotWords[position];
            if (traditionalMode) {
            	text = converter.convert(text);
            }
            rb.setText(text);
            FontUtil.applyFont(getApplicationContext(), rb);
            return view;
		}
    }
    
	/**
	 * Holds the fast-match list last loaded from the database and the first character it was
	 * loaded for. resultCache is sized 8 and, with no sizeOf override, holds at most 8 entries.
	 */
	private static class SearchCache {
		public String cachedPrefix;
		public List<PoemItem> cachedItems;
		public LruCache<String, List<PoemItem>> resultCache;
		
		public SearchCache() {
			cachedItems = new LinkedList<PoemItem>();
			resultCache = new LruCache<String, List<PoemItem>>(8);
		}
	}
    
	class ResultAdapter extends BaseAdapter {
		
		final PoemSearchActivity activity = PoemSearchActivity.this;
		
		private String query;
		
		private String[] keywords;
		
		private String[] highlighted;
		
		private List<PoemItem> items;
		
		public ResultAdapter() {
			items = new LinkedList<PoemItem>();
		}

	    public Object getItem(int position) {
	        return getItemAt(position);
	    }
	    
		/**
		 * Splits the query with bigrams enabled and builds one highlighted string per keyword,
		 * then copies the given rows; a null list leaves the adapter empty. E.g. 'ABCDE' yields
		 * the keywords AB, CDE and ABCDE.
		 */
		public void setResults(String query, List<PoemItem> set) {
			this.query = query;
			keywords = splitKeywords(this.query, true);
			highlighted = highlightKeywords(keywords);
			items.clear();
			if (set != null) {
				items.addAll(set);
			}
		}
		
		private String[] highlightKeywords(String[] keywords) {
			if (keywords == null || keywords.length == 0) {
				return new String[0];
			}
			String[] highlighted = new String[keywords.length];
			for (int i = 0; i < keywords.length; i++) {
				highlighted[i] = String.format(HIGHLIGHT_FORMAT, keywords[i]);
			}
			return highlighted;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public PoemItem getItemAt(int position) {
	         return items.get(position);
	    }

		public long getItemId(int position) {
	      return position;
	    }
		
	    public View getView(int  position, View convertView, ViewGroup parent) {
	    	ResultViewHolder holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_search_result, parent, false);
				holder = new ResultViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.item_mingcheng);
				holder.authorView = (TextView) convertView.findViewById(R.id.item_zuozhe);
				holder.summaryView = (TextView) convertView.findViewById(R.id.item_zhaiyao);
				holder.addButton = (ImageButton) convertView.findViewById(R.id.item_readlist_add_btn);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_poem_memory_plan_check);
				convertView.setTag(holder);
				FontUtil.applyFont(getApplicationContext(), holder.titleView, holder.authorView, holder.summaryView);
			} else {
				holder = (ResultViewHolder) convertView.getTag();
			}
			
			// set data
			PoemItem pi = (PoemItem) getItemAt(position);
			String poemTitle = pi.title;
			String authorName = pi.author;
			String summary = pi.summary;
			
			if (traditionalMode) {
				poemTitle = converter.convert(poemTitle);
				authorName = converter.convert(authorName);
				summary = converter.convert(summary);
			}
			
			holder.titleView.setText(poemTitle);
			// Every property is set on each bind because rows are recycled. The play icon needs
			// explicit bounds for setCompoundDrawables, and it is cleared when playFlag is not 1.
			if (pi.playFlag == 1) {
				Drawable icon = getResources().getDrawable(R.drawable.poem_play_exist_icon);
				icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
				holder.titleView.setCompoundDrawables(null, null, icon, null);
				holder.titleView.setCompoundDrawablePadding(10);
			} else {
				holder.titleView.setCompoundDrawables(null, null, null, null);
			}
			
			holder.authorView.setText(authorName);
			holder.summaryView.setText(summary);
			
			// The add-button image and its listener are set on each bind from the favorite store's
			// current state.
			if (favoriteStore.isRead(pi.id)) {
				holder.addButton.setImageResource(R.drawable.search_item_added_normal);
			} else {
				holder.addButton.setImageResource(R.drawable.item_search_add_slt);
			}
			holder.addButton.setOnClickListener(new FavoriteToggleListener(this, pi));

			// Picking for a plan, the check replaces the 诵读 button; a poem already in the plan shows checked and stays so.
			((View) holder.addButton.getParent()).setVisibility(planId > 0 ? View.GONE : View.VISIBLE);
			holder.checkBox.setVisibility(planId > 0 ? View.VISIBLE : View.GONE);
			// The checked state comes from planPoemIds or planChosenIds, never from the recycled
			// view, so a row scrolled into place cannot show another poem's tick.
			boolean inPlan = planPoemIds != null && planPoemIds.contains(pi.id);
			holder.checkBox.setEnabled(!inPlan);
			holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					inPlan ? R.drawable.ic_plan_check_normal_checked : R.drawable.poem_memory_plan_checkbox_selector, 0);
			holder.checkBox.setChecked(inPlan || planChosenIds.contains(pi.id));
			holder.checkBox.setOnClickListener(new PlanCheckListener(pi.id));

			return convertView;
	    }
	}
	
    private class ResultViewHolder {
    	private TextView titleView;
    	private TextView authorView;
    	private TextView summaryView;
    	private ImageButton addButton;
    	private CheckBox checkBox;
    }

	/**
	 * Toggles the poem's choice for the plan, then redraws the rows.
	 */
	private class PlanCheckListener implements View.OnClickListener {
		/**
		 * Kept as a boxed Integer so that remove(Object) is called, and its boolean result tells
		 * whether the id was present; with an int, remove(int) would treat the value as an index.
		 */
		private final Integer poemId;

		PlanCheckListener(int poemId) {
			this.poemId = poemId;
		}

		@Override
		public void onClick(View v) {
			if (!planChosenIds.remove(poemId)) {
				planChosenIds.add(poemId);
			}
			resultAdapter.notifyDataSetChanged();
		}
	}
    
    /**
     * Closes the screen when the configuration-driven text-size reset broadcast arrives.
     */
    private class TextSizeResetReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.kk.poem.action.broadcast_text_size_reset_by_configuration")) {
				finish();
			}
		}

    }
}
