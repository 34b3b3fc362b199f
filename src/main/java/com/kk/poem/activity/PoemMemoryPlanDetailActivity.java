/*
 * Shows the poems of one memorization plan. From here the user can remove a poem by swiping its
 * row, delete the whole plan, or open pickers that add poems. The plan id from the launching
 * intent keys every server call and every local store lookup. requestPoems fetches pages in a
 * chain into the shared poems list, then loadRecords reads local answer records so the adapter can
 * mark memorized poems through checkMemorized. A successful add in a picker arrives here as a
 * local broadcast and starts a new load from page 1, and requestGeneration makes responses from an
 * older chain drop out.
 */
package com.kk.poem.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PoemSetDetailBean;
import com.kk.poem.net.netbean.PoemSetDetailBean.PoemSetDetail;
import com.kk.poem.user.MemberInfo;
import com.kk.poem.user.cache.PoemPlanRecord;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.view.ActionMenu;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.dialog.AddPoemDialog;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.opensource.AndroidSwipeLayout.SimpleSwipeListener;
import com.opensource.AndroidSwipeLayout.SwipeLayout;
import com.opensource.AndroidSwipeLayout.adapters.BaseSwipeAdapter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import analytics.Analytics;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import store.AnswerStore;
import store.AnswerStore.ExamAnswerRecord;
import store.PlanPoemStore;

import org.javatuples.Triplet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 学习计划中的可删除诗词列表
 */
public class PoemMemoryPlanDetailActivity extends UserAfkActivity {
    /**
     * Intent extra keys read in onCreate. A plan id of 0 counts as absent and closes the screen. A
     * target poem id of 0 means there is nothing to scroll to.
     */
    public static final String EXTRA_PLAN_ID = "param_plan_id";
    public static final String EXTRA_PLAN_NAME = "param_plan_name";
    public static final String EXTRA_TARGET_POEM_ID = "param_plan_target_poem_id";
    public static final String EXTRA_PLAN_SHOW = "param_plan_show";

    /**
     * Paging for getPlanPoems: pages count from 1, and a page with fewer than PAGE_SIZE items
     * tells requestPoems that the list is complete.
     */
    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 20;

    @BindView(R.id.poem_detail_title)
    public TextView mTitle;
    @BindView(R.id.poem_lsw)
    public MultiListView mLsw;
    @BindView(R.id.poem_swipeRefreshLayout)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    public View mEmptyView;
    @BindView(R.id.btn_add_poem_text)
    public TextView mAddPoemText;
    @BindView(R.id.btn_poem_more)
    public View mBtnMore;

    /**
     * Non-zero once onCreate gets past its check, and used as the key for every server and local
     * store call here.
     */
    private int planId;
    private String planName;
    private int targetPoemId;
    private boolean showPlan;
    private PoemListAdapter adapter;

