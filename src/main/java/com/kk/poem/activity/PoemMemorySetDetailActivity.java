/*
 * Displays the poems of one server-side poem set and lets the user add that set as a personal
 * memorization plan. onCreate reads the set id, title and add flag from the Intent, sets up the
 * views, then calls loadPoems, which fills the shared poems list that PlanDetailAdapter reads
 * directly. Tapping a row opens DetailActivity, stores the ordered poem ids in
 * DetailActivity.poemIdHistory and starts a playlist of the whole set. The add button checks login
 * first, then membership, then asks for a plan name and calls createPlan; on success the screen
 * switches to PoemMemoryPlanListActivity.
 */
package com.kk.poem.activity;

import android.content.Intent;
import io.reactivex.functions.Consumer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.media.MediaPlayerManager;
import com.kk.poem.media.PlaylistBuilder;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PoemSetDetailBean;
import com.kk.poem.user.MemberInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.view.dialog.InputDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;


import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Plan information list
 */
public class PoemMemorySetDetailActivity extends UserAfkActivity {
    /**
     * Intent extra keys. The set id must be non-zero, and an add flag of 1 marks the set as
     * already added.
     */
    public static final String EXTRA_POEM_SET_ID = "param_poem_set_id";
    public static final String EXTRA_POEM_SET_TITLE = "param_poem_set_title";
    public static final String EXTRA_POEM_SET_ADD = "param_poem_set_add";

