/*
 * Shows the poems of one category, with the first result lifted into a clickable header and the
 * rest paged into a list below it. onCreate loads the script converter and builds the views, then
 * applyCondition picks a category and searchPoems sends a repository query whose results come back
 * through onResult with id 5. onResult fills the poem list and advances pageIndex, and the scroll
 * listener uses pageIndex and pageCursors to request later pages. Clicking the header or a row
 * opens DetailActivity and replaces the play queue with the shown poems. A ChangeNotifier event
 * switches between traditional and simplified text and rebuilds the rows.
 */
package com.kk.poem.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.bean.Condition;
import com.kk.poem.data.PoemCallbacks;
import com.kk.poem.data.PoemRepository;
import com.kk.poem.data.db.FenleiModel.Fenlei;
import com.kk.poem.data.db.PoemDatabase;
import com.kk.poem.data.db.PoemTable.Poem;
import analytics.Analytics;
import com.kk.poem.play.PlayQueue;
import com.kk.poem.play.PoemItem;
import com.kk.poem.play.PoemItemConverter;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.util.FenleiPrefs;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

/**
 * Plays three roles: click listener for the header and the next-category button, repository
 * callback for query results, and observer of ChangeNotifier for script changes.
 */
public class DailyPoemActivity extends BaseActivity implements View.OnClickListener, PoemCallbacks.PoemCallback, Observer {
    private final String tag = DailyPoemActivity.class.getSimpleName();
    /**
     * Intent extra key for a pushed category, read in applyCondition only when no Condition parcel
     * was passed.
     */
    private final static String PUSH_POEM_FENLEI = "push_poem_fenlei";
    Context context;
    Condition condition;
    /**
     * Rows shown below the header; the first poem of page one is removed into firstPoem, so this
     * list never holds it.
     */
    List<Poem> poems;
    ListView listView;
    PoemAdapter adapter;

    private TextView titleView;
    private TextView emptyView;
    private View headerView;

    private FrameLayout onewordBackground;
    private TextView poemTextView;
    private TextView onewordTextView;
    private TextView summaryView;

    private TextView nextFenleiButton;
    private boolean useTraditional;
    private ChineseConverter translator;

    private List<Fenlei> fenleiList;

