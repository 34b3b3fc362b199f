/*
 * Shows the user's memorization plans from the server in a pull-to-refresh list and keeps that
 * list in step with plan changes made elsewhere in the app. Each server load replaces the shared
 * `plans` list that the adapter reads, and writes every finished plan (status 1) to PlanPoemStore.
 * On every resume the local progress records are read back into `planRecords`. Local broadcasts
 * either remove a deleted plan in place or trigger a full reload. Adding a plan checks membership
 * first, then asks for a name, creates the plan on the server and reloads the list.
 */
package com.kk.poem.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PoemMemoryPlan;
import com.kk.poem.user.MemberInfo;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.dialog.InputDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import store.PlanPoemStore;

public class PoemMemoryPlanListActivity extends UserAfkActivity {

    /**
     * The bound fields below are assigned by ButterKnife.bind in onCreate and are null before that
     * call; they cannot be private because the binding class assigns them directly.
     */
    @BindView(R.id.plan_title)
    public TextView mTitle;
    @BindView(R.id.btn_plan_new)
    public TextView mBtnNewPlan;
    @BindView(R.id.plan_swipeRefreshLayout)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.plan_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    public View mEmptyView;

    /**
     * Created in initViews; the load callbacks call notifyDataSetChanged on it, so initViews must
     * run before any load starts.
     */
    private PlanListAdapter adapter;
    /**
     * Single backing list for the adapter; it is changed in place with clear/addAll/remove and
     * never replaced, so the adapter always reads the current contents.
     */
    private List<PoemMemoryPlan.PlanBean> plans = new ArrayList<>();
    /**
     * Kept so that onDestroy unregisters the same instance that registerPlanReceiver registered.
     */
    private PlanChangeReceiver receiver;
    /**
     * Null until the first loadPlanRecords result arrives; findPlanStatus treats null the same as
     * an empty list.
     */
    private List<PlanPoemStore.PlanProgressRecord> planRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_memory_plan_list);
        // Binding must come first: initViews and loadPlans use the bound views and would otherwise
        // hit null fields.
        ButterKnife.bind(this);
        initViews();
        // Setting refreshing in code does not fire the refresh listener, so the spinner is shown
        // by hand for the first load and loadPlans is called directly.
        mRefreshLayout.setRefreshing(true);
        loadPlans();
        registerPlanReceiver();
    }

    private void initViews() {
        FontUtil.applyFont(this, mTitle, mBtnNewPlan);
        mRefreshLayout.setColorSchemeResources(R.color.const_white);
        mRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.yellow_cead53);
        // A pull gesture reloads the list; both loadPlans callbacks turn the spinner off again.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPlans();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlanListAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Fetches all plans from the server. bindUntilEvent(DESTROY) drops a late result after the
     * activity is destroyed, so the callbacks never touch views that are gone.
     */
    private void loadPlans() {
        ApiClient.getInstance(this).create(ApiService.class).getMemoryPlans()
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PoemMemoryPlan>>() {
                    @Override
                    public void accept(ConvertBasicBean<PoemMemoryPlan> bean) throws Exception {
                        // Stopped before the status check so that the spinner ends on success and
                        // on a server error alike.
                        mRefreshLayout.setRefreshing(false);
                        // Only status 200 counts as success. Any other status leaves the current
                        // list unchanged and shows a toast.
                        if (bean.getStatus() == 200) {
                            plans.clear();
                            plans.addAll(bean.getData().getPlans());
                            adapter.notifyDataSetChanged();
                            // Every plan is passed on, but savePlanStatus only persists those with
                            // status 1.
                            for (PoemMemoryPlan.PlanBean planBean : plans) {
                                savePlanStatus(planBean.getId(), planBean.getStatus());
                            }
                            // Re-evaluated after each successful load, so the empty view follows
                            // the new list size.
                            if (plans.isEmpty()) {
                                mEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyView.setVisibility(View.GONE);
                            }
                        } else {
                            // The server message is preferred; for status 500 with an empty
                            // message the toast reads the network_disabled text followed by "
                            // code(500)".
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                UIUtil.showShortToast(PoemMemoryPlanListActivity.this, bean.getMessage());
                            } else {
                                UIUtil.showShortToast(PoemMemoryPlanListActivity.this, getString(R.string.network_disabled) + " code(" + bean.getStatus() + ")");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport failures keep the old list and show only the generic network
                        // text, without a status code.
                        mRefreshLayout.setRefreshing(false);
                        UIUtil.showShortToast(PoemMemoryPlanListActivity.this, getString(R.string.network_disabled));
                    }
                });
    }

    /**
     * Wrapping the activity in Observable.just puts the PlanPoemStore.getAll read inside the
     * stream. The result replaces planRecords as a whole and the rows are redrawn. The stream has
     * no error consumer.
     */
    private void loadPlanRecords() {
        Observable.just(this)
                .map(new Function<PoemMemoryPlanListActivity, List<PlanPoemStore.PlanProgressRecord>>() {
                    @Override
                    public List<PlanPoemStore.PlanProgressRecord> apply(PoemMemoryPlanListActivity activity) throws Exception {
                        return PlanPoemStore.getAll(activity);
                    }
                })
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<PlanPoemStore.PlanProgressRecord>>() {
                    @Override
                    public void accept(List<PlanPoemStore.PlanProgressRecord> records) throws Exception {
                        planRecords = records;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Linear scan that returns the status of the first record with a matching planId, or 0 when
     * there are no records or no match. For example, planId 7 with records for 3 and 7 (status 1)
     * returns 1.
     */
    private int findPlanStatus(int planId) {
        if (planRecords == null || planRecords.isEmpty()) {
            return 0;
        }
        for (PlanPoemStore.PlanProgressRecord planProgressRecord : planRecords) {
            if (planProgressRecord.planId == planId) {
                return planProgressRecord.status;
            }
        }
        return 0;
    }

    // Stores finished plans locally; other statuses are ignored.
    private void savePlanStatus(int planId, final int status) {
        // Each save writes progress 0 alongside the finished status. The write is not tied to the
        // activity lifecycle, and its Boolean result is discarded by the empty consumer.
        if (status == 1) {
            PlanPoemStore.PlanProgressRecord planProgressRecord = new PlanPoemStore.PlanProgressRecord();
            planProgressRecord.planId = planId;
            planProgressRecord.progress = 0;
            planProgressRecord.status = status;
            Observable.just(planProgressRecord)
                    .map(new Function<PlanPoemStore.PlanProgressRecord, Boolean>() {
                        @Override
                        public Boolean apply(PlanPoemStore.PlanProgressRecord planProgressRecord) throws Exception {
                            return PlanPoemStore.save(PoemMemoryPlanListActivity.this, planProgressRecord);
                        }
                    })
                    .compose(RxUtil.observable_io2main())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                        }
                    });
        }
    }


    @OnClick(R.id.btn_plan_new)
    public void onClickAddPlan() {
        // The event is logged before the membership check, so non-member taps are counted too.
        Analytics.onEvent(this, "poem_memory_add_user_plan");
        // Non-members are sent to MemberVipActivity with a toast and never see the name dialog.
        if (!MemberInfo.isMember()) {
            openVipPage();
            UIUtil.showLongToast(this, R.string.member_study_plan_privilege_required);
            return;
        }
        InputDialog dialog = new InputDialog(this);
        dialog.setOnConfirmListener(new InputDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String text) {
                // The dialog closes right after the request is sent; success or failure shows up
                // later as a toast.
                createPlan(text);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void openVipPage() {
        startActivity(new Intent(this, MemberVipActivity.class));
    }

    @OnClick(R.id.image_back)
    public void onBackClick() {
        finish();
    }

    /**
     * Reads the activity's plans list directly, so any change to that list must be followed by a
     * notify call.
     */
    private class PlanListAdapter extends RecyclerView.Adapter<PlanViewHolder> {

        @Override
        public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_poem_memory_my_plan, parent, false);
            return new PlanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PlanViewHolder viewHolder, int position) {
            // A row shows as finished only when status is 1; any other value shows as not
            // finished.
            final PoemMemoryPlan.PlanBean plan = plans.get(position);
            // The font is applied on every bind because a recycled holder may come from any
            // earlier row.
            FontUtil.applyFont(PoemMemoryPlanListActivity.this, viewHolder.nameView, viewHolder.timeView, viewHolder.statusView);
            viewHolder.nameView.setText(plan.getName());
            viewHolder.timeView.setText(TimeUtil.formatDate(plan.getCreatedTime()));
            // Both branches set all three colors, so a recycled holder never keeps gray text from
            // a finished plan.
            if (plan.getStatus() == 1) {
                viewHolder.statusView.setText(R.string.poem_memory_my_plan_finish);
                viewHolder.nameView.setTextColor(getResources().getColor(R.color.text_gray_999999));
                viewHolder.timeView.setTextColor(getResources().getColor(R.color.text_gray_999999));
                viewHolder.statusView.setTextColor(getResources().getColor(R.color.text_gray_999999));
            } else {
                viewHolder.statusView.setText(R.string.poem_memory_my_plan_not_finish);
                viewHolder.nameView.setTextColor(getResources().getColor(R.color.text_gray_3d3d3d));
                viewHolder.timeView.setTextColor(getResources().getColor(R.color.text_gray_3d3d3d));
                viewHolder.statusView.setTextColor(getResources().getColor(R.color.text_gray_3d3d3d));
            }

            // A listener is set on each bind and captures the plan bound at that moment; the
            // detail page receives the plan's id and name as extras.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PoemMemoryPlanListActivity.this, PoemMemoryPlanDetailActivity.class);
                    intent.putExtra("param_plan_id", plan.getId());
                    intent.putExtra("param_plan_name", plan.getName());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return plans.size();
        }
    }

    private class PlanViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView statusView;
        private TextView timeView;

        public PlanViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.plan_name);
            timeView = (TextView) view.findViewById(R.id.plan_time);
            statusView = (TextView) view.findViewById(R.id.plan_status);
        }
    }

    /**
     * Handles the three actions registered in registerPlanReceiver; deletes are applied locally,
     * while adds and finishes reload from the server.
     */
    private class PlanChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.kk.poem.action.broadcast_poem_plan_delete".equals(action)) {
                // A missing extra yields 0, so a broadcast without an id, or with a non-positive
                // id, is ignored.
                int planId = intent.getIntExtra("id", 0);
                if (planId <= 0) {
                    return;
                }
                // Removes only the first plan with that id and stops scanning, because the loop
                // bound num is stale once an element has been removed.
                int num = plans.size();
                for (int i = 0; i < num; i++) {
                    if (plans.get(i).getId() == planId) {
                        plans.remove(i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                // Updated even when no plan matched, so the empty view always reflects the current
                // list.
                if (plans.isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            } else if ("com.kk.poem.action.broadcast_poem_add_to_plan".equals(action)) {
                // The spinner is turned on by hand because a programmatic reload does not go
                // through the refresh listener.
                mRefreshLayout.setRefreshing(true);
                loadPlans();
            } else if ("com.kk.poem.action.broadcast_poem_poem_plan_finish".equals(action)) {
                mRefreshLayout.setRefreshing(true);
                loadPlans();
            }
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so updates also arrive while other
     * pages are on top. LocalBroadcastManager delivers only broadcasts sent inside this app
     * process.
     */
    private void registerPlanReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kk.poem.action.broadcast_poem_plan_delete");
        intentFilter.addAction("com.kk.poem.action.broadcast_poem_add_to_plan");
        intentFilter.addAction("com.kk.poem.action.broadcast_poem_poem_plan_finish");
        receiver = new PlanChangeReceiver();
        LocalBroadcastManager.getInstance(PoemMemoryPlanListActivity.this).registerReceiver(receiver, intentFilter);
    }

    private void unregisterPlanReceiver() {
        // Guards against unregistering before registerPlanReceiver has created the receiver.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(PoemMemoryPlanListActivity.this).unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterPlanReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(this, "poem_memory_user_plan_list_resume");
        // Runs on every resume, including the first after onCreate, so local progress is re-read
        // each time the user comes back, for example from the detail page.
        loadPlanRecords();
    }

    private void createPlan(String planName) {
        // The server call is tied to the activity lifecycle in the same way as loadPlans. On
        // status 200 the whole list is reloaded instead of inserting the new plan locally.
        ApiClient.getInstance(this).create(ApiService.class).createMemoryPlan(0, planName)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp basicBean) throws Exception {
                        if (basicBean.getStatus() == 200) {
                            UIUtil.showShortToast(PoemMemoryPlanListActivity.this, R.string.poem_memory_new_plan_ok);
                            loadPlans();
                        } else {
                            // Same message fallback as loadPlans; there is no spinner to stop here
                            // because none was started.
                            if (!TextUtils.isEmpty(basicBean.getMessage())) {
                                UIUtil.showShortToast(PoemMemoryPlanListActivity.this, basicBean.getMessage());
                            } else {
                                UIUtil.showShortToast(PoemMemoryPlanListActivity.this, getString(R.string.network_disabled) + " code(" + basicBean.getStatus() + ")");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        UIUtil.showShortToast(PoemMemoryPlanListActivity.this, getString(R.string.network_disabled));
                    }
                });
    }
}
