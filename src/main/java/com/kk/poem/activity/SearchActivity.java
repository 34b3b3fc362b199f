/*
 * Runs the poem search screen, which has three inputs: typed text, the search button or IME search
 * action, and the hot-author buttons. Each keystroke that changes the trimmed text starts a
 * PrefixSearchTask; it queries PoemDatabase by the keyword's first character, reuses a one-entry
 * SearchCache, and fills the relation list. A search request goes through showRelation, which
 * either re-shows that relation list for a one-character key or runs a SearchTask for a full
 * multi-keyword query. An empty input loads stored history through LoadHistoryTask. switchView is
 * the one place that decides which panel is visible. The isOnline flag, set from the language
 * setting or ChangeNotifier events, decides whether displayed text is passed through
 * ChineseConverter.convert.
 */
package com.kk.poem.activity;

import android.content.Context;
import com.kk.common.utils.AppUtils;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.collection.LruCache;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.poem.R;
import com.kk.poem.data.PoemCallbacks.PoemCallback;
import com.kk.poem.data.db.AlphabetTable;
import com.kk.poem.data.db.PoemDatabase;
import com.kk.poem.data.db.PoemTable.Poem;
import com.kk.poem.download.DownloadManager;
import com.kk.poem.net.request.SearchRequest;
import com.kk.poem.provider.FontSizePrefs;
import com.kk.poem.provider.SearchHistory;
import com.kk.poem.provider.SearchHistory.SearchInstance;
import analytics.Analytics;
import com.kk.poem.util.ActivityTracker;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.ChangeNotifier.NetworkState;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.dialog.ConfirmDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * The activity itself is the text watcher, click, item-click, editor-action, PoemCallback and
 * Observer target, so each callback method below tells views apart by comparing the view or
 * adapter passed in against its fields.
 */