    private String summary;
    private String fenleiShortName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_daily_poem);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = getApplicationContext();

        // The registration is undone in onDestroy; without that, the shared notifier would keep
        // calling into a finished activity.
        ChangeNotifier.getInstance().addObserver(this);
        translator = ChineseConverter.getInstance(
                getApplicationContext());
        // A load failure is only reported, and the activity goes on with whatever the converter
        // holds.
        try {
            translator.load();
        } catch (IOException e) {
            // Frame 0 of a fresh Throwable is this method, so the report is tagged with the file
            // name and line of this spot.
            StackTraceElement el = new Throwable().getStackTrace()[0];
            Analytics.reportError(el.getFileName() + ":" + el.getLineNumber(), e.toString());
        }

        // initViews must run before applyCondition, because updateFenleiLabel reads fenleiNames
        // and the header views that initViews sets up.
        initViews();

        Intent intent = getIntent();
        // This local shadows the field; the field is only set in searchPoems, and a null value
        // makes applyCondition build a default.
        Condition condition = (Condition) intent.getParcelableExtra("condition");
        applyCondition(condition);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_tv);
        emptyView = (TextView) findViewById(R.id.daily_poem_emptyView);
        headerView = LayoutInflater.from(context).inflate(R.layout.daily_poem_header, null);

        onewordBackground = (FrameLayout) headerView.findViewById(R.id.daily_poem_oneword_bg);
        poemTextView = (TextView) headerView.findViewById(R.id.daily_poem_text);
        summaryView = (TextView) headerView.findViewById(R.id.daily_poem_summary_text);
        onewordTextView = (TextView) headerView.findViewById(R.id.daily_poem_oneword_text);
        nextFenleiButton = (TextView) findViewById(R.id.next_fenlei_btn);
        nextFenleiButton.setOnClickListener(this);
        headerView.setOnClickListener(this);

        if (LanguageUtil.isTraditional(getApplicationContext())) {
            useTraditional = true;
        }
        // At this point neither the category short name nor the summary is set, so updateTexts
        // leaves those two views with their layout text.
        refreshHeader();

        listView = (ListView) findViewById(R.id.daily_poems_lsw);
        // The header is added before setAdapter, so it scrolls with the rows and takes list
        // position 0.
        listView.addHeaderView(headerView);
        adapter = new PoemAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the header, so this fires when the last row is visible and
                // scrolling has stopped.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    // load the next page once when the end of the list is reached
                    if (null != condition && pageIndex > 1 && pageCursors.get(pageIndex) == 0) {
                        pageCursors.put(pageIndex, 1);
                        // The condition is captured so a late answer can be compared by identity
                        // with whatever condition is current when it arrives.
                        final Condition pageCondition = condition;
                        PoemRepository.getInstance().queryPoems(5, condition.mChaodai,
                                condition.mZuozhe, condition.mFenlei, condition.mCongshu,
                                condition.mKeben, buildLimitClause(pageIndex), 20519L, condition.mAll,
                                new PoemCallbacks.PoemCallback() {
                                    @Override
                                    public void onResult(int id, Object data) {
                                        // A page of a category that is no longer shown is dropped.
                                        if (pageCondition == DailyPoemActivity.this.condition) {
                                            DailyPoemActivity.this.onResult(id, data);
                                        }
                                    }
                                });
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the header, so subtracting the header count maps them onto
                // poems; the header itself gives a negative index and is ignored here.
                int padding = listView.getHeaderViewsCount();
                position -= padding;
                if (null == poems || position < 0 || position >= poems.size()) {
                    return;
                }
                Poem clicked = poems.get(position);
                // The history keeps insertion order: -1, then firstPoem, then the listed poems,
                // with duplicate ids kept only at their first position.
                LinkedHashSet<Integer> poemIds = new LinkedHashSet<Integer>();
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("_id", clicked.id);
                startActivity(intent);
                poemIds.add(-1);
                if (null != firstPoem) {
                    poemIds.add(firstPoem.id);
                }
                for(Poem p : poems){
                    poemIds.add(p.id);
                }
                poemIds.add(-1);
                DetailActivity.poemIdHistory = poemIds;

                // start play poems
                LinkedList<PoemItem> items = PoemItemConverter.convert(getApplicationContext(), poems);

                // The queue is replaced only when the conversion yields items; firstPoem is then
                // put in front without a third value.
                if(!items.isEmpty()){
                    if (null != firstPoem) {
                        items.addFirst(new PoemItem(firstPoem.id, firstPoem.title, null));
                    }
                    PlayQueue.getInstance(getApplicationContext()).setItems(items);
                }
            }
        });

        loadFenleiArrays();
    }

    /**
     * Static labels are always set; the short category name and summary only overwrite their views
     * when non-empty, so a blank value leaves the earlier text in place.
     */
    private void updateTexts(boolean useTraditional) {
        String title = getString(R.string.daily_poem);
        String nextFenlei = getString(R.string.daily_next);
        if (useTraditional && null != translator) {
            title = translator.convert(title);
            nextFenlei = translator.convert(nextFenlei);
        }
        titleView.setText(title);
        nextFenleiButton.setText(nextFenlei);

        // The header title reuses the same string as the screen title.
        String poemTitle = getString(R.string.daily_poem);
        String fenlei = fenleiShortName;
        String summary = this.summary;
        if (useTraditional && null != translator) {
            poemTitle = translator.convert(poemTitle);
            if (!TextUtils.isEmpty(fenlei)) {
                fenlei = translator.convert(fenlei);
            }
            if (!TextUtils.isEmpty(summary)) {
                summary = translator.convert(summary);
            }
        }
        poemTextView.setText(poemTitle);
        if (!TextUtils.isEmpty(fenlei)) {
            onewordTextView.setText(fenlei);
        }
        if (!TextUtils.isEmpty(summary)) {
            summaryView.setText(summary);
        }
    }

    /**
     * Fonts are applied to every header text view and the empty view before the texts are set.
     */
    private void refreshHeader() {
        FontUtil.applyFont(context.getApplicationContext(), titleView, poemTextView, onewordTextView,
                summaryView, nextFenleiButton, emptyView);
        updateTexts(useTraditional);
    }

    /**
     * Parallel arrays: the full name at index i in fenleiNames has its short label at the same
     * index in fenleiShortNames.
     */
    private String[] fenleiNames;
    private String[] fenleiShortNames;

    private void loadFenleiArrays() {
        fenleiNames = getResources().getStringArray(R.array.fenlei_array);
        fenleiShortNames = getResources().getStringArray(R.array.fenlei_array_short);
    }

    public void onBackBtn(View v) {
        finish();
    }

    private void applyCondition(Condition condition) {
        // Until LoadPoemsTask delivers a non-empty list, every call here starts another load.
        if (null == fenleiList || fenleiList.size() == 0) {
            LoadPoemsTask task = new LoadPoemsTask();
            // executeOnExecutor exists from API 11, where it runs the task on the thread pool
            // instead of the serial default.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                task.execute();
            }
        }

        // Fallback order for a missing condition: pushed category extra, then the last saved
        // category, then the default one.
        if (null == condition) {
            condition = new Condition();
            Bundle extras = getIntent().getExtras();
            if (null != extras) {
                for (String key : extras.keySet()) {
                    if (PUSH_POEM_FENLEI.equals(key)) {
                        String fenlei = extras.getString(key);
                        if (!TextUtils.isEmpty(fenlei)) {
                            condition.mFenlei = fenlei;
                            break;
                        }
                    }
                }
            }

            if (TextUtils.isEmpty(condition.mFenlei)) {
                String lastFenlei = FenleiPrefs.getLastFenlei(getApplicationContext());
                if (!TextUtils.isEmpty(lastFenlei)) {
                    condition.mFenlei = lastFenlei;
                } else {
                    condition.mFenlei = FenleiPrefs.getDefaultFenlei(getApplicationContext());
                }
            }
        }
        // searchPoems stores the chosen category as the last one, so the next launch without
        // extras reopens it.
        searchPoems(condition);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(headerView)) {
            // firstPoem is only non-null after onResult has set poems from a non-empty page, so
            // the loop below has a list to walk.
            if (null != firstPoem) {
                LinkedHashSet<Integer> poemIds = new LinkedHashSet<Integer>();
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("_id", firstPoem.id);
                startActivity(intent);
                poemIds.add(-1);
                poemIds.add(firstPoem.id);
                for(Poem p : poems){
                    poemIds.add(p.id);
                }
                poemIds.add(-1);
                DetailActivity.poemIdHistory = poemIds;

                // start play poems
                LinkedList<PoemItem> items = PoemItemConverter.convert(getApplicationContext(), poems);
                if(!items.isEmpty()){
                    if (null != firstPoem ) {
                        items.addFirst(new PoemItem(firstPoem.id, firstPoem.title, null));
                    }
                    PlayQueue.getInstance(getApplicationContext()).setItems(items);
                }
            }
        } else if (v.equals(nextFenleiButton)) {
            pickRandomFenlei();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.track(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void update(Observable observable, Object data) {
        ChangeNotifier.NetworkState changeEvent = (ChangeNotifier.NetworkState) data;
        // Type 1 selects traditional text; any other type selects simplified.
        if (changeEvent.getType() == 1) {
            this.useTraditional = true;
        } else {
            this.useTraditional = false;
        }
        refreshHeader();
        // Detaching and reattaching the adapter makes the list rebuild its rows through getView,
        // so every row picks up the new script.
        listView.setAdapter(null);
        listView.setAdapter(adapter);
    }

    class PoemAdapter extends BaseAdapter {
        private PoemAdapter() {
        }

        @Override
        public Object getItem(int position) {
            return getPoem(position);
        }

        @Override
        public int getCount() {
            // Before the first result arrives poems is null, and the list shows no rows.
            return poems == null ? 0 : poems.size();
        }

        public Poem getPoem(int position) {
            return poems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // All rows report id 0; the click handler works from the position alone.
            return 0;
        }

        @Override
        public View getView(int position, View cv, ViewGroup parent) {
            ViewHolder holder;
            // Fonts are applied only when a row is inflated, since a recycled row keeps the font
            // it already has.
            if (cv == null) {
                cv = LayoutInflater.from(context).inflate(R.layout.poems_item, parent, false);
                holder = new ViewHolder();
                holder.titleView = (TextView) cv.findViewById(R.id.item_mingcheng);
                holder.authorView = (TextView) cv.findViewById(R.id.item_zuozhe);
                holder.summaryView = (TextView) cv.findViewById(R.id.item_zhaiyao);
                cv.setTag(holder);

                FontUtil.applyFont(context.getApplicationContext(),
                        holder.titleView, holder.authorView, holder.summaryView);
            } else {
                holder = (ViewHolder) cv.getTag();
            }

            Poem p = getPoem(position);

            String title = p.title;
            if (useTraditional && !TextUtils.isEmpty(title)) {
                title = translator.convert(title);
            }
            holder.titleView.setText(title);
            // The play icon sits at the end of the title; the else branch clears it, because a
            // recycled row may still carry the icon from an earlier poem.
            if (p.hasAudio == 1) {
                Drawable poemDrawable = DailyPoemActivity.this
                        .getResources().getDrawable(
                                R.drawable.poem_play_exist_icon);
                poemDrawable.setBounds(0, 0, poemDrawable.getMinimumWidth(),
                        poemDrawable.getMinimumHeight());
                holder.titleView.setCompoundDrawables(null, null, poemDrawable,
                        null);
                holder.titleView.setCompoundDrawablePadding(10);
            } else
                holder.titleView.setCompoundDrawables(null, null, null, null);

            // The format string receives the dynasty first and the author second.
            String zuozhe = String.format(getResources().getString(
                    R.string.poems_item_zuozhe_formater), p.dynasty, p.author);
            if (useTraditional && !TextUtils.isEmpty(zuozhe)) {
                zuozhe = translator.convert(zuozhe);
            }
            holder.authorView.setText(zuozhe);
            String zhaiyao = p.summary;
            if (useTraditional && !TextUtils.isEmpty(zhaiyao)) {
                zhaiyao = translator.convert(zhaiyao);
            }
            // An empty summary is set explicitly to "" so a recycled row does not keep the
            // previous poem's summary.
            if (!TextUtils.isEmpty(zhaiyao)) {
                holder.summaryView.setText(zhaiyao);
            } else {
                holder.summaryView.setText("");
            }
            return cv;
        }

        class ViewHolder {
            TextView titleView;
            TextView authorView;
            TextView summaryView;
        }

    }

    /**
     * Does nothing until LoadPoemsTask has filled fenleiList, and it may pick the category already
     * shown.
     */
    private void pickRandomFenlei() {
        if (null != fenleiList) {
            if (!fenleiList.isEmpty()) {
                int size = fenleiList.size();
                if (size > 0) {
                    Random random = new Random();
                    int position = random.nextInt(size);
                    String name = fenleiList.get(position).name;
                    Condition c = new Condition();
                    c.mFenlei = name;

                    // reset page cursors for the new fenlei
                    if (null != pageCursors) {
                        // Clears the cursors early; searchPoems clears them again when the new
                        // category is applied.
                        pageCursors.clear();
                    }
                    applyCondition(c);
                }
            }
        }
    }

    /**
     * The poem shown in the header, taken off the front of page one; null when page one is empty.
     */
    Poem firstPoem;
    /**
     * Used both as the row count in the limit clause and as the offset step between pages.
     */
    final int pageSize = 10;
    int pageIndex = 1;
    /**
     * Maps a page index to 1 once that page has been requested; a missing key reads as 0.
     */
    SparseIntArray pageCursors = new SparseIntArray();

    @Override
    public void onResult(int id, Object data) {
        switch (id) {
            // Both queries here use id 5; results with any other id are ignored.
            case 5:
                // A null result only sets the empty text; its visibility and the current list stay
                // as they were.
                if (null == data) {
                    String noResult = getString(R.string.poems_no_result);
                    if (useTraditional) {
                        noResult = translator.convert(noResult);
                    }
                    emptyView.setText(noResult);
                    break;
                }
                // Page one replaces the list and gives its first poem to the header, so the list
                // shows pageSize - 1 rows from that page.
                if (this.pageIndex == 1) {
                    poems = (List<Poem>) data;
                    if (poems.size() == 0) {
                        String noResult = getString(R.string.poems_no_result);
                        if (useTraditional) {
                            noResult = translator.convert(noResult);
                        }
                        emptyView.setText(noResult);
                        emptyView.setVisibility(View.VISIBLE);
                        firstPoem = null;
                        setSummary(null);
                        adapter.notifyDataSetChanged();
                        break;
                    } else {
                        firstPoem = poems.remove(0);
                        setSummary(firstPoem.summary);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    List<Poem> newpoems = (List<Poem>) data;
                    poems.addAll(newpoems);
                }

                // Because poems only grows after page one, once this holds it holds after every
                // later page, so each page received moves the index on. A page one with fewer than
                // 9 rows left keeps pageIndex at 1, and scrolling never loads more.
                if (poems.size() + 1 >= pageSize) {
                    this.pageIndex++;
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The raw text is kept so updateTexts can convert it again after a script change; null clears
     * the view.
     */
    private void setSummary(String summary) {
        this.summary = summary;
        String zhaiyao = summary;
        if (useTraditional && !TextUtils.isEmpty(summary)) {
            zhaiyao = translator.convert(summary);
        }
        summaryView.setText(zhaiyao);
    }

    /**
     * Resets paging to page one, updates the category label, saves the category, and queries with
     * limit "0, 10"; the list is moved to the top 200 ms later.
     */
    public void searchPoems(Condition condition) {
        this.condition = condition;
        this.pageIndex = 1;
        pageCursors.clear();
        updateFenleiLabel(condition);
        if (!TextUtils.isEmpty(condition.mFenlei)) {
            FenleiPrefs.setLastFenlei(context, condition.mFenlei);
        }
        PoemRepository.getInstance().queryPoems(5, this.condition.mChaodai,
                this.condition.mZuozhe, this.condition.mFenlei, this.condition.mCongshu,
                this.condition.mKeben, buildLimitClause(pageIndex), 20519L, this.condition.mAll,
                this);

        if (null != listView) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            }, 200);
        }
    }

    private void updateFenleiLabel(Condition condition) {
        // The short label and its background change only when the category appears in fenleiNames;
        // an unknown category leaves the previous label on screen.
        if (null != condition) {
            String fenlei = condition.mFenlei;
            String[] allParents = this.fenleiNames;
            int position = -1;
            for (int i = 0; i < allParents.length; i++) {
                if (allParents[i].equals(fenlei)) {
                    position = i;
                    break;
                }
            }
            if (position >= 0 && position < fenleiShortNames.length) {
                String shortFenlei = fenleiShortNames[position];
                this.fenleiShortName = shortFenlei;
                if (useTraditional) {
                    shortFenlei = translator.convert(shortFenlei);
                }
                onewordTextView.setText(shortFenlei);

                // A one-character label gets the single-word background, and any longer label gets
                // the two-word one.
                if (shortFenlei.length() == 1) {
                    onewordBackground.setBackgroundResource(R.drawable.daily_word_yz);
                } else {
                    onewordBackground.setBackgroundResource(R.drawable.daily_two_word_yz);
                }
            }
        }
    }

    /**
     * Builds an SQL-style "offset, count" clause. Example: pageIdx 3 gives offset (3 - 1) * 10 =
     * 20, so "20, 10"; an index of 0 or below is clamped to offset 0.
     */
    private String buildLimitClause(int pageIdx) {
        StringBuilder sb = new StringBuilder();
        int offset = (pageIdx - 1) * pageSize;
        if (offset < 0) {
            offset = 0;
        }
        sb.append(offset).append(", ").append(pageSize);
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        ChangeNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Reads the category list off the UI thread and hands it over in onPostExecute on the UI
     * thread; a null result leaves fenleiList unset, so the next applyCondition starts another
     * load.
     */
    private class LoadPoemsTask extends AsyncTask {

        public LoadPoemsTask() {
        }

        @Override
        protected Object doInBackground(Object... params) {
            return PoemDatabase.getInstance().queryFenleis(65535L);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (null != result) {
                fenleiList = (List<Fenlei>) result;
            }
        }
    }
}