    /**
     * Backing list of the adapter. It is also passed whole to the exam screen and turned into id
     * lists for the pickers. It is cleared only when a first-page response arrives, so the old
     * rows stay visible while a refresh is running.
     */
    private ArrayList<PoemSetDetail> poems = new ArrayList<>();
    /**
     * Local answer records of this plan, replaced as a whole by each loadRecords.
     */
    private HashSet<ExamAnswerRecord> memoryRecords = new HashSet<>();
    /**
     * Cache for checkMemorized that only ever holds true entries. It is cleared together with
     * memoryRecords, so an entry cannot outlive a reload of the records.
     */
    private SparseBooleanArray memorizedFlags = new SparseBooleanArray();
    private PoemAddReceiver addPoemReceiver;
    private int currentPage;
    /**
     * Bumped when a load starts from page 1, so pages of an older chain are dropped.
     */
    private int requestGeneration;
    /**
     * Row whose swipe menu is open, set by the adapter's swipe listener; deletePoem closes it once
     * the server answers.
     */
    private SwipeLayout openSwipeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_memory_plan_detail);
        planId = getIntent().getIntExtra(EXTRA_PLAN_ID, 0);
        planName = getIntent().getStringExtra(EXTRA_PLAN_NAME);
        targetPoemId = getIntent().getIntExtra(EXTRA_TARGET_POEM_ID, 0);
        showPlan = getIntent().getBooleanExtra(EXTRA_PLAN_SHOW, false);
        // Without a plan id the screen closes before ButterKnife binding and receiver
        // registration. onDestroy still runs after this, which is why unregisterAddPoemReceiver
        // checks for null.
        if (planId == 0) {
            DebugUtil.assertFalse();
            finish();
            return;
        }

        ButterKnife.bind(this);
        initViews();
        // The receiver stays registered until onDestroy, so adds made while this screen is in the
        // background still reload it.
        registerAddPoemReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterAddPoemReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(this, "poem_memory_user_plan_detail_resume");
        // The first visit, or a plan that came back empty, loads from the server. Later resumes,
        // such as returning from the exam screen, only reread local records so the memorized marks
        // update without a refetch.
        if (poems.isEmpty()) {
            refreshPoems();
        } else {
            loadRecords();
        }
    }

    private void refreshPoems() {
        // The spinner is switched on here by hand. The pull listener in initViews calls
        // requestPoems directly because the pull gesture already shows the spinner.
        mRefreshLayout.setRefreshing(true);
        currentPage = FIRST_PAGE;
        requestPoems(FIRST_PAGE, false);
    }

    private void deletePoem(final int poemId, final int position) {
        // The removal API takes a bracketed id list, so a single poem 7 is sent as "[7]".
        String ids = "[" + poemId + "]";
        ApiService apiService = ApiClient.getInstance(this).create(ApiService.class);
        // doOnNext sits ahead of the io2main transformer, so the poem's local answer record is
        // dropped only on status 200, and before the UI callback runs.
        apiService.removePlanPoems(planId, ids).doOnNext(new Consumer<BasicResp>() {
            @Override
            public void accept(BasicResp basicResp) throws Exception {
                if (basicResp.getStatus() == 200) {
                    AnswerStore.deleteRecord(PoemMemoryPlanDetailActivity.this, planId, poemId);
                }
            }
        }).compose(RxUtil.<BasicResp>observable_io2main())
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp basicResp) throws Exception {
                        // The swiped row is closed whatever the outcome, whether success or a
                        // server error.
                        if (openSwipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                            openSwipeLayout.close();
                        }
                        if (basicResp.getStatus() == 200) {
                            UIUtil.showShortToast(PoemMemoryPlanDetailActivity.this, R.string.bbs_delete_success);
                            // The list is reloaded from page 1 instead of removing the row
                            // locally, so rows and positions follow the server's list.
                            refreshPoems();
                            // This check runs before the reload answers, so it sees the list as it
                            // was; requestPoems sets the empty view again from the new list.
                            if (poems.isEmpty()) {
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!TextUtils.isEmpty(basicResp.getMessage())) {
                                UIUtil.showShortToast(PoemMemoryPlanDetailActivity.this, basicResp.getMessage());
                            } else {
                                // Without a server message the toast shows the generic failure
                                // text plus the status, for example ending in "code(500)".
                                UIUtil.showShortToast(PoemMemoryPlanDetailActivity.this, getString(R.string.bbs_delete_fail) + " code(" + basicResp.getStatus() + ")");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (openSwipeLayout.getOpenStatus() ==  SwipeLayout.Status.Open) {
                            openSwipeLayout.close();
                        }
                        UIUtil.showShortToast(PoemMemoryPlanDetailActivity.this, getString(R.string.network_disabled));
                    }
                });
    }

    /**
     * The parameter has the same name as the planId field and is the value used for every call
     * below.
     */
    private void deletePlan(final int planId) {
        ApiService apiService = ApiClient.getInstance(this).create(ApiService.class);
        // On 200, the plan, its answer records and any matching short plan record are removed from
        // local storage before the UI callback sees the response.
        apiService.deletePlan(planId).doOnNext(new Consumer<BasicResp>() {
            @Override
            public void accept(BasicResp basicResp) throws Exception {
                if (basicResp.getStatus() == 200) {
                    PlanPoemStore.deletePlan(PoemMemoryPlanDetailActivity.this, planId);
                    AnswerStore.deletePlanRecords(PoemMemoryPlanDetailActivity.this, planId);
                    Triplet<Integer, String, Integer> planShortRecord =
                            PoemPlanRecord.getPoemPlanRecord(PoemMemoryPlanDetailActivity.this);
                    // getValue0 of the saved record holds a plan id; it is unboxed for this
                    // comparison with the deleted plan's id.
                    if (planId == planShortRecord.getValue0()) {
                        PoemPlanRecord.clearPoemPlanRecord(PoemMemoryPlanDetailActivity.this);
                    }
                }
            }
        }).compose(RxUtil.<BasicResp>observable_io2main())
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(final BasicResp basicResp) throws Exception {
                        if (basicResp.getStatus() == 200) {
                            UIUtil.showShortToast(PoemMemoryPlanDetailActivity.this, R.string.bbs_delete_success);
                            // Other screens learn of the deletion through this local broadcast,
                            // which carries the plan id under "id". This screen then closes
                            // because its plan is gone.
                            Intent intent = new Intent("com.kk.poem.action.broadcast_poem_plan_delete");
                            intent.putExtra("id", planId);
                            LocalBroadcastManager.getInstance(PoemMemoryPlanDetailActivity.this).sendBroadcast(intent);
                            finish();
                        } else {
                            // A failure with an empty message shows no toast at all.
                            if (!TextUtils.isEmpty(basicResp.getMessage())) {
                                UIUtil.showShortToast(PoemMemoryPlanDetailActivity.this, basicResp.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(PoemMemoryPlanDetailActivity.this, getString(R.string.network_disabled));
                    }
                });
    }

    /**
     * Loads every page of the plan in one chain. With preaching false the first successful
     * response replaces poems; with true it appends. A page with fewer than PAGE_SIZE items ends
     * the chain, and only then does the spinner stop. For example, 45
     * poems are fetched as pages 1, 2 and 3 (20 + 20 + 5). Exactly 40 poems need a third request
     * that returns 0 items.
     */
    private void requestPoems(final int page, final boolean preaching) {
        // A first-page load takes a new generation number, while follow-up pages reuse the number
        // of their chain. Example: chain A runs as generation 3 and is waiting on page 2 when the
        // user pulls to refresh. The new load becomes generation 4, so A's page 2 is dropped at
        // the check below and A requests nothing more.
        final int generation = preaching ? requestGeneration : ++requestGeneration;
        ApiService apiService = ApiClient.getInstance(this).create(ApiService.class);
        apiService.getPlanPoems(planId, page, PAGE_SIZE)
                .compose(RxUtil.<ConvertBasicBean<PoemSetDetailBean>>observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PoemSetDetailBean>>() {
                    @Override
                    public void accept(final ConvertBasicBean<PoemSetDetailBean> packet) throws Exception {
                        if (generation != requestGeneration) {
                            return;
                        }
                        if (packet.getStatus() == 200) {
                            // Only the first page of a chain clears the list; every later page in
                            // the chain appends to what is already there.
                            if (!preaching) {
                                poems.clear();
                            }
                            poems.addAll(packet.getData().getPoems());
                            adapter.notifyDataSetChanged();

                            // A short page ends the chain. The second notify and loadRecords
                            // refresh the memorized marks, and scrollToTarget runs only now so it
                            // can search the whole list.
                            if (packet.getData().getPoems().size() < PAGE_SIZE) {
                                mRefreshLayout.setRefreshing(false);
                                adapter.notifyDataSetChanged();
                                loadRecords();
                                scrollToTarget();
                            } else {
                                // a full page came back, so fetch the next one and append it
                                requestPoems(page + 1, true);
                            }
                            // This runs after every page, so the empty view follows the rows
                            // loaded so far.
                            if (poems.isEmpty()) {
                                mEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyView.setVisibility(View.GONE);
                            }

                        } else {
                            // A non-200 page ends the chain; pages already appended stay in poems.
                            mRefreshLayout.setRefreshing(false);
                            if (!TextUtils.isEmpty(packet.getMessage())) {
                                UIUtil.showShortToast(PoemMemoryPlanDetailActivity.this, packet.getMessage());
                            } else {
                                UIUtil.showShortToast(PoemMemoryPlanDetailActivity.this,
                                        getString(R.string.network_disabled) + " code(" + packet.getStatus() + ")");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        // A network failure on any page also ends the chain and keeps the rows
                        // already loaded.
                        mRefreshLayout.setRefreshing(false);
                        UIUtil.showShortToast(PoemMemoryPlanDetailActivity.this, getString(R.string.network_disabled));
                    }
                });
    }

    private void loadRecords() {
        // The store read is wrapped in map so it becomes part of the stream that the io2main
        // transformer handles, and its result lands in the subscriber.
        Observable.just(this.planId).map(new Function<Integer, List<ExamAnswerRecord>>() {
            @Override
            public List<ExamAnswerRecord> apply(Integer planId) throws Exception {
                return AnswerStore.getPlanRecords(PoemMemoryPlanDetailActivity.this, planId);
            }
        }).compose(RxUtil.<List<ExamAnswerRecord>>observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<ExamAnswerRecord>>() {
                    @Override
                    public void accept(List<ExamAnswerRecord> examAnswerRecords) {
                        // Both caches are emptied together, so a poem whose record changed is
                        // scanned again on its next bind.
                        memoryRecords.clear();
                        memorizedFlags.clear();
                        memoryRecords.addAll(examAnswerRecords);
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    private void scrollToTarget() {
        // A value of 0 or below means no target was passed.
        if (targetPoemId <= 0) {
            return;
        }
        // The first row with the target id wins, and the list scrolls smoothly to that position.
        for (int i = 0; i < poems.size(); i++) {
            PoemSetDetail poem = poems.get(i);
            if (poem.getId() == targetPoemId) {
                mLsw.smoothScrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Example: with records {poem 5 state 1, poem 9 state 0}, checkMemorized(5) finds the record,
     * caches true and returns true. checkMemorized(9) finds no state-1 record and returns false
     * without caching, so poem 9 is scanned again on every bind.
     */
    private boolean checkMemorized(int poemId) {
        if (memorizedFlags.indexOfKey(poemId) >= 0) {
            return memorizedFlags.get(poemId);
        } else {
            for (ExamAnswerRecord record : memoryRecords) {
                if (record.poemId == poemId && record.state == 1) {
                    memorizedFlags.put(poemId, true);
                    return true;
                }
            }
            return false;
        }
    }

    private void initViews() {
        if (!TextUtils.isEmpty(planName)) {
            mTitle.setText(planName);
        }
        FontUtil.applyFont(this, mTitle, mAddPoemText);

        mRefreshLayout.setColorSchemeResources(R.color.const_white);
        mRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.yellow_cead53);
        // Pulling to refresh restarts at page 1, and the new generation number makes any running
        // chain drop out.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = FIRST_PAGE;
                requestPoems(FIRST_PAGE, false);
            }
        });
        mLsw.setHeaderAble(false);
        mLsw.setFooterAble(false);
        adapter = new PoemListAdapter();
        mLsw.setAdapter(adapter);
        // Tapping a row opens the exam screen with the whole loaded list and the tapped position
        // as its starting point.
        mLsw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PoemMemoryPlanDetailActivity.this,
                        PoemMemoryPlanExamActivity.class);
                intent.putExtra("param_poem_plan_id", planId);
                intent.putExtra("param_poem_plan_name", planName);
                intent.putExtra("param_poem_detail_position", position);
                intent.putParcelableArrayListExtra("param_poem_detail_list", poems);
                startActivity(intent);
            }
        });
    }

    /**
     * Used by the three pickers of 添加诗词: sends the poems checked there as "[1,2]" to the plan.
     * On status 200 the plan screens are told to reload and the picker closes; with nothing
     * checked it just closes.
     */
    static void addPoemsToPlan(final Activity picker, int planId, List<Integer> poemIds) {
        // With nothing selected no request is sent and the picker just closes.
        if (poemIds.isEmpty()) {
            picker.finish();
            return;
        }
        // Example: ids 3, 8 and 15 are sent as "[3,8,15]".
        String ids = "[" + TextUtils.join(",", poemIds) + "]";
        ApiClient.getInstance(picker).create(ApiService.class).addPlanPoems(planId, ids)
                .compose(RxUtil.<BasicResp>observable_io2main())
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp basicResp) throws Exception {
                        if (basicResp.getStatus() == 200) {
                            // This activity's PoemAddReceiver listens for this action and reloads
                            // from page 1. The picker closes only on success, so it stays open
                            // after a failure.
                            LocalBroadcastManager.getInstance(picker.getApplicationContext()).sendBroadcast(
                                    new Intent("com.kk.poem.action.broadcast_poem_add_to_plan"));
                            picker.finish();
                        } else if (!TextUtils.isEmpty(basicResp.getMessage())) {
                            UIUtil.showShortToast(picker, basicResp.getMessage());
                        } else {
                            UIUtil.showShortToast(picker, picker.getString(R.string.poem_memory_add_plan_poem_fail) + " code(" + basicResp.getStatus() + ")");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(picker, picker.getString(R.string.network_disabled));
                    }
                });
    }

    private void registerAddPoemReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.poem.action.broadcast_poem_add_to_plan");
        addPoemReceiver = new PoemAddReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(addPoemReceiver, filter);
    }

    private void unregisterAddPoemReceiver() {
        // Null when onCreate closed the screen early for a missing plan id.
        if (addPoemReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(addPoemReceiver);
        }
    }

    private void openMemberVip() {
        startActivity(new Intent(this, MemberVipActivity.class));
    }

    @OnClick(R.id.btn_back)
    public void onBackClick() {
        finish();
    }

    @OnClick({R.id.btn_add_poem, R.id.btn_add_poem_layout})
    public void onClickAddPoem() {
        Analytics.onEvent(this, "poem_memory_user_plan_detail_add_poem");
        // Non-members are sent to the membership screen with a toast, and the add dialog is not
        // shown.
        if (!MemberInfo.isMember()) {
            openMemberVip();
            UIUtil.showLongToast(this, R.string.member_study_plan_privilege_required);
            return;
        }
        AddPoemDialog dialog = new AddPoemDialog(this);
        dialog.setListener(new AddPoemDialog.AddPoemDialogListener() {
            @Override
            public void onAddFromCategory() {
                Intent intent = new Intent(PoemMemoryPlanDetailActivity.this, PoemClassifiedActivity.class);
                intent.putExtra("param_poem_plan_id", planId);
                // Each picker receives the plan id and the ids of the poems loaded here, under the
                // same two extra keys.
                ArrayList<Integer> requiredPoems = new ArrayList<>();
                for (PoemSetDetailBean.PoemSetDetail poem : poems) {
                    requiredPoems.add(poem.getId());
                }
                intent.putIntegerArrayListExtra("param_poem_plan_detail_list", requiredPoems);
                startActivity(intent);
            }

            @Override
            public void onAddFromSearch() {
                Intent intent = new Intent(PoemMemoryPlanDetailActivity.this, PoemSearchActivity.class);
                intent.putExtra("param_poem_plan_id", planId);
                ArrayList<Integer> requiredPoems = new ArrayList<Integer>();
                for (PoemSetDetailBean.PoemSetDetail poem : poems) {
                    requiredPoems.add(poem.getId());
                }
                intent.putIntegerArrayListExtra("param_poem_plan_detail_list", requiredPoems);
                startActivity(intent);
            }

            @Override
            public void onAddFromReadList() {
                Intent intent = new Intent(PoemMemoryPlanDetailActivity.this, PoemReadListActivity.class);
                intent.putExtra("param_poem_plan_id", planId);
                ArrayList<Integer> requiredPoems = new ArrayList<Integer>();
                for (PoemSetDetailBean.PoemSetDetail poem : poems) {
                    requiredPoems.add(poem.getId());
                }
                intent.putIntegerArrayListExtra("param_poem_plan_detail_list", requiredPoems);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.btn_poem_more)
    public void onClickMore() {
        ActionMenu actionMenu = new ActionMenu(this, mBtnMore);
        ArrayList<String> menus = new ArrayList<>();
        menus.add("添加诗词");
        menus.add("删除计划");
        // The third entry is added only when the launching intent set EXTRA_PLAN_SHOW.
        if (showPlan) {
            menus.add("返回我的计划");
        }

        // The listener matches labels by text. items[0] is add, items[1] is delete, and items[2],
        // present only with showPlan, goes to the plan list.
        final String[] items = menus.toArray(new String[0]);

        actionMenu.setItems(items);
        actionMenu.setListener(new ActionMenu.ActionMenuListener() {
            @Override
            public void onItemSelected(String item) {
                // The analytics event is logged when the confirm dialog opens, not when the user
                // confirms; deletePlan runs only on the positive button.
                if (items[1].equals(item)) {
                    ConfirmDialog dialog = new ConfirmDialog(PoemMemoryPlanDetailActivity.this);
                    dialog.setMessage(R.string.poem_memory_my_plan_remove);
                    dialog.setPositiveText(R.string.yes);
                    dialog.setNegativeText(R.string.no);
                    dialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deletePlan(planId);
                        }
                    });
                    dialog.show();
                    Analytics.onEvent(PoemMemoryPlanDetailActivity.this, "poem_memory_delete_user_plan");
                } else if (items[0].equals(item)) {
                    Analytics.onEvent(PoemMemoryPlanDetailActivity.this, "poem_memory_user_plan_detail_add_poem");
                    onClickAddPoem();
                } else if (items[2].equals(item)) {
                    // Opens the plan list and closes this screen.
                    startActivity(new Intent(PoemMemoryPlanDetailActivity.this, PoemMemoryPlanListActivity.class));
                    finish();
                }
            }
        });
        actionMenu.show();
    }

    /**
     * Asks before removing a single poem; nothing is sent unless the positive button is pressed.
     */
    private void showDeleteDialog(final int poemId, final int position) {
        ConfirmDialog dialog = new ConfirmDialog(PoemMemoryPlanDetailActivity.this);
        dialog.setMessage(R.string.poem_memory_my_plan_remove_poem);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePoem(poemId, position);
            }
        });
        dialog.show();
    }

    /**
     * Rows read poems directly, so every change to poems needs notifyDataSetChanged.
     * BaseSwipeAdapter builds row views with generateView and binds them with fillValues.
     */
    private class PoemListAdapter extends BaseSwipeAdapter {

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe_layout;
        }

        @Override
        public int getCount() {
            return poems.size();
        }

        @Override
        public PoemSetDetail getItem(int position) {
            return poems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids follow list order and change when the list
            // reloads.
            return position;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            // generateView only builds the row, applies fonts and attaches the swipe listener; all
            // text and visibility are set in fillValues.
            View view = getLayoutInflater().inflate(R.layout.item_readlist_swipe, parent, false);
            TextView name = (TextView) view.findViewById(R.id.item_mingcheng);
            TextView zuozhe = (TextView) view.findViewById(R.id.item_zuozhe);
            TextView zhaiyao = (TextView) view.findViewById(R.id.item_zhaiyao);
            TextView status = (TextView) view.findViewById(R.id.item_poem_memory_plan_status);
            TextView deleteText = (TextView) view.findViewById(R.id.item_swipe_delete_text);
            FontUtil.applyFont(PoemMemoryPlanDetailActivity.this, name, zuozhe, zhaiyao, deleteText, status);
            SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));

            // The listener keeps a single open row in openSwipeLayout so the next open can close
            // the previous one.
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {

                @Override
                public void onStartOpen(SwipeLayout layout) {
                    // onStartOpen() returns while openSwipeLayout is null, so its first value can only come
                    // from onOpen() below.
                    if (openSwipeLayout == null) {
                        return;
                    }
                    // keep only one item swiped open at a time
                    if (!openSwipeLayout.equals(layout)) {
                        openSwipeLayout.close();
                        openSwipeLayout = layout;
                    } else {
                        openSwipeLayout = layout;
                    }
                }

                @Override
                public void onClose(final SwipeLayout layout) {

                }

                @Override
                public void onOpen(final SwipeLayout layout) {
                    // This is where openSwipeLayout first gets a value; every later open replaces
                    // it with the newly opened row.
                    openSwipeLayout = layout;
                }
            });
            return view;
        }

        @Override
        public void fillValues(final int position, View view) {
            TextView name = (TextView) view.findViewById(R.id.item_mingcheng);
            TextView zuozhe = (TextView) view.findViewById(R.id.item_zuozhe);
            TextView zhaiyao = (TextView) view.findViewById(R.id.item_zhaiyao);
            TextView status = (TextView) view.findViewById(R.id.item_poem_memory_plan_status);
            PoemSetDetail poem = getItem(position);
            if (poem != null) {
                String mingcheng = poem.getMingcheng();
                String chaodai = poem.getChaodai();
                String mZuozhe = poem.getZuozhe();
                String mZhaiyao = poem.getZhaiyao();
                // The resource format is filled with chaodai first and zuozhe second.
                String zuozheFormater = String.format(getResources()
                        .getString(R.string.poems_item_zuozhe_formater), chaodai, mZuozhe);

                name.setText(mingcheng);
                zuozhe.setText(zuozheFormater);
                zhaiyao.setText(mZhaiyao);
                // The memorized label depends on loadRecords having filled memoryRecords; before
                // that, every row shows it hidden.
                if (checkMemorized(poem.getId())) {
                    status.setVisibility(View.VISIBLE);
                } else {
                    status.setVisibility(View.GONE);
                }
            }

            // The click listener is set again on every bind. It reads the poem at the captured
            // position at click time and asks for confirmation before deleting.
            view.findViewById(R.id.item_swipe_delete_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PoemSetDetail poem = getItem(position);
                    showDeleteDialog(poem.getId(), position);
                }
            });
        }
    }

    private class PoemAddReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.kk.poem.action.broadcast_poem_add_to_plan".equals(intent.getAction())) {
                // Any poem added from a picker triggers a reload from page 1, which also rereads
                // the answer records once the last page arrives.
                refreshPoems();
            }
        }
    }

}