public class SearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
AdapterView.OnItemClickListener, TextView.OnEditorActionListener, PoemCallback, Observer {
    private static final String TAG = SearchActivity.class.getSimpleName();
    private static final String SPACE = " ";
    private static final String COMMA = ",";
    /**
     * The placeholder receives a matched substring, and Html.fromHtml later renders it in red; for
     * keyword 月 the markup is <font color="#DD3344">月</font>. String.replace applies it to every
     * literal occurrence in a title, author or summary.
     */
    private static final String HIGHLIGHT_FORMAT = "<font color=\"#DD3344\">%s</font>";
    private static final String SEARCH_API_PATH = "api/poem/query.do";

    /**
     * Row cap for the relation list filled by PrefixSearchTask and for the history list;
     * showRelation passes Integer.MAX_VALUE instead when it re-shows the relation list for a
     * single character.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The modes accepted by switchView; any other value reaches DebugUtil.assertFalse.
     */
    static final int MODE_HISTORY = 1;
    private static final int MODE_RELATION = 2;
    private static final int MODE_LOADING = 3;
    private static final int MODE_NONE = 4;
    static final int MODE_RESULT = 5;

    private TextView searchButtonTop;
    private TextView searchButton;
    private EditText searchInput;
    private ImageButton backButton;

    private FrameLayout historyFrame;
    private ImageView clearInputIcon;
    private TextView hotText;
    TextView historyText;
    TextView clearHistoryButton;
    private ListView historyListView;
    private ListView relationListView;
    private ListView resultListView;

    /**
     * Maps each hot-author button id to the author name read from resources; that unconverted name
     * becomes the button's tag and then the search keyword.
     */
    private Map<Integer, String> authorTags;
    private Button[] authorButtons;
    private TextView loadingText;
    private TextView noneText;
    private View downloadLayout;
    private TextView downloadFullView;

    /**
     * These three lists back the adapters. onItemClick indexes them by the clicked position, which
     * is valid because each adapter copies a leading run of the same list in the same order. The
     * tasks' onPostExecute methods either replace a list or clear it.
     */
    List<PoemItem> historyList;
    private List<PoemItem> relationList;
    List<PoemItem> resultList;

    PoemListAdapter historyAdapter;
    private PoemListAdapter relationAdapter;
    SearchResultAdapter resultAdapter;

    /**
     * convert() is applied to text before it is displayed; toSimplified() is applied to keywords
     * before they reach the database.
     */
    private ChineseConverter textConverter;

    /**
     * Holds the trimmed input text. afterTextChanged compares new text against it, so only real
     * changes start a search; the hot-author listener sets it before changing the input for that
     * reason.
     */
    private String currentKeyword;
    /**
     * True when LanguageUtil.isTraditional holds at creation, or after a ChangeNotifier event of
     * type 1. The adapters, and applyTexts when called with true, run their strings through
     * textConverter.convert when it is set.
     */
    private boolean isOnline;
    /**
     * Holds the item list from the latest database prefix query, keyed by its first character; it
     * is read and written only in PrefixSearchTask callbacks that run on the main thread.
     */
    private SearchCache searchCache;
    private HotAuthorClickListener hotAuthorClickListener;

    /**
     * Only one online request is kept; requestOnline cancels the previous one before sending a new
     * one.
     */
    private SearchRequest currentRequest;
    /**
     * The latest prefix task. searchPrefix cancels the previous one so that a stale query does not
     * deliver its onPostExecute over newer results.
     */
    private PrefixSearchTask prefixTask;

    /**
     * Builds the screen in a fixed order: converter, state and adapters, then view lookups, then
     * listeners. The input's tag must be set before anything can call switchView(MODE_HISTORY),
     * which unboxes that tag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_main);
        // Registers for font and network notifications handled in update(); onDestroy removes the
        // registration, so the notifier does not keep holding a finished activity.
        ChangeNotifier.getInstance().addObserver(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        textConverter = ChineseConverter.getInstance(getApplicationContext());
        // A load failure is only reported to analytics and the screen carries on with the
        // converter as it is.
        try {
            textConverter.load();
        } catch (IOException e) {
            // Uses the first frame of a fresh Throwable to build a file:line location string as
            // the error key.
            StackTraceElement st = new Throwable().getStackTrace()[0];
            Analytics.reportError(st.getFileName() + ":" + st.getLineNumber(), e.toString());
        }

        // The network/converter flag starts from the language setting, not from connectivity;
        // update() may change it later.
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            isOnline = true;
        } else {
            isOnline = false;
        }

        // The lists and adapters start empty; the first content arrives from loadHistory in
        // onResume.
        currentKeyword = "";
        relationList = new LinkedList<PoemItem>();
        historyList = new LinkedList<PoemItem>();
        resultList = new LinkedList<PoemItem>();
        historyAdapter = new PoemListAdapter();
        relationAdapter = new PoemListAdapter();
        resultAdapter = new SearchResultAdapter();
        searchCache = new SearchCache();

        searchButtonTop = (TextView) findViewById(R.id.text_do_search_button);
        searchButton = (TextView) findViewById(R.id.text_do_search);
        searchInput = (EditText) findViewById(R.id.edit_search_input);
        backButton = (ImageButton) findViewById(R.id.image_back);
        historyFrame = (FrameLayout) findViewById(R.id.frame_history);
        clearInputIcon = (ImageView) findViewById(R.id.image_frame);

        hotText = (TextView) findViewById(R.id.text_hot);
        historyText = (TextView) findViewById(R.id.text_history);
        clearHistoryButton = (TextView) findViewById(R.id.clear_text_history);

        historyListView = (ListView) findViewById(R.id.list_history);
        relationListView = (ListView) findViewById(R.id.list_poem_relation);
        resultListView = (ListView) findViewById(R.id.list_poem_result);

        loadingText = (TextView) findViewById(R.id.text_search_loading);
        noneText = (TextView) findViewById(R.id.text_search_none);

        downloadLayout = findViewById(R.id.recommend_download_poem_layout);
        downloadFullView = (TextView) findViewById(R.id.recommend_download_poem_full_view);

        // init hot author clicker and listener
        initHotAuthors();

        // Only the relation adapter is attached up front; switchView attaches and detaches the
        // history and result adapters as the mode changes.
        relationListView.setAdapter(relationAdapter);

        clearHistoryButton.setOnClickListener(this);
        searchButtonTop.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchInput.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearInputIcon.setOnClickListener(this);
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(this);
        historyListView.setOnItemClickListener(this);
        relationListView.setOnItemClickListener(this);
        resultListView.setOnItemClickListener(this);
        downloadFullView.setOnClickListener(this);

        // Boolean tag read by switchView(MODE_HISTORY): true shows the clear-input icon. It starts
        // false, tapping an empty input sets it true, and tapping the icon resets it.
        searchInput.setTag(false);

        FontUtil.applyFont(this, searchInput, hotText, historyText, clearHistoryButton, loadingText, noneText, searchButton, searchButtonTop);

        // The layout's texts are only rewritten in converted form when the flag is on; otherwise
        // the resource texts are left unchanged.
        if (isOnline) {
            applyTexts(true);
        }
    }

    /**
     * Reloads history only when the input is empty, so coming back from a detail screen keeps an
     * ongoing search or result list visible.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Analytics.onEvent(this, "search_resume");
        ActivityTracker.track(this);
        if (TextUtils.isEmpty(searchInput.getText())) {
            loadHistory();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Rewrites the hint, both search buttons, the hot-author labels, and the history, loading and
     * empty-result texts from resources. When isSimp is true, each string passes through
     * textConverter.convert first; with false, the raw resource strings are written back, which
     * update() uses to undo an earlier conversion.
     */
    private void applyTexts(boolean isSimp) {
        String searchInputHint = getString(R.string.sel_search_multi_keyword);
        String searchButtonText = getString(R.string.search_text);

        if (isSimp) {
            searchInputHint = textConverter.convert(searchInputHint);
            searchButtonText = textConverter.convert(searchButtonText);
        }

        searchInput.setHint(searchInputHint);
        searchButtonTop.setText(searchButtonText);
        searchButton.setText(searchButtonText);


        String searchHotText = getString(R.string.search_hot);
        String hotAuthor1Text = getString(R.string.hot_author_libai);
        String hotAuthor2Text = getString(R.string.hot_author_sushi);
        String hotAuthor3Text = getString(R.string.hot_author_liqingzhao);
        String hotAuthor4Text = getString(R.string.hot_author_dufu);
        String hotAuthor5Text = getString(R.string.hot_author_baijuyi);
        String hotAuthor6Text = getString(R.string.hot_author_wangwei);
        String hotAuthor7Text = getString(R.string.hot_author_liuyong);
        String hotAuthor8Text = getString(R.string.hot_author_menghaoran);
        String hotAuthor9Text = getString(R.string.hot_author_dumu);

        if (isSimp) {
            searchHotText = textConverter.convert(searchHotText);
            hotAuthor1Text = textConverter.convert(hotAuthor1Text);
            hotAuthor2Text = textConverter.convert(hotAuthor2Text);
            hotAuthor3Text = textConverter.convert(hotAuthor3Text);
            hotAuthor4Text = textConverter.convert(hotAuthor4Text);
            hotAuthor5Text = textConverter.convert(hotAuthor5Text);
            hotAuthor6Text = textConverter.convert(hotAuthor6Text);
            hotAuthor7Text = textConverter.convert(hotAuthor7Text);
            hotAuthor8Text = textConverter.convert(hotAuthor8Text);
            hotAuthor9Text = textConverter.convert(hotAuthor9Text);
        }

        // Buttons 0 to 8 receive the author strings in the same order that initHotAuthors pairs
        // with the same ids.
        hotText.setText(searchHotText);
        ((Button) findViewById(R.id.button_author_0)).setText(hotAuthor1Text);
        ((Button) findViewById(R.id.button_author_1)).setText(hotAuthor2Text);
        ((Button) findViewById(R.id.button_author_2)).setText(hotAuthor3Text);
        ((Button) findViewById(R.id.button_author_3)).setText(hotAuthor4Text);
        ((Button) findViewById(R.id.button_author_4)).setText(hotAuthor5Text);
        ((Button) findViewById(R.id.button_author_5)).setText(hotAuthor6Text);
        ((Button) findViewById(R.id.button_author_6)).setText(hotAuthor7Text);
        ((Button) findViewById(R.id.button_author_7)).setText(hotAuthor8Text);
        ((Button) findViewById(R.id.button_author_8)).setText(hotAuthor9Text);

        String searchHistoryText = getString(R.string.search_history);
        String clearSearchHistoryText = getString(R.string.clear_search_history);
        if (isSimp) {
            searchHistoryText = textConverter.convert(searchHistoryText);
            clearSearchHistoryText = textConverter.convert(clearSearchHistoryText);
        }
        historyText.setText(searchHistoryText);
        clearHistoryButton.setText(clearSearchHistoryText);


        String searchingText = getString(R.string.info_querying);
        if (isSimp) {
            searchingText = textConverter.convert(searchingText);
        }
        loadingText.setText(searchingText);

        String noneKeywordText = getString(R.string.search_none_poem);
        if (isSimp) {
            noneKeywordText = textConverter.convert(noneKeywordText);
        }
        noneText.setText(noneKeywordText);
    }

    /**
     * Dispatches by identity of the clicked view; each branch is independent and unmatched views
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        // Both search buttons share this path. A blank trimmed keyword only shows a hint toast;
        // otherwise the full search runs and the keyboard hides. The analytics event is logged in
        // both cases.
        if (v.equals(searchButtonTop) || v.equals(searchButton)) {
            if (TextUtils.isEmpty(currentKeyword.trim())) {
                Toast.makeText(this, R.string.search_hint_text, Toast.LENGTH_SHORT).show();
            } else {
                searchKeyword(currentKeyword.trim());
                toggleKeyboard(false);
            }
            Analytics.onEvent(getApplicationContext(), "search_button_click");
        } else if (v.equals(searchInput)) {
            if (TextUtils.isEmpty(searchInput.getText().toString())) {
                searchInput.setTag(true);
                switchView(MODE_HISTORY);
            }
        } else if (v.equals(backButton)) {
            finish();
        } else if (v.equals(clearInputIcon)) {
            searchInput.setTag(false);
            switchView(MODE_HISTORY);
            toggleKeyboard(false);
        } else if (v.equals(clearHistoryButton)) {
            confirmClearHistory();
        } else if (v.equals(downloadFullView)) {
            if (DownloadManager.isDownloaded("poem_full")) {
                showToast(R.string.setting_download_ok_text);
            } else if (!NetworkUtils.isNetworkAvailable(getApplicationContext())){
                showToast(R.string.without_network_to_download);
            } else if (DownloadManager.isDownloading("poem_full")) {
                showToast(R.string.setting_download_downloading_text);
            } else {
                showToast(R.string.setting_download_download_start_text);
                DownloadActivity.startDownload("poem_full", this);
            }
        }

    }

    /**
     * Only request code 6 is accepted, and it does nothing; any other code goes to
     * DebugUtil.assertFalse.
     */
    @Override
    public void onResult(int requestCode, Object response) {
        switch (requestCode) {
        case 6:
            break;
        default:
            DebugUtil.assertFalse(requestCode);
            break;
        }
    }

    /**
     * Handles only the IME search action and returns true so the key is consumed; a blank keyword
     * just shows the hint toast. Other actions return false and keep their default handling.
     */
    @Override
    public boolean onEditorAction(TextView arg0, int actionId, KeyEvent evt) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(currentKeyword.trim())) {
                Toast.makeText(this, R.string.search_hint_text, Toast.LENGTH_SHORT).show();
                return true;
            } else {
                toggleKeyboard(false);
                return searchKeyword(currentKeyword.trim());
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Drives the live search as the text changes. A non-empty keyword swaps in the top search
     * button and starts a prefix search; an empty one restores the lower button and shows history.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Comparing the trimmed text means that adding or removing surrounding spaces does not
        // search again; for example, going from "李白" to "李白 " leaves currentKeyword unchanged.
        if (!currentKeyword.equals(s.toString().trim())) {
            currentKeyword = s.toString().trim();
            // The history view is shown at once with the old adapter contents, and loadHistory
            // refreshes it when its task finishes.
            if (currentKeyword.length() > 0) { // active search and view
                searchButton.setVisibility(View.GONE);
                searchButtonTop.setVisibility(View.VISIBLE);
                searchPrefix();
            } else { // active history view
                searchButton.setVisibility(View.VISIBLE);
                searchButtonTop.setVisibility(View.GONE);
                switchView(MODE_HISTORY);
                loadHistory();
            }
        }
    }

    /**
     * Each branch records the tapped poem in SearchHistory if the preference allows it, then opens
     * DetailActivity with the poem's id under "_id".
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        if (adapter.equals(historyListView)) {
            PoemItem item = historyList.get(position);

            if (FontSizePrefs.isRecordHistory(this)) {
                SearchHistory.add(this, item.id, item.title, "");
            }

            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("_id", item.id);
            startActivity(intent);
        } else if (adapter.equals(relationListView)) {
            PoemItem item = relationList.get(position);

            // A LinkedHashSet keeps the relation list's order and drops repeated ids. The set is
            // handed to DetailActivity through a static field, so it replaces whatever set an
            // earlier relation tap left there.
            Set<Integer> poemSet = new LinkedHashSet<Integer>();
            for (PoemItem poemItem : relationList) {
                poemSet.add(poemItem.id);
            }

            DetailActivity.poemIdHistory = poemSet;
            if (FontSizePrefs.isRecordHistory(this)) {
                SearchHistory.add(this, item.id, item.title, "");
            }

            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("_id", item.id);
            startActivity(intent);
        } else if (adapter.equals(resultListView)) {
            PoemItem item = resultList.get(position);

            if (FontSizePrefs.isRecordHistory(this)) {
                SearchHistory.add(this, item.id, item.title, "");
            }

            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("_id", item.id);
            startActivity(intent);
        }

    }

    /**
     * Builds the id-to-name map, then finds each button, stores the name as its tag and attaches
     * the shared listener; the tag is what HotAuthorClickListener searches for.
     */
    private void initHotAuthors() {
        hotAuthorClickListener = new HotAuthorClickListener();

        Resources res = getResources();

        // HashMap iteration order is unspecified, so the index in authorButtons does not follow
        // the button numbering; only each button's tag and listener matter.
        authorTags = new HashMap<Integer, String>();
        authorTags.put(R.id.button_author_0, res.getString(R.string.hot_author_libai));
        authorTags.put(R.id.button_author_1, res.getString(R.string.hot_author_sushi));
        authorTags.put(R.id.button_author_2, res.getString(R.string.hot_author_liqingzhao));
        authorTags.put(R.id.button_author_3, res.getString(R.string.hot_author_dufu));
        authorTags.put(R.id.button_author_4, res.getString(R.string.hot_author_baijuyi));
        authorTags.put(R.id.button_author_5, res.getString(R.string.hot_author_wangwei));
        authorTags.put(R.id.button_author_6, res.getString(R.string.hot_author_liuyong));
        authorTags.put(R.id.button_author_7, res.getString(R.string.hot_author_menghaoran));
        authorTags.put(R.id.button_author_8, res.getString(R.string.hot_author_dumu));

        authorButtons = new Button[authorTags.size()];

        int index = 0;
        for (Integer viewId : authorTags.keySet()) {
            authorButtons[index] = (Button) findViewById(viewId);
            authorButtons[index].setTag(authorTags.get(viewId));
            authorButtons[index].setOnClickListener(hotAuthorClickListener);
            FontUtil.applyFont(this, authorButtons[index]);

            index++;
        }
    }

    /**
     * Converts to simplified before the search. It returns true in all cases, so onEditorAction
     * reports the search action as handled.
     */
    private boolean searchKeyword(String key) {
        key = textConverter.toSimplified(key);
        showRelation(key);
        return true;
    }

    /**
     * Takes one of two paths, chosen by key length. With a one-character key, the list left by the
     * last prefix search is shown in full, or MODE_NONE if it is empty. Longer keys run a full
     * search, which reads currentKeyword rather than this key.
     */
    private void showRelation(String key) {
        if (key.length() == 1) {
            relationAdapter.setData(key, relationList, Integer.MAX_VALUE);
            relationAdapter.notifyDataSetChanged();
            if (relationList.size() <= 0) {
                switchView(MODE_NONE);
            } else {
                switchView(MODE_RELATION);
            }
        } else {
            searchFull(true);
        }
    }

    /**
     * Starts a fresh prefix task for the simplified keyword after cancelling the previous one.
     * cancel(false) lets a running query finish in the background while its onPostExecute is
     * skipped.
     */
    private void searchPrefix() {
        String normalText = textConverter.toSimplified(currentKeyword);
        if (prefixTask != null) {
            prefixTask.cancel(false);
        }
        prefixTask = new PrefixSearchTask(normalText);
        // executeOnExecutor exists from API 11 on. On those versions, plain execute() runs tasks
        // one after another on a serial executor, so the thread pool lets prefix, full and history
        // tasks overlap.
        if (Build.VERSION.SDK_INT > 10) {
            prefixTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            prefixTask.execute();
        }
    }

    /**
     * Each call starts a new SearchTask on the simplified currentKeyword; earlier full searches
     * are not cancelled, and each one writes resultList when it finishes.
     */
    void searchFull(boolean isOffline) {
        String normalText = textConverter.toSimplified(currentKeyword);
        SearchTask searchTask = new SearchTask(normalText);
        if (Build.VERSION.SDK_INT > 10) {
            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            searchTask.execute();
        }
    }

    /**
     * Runs the history query off the main thread; its onPostExecute refills historyList and
     * switches to MODE_HISTORY.
     */
    private void loadHistory() {
        LoadHistoryTask task = new LoadHistoryTask();
        if (Build.VERSION.SDK_INT > 10) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    /**
     * Builds the query URL with the keyword under "s", type 4 and a "sign" parameter. The sign is
     * the AppUtils.getMD5 result over the key followed by a fixed suffix, encoded with the
     * platform default charset. The request then goes out, and its response reaches
     * OnlineSearchListener together with the key.
     */
    public void requestOnline(String key) {
        String url = "http://search.example/api/poem/query.do";
        url = UrlBuilder.addParam(url, "s", key);
        url = UrlBuilder.addParam(url, "type", 4 + "");

        String str = key + "SIGN_SECRET_PLACEHOLDER";
        byte[] bytes = str.getBytes();

        String sign = AppUtils.getMD5(bytes);
        url = UrlBuilder.addParam(url, "sign", sign);

        // Cancels the request in flight so only the newest keyword's response is delivered.
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        currentRequest = new SearchRequest(url, new OnlineSearchListener(this, key), new OnlineSearchErrorListener(this));
        currentRequest.send();
    }

    /**
     * Sets every panel in each mode explicitly, so the outcome does not depend on the previous
     * mode. Adapters are detached from lists that become hidden and attached to the one shown.
     */
    void switchView(int mode) {
        switch (mode) {
        case MODE_HISTORY:
            historyFrame.setVisibility(View.VISIBLE);
            // Unboxes the input's Boolean tag; onCreate sets it before any call, since a missing
            // tag would fail here.
            if ((Boolean) searchInput.getTag()) {
                clearInputIcon.setVisibility(View.VISIBLE);
            } else {
                clearInputIcon.setVisibility(View.GONE);
            }
            historyListView.setAdapter(historyAdapter);
            // The header and clear button appear only when the history adapter has rows, so
            // callers must fill the adapter before switching, as LoadHistoryTask does.
            if (historyAdapter.getCount() > 0) {
                historyText.setVisibility(View.VISIBLE);
                clearHistoryButton.setVisibility(View.VISIBLE);
            } else {
                historyText.setVisibility(View.GONE);
                clearHistoryButton.setVisibility(View.GONE);
            }
            relationListView.setVisibility(View.GONE);
            // Detaching the hidden lists' adapters means they do not rebuild rows while invisible;
            // switchView reattaches them when their mode returns.
            relationListView.setAdapter(null);
            loadingText.setVisibility(View.GONE);
            noneText.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
            resultListView.setAdapter(null);
            resultListView.setVisibility(View.GONE);
            break;
        case MODE_RELATION:
            historyFrame.setVisibility(View.GONE);
            clearInputIcon.setVisibility(View.GONE);
            historyListView.setAdapter(null);
            relationListView.setVisibility(View.VISIBLE);
            relationListView.setAdapter(relationAdapter);
            loadingText.setVisibility(View.GONE);
            noneText.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
            resultListView.setAdapter(null);
            resultListView.setVisibility(View.GONE);
            break;
        case MODE_LOADING:
            historyFrame.setVisibility(View.GONE);
            clearInputIcon.setVisibility(View.GONE);
            historyListView.setAdapter(null);
            relationListView.setVisibility(View.GONE);
            relationListView.setAdapter(null);
            loadingText.setVisibility(View.VISIBLE);
            noneText.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
            resultListView.setAdapter(null);
            resultListView.setVisibility(View.GONE);
            break;
        case MODE_NONE:
            historyFrame.setVisibility(View.GONE);
            clearInputIcon.setVisibility(View.GONE);
            historyListView.setAdapter(null);
            relationListView.setVisibility(View.GONE);
            relationListView.setAdapter(null);
            loadingText.setVisibility(View.GONE);
            noneText.setVisibility(View.VISIBLE);
            // Only the empty-result mode can show the download banner, and only when the full data
            // set is not yet downloaded; every other mode hides it.
            updateDownloadBanner();
            resultListView.setAdapter(null);
            resultListView.setVisibility(View.GONE);
            break;
        case MODE_RESULT:
            historyFrame.setVisibility(View.GONE);
            clearInputIcon.setVisibility(View.GONE);
            historyListView.setAdapter(null);
            relationListView.setVisibility(View.GONE);
            relationListView.setAdapter(null);
            loadingText.setVisibility(View.GONE);
            noneText.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
            resultListView.setAdapter(resultAdapter);
            resultListView.setVisibility(View.VISIBLE);
            break;
        default:
            DebugUtil.assertFalse(mode);
            break;
        }
    }

    /**
     * Shows the download banner unless the "poem_full" package is already downloaded.
     */
    private void updateDownloadBanner() {
        if (DownloadManager.isDownloaded("poem_full")) {
            downloadLayout.setVisibility(View.GONE);
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding uses the input's window token. The show path toggles the soft keyboard instead, so it
     * opens the keyboard only when the keyboard is currently hidden.
     */
    private void toggleKeyboard(boolean show) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    /**
     * The dialog's listeners get both the activity and the dialog; the clearing itself, and any
     * refresh after it, happen in ClearHistoryConfirmListener.
     */
    private void confirmClearHistory() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage(R.string.clear_history_confirm);
        confirmDialog.setNegativeText(R.string.no);
        confirmDialog.setPositiveText(R.string.yes);
        confirmDialog.setNegativeListener(new ClearHistoryCancelListener(this, confirmDialog));
        confirmDialog.setPositiveListener(new ClearHistoryConfirmListener(this, confirmDialog));
        confirmDialog.show();
    }

    /**
     * Reapplies fonts on every notification. A NetworkState of type 1 turns isOnline on and
     * rewrites the texts in converted form; any other type turns it off and restores the raw
     * texts. A null payload changes fonts only. A payload of any other class fails the cast.
     */
    @Override
    public void update(Observable observable, Object data) {
        FontUtil.applyFont(this, searchInput, hotText, historyText, clearHistoryButton, loadingText, noneText, searchButton, searchButtonTop);

        NetworkState changeEvent = (NetworkState) data;
        if (changeEvent != null) {
            if (changeEvent.getType() == 1) {
                isOnline = true;
                applyTexts(true);
            } else {
                isOnline = false;
                applyTexts(false);
            }
        }

        // Attaching the result adapter again makes the list rebuild its visible rows, so they pick
        // up the new fonts and the new isOnline conversion; the other lists refresh when they are
        // next bound.
        if (resultListView != null) {
            ListAdapter currentAdapter = resultListView.getAdapter();
            if (currentAdapter != null && resultAdapter != null) {
                if (currentAdapter.equals(resultAdapter)) {
                    resultListView.setAdapter(null);
                    resultListView.setAdapter(resultAdapter);
                }
            }
        }
    }

    /**
     * Requires a non-empty keyword, since only its first character is used. The character's code
     * from AppUtils.getWordUnicode is looked up in the alphabet table (with flag 3L); a range with
     * a positive count gives the index for queryByAlphabet. It returns null when there is no
     * range, the count is zero or the query returns null; otherwise it returns a LinkedList of
     * PoemItems built field by field.
     */
    private List<PoemItem> queryPrefixResults(String normalKeyword, long flag) {
        List<PoemItem> items = null;

        int alphabet = AppUtils.getWordUnicode(normalKeyword.substring(0, 1));
        AlphabetTable.Range alphabetRange = PoemDatabase.getInstance().queryAlphabet(alphabet, 3L);
        if (alphabetRange != null && alphabetRange.count > 0) {
            List<Poem> syllables = PoemDatabase.getInstance().queryByAlphabet(alphabetRange.index, flag);
            if (syllables != null) {
                items = new LinkedList<PoemItem>();
                for (Poem syllable : syllables) {
                    PoemItem item = new PoemItem();
                    item.id = syllable.id;
                    item.title = syllable.title;
                    item.author = syllable.author;
                    item.summary = syllable.summary;
                    item.type = syllable.type;
                    item.hasAudio = syllable.hasAudio;
                    items.add(item);
                }
            }
        }

        return items;
    }

    /**
     * Queries each non-empty keyword with queryPart. A single list is returned as it is. With
     * several lists, poems whose id appears in more than one list come first. If there are three
     * or fewer such poems, it appends up to the first three entries of each list that are not yet
     * included. An empty or all-blank keyword array gives an empty list.
     */
    private List<Poem> queryResults(String[] keywords, long flag) {
        ArrayList<List<Poem>> allResults = new ArrayList<List<Poem>>();
        for (String keyword : keywords) {
            if (!TextUtils.isEmpty(keyword)) {
                allResults.add(PoemDatabase.getInstance().queryPart(keyword, flag));
            }
        }

        List<Poem> finalResults = new ArrayList<Poem>();
        if (!allResults.isEmpty()) {
            if (allResults.size() == 1) {
                finalResults.addAll(allResults.get(0));
            } else {
                for (List<Poem> firstPoems : allResults) {
                    addCommonItems(firstPoems, allResults, finalResults);
                }

                // For example, keywords 春 and 江 with id lists [1,2] and [2,5] give common [2].
                // Since that is at most three, the fill adds 1 from the first list and 5 from the
                // second, giving [2,1,5].
                if (finalResults.size() <= 3) {
                    boolean addCommonResults = finalResults.size() > 0;
                    int index = 0;
                    for (List<Poem> poems : allResults) {
                        index = 0;
                        for (Poem poem : poems) {
                            if (!finalResults.contains(poem)) {
                                // Extra poems are marked type 0 only when at least one common poem
                                // was found; this mutates the Poem objects that queryPart
                                // returned.
                                if (addCommonResults) {
                                    poem.type = 0;
                                }
                                finalResults.add(poem);
                            }
                            index++;
                            // index counts every poem visited, including ones already present, so
                            // at most the first three of each list are looked at, not three new
                            // additions.
                            if (index >= 3) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        return finalResults;
    }

    /**
     * Finds shared poems by id rather than by equals. For every other list, each poem of
     * firstPoems whose id occurs there is appended once; the break ends the inner scan after an
     * addition. finalResults.contains uses Poem.equals, and SearchTask later drops repeated ids
     * with containsId.
     */
    private void addCommonItems(List<Poem> firstPoems, ArrayList<List<Poem>> allResult, List<Poem> finalResults) {
        for (List<Poem> secondPoems : allResult) {
            // Only the same list object as firstPoems is skipped; lists equal in content are
            // still compared.
            if (firstPoems == secondPoems) {
                continue;
            }

            for (Poem firstPoem : firstPoems) {
                for (Poem secondPoem : secondPoems) {
                    if (firstPoem.id == secondPoem.id) {
                        if (!finalResults.contains(firstPoem)) {
                            finalResults.add(firstPoem);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Unregisters from ChangeNotifier before the base teardown, which ends update() calls for this
     * activity.
     */
    @Override
    protected void onDestroy() {
        ChangeNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Fills the input with the button's author name and searches it at once. Setting
     * currentKeyword before setText makes afterTextChanged see an unchanged trimmed value, so no
     * prefix search starts alongside the full search.
     */
    private class HotAuthorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            searchButton.setVisibility(View.GONE);
            searchButtonTop.setVisibility(View.VISIBLE);

            String authorName = (String) v.getTag();
            currentKeyword = authorName;
            searchInput.setText(authorName);
            searchInput.setSelection(authorName.length());
            // The name goes to showRelation without toSimplified. A multi-character name runs
            // searchFull, which converts currentKeyword itself; a one-character name re-shows the
            // current relation list.
            showRelation(authorName);
            toggleKeyboard(false);

            Analytics.onEvent(getApplicationContext(), "search_hot_author_click");
        }
    }

    /**
     * Plain row model shared by all three lists. hasAudio equal to 1 adds the play icon in result
     * rows. History rows carry empty author and summary, so the author line is hidden.
     */
    static class PoemItem {
        public int id;
        public int type;
        public String title;
        public String author;
        public String summary;
        public int hasAudio;
    }

    /**
     * True only if an ASCII space remains inside the text after trimming: " 春" gives false, "春 江"
     * gives true, and null or empty gives false.
     */
    private boolean hasSpace(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }

        keyword = keyword.trim();
        return keyword.contains(SPACE);
    }

    /**
     * Gives an empty array for empty input. Text without an inner space stays whole, unless flag
     * is set and it is longer than three characters, in which case splitChars breaks it up. Text
     * with spaces is split on single spaces, empty pieces are dropped by joining with commas and
     * splitting again. For example, "李白  静夜" gives ["李白","静夜"]. Commas already in the text also
     * act as separators.
     */
    private String[] splitKeywords(String keyword, boolean flag) {
        String[] splited = null;
        if (TextUtils.isEmpty(keyword)) {
            splited = new String[0];
        } else if (!hasSpace(keyword)) {
            if (flag) {
                if (keyword.length() <= 3) {
                    return new String[] { keyword };
                } else {
                    return splitChars(keyword);
                }
            } else {
                return new String[] { keyword };
            }
        } else {
            keyword = keyword.trim();
            splited = keyword.split(SPACE);

            StringBuilder builder = new StringBuilder();
            for (String keywordSplit : splited) {
                if (!TextUtils.isEmpty(keywordSplit)) {
                    builder.append(keywordSplit).append(COMMA);
                }
            }

            keyword = builder.toString();
            // Drops the trailing comma that the join always leaves, so the final split does not
            // depend on String.split discarding trailing empty strings.
            if (keyword.lastIndexOf(COMMA) == keyword.length() - 1) {
                keyword = keyword.substring(0, keyword.length() - 1);
            }

            splited = keyword.split(COMMA);
        }

        return splited;
    }

    /**
     * Breaks a keyword of 4 to 12 characters into two-character pieces, with the last piece taking
     * the remainder, and appends the whole keyword as the final element. Trimmed text of three
     * characters or fewer, or longer than twelve, comes back whole.
     */
    private String[] splitChars(String keyword) {
        String[] splited = null;

        if (TextUtils.isEmpty(keyword)) {
            splited = new String[0];
        } else {
            keyword = keyword.trim();

            if (TextUtils.isEmpty(keyword)) {
                splited = new String[0];
            } else {
                int count = keyword.length();
                if (count <= 3) {
                    return new String[] { keyword };
                } else if (count > 12) {
                    return new String[] { keyword };
                } else {
                    int i = 0;
                    int left = 0;
                    // For example, "床前明月光" (length 5) gives pair = 2 and an array of three: "床前",
                    // then "明月光" (the remainder), then "床前明月光". For length 4, "abcd" gives "ab",
                    // "cd", "abcd".
                    int pair = count / 2;
                    int last = -1;
                    splited = new String[pair + 1];

                    for (i = 0; i < pair; i++) {
                        if (i == pair - 1) {
                            splited[i] = keyword.substring(left);
                        } else {
                            splited[i] = keyword.substring(left, left + 2);
                        }
                        left += 2;
                    }

                    last = splited.length - 1;
                    splited[last] = keyword;
                }
            }
        }

        return splited;
    }

    /**
     * Runs the full search for one keyword. It shows the loading view, queries in the background,
     * merges and sorts the results by converted title, then shows either the result list or the
     * empty view.
     */
    class SearchTask extends AsyncTask {
        private String keyword;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            switchView(MODE_LOADING);
        }

        public SearchTask(String keyword) {
            this.keyword = keyword;
        }

        @Override
        protected Object doInBackground(Object... params) {
            List<PoemItem> allResultItems = null;
            // Only a keyword with an inner space is split here, with flag false, so a long single
            // word stays whole for the first database query.
            String[] keywords = new String[] { keyword };
            if (hasSpace(keyword)) {
                keywords = splitKeywords(keyword, false);
                if (keywords == null) {
                    keywords = new String[] { keyword };
                }
            }

            if (keywords != null && keywords.length > 0) {
                allResultItems = new LinkedList<PoemItem>();
                List<Poem> allResults = null;
                if (keywords.length == 1) {
                    // 关键字是单个词的情况下，先按首字查询并用contains筛选一次；
                    // 然后查询全文，无结果时按字符拆分查询，最后再排序一次
                    List<PoemItem> prefixItems = queryPrefixResults(keyword, 28687L);
                    // With flag 28687L, prefix hits whose title or author contains the keyword are
                    // added first; later database results with the same id are skipped, so these
                    // hits keep their entries.
                    if (prefixItems != null) {
                        for (PoemItem item : prefixItems) {
                            if (item.title.contains(keyword) || item.author.contains(keyword)) {
                                allResultItems.add(item);
                            }
                        }
                    }
                    allResults = PoemDatabase.getInstance().query(keyword, 28687L);
                    // The character-pair fallback runs only when the direct query is empty and the
                    // keyword has at least four characters; shorter keywords would come back from
                    // splitKeywords unsplit anyway.
                    if (allResults.isEmpty() && keyword.length() >= 4) {
                        String[] keywordSplits = splitKeywords(keyword, true);
                        if (keywordSplits.length > 0) {
                            allResults = queryResults(keywordSplits, 28687L);
                        }
                    }
                } else if (keywords.length > 1) {
                    allResults = queryResults(keywords, 28687L);
                }

                if (allResults != null) {
                    for (Poem poem : allResults) {
                        if (!containsId(allResultItems, poem.id)) {
                            PoemItem item = new PoemItem();
                            item.id = poem.id;
                            item.title = poem.title;
                            item.author = poem.author;
                            item.summary = poem.summary;
                            item.type = poem.type;
                            item.hasAudio = poem.hasAudio;
                            allResultItems.add(item);
                        }
                    }
                }

                // Collections.sort is stable, so items with equal converted titles keep their
                // merge order, with prefix hits ahead of later database hits.
                Collections.sort(allResultItems, new Comparator<PoemItem> () {
                    @Override
                    public int compare(PoemItem left, PoemItem right) {
                        int cmpTitle = textConverter.convert(left.title).compareTo(textConverter.convert(right.title));

                        return cmpTitle;
                    }
                });
            }

            return allResultItems;
        }

        /**
         * Linear scan by id. With n merged items, each database poem costs up to n comparisons
         * while the merge is running.
         */
        private boolean containsId(List<PoemItem> allResultItems, int id) {
            if (allResultItems != null) {
                for (PoemItem item : allResultItems) {
                    if (item.id == id) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * Runs on the main thread. The returned list replaces resultList, or resultList is cleared
         * when the result is null or empty. The result adapter gets a copy only after switchView
         * has attached it, and notifyDataSetChanged redraws it.
         */
        @Override
        protected void onPostExecute(Object results) {
            super.onPostExecute(results);
            toggleKeyboard(false);

            List<PoemItem> items = (List<PoemItem>) results;
            if (items != null && items.size() != 0) {
                resultList = items;
            } else {
                resultList.clear();
            }

            if (resultList.size() == 0) {
                switchView(MODE_NONE);
            } else {
                switchView(MODE_RESULT);
                resultAdapter.setData(keyword, resultList);
                resultAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Finds relation candidates for the current prefix. The first-character query result is reused
     * through SearchCache, and longer keywords are narrowed to items whose title or author
     * contains the whole keyword.
     */
    class PrefixSearchTask extends AsyncTask {
        private String keyword;
        private List<PoemItem> items;
        private boolean useCache;

        public PrefixSearchTask(String keyword) {
            this.keyword = keyword;
            this.items = new LinkedList<PoemItem>();
        }

        /**
         * Runs on the main thread, so reading searchCache here does not race with
         * onProgressUpdate. When the cached prefix equals the keyword's first character, the
         * cached items are copied and useCache is set false; otherwise useCache is true and
         * doInBackground queries the database.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            String cacheKeyword = searchCache.lastPrefix;
            // For example, typing 床 queries and caches under 床, and then 床前 hits the cache and
            // only filters. An empty cached prefix never matches.
            if (!TextUtils.isEmpty(cacheKeyword) && cacheKeyword.equals(keyword.substring(0, 1))) {
                useCache = false;
                for (PoemItem item : searchCache.items) {
                    items.add(item);
                }
            } else {
                useCache = true;
            }
        }

        @Override
        protected Object doInBackground(Object... params) {
            List<PoemItem> allResultItems = null;
            if (useCache) {
                allResultItems = queryPrefixResults(keyword, 8207L);
                if (allResultItems != null) {
                    // Fresh query results are sorted by converted title and then published, so
                    // onProgressUpdate can store this sorted list as the cache for later
                    // keystrokes.
                    Collections.sort(allResultItems, new Comparator<PoemItem> () {
                        @Override
                        public int compare(PoemItem left, PoemItem right) {
                            String leftTitle = left.title;
                            String rightTitle = right.title;
                            leftTitle = textConverter.convert(leftTitle);
                            rightTitle = textConverter.convert(rightTitle);

                            int compared = leftTitle.compareTo(rightTitle);

                            return compared;
                        }
                    });
                }
                // cache the items for later use
                publishProgress(allResultItems);
            } else {
                allResultItems = items;
            }

            // A one-character keyword keeps the whole first-character list. Longer keywords are
            // filtered and sorted by converted title, then converted author. No items at all
            // becomes null, which onPostExecute treats like an empty result.
            if (allResultItems != null && allResultItems.size() > 0) {
                if (keyword.length() != 1) {
                    List<PoemItem> furtherResultItems = new LinkedList<PoemItem>();
                    for (PoemItem item : allResultItems) {
                        if (item.title.contains(keyword) || item.author.contains(keyword)) {
                            furtherResultItems.add(item);
                        }
                    }
                    Collections.sort(furtherResultItems, new Comparator<PoemItem> () {
                        @Override
                        public int compare(PoemItem left, PoemItem right) {
                            String leftTitle = left.title;
                            String rightTitle = right.title;
                            leftTitle = textConverter.convert(leftTitle);
                            rightTitle = textConverter.convert(rightTitle);
                            int cmpTitle = leftTitle.compareTo(rightTitle);

                            if (cmpTitle != 0) {
                                return cmpTitle;
                            }

                            String leftAuthor = left.author;
                            String rightAuthor = right.author;
                            leftAuthor = textConverter.convert(leftAuthor);
                            rightAuthor = textConverter.convert(rightAuthor);
                            int cmpAuthor = leftAuthor.compareTo(rightAuthor);
                            return cmpAuthor;
                        }
                    });
                    allResultItems = furtherResultItems;
                }
            } else {
                allResultItems = null;
            }

            return allResultItems;
        }

        /**
         * Runs on the main thread and refreshes the cache from the published list; a null list
         * leaves the previous cache entry in place.
         */
        @Override
        protected void onProgressUpdate(Object[] values) {
            if (values[0] != null) {
                super.onProgressUpdate(values);
                List<PoemItem> firstResults = (List<PoemItem>) values[0];
                searchCache.lastPrefix = keyword.substring(0, 1);
                searchCache.items.clear();
                for (PoemItem item : firstResults) {
                    searchCache.items.add(item);
                }
            }
        }

        /**
         * Replaces relationList with the results, or clears it, and shows at most PAGE_SIZE rows
         * highlighted for the keyword. It switches to MODE_RELATION even when the list is empty,
         * unlike showRelation's single-character path.
         */
        @Override
        protected void onPostExecute(Object results) {
            super.onPostExecute(results);
            List<PoemItem> items = (List<PoemItem>) results;
            if (items != null && items.size() != 0) {
                relationList = items;
            } else {
                relationList.clear();
            }
            relationAdapter.setData(keyword, relationList, PAGE_SIZE);
            relationAdapter.notifyDataSetChanged();
            switchView(MODE_RELATION);
        }
    }

    /**
     * Reads stored search history in the background and maps each entry to a PoemItem with only id
     * and title. null is returned when there is no history, and onPostExecute then clears
     * historyList.
     */
    private class LoadHistoryTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object... arg0) {
            List<SearchInstance> historys = SearchHistory.query(SearchActivity.this);
            List<PoemItem> items = null;

            if (historys != null && historys.size() > 0) {
                items = new LinkedList<PoemItem>();
                for (SearchInstance searchInstance : historys) {
                    PoemItem item = new PoemItem();
                    item.id = searchInstance.id;
                    item.title = searchInstance.title;
                    item.author = "";
                    item.summary = "";
                    item.type = 0;
                    items.add(item);
                }
            }

            return items;
        }

        @Override
        protected void onPostExecute(Object results) {
            super.onPostExecute(results);
            List<PoemItem> items = (List<PoemItem>) results;
            if (items != null && items.size() > 0) {
                historyList = items;
            } else {
                historyList.clear();
            }

            // A null keyword turns off highlighting in PoemListAdapter. At most PAGE_SIZE entries
            // are shown, and switchView then decides from the row count whether to show the
            // history header.
            historyAdapter.setData(null, historyList, PAGE_SIZE);
            historyAdapter.notifyDataSetChanged();
            switchView(MODE_HISTORY);
        }
    }

    /**
     * Shared by the history and relation lists. It keeps its own copy of the items, so a later
     * change to the source list is not shown until setData runs again.
     */
    class PoemListAdapter extends BaseAdapter {
            private String keyword;
            private List<PoemItem> items = new LinkedList<PoemItem>();

            private TextView titleView;
            private TextView authorView;

            /**
             * Copies at most counts items from the front of the list, in order, so positions line
             * up with the source list that onItemClick indexes.
             */
            public void setData(String keyword, List<PoemItem> items, int counts) {
                this.keyword = keyword;
                this.items.clear();
                int limit = Math.min(items.size(), counts);
                for (int i = 0; i < limit; i++) {
                    this.items.add(items.get(i));
                }
            }

            public void clear() {
                items.clear();
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int arg0) {
                return items.get(arg0);
            }

            @Override
            public long getItemId(int arg0) {
                // Returns the row position rather than the poem id; onItemClick reads ids from the
                // lists instead.
                return arg0;
            }

            /**
             * Builds each row in a fixed order: the keyword is wrapped in highlight markup, then
             * the text is converted when isOnline is set, then Html.fromHtml renders it. The
             * titleView and authorView fields are reassigned on each call and point at the most
             * recently bound row.
             */
            @Override
            public View getView(int pos, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.search_item, null);
                }

                titleView = (TextView) convertView.findViewById(R.id.text_title);
                authorView = (TextView) convertView.findViewById(R.id.text_author);

                FontUtil.applyFont(SearchActivity.this, titleView, authorView);

                PoemItem item = items.get(pos);
                String title = "";
                String author = "";

                if (TextUtils.isEmpty(keyword)) {
                    title = item.title;
                    if (!TextUtils.isEmpty(item.author)) {
                        author = item.author;
                    }
                } else {
                    // Every literal occurrence of the keyword in title and author is wrapped; for
                    // keyword 春 and title 春晓, the title becomes the font-tagged 春 followed by 晓.
                    String highlightHtml = String.format(HIGHLIGHT_FORMAT, keyword);
                    title = item.title.replace(keyword, highlightHtml);
                    if (!TextUtils.isEmpty(item.author)) {
                        author = item.author.replace(keyword, highlightHtml);
                    }
                }

                String convertedTitle = title;
                if (isOnline && !TextUtils.isEmpty(title)) {
                    convertedTitle = textConverter.convert(title);
                }
                titleView.setText(Html.fromHtml(convertedTitle));

                // The author line is hidden for empty authors, which covers every history row.
                // Otherwise it is shown through the search_author_format resource, with the same
                // conversion rule as the title.
                if (TextUtils.isEmpty(item.author)) {
                    authorView.setVisibility(View.GONE);
                } else {
                    authorView.setVisibility(View.VISIBLE);
                    String authorFormat = getResources().getString(R.string.search_author_format);
                    String newAuthor = String.format(authorFormat, author);
                    String convertedNewAuthor = newAuthor;
                    if (isOnline && !TextUtils.isEmpty(newAuthor)) {
                        convertedNewAuthor = textConverter.convert(newAuthor);
                    }
                    authorView.setText(Html.fromHtml(convertedNewAuthor));
                }

                return convertView;
            }
        }

    /**
     * Renders full-search results with title, author and summary. The whole keyword is
     * highlighted, and so is each piece that splitKeywords(keyword, true) produces, so multi-word
     * and character-pair matches are marked as well.
     */
    class SearchResultAdapter extends BaseAdapter {
        private String keyword;
        private String[] keywordParts;
        private String[] highlightParts;
        private List<PoemItem> items;

        private TextView titleView;
        private TextView authorView;
        private TextView summaryView;

        public SearchResultAdapter() {
            super();
            items = new LinkedList<PoemItem>();
        }

        /**
         * Precomputes the keyword pieces and their markup once per data set rather than once per
         * row, then copies all items without a cap. For example, "床前明月光" yields the pieces 床前, 明月光
         * and 床前明月光.
         */
        public void setData(String keyword, List<PoemItem> items) {
            this.keyword = keyword;
            this.keywordParts = splitKeywords(keyword, true);
            this.highlightParts = highlight(keywordParts);
            this.items.clear();
            for (int i = 0; i < items.size(); i++) {
                this.items.add(items.get(i));
            }
        }

        /**
         * Returns an array the same length as its input, so the bound checks in getView never cut
         * off a piece; empty input gives an empty array.
         */
        private String[] highlight(String[] splited) {
            String[] highlights = null;
            if (splited != null && splited.length != 0) {
                highlights = new String[splited.length];
                for (int i = 0; i < splited.length; i++) {
                    highlights[i] = String.format(HIGHLIGHT_FORMAT, splited[i]);
                }
            } else {
                highlights = new String[0];
            }

            return highlights;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // Unlike PoemListAdapter, the item id here is the poem's id.
            return items.get(arg0).id;
        }

        /**
         * Title, author and summary each get the whole-keyword highlight first, then the highlight
         * of every piece that the original text contains. Conversion follows only when isOnline is
         * set, and Html.fromHtml renders the markup last.
         */
        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.poems_item, parent, false);
            }

            titleView = (TextView) convertView.findViewById(R.id.item_mingcheng);
            authorView = (TextView) convertView.findViewById(R.id.item_zuozhe);
            summaryView = (TextView) convertView.findViewById(R.id.item_zhaiyao);
            FontUtil.applyFont(SearchActivity.this, titleView, authorView, summaryView);

            PoemItem result = items.get(pos);

            String highlightHtml = String.format(HIGHLIGHT_FORMAT, keyword);
            String title = result.title.replace(keyword, highlightHtml);
            String autor = "";
            String summary = "";

            if (keywordParts != null && highlightParts != null) {
                for (int i = 0; i < keywordParts.length; i++) {
                    if (i >= highlightParts.length) {
                        break;
                    }

                    if (result.title.contains(keywordParts[i])) {
                        title = title.replace(keywordParts[i], highlightParts[i]);
                    }
                }
            }

            if (!TextUtils.isEmpty(result.author)) {
                autor = result.author.replace(keyword, highlightHtml);
                if (keywordParts != null && highlightParts != null) {
                    for (int i = 0; i < keywordParts.length; i++) {
                        if (i >= highlightParts.length) {
                            continue;
                        }

                        if (result.author.contains(keywordParts[i])) {
                            autor = autor.replace(keywordParts[i], highlightParts[i]);
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(result.summary)) {
                summary = result.summary.replace(keyword, highlightHtml);
                if (keywordParts != null && highlightParts != null) {
                    for (int i = 0; i < keywordParts.length; i++) {
                        if (i >= highlightParts.length) {
                            continue;
                        }

                        if (result.summary.contains(keywordParts[i])) {
                            summary = summary.replace(keywordParts[i], highlightParts[i]);
                        }
                    }
                }
            }

            if (isOnline) {
                title = textConverter.convert(title);
                autor = textConverter.convert(autor);
                summary = textConverter.convert(summary);
            }
            titleView.setText(Html.fromHtml(title));
            // Rows are recycled, so the play icon is set or cleared on every bind. Bounds come
            // from the drawable's minimum size because setCompoundDrawables draws nothing without
            // bounds.
            if (result.hasAudio == 1) {
                Drawable rightDrawable = getResources().getDrawable(R.drawable.poem_play_exist_icon);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                titleView.setCompoundDrawables(null, null, rightDrawable, null);
                titleView.setCompoundDrawablePadding(10);
            } else {
                titleView.setCompoundDrawables(null, null, null, null);
            }
            authorView.setText(Html.fromHtml(autor));
            summaryView.setText(Html.fromHtml(summary));

            return convertView;
        }
    }

    /**
     * Single-entry cache for PrefixSearchTask. lastPrefix is the first character whose database
     * query filled items, and items is a copy of that sorted list. Both are written only in
     * onProgressUpdate.
     */
    private static class SearchCache {
        public String lastPrefix;
        public List<PoemItem> items;
        @SuppressWarnings("unused")
        public LruCache<String, List<PoemItem>> cache;

        public SearchCache() {
            items = new LinkedList<PoemItem>();
            cache = new LruCache<String, List<PoemItem>>(8);
        }
    }
}
