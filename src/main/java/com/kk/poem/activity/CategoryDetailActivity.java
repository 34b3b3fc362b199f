/*
 * Lists poems that match a Condition filter, taken from the intent or from a push author extra.
 * All shown text can be converted to traditional characters, and the screen has an optional
 * memory-plan picking mode. search() stores the condition, titles the screen and asks
 * RequestDispatcher for the first page under request id 5. onResult then fills or extends the
 * poems list behind PoemAdapter and advances page. ChangeNotifier events switch conversion and
 * force every row to rebind. When planId is above 0, rows show check boxes whose picks collect in
 * checkedPoemIds for the add-to-plan button.
 */
package com.kk.poem.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.database.DataListenerHub;
import com.kk.poem.database.RequestDispatcher;
import com.kk.poem.dictionary.PoemQuery.Poem;
import com.kk.poem.bean.Condition;
import com.kk.poem.presenter.ReadListPresenterImpl;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.ConditionPrefs;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.GuidePrefs;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.GuideDialog;
import com.kk.poem.view.MultiListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class CategoryDetailActivity extends BaseActivity
        implements View.OnClickListener, DataListenerHub.ResultListener, Observer {
    
    Context context;
    private TextView titleView;
    private ImageButton backButton;
    private TextView emptyView;
    private String queryText;
    
    private boolean convertEnabled;
    private ChineseConverter textConverter;
    
    /**
     * Read from the intent; it is turned off when the screen is opened from a push author extra.
     */
    boolean updateRead = true;
    /**
     * While false, the back button broadcasts the current condition before closing.
     */
    boolean classifiedMode = false;
    
    MultiListView poemList;
    PoemAdapter adapter;
    
    Condition condition;
    List<Poem> poems;
    /**
     * Next page to ask for. search() resets it to 1, and onResult advances it.
     */
    int page = 1;
    private final int PAGE_SIZE = 10;
    SparseIntArray pageOffsets = new SparseIntArray();
    private static final String PUSH_ZUOZHE_KEY = "push_poem_zuozhe";
    
    ReadListPresenterImpl collectManager;
    
    private int lastClickedPosition = -1;
    
    // Opened from a memory plan (planId > 0): the poems already in it, and those checked here.
    private int planId;
    private ArrayList<Integer> planPoemIds;
    private ArrayList<Integer> checkedPoemIds = new ArrayList<Integer>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_poem_classified_detail);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        updateRead = getIntent().getBooleanExtra("poem_param_update_read", true);
        classifiedMode = getIntent().getBooleanExtra("poem_param_classified_view_mode", false);
        // planId defaults to 0, which leaves plan mode off. planPoemIds stays null when its extra
        // is absent, and getView checks for that.
        planId = getIntent().getIntExtra("param_poem_plan_id", 0);
        planPoemIds = getIntent().getIntegerArrayListExtra("param_poem_plan_detail_list");
        
        context = getApplicationContext();
        // Paired with deleteObserver in onDestroy, so the notifier stops calling update() once the
        // screen is gone.
        ChangeNotifier.getInstance().addObserver(this);

        textConverter = ChineseConverter.getInstance(getApplicationContext());
        // If the conversion table fails to load, the screen still opens. The failure is reported
        // with the file and line of the Throwable made here, which points inside onCreate.
        try {
            textConverter.load();
        } catch (IOException ex) {
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            Analytics.reportError(ste.getFileName() + ":" + ste.getLineNumber(),
                    ex.toString());
        }
        
        initViews();

        if (!GuidePrefs.isReadListGuideShown(this)) {
            showGuide();
        }
        // Conversion is switched on before the first search, so the title and rows come out
        // converted. queryText is still null at this point, so only the empty view's querying text
        // is converted.
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            convertEnabled = true;
            showQueryingState(true);
        }
        
        initCollect();
        
        loadFromIntent();
    }
    
    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_only_bar_name);
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);
        
        poemList = (MultiListView) findViewById(R.id.poems_lsw);
        emptyView = (TextView) findViewById(R.id.emptyView);
        
        backButton = (ImageButton) findViewById(R.id.image_back);
        backButton.setOnClickListener(this);
        // The add-to-plan button appears only in plan mode, and it is handled in onClick.
        if (planId > 0) {
            View addPlanButton = findViewById(R.id.btn_add_poem_memory_plan);
            addPlanButton.setVisibility(View.VISIBLE);
            addPlanButton.setOnClickListener(this);
        }
        
        FontUtil.applyFont(context, titleView, emptyView);
        
        adapter = new PoemAdapter();
        poemList.setAdapter(adapter);
        poemList.setOnItemClickListener(new CategoryItemClickListener(this));
        
        poemList.setHeaderAble(false);
        poemList.setOnRefreshListener(new CategoryListListener(this));
    }
    
    private void showGuide() {
        GuideDialog dialog = new GuideDialog(this);
        dialog.setImageResource(R.drawable.guide_poem_add_readlist);
        dialog.setPosition(2);
        dialog.show();
    }
    
    /**
     * Joins the non-empty condition fields in a fixed order, separated by '/'. For example,
     * mChaodai "唐" and mZuozhe "李白" give "唐/李白". The all-poems label is appended when mAll is
     * "all_poems", and that label alone is used when nothing was set. The unconverted text stays
     * in queryText, so showQueryingState can convert it again or show it as is later.
     */
    private void showCondition(Condition condition) {
        if (null != titleView) {
            StringBuilder sb = new StringBuilder();
            appendCondition(sb, condition.mChaodai);
            appendCondition(sb, condition.mZuozhe);
            appendCondition(sb, condition.mFenlei);
            appendCondition(sb, condition.mCongshu);
            appendCondition(sb, condition.mKeben);
            if ("all_poems".equals(condition.mAll)) {
                appendCondition(sb, getString(R.string.radiao_all));
            }
            
            if (!TextUtils.isEmpty(sb)) {
                queryText = sb.toString();
                String queryStr;
                if (convertEnabled) {
                    queryStr = textConverter.convert(queryText);
                } else {
                    queryStr = queryText;
                }
                titleView.setText(queryStr);
            } else {
                queryText = getString(R.string.radiao_all);
                String queryStr;
                if (convertEnabled) {
                    queryStr = textConverter.convert(queryText);
                } else {
                    queryStr = queryText;
                }
                titleView.setText(queryStr);
            }
        }
    }
    
    /**
     * A parcelable condition takes priority. Otherwise, a non-empty push_poem_zuozhe extra becomes
     * a condition with only mZuozhe set. That path also turns classifiedMode on and updateRead
     * off, so back will not broadcast. With neither, no query runs and the list only gets its
     * empty view.
     */
    private void loadFromIntent() {
        Condition intentCondition = (Condition) getIntent().getParcelableExtra("condition");
        if (intentCondition != null) {
            search(intentCondition);
        } else {
            Condition pushCondition = new Condition();
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                Set<String> keys = extras.keySet();
                // Stops at the first matching key whose value is non-empty.
                for (String key : keys) {
                    if (PUSH_ZUOZHE_KEY.equals(key)) {
                        String value = extras.getString(key);
                        if (!TextUtils.isEmpty(value)) {
                            pushCondition.mZuozhe = value;
                            classifiedMode = true;
                            updateRead = false;
                            break;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(pushCondition.mZuozhe)) {
                search(pushCondition);
            } else {
                poemList.setEmptyView(emptyView);
            }
        }
    }
    
    /**
     * Resets paging, saves the condition through ConditionPrefs and shows it in the title. It then
     * asks for the first page with request id 5, the id onResult handles, using the limit "0, 10"
     * from buildLimitClause(1).
     */
    private void search(Condition condition) {
        this.condition = condition;
        page = 1;
        pageOffsets.clear();
        ConditionPrefs.save(this, this.condition);
        showCondition(condition);
        RequestDispatcher.getInstance().requestItemsByFilters(
                5, this.condition.mChaodai,
                this.condition.mZuozhe, this.condition.mFenlei, this.condition.mCongshu,
                this.condition.mKeben, buildLimitClause(page), 20519L,
                this.condition.mAll, CategoryDetailActivity.this);
        if(null != poemList) {
            // Posted only when the list exists; postDelayed runs the task on the UI thread 200 ms
            // after the query is dispatched.
            poemList.postDelayed(new CategorySearchDelayedTask(this), 200);
        }
    }
    
    /**
     * The '/' goes only between parts, never before the first one, so empty fields leave no stray
     * separators.
     */
    private void appendCondition(StringBuilder sb, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append('/');
            }
            sb.append(value);
        }
    }
    
    /**
     * Turns a 1-based page into an "offset, count" limit: page 3 gives "20, 10". A page below 1
     * would give a negative offset, so the offset is clamped; page 0 gives "0, 10".
     */
    private String buildLimitClause(int page) {
        int start = (page - 1) * PAGE_SIZE;
        if (start < 0) {
            start = 0;
        }
        return start + ", " + PAGE_SIZE;
    }
    
    /**
     * Redraws the title from the unconverted queryText, converting only when asked, so turning
     * conversion off brings the original text back. It also sets the empty view to the querying
     * message in the same script. The title is left alone while queryText is empty.
     */
    private void showQueryingState(boolean translateOriginal) {
        String queryStr = queryText;
        if (translateOriginal && !TextUtils.isEmpty(queryStr)) {
            queryStr = textConverter.convert(queryStr);
        }
        if (!TextUtils.isEmpty(queryStr)) {
            titleView.setText(queryStr);
        }
        
        String emptyText = getString(R.string.info_querying);
        if (translateOriginal) {
            emptyText = textConverter.convert(emptyText);
        }
        emptyView.setText(emptyText);
    }

    /**
     * Reapplies fonts and sets conversion from the event: type 1 turns it on, any other type turns
     * it off. The rows pick up the new setting when update() rebinds the adapter.
     */
    private void onSettingsChanged(ChangeNotifier.NetworkState event) {
        FontUtil.applyFont(context, titleView, emptyView);
        if (event.getType() == 1) {
            convertEnabled = true;
            showQueryingState(true);
        } else {
            convertEnabled = false;
            showQueryingState(false);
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
    public void onResult(int requestId, Object result) {
        // Only request id 5 is handled. A null result shows the no-result text. On page 1 the
        // result replaces poems, and an empty list shows the no-result text and returns before
        // page or the adapter changes. Later pages are appended. page moves on once poems holds at
        // least PAGE_SIZE items: a first result of 10 sets page to 2 so the next result is
        // appended, while a first result of 7 leaves page at 1.
        switch (requestId) {
            case 5:
                if (result == null) {
                    String emptyText = getResources().getString(R.string.poems_no_result);
                    if (convertEnabled) {
                        emptyText = textConverter.convert(emptyText);
                    }
                    emptyView.setText(emptyText);
                    // Each path that finishes a result calls stopLoading, so the list's loading
                    // state always ends.
                    poemList.stopLoading();
                } else {
                    if (page == 1) {
                        poems = (List<Poem>) result;
                        if (poems.size() == 0) {
                            String emptyText = getResources().getString(R.string.poems_no_result);
                            if (convertEnabled) {
                                emptyText = textConverter.convert(emptyText);
                            }
                            poemList.stopLoading();
                            emptyView.setText(emptyText);
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else {
                        List<Poem> items = (List<Poem>) result;
                        poems.addAll(items);
                    }
                    if (poems.size() >= PAGE_SIZE) {
                        page++;
                    }
                    poemList.stopLoading();
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onClick(View v) {
        // Unless classifiedMode is on, the current condition is sent as a local broadcast under
        // the condition key before the screen closes. The close plays a left-to-right slide.
        if (v.equals(backButton)) {
            if (!classifiedMode) {
                Intent intent = new Intent("com.kk.poem.action.broadcast_condition_param");
                Bundle bundle = new Bundle();
                bundle.putParcelable("condition", condition);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (v.getId() == R.id.btn_add_poem_memory_plan) {
            // Sends planId with the poems picked here. Poems already in the plan have disabled
            // check boxes, so touching them never adds them to checkedPoemIds.
            PoemMemoryPlanDetailActivity.addPoemsToPlan(this, planId, checkedPoemIds);
        }
    }
    
    
    @Override
    public void update(Observable observable, Object data) {
        onSettingsChanged((ChangeNotifier.NetworkState) data);
        int pos = poemList.getFirstVisiblePosition();
        poemList.setAdapter(null);
        poemList.setAdapter(adapter);
        if (pos > 0) {
            poemList.setSelection(pos);
        }
    }
    
    private void initCollect() {
        // Gets the shared read-list presenter, gives it a listener built on this activity and
        // refreshes it. getView asks it isRead for each poem to pick the add icon.
        collectManager = ReadListPresenterImpl.getInstance(this);
        collectManager.setView(new CategoryDataChangeListener(this));
        collectManager.refresh();
    }
    
    @Override
    protected void onDestroy() {
        ChangeNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
        backButton.performClick();
    }
    
    class PoemAdapter extends BaseAdapter {
        final CategoryDetailActivity activity = CategoryDetailActivity.this;

        private PoemAdapter() {}
        
        @Override
        public Object getItem(int position) {
            return getPoem(position);
        }
        
        @Override
        public int getCount() {
            // poems is null until the first result arrives, so until then the list counts no rows.
            return poems == null ? 0 : poems.size();
        }
        
        public Poem getPoem(int position) {
            return poems.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PoemViewHolder holder = null;
            // Views are looked up, and the plan-mode visibility set, only when a row is inflated.
            // planId is assigned only in onCreate, so a recycled row already has the right
            // visibility.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.poem_collect_item, parent, false);
                holder = new PoemViewHolder();
                holder.titleText = (TextView) convertView.findViewById(R.id.item_mingcheng);
                holder.authorText = (TextView) convertView.findViewById(R.id.item_zuozhe);
                holder.summaryText = (TextView) convertView.findViewById(R.id.item_zhaiyao);
                holder.addButton = (ImageButton) convertView.findViewById(R.id.item_readlist_add_btn);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_poem_memory_plan_check);
                // In a plan the row's check takes the place of its 诵读 button.
                ((View) holder.addButton.getParent()).setVisibility(planId > 0 ? View.GONE : View.VISIBLE);
                holder.checkBox.setVisibility(planId > 0 ? View.VISIBLE : View.GONE);
                convertView.setTag(holder);
                
                FontUtil.applyFont(context.getApplicationContext(),
                        holder.titleText, holder.authorText, holder.summaryText);
            } else {
                holder = (PoemViewHolder) convertView.getTag();
            }
            
            final Poem poem = getPoem(position);
            
            String titleStr = poem.title;
            // Each text is converted only when conversion is on and the text is non-empty.
            if (convertEnabled && !TextUtils.isEmpty(titleStr)) {
                titleStr = textConverter.convert(titleStr);
            }
            holder.titleText.setText(titleStr);
            // A playFlag of 1 puts the play icon right of the title. setCompoundDrawables uses the
            // drawable's bounds as given, hence the explicit bounds from its minimum size. Other
            // rows clear the drawable, so a recycled row does not keep the icon.
            if (poem.playFlag == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.poem_play_exist_icon);
                drawable.setBounds(0, 0, 
                        drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titleText.setCompoundDrawables(null, null, drawable, null);
                holder.titleText.setCompoundDrawablePadding(10);
            } else {
                holder.titleText.setCompoundDrawables(null, null, null, null);
            }
            
            // The author line is formatted from the dynasty and author before conversion, so both
            // parts are converted together.
            String authorStr = String.format(getResources().getString(
                    R.string.poems_item_zuozhe_formater), poem.dynasty, poem.author);
            if (convertEnabled && !TextUtils.isEmpty(authorStr)) {
                authorStr = textConverter.convert(authorStr);
            }
            holder.authorText.setText(authorStr);
            
            String summaryStr = poem.summary;
            if (convertEnabled && !TextUtils.isEmpty(summaryStr)) {
                summaryStr = textConverter.convert(summaryStr);
            }
            if (!TextUtils.isEmpty(summaryStr)) {
                holder.summaryText.setText(summaryStr);
            } else {
                holder.summaryText.setText("");
            }
            // The icon reflects whether the read-list presenter already holds this poem's id.
            if(collectManager.isRead(poem.id)) {
                holder.addButton.setImageResource(R.drawable.search_item_added_normal);
            } else {
                holder.addButton.setImageResource(R.drawable.item_search_add_slt);
            }
            holder.addButton.setOnClickListener(new CategoryFavoriteToggleListener(this, poem));
            // Poems already in the plan show checked and can't be unchecked; a touch on any other
            // toggles its choice.
            boolean inPlan = planPoemIds != null && planPoemIds.contains(poem.id);
            holder.checkBox.setEnabled(!inPlan);
            holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, inPlan
                    ? R.drawable.ic_plan_check_normal_checked : R.drawable.poem_memory_plan_checkbox_selector, 0);
            holder.checkBox.setChecked(inPlan || checkedPoemIds.contains(poem.id));
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Integer cast makes this call remove(Object) rather than remove(int
                    // index). remove returns false when the id was absent, so a single tap
                    // toggles: absent ids are added and present ones dropped. notifyDataSetChanged
                    // then redraws the checked state.
                    if (!checkedPoemIds.remove((Integer) poem.id)) {
                        checkedPoemIds.add(poem.id);
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
        
        class PoemViewHolder {
            TextView titleText;
            TextView authorText;
            TextView summaryText;
            ImageButton addButton;
            CheckBox checkBox;
        }
    }
}