    @BindView(R.id.poem_detail_title)
    public TextView mTitle;
    @BindView(R.id.poem_swipeRefreshLayout)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.poem_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.btn_add_system_plan)
    public FrameLayout mBtnAddSystemPlan;

    /**
     * Set from EXTRA_POEM_SET_ID in onCreate; 0 means the extra was absent and the activity
     * closes.
     */
    private int setId;
    private String setTitle;
    private int addFlag;
    @BindView(R.id.add_system_plan_text)
    public TextView mAddSystemPlanText;

    private PlanDetailAdapter adapter;
    /**
     * Backing list for PlanDetailAdapter. Each successful load clears it and refills it, and click
     * handlers read it at tap time.
     */
    private List<PoemSetDetailBean.PoemSetDetail> poems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_memory_set_detail);
        ButterKnife.bind(this);
        // getIntExtra falls back to 0, so a missing id is caught by the check below.
        setId = getIntent().getIntExtra(EXTRA_POEM_SET_ID, 0);
        setTitle = getIntent().getStringExtra(EXTRA_POEM_SET_TITLE);
        addFlag = getIntent().getIntExtra(EXTRA_POEM_SET_ADD, 0);
        // Without a set id, finish and return before initViews, so the views, adapter and network
        // request are never set up.
        if (setId == 0) {
            DebugUtil.assertFalse();
            finish();
            return;
        }

        initViews();
        // The spinner is turned on by hand for the first load, because setRefreshing(true) does
        // not fire the OnRefreshListener.
        mRefreshLayout.setRefreshing(true);
        loadPoems();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(this,"poem_memory_system_plan_detail_resume");
    }

    private void initViews() {
        if (!TextUtils.isEmpty(setTitle)) {
            mTitle.setText(setTitle);
        }
        FontUtil.applyFont(this, mTitle,
                mAddSystemPlanText);

        // The caller passes 1 when the set is already a plan, so the button starts disabled
        // instead of waiting for a createPlan success.
        if (addFlag == 1) {
            showPlanAddedState();
        }

        mRefreshLayout.setColorSchemeResources(R.color.const_white);
        mRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.yellow_cead53);
        // Pull-to-refresh repeats the same request; the callbacks clear the spinner again.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPoems();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlanDetailAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Requests the set detail for setId. bindUntilEvent(DESTROY) disposes the subscription when
     * the activity is destroyed, so the callbacks no longer run against its views afterwards. Both
     * the success and error paths stop the spinner.
     */
    private void loadPoems() {
        ApiClient.getInstance(this).create(ApiService.class)
                .getPoemSetDetail(setId)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PoemSetDetailBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<PoemSetDetailBean> bean) throws Exception {
                        mRefreshLayout.setRefreshing(false);
                        // Only status 200 replaces the list. Otherwise the server message is
                        // shown, or, if it is empty, the generic network text with the code, e.g.
                        // status 500 gives "… code(500)". The old list is kept in both cases.
                        if(bean.getStatus() == 200){
                            poems.clear();
                            poems.addAll(bean.getData().getPoems());
                            adapter.notifyDataSetChanged();
                        } else if(!TextUtils.isEmpty(bean.getMessage())){
                            UIUtil.showShortToast(PoemMemorySetDetailActivity.this, bean.getMessage());
                        } else {
                            UIUtil.showShortToast(PoemMemorySetDetailActivity.this, getString(R.string.network_disabled) + " code(" + bean.getStatus() + ")");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRefreshLayout.setRefreshing(false);
                        UIUtil.showShortToast(PoemMemorySetDetailActivity.this, getString(R.string.network_disabled));
                    }
                });
    }

    /**
     * The checks run in order. A logged-out user is sent to LoginActivity. A logged-in non-member
     * gets the VIP page and a toast. Only members reach the name dialog.
     */
    @OnClick(R.id.btn_add_system_plan)
    public void onClickAddSystemPlan() {
        Analytics.onEvent(this, "poem_memory_add_system_plan");
        if (!UserManager.getInstance(this).isLogined()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (!MemberInfo.isMember()) {
            openMemberVip();
            UIUtil.showLongToast(this, R.string.member_study_plan_privilege_required);
            return;
        }

        // The dialog is prefilled with the set title. Confirming sends the typed text as the plan
        // name for setId and closes the dialog.
        InputDialog dialog = new InputDialog(this);
        dialog.setDefaultText(setTitle);
        dialog.setOnConfirmListener(new InputDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String input) {
                createPlan(setId, input);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * On status 200 the button is greyed out, a toast confirms, the plan list opens and this
     * screen finishes. On any other status or error, only a toast is shown, so the button stays
     * enabled for another try.
     */
    private void createPlan(int poemSetId, String name) {
        ApiClient.getInstance(this).create(ApiService.class).addPlan(poemSetId, name)
                .compose(RxUtil.<BasicResp>observable_io2main())
                .compose(this.<BasicResp>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BasicResp>(){

                    @Override
                    public void accept(BasicResp basicResp) throws Exception {
                        if(basicResp.getStatus() == 200) {
                            showPlanAddedState();

                            UIUtil.showShortToast(PoemMemorySetDetailActivity.this, R.string.poem_memory_new_plan_ok);
                            startActivity(new Intent(PoemMemorySetDetailActivity.this, PoemMemoryPlanListActivity.class));
                            finish();
                        } else if(!TextUtils.isEmpty(basicResp.getMessage())) {
                            UIUtil.showShortToast(PoemMemorySetDetailActivity.this, basicResp.getMessage());
                        }else {
                            UIUtil.showShortToast(PoemMemorySetDetailActivity.this, getString(R.string.network_disabled) + " code(" + basicResp.getStatus() + ")");
                        }
                    }
                }, new Consumer<Throwable>(){

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(PoemMemorySetDetailActivity.this, getString(R.string.network_disabled));
                    }
                });
    }

    /**
     * Disables the add button and shows it in grey with the "already added" text. It is reached
     * from the add flag in initViews or after a successful createPlan.
     */
    private void showPlanAddedState() {
        mBtnAddSystemPlan.setEnabled(false);
        mBtnAddSystemPlan.setBackgroundResource(R.drawable.shape_rect_gray);
        mAddSystemPlanText.setText(R.string.poem_memory_add_system_plan_already);
        mAddSystemPlanText.setTextColor(getResources().getColor(R.color.text_gray_999999));
    }

    private void openMemberVip() {
        startActivity(new Intent(this, MemberVipActivity.class));
    }
    /**
     * Rows are bound straight from the activity's poems list, so getItemCount tracks poems.size()
     * after each notifyDataSetChanged.
     */
    private class PlanDetailAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.poem_collect_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            FontUtil.applyFont(PoemMemorySetDetailActivity.this, holder.itemTitle, holder.itemAuthor, holder.itemBrief);
            PoemSetDetailBean.PoemSetDetail poemItem = poems.get(position);
            FontUtil.applyFont(PoemMemorySetDetailActivity.this, holder.itemTitle, holder.itemAuthor, holder.itemBrief);
            holder.itemTitle.setText(poemItem.getMingcheng());

            // The format resource takes two arguments, filled from getChaodai() and getZuozhe() in
            // that order.
            String authorInfo = String.format(getResources().getString(R.string.poems_item_zuozhe_formater), poemItem.getChaodai(), poemItem.getZuozhe());
            holder.itemAuthor.setText(authorInfo);
            holder.itemBrief.setText(poems.get(position).getZhaiyao());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A LinkedHashSet keeps insertion order and stores each id once, so a repeated
                    // poem id keeps its first position.
                    Set<Integer> poemIds = new LinkedHashSet<>();

                    Intent intent = new Intent(PoemMemorySetDetailActivity.this, DetailActivity.class);
                    // The position is read when the row is tapped, not captured at bind time, so
                    // the id matches the row's current place in the adapter.
                    intent.putExtra("_id", poems.get(holder.getAbsoluteAdapterPosition()).getId());
                    intent.putExtra("poem_param_update_read", false);
                    // startActivity only schedules the launch. The static history and the playlist
                    // below are set before this handler returns.
                    startActivity(intent);

                    // -1 is added before and after the poem ids as a marker entry
                    Integer marker = -1;
                    poemIds.add(marker);
                    // Copies each entry's id and four text fields into PoemDao2.PoemInfo objects
                    // for PlaylistBuilder, covering the whole set and not just the tapped poem.
                    List<PoemDao2.PoemInfo> poemList = new ArrayList<>();
                    for (PoemSetDetailBean.PoemSetDetail poemSetDetail : poems) {
                        poemIds.add(poemSetDetail.getId());
                        PoemDao2.PoemInfo poemInfo = new PoemDao2.PoemInfo();
                        poemInfo.id = poemSetDetail.getId();
                        poemInfo.title = poemSetDetail.getMingcheng();
                        poemInfo.dynasty = poemSetDetail.getChaodai();
                        poemInfo.author = poemSetDetail.getZuozhe();
                        poemInfo.summary = poemSetDetail.getZhaiyao();
                        poemList.add(poemInfo);
                    }
                    poemIds.add(marker);
                    DetailActivity.poemIdHistory = poemIds;
                    //playmusic
                    List musicList = PlaylistBuilder.build(PoemMemorySetDetailActivity.this, poemList);
                    // Playback starts only when PlaylistBuilder returns at least one track.
                    if(!musicList.isEmpty()){
                        MediaPlayerManager.getInstance(PoemMemorySetDetailActivity.this)
                                .play(musicList);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return poems.size();
        }
    }

    /**
     * Looks up the three row TextViews once per inflated view, so onBindViewHolder can reuse them.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitle;
        TextView itemAuthor;
        TextView itemBrief;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemTitle = (TextView) itemView.findViewById(R.id.item_mingcheng);
            itemAuthor = (TextView)itemView.findViewById(R.id.item_zuozhe);
            itemBrief = (TextView) itemView.findViewById(R.id.item_zhaiyao);
        }
    }

    /**
     * Bound to R.id.image_back through the binding class, which has no field for it.
     */
    @OnClick(R.id.image_back)
    public void onClickBack() {
        finish();
    }
}
