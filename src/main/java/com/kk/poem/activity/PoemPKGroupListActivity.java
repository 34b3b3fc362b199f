/*
 * Shows a list of PK groups fetched from the server and lets the user join one or create a new
 * one, either with a free creation or by spending tea coins. Each onResume, and each
 * pull-to-refresh, starts three independent requests: the group list, the tea-coin balance and the
 * group config. Their results land in the shared fields groups, balance and groupConfig, which the
 * adapter and the create-button handlers read later. Creating or joining shows the loading dialog,
 * calls the server and, on status 200, opens the group detail screen. Every subscription is bound
 * to the DESTROY lifecycle event, so responses that arrive after the activity is destroyed are
 * dropped.
 */
package com.kk.poem.activity;

import android.content.Intent;
import io.reactivex.functions.Consumer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.bean.PoemPKConst;
import com.kk.poem.bean.TeaCoinChargeEvent;
import com.kk.poem.download.DownloadHelper;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BalanceRet;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PKCreateGroupRet;
import com.kk.poem.net.netbean.PKGroupBean;
import com.kk.poem.net.netbean.PKGroupConfig;
import com.kk.poem.net.netbean.PKGroupList;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.LoadingDialog;
import com.kk.poem.view.dialog.TeaCoinChargeDialog;
import com.kk.poem.view.dialog.TeaCoinConsumeDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;


import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class PoemPKGroupListActivity extends BaseActivity {
    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.btn_create_group)
    public View mBtnCreateGroup;
    @BindView(R.id.create_group_text)
    public TextView mCreateGroupText;
    @BindView(R.id.create_group_count_text)
    public TextView mCreateGroupFreeCountText;
    @BindView(R.id.empty_view)
    public TextView mEmptyView;
    @BindView(R.id.group_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.group_swipeRefreshLayout)
    public SwipeRefreshLayout mRefreshLayout;
    /**
     * Backing list for GroupAdapter and for join clicks. fetchGroupList clears and refills this
     * same instance, so the adapter always reads from this reference.
     */
    private List<PKGroupBean> groups = new ArrayList<>();
    private GroupAdapter adapter;
    /**
     * Non-null only between showQueryDialog and dismissQueryDialog. The create and join response
     * handlers use it to close the loading dialog they opened.
     */
    private LoadingDialog queryDialog;
    /**
     * Tea-coin balance from the last successful fetchBalance. It stays 0 until one succeeds and
     * keeps its old value when a request fails.
     */
    private float balance;
    /**
     * Set to defaults in onCreate, so it is non-null before any click. After that it is replaced
     * by server config, or reset to defaults when the server answer is not usable.
     */
    private PKGroupConfig groupConfig;

    @OnClick(R.id.back_btn)
    public void onClickBack(){
        finish();
    }

    /**
     * The caller must call showQueryDialog first, because both the success and error paths dismiss
     * it. On status 200, the new group id from the response opens the detail screen. Any other
     * status shows the server message, or the generic failure text with the status appended when
     * the message is empty.
     */
    private void createGroup() {
        ApiService service = ApiClient.getInstance(this).create(ApiService.class);
        service.createGroup().compose(RxUtil.<ConvertBasicBean<PKCreateGroupRet>>observable_io2main())
                .compose(this.<ConvertBasicBean<PKCreateGroupRet>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PKCreateGroupRet>>() {
                    @Override
                    public void accept(ConvertBasicBean<PKCreateGroupRet> basicResp) throws Exception {
                        dismissQueryDialog();
                        if(basicResp.getStatus() == 200){
                            // On status 200 the response data is dereferenced directly, so a 200
                            // reply must carry a group id.
                            openDetailAfterCreate(basicResp.getData().getGroupId());
                        }else{
                            if(!TextUtils.isEmpty(basicResp.getMessage())){
                                UIUtil.showShortToast(PoemPKGroupListActivity.this,basicResp.getMessage());
                            }else {
                                // The status is concatenated right after the string resource,
                                // giving e.g. "<create-fail text>code 403".
                                UIUtil.showShortToast(PoemPKGroupListActivity.this,getString(R.string.poem_pk_group_create_fail)
                                        +"code "+basicResp.getStatus());
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissQueryDialog();
                        UIUtil.showShortToast(PoemPKGroupListActivity.this,R.string.network_disabled);
                    }
                });
    }

    /**
     * Updates balance only on status 200. Other statuses show a long toast. Network errors are
     * swallowed, so the balance keeps whatever value it had.
     */
    private void fetchBalance(){
        ApiService service = ApiClient.getInstance(this).create(ApiService.class);
        service.getBalance()
                .compose(RxUtil.<ConvertBasicBean<BalanceRet>>observable_io2main())
                .compose(this.<ConvertBasicBean<BalanceRet>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<BalanceRet>>() {
                    @Override
                    public void accept(ConvertBasicBean<BalanceRet> basicResp) throws Exception {
                        if(basicResp.getStatus() == 200){
                                balance = basicResp.getData().getBalance();
                        }else{
                            if(!TextUtils.isEmpty(basicResp.getMessage())){
                                UIUtil.showLongToast(PoemPKGroupListActivity.this,basicResp.getMessage());
                            }else{
                                UIUtil.showLongToast(PoemPKGroupListActivity.this,R.string.poem_tea_coin_balance_fail);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Differs from openDetail only by the extra "pk_group_cost". The cost is read from groupConfig
     * at the moment the create response arrives, not when the button was pressed.
     */
    private void openDetailAfterCreate(int groupId) {
        Intent intent = new Intent(this,PoemPKGroupDetailActivity.class);
        intent.putExtra("pk_group_id",groupId);
        intent.putExtra("pk_group_cost",groupConfig.getCreateGroupCostTeaCoin());
        startActivity(intent);
    }

    private void openDetail(int groupId){
        Intent intent = new Intent(this,PoemPKGroupDetailActivity.class);
        intent.putExtra("pk_group_id",groupId);
        startActivity(intent);
    }

    /**
     * Idempotent: it nulls the field after dismissing, so a second call from another callback does
     * nothing.
     */
    private void dismissQueryDialog(){
        if(queryDialog != null){
            queryDialog.dismiss();
            queryDialog = null;
        }
    }


    /**
     * Fallback config used at startup and whenever the server config is rejected. With a free
     * count of 0, the create button always takes the tea-coin path, at a cost of 5.0.
     */
    private void initDefaultConfig(){
        groupConfig = new PKGroupConfig();
        groupConfig.setCreateGroupCostTeaCoin(5.0F);
        groupConfig.setCreateGroupFreeCount(0);
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound fields. Pull-to-refresh repeats the
     * same three requests as onResume. Only the group-list callbacks clear the spinner, so it ends
     * when the list request finishes, whatever happens to the other two requests.
     */
    private void initViews(){
        this.mRefreshLayout.setColorSchemeResources(R.color.const_white);
        this.mRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.yellow_cead53);
        this.mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchGroupList();
                fetchBalance();
                fetchGroupConfig();
            }
        });
       this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
       adapter = new GroupAdapter();
       this.mRecyclerView.setAdapter(adapter);

        FontUtil.applyFont(this,this.mTitleText,this.mEmptyView,this.mCreateGroupText,this.mCreateGroupFreeCountText);
    }

    /**
     * groupId is final so the response handler can open the detail for the group that was clicked.
     * Both response paths close the loading dialog shown here; failures toast the server message
     * or the join-fail text plus the status code.
     */
    private void joinGroup(final int groupId){
        showQueryDialog();
        ApiService service = ApiClient.getInstance(this).create(ApiService.class);
        service.joinGroup(groupId).compose(RxUtil.<BasicResp>observable_io2main())
                .compose(this.<BasicResp>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp basicResp) throws Exception {
                        dismissQueryDialog();
                        if(basicResp.getStatus() == 200){
                            openDetail(groupId);
                        }else{
                            if(!TextUtils.isEmpty(basicResp.getMessage())){
                                UIUtil.showShortToast(PoemPKGroupListActivity.this,basicResp.getMessage());
                            }else {
                                UIUtil.showShortToast(PoemPKGroupListActivity.this,getString(R.string.poem_pk_group_join_fail)
                                        +"code "+basicResp.getStatus());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissQueryDialog();
                        UIUtil.showShortToast(PoemPKGroupListActivity.this,R.string.network_disabled);
                    }
                });

    }

    /**
     * A 200 response with data replaces groupConfig. Any other status, or null data, resets it to
     * defaults, which also discards a free count decremented locally in onClickCreateGroup. A
     * network error leaves both the config and the count label untouched.
     */
    private void fetchGroupConfig() {
        ApiService service = ApiClient.getInstance(this).create(ApiService.class);
        service.getGroupConfig().compose(RxUtil.<ConvertBasicBean<PKGroupConfig>>observable_io2main())
                .compose(this.<ConvertBasicBean<PKGroupConfig>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PKGroupConfig>>() {
                    @Override
                    public void accept(ConvertBasicBean<PKGroupConfig> result) throws Exception {
                        if(result.getStatus() == 200 && result.getData() != null){
                            groupConfig = result.getData();
                        } else {
                            initDefaultConfig();
                        }
                        updateCreateCountText();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * On a 200 response the list contents are replaced and the adapter is told everything changed.
     * On other statuses the previous list stays on screen.
     */
    private void fetchGroupList() {
        ApiService service = ApiClient.getInstance(this).create(ApiService.class);
        service.getGroupList().compose(RxUtil.<ConvertBasicBean<PKGroupList>>observable_io2main())
                .compose(this.<ConvertBasicBean<PKGroupList>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PKGroupList>>() {
                    @Override
                    public void accept(ConvertBasicBean<PKGroupList> groupListResp) throws Exception {
                        // Stopped first so that every response, whatever its status, ends the
                        // refresh spinner.
                        mRefreshLayout.setRefreshing(false);
                        if(groupListResp.getStatus() == 200){
                            groups.clear();
                            List<PKGroupBean> groupsFromServer = groupListResp.getData().getGroups();
                            groups.addAll(groupsFromServer);
                            adapter.notifyDataSetChanged();
                        }
                        // Evaluated even for non-200 replies, so the empty view reflects whatever
                        // list is currently held.
                        if(groups.isEmpty()){
                            mEmptyView.setVisibility(View.VISIBLE);
                        }else{
                            mEmptyView.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRefreshLayout.setRefreshing(false);
                        UIUtil.showShortToast(PoemPKGroupListActivity.this, R.string.network_disabled);
                    }
                });

    }

    /**
     * Cancelable, so the user can close it with back. The request keeps running, and its handler
     * still calls dismissQueryDialog.
     */
    private void showQueryDialog(){
        queryDialog = new LoadingDialog(this);
        queryDialog.setMessageResource(R.string.info_querying);
        queryDialog.setCancelable(true);
        queryDialog.show();
    }

    /**
     * The charge dialog is a fragment shown under a fixed tag. The balance is refreshed only when
     * a TeaCoinChargeEvent with event code 1 arrives on RxBus (see onCreate).
     */
    private void showTeaCoinChargeDialog(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        TeaCoinChargeDialog dialog = new TeaCoinChargeDialog();
        dialog.show(fragmentManager,"tea_coin_charge_dialog");
    }


    /**
     * Shows the free-creation count only when it is positive, e.g. a count of 3 is formatted into
     * the count string. A count of 0 or below hides the label.
     */
    private void updateCreateCountText(){
        if(groupConfig.getCreateGroupFreeCount()>0){
            this.mCreateGroupFreeCountText.setVisibility(View.VISIBLE);
            this.mCreateGroupFreeCountText.setText(String.format(getString(R.string.poem_pk_group_count_text)
                    ,groupConfig.getCreateGroupFreeCount()));
        }else{
            this.mCreateGroupFreeCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses between two paths based on the current free count. The free path asks for
     * confirmation, then decrements the local count before the request so the label changes at
     * once (2 becomes 1). That count is not restored if creation fails; only the next successful
     * config fetch replaces it.
     */
    @OnClick(R.id.btn_create_group)
    public void onClickCreateGroup(){
        if(groupConfig.getCreateGroupFreeCount()>0){
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage(R.string.poem_pk_group_create_confirm);
            confirmDialog.setPositiveText(R.string.ok);
            confirmDialog.setNegativeText(R.string.cancel);
            confirmDialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    groupConfig.setCreateGroupFreeCount(groupConfig.getCreateGroupFreeCount()-1);
                    updateCreateCountText();
                    showQueryDialog();
                    createGroup();
                }
            });
            confirmDialog.show();
        }else{
            final TeaCoinConsumeDialog teaCoinDialog = new TeaCoinConsumeDialog(this);
            // Uses the balance field as it is at click time, which may predate a fetch still in
            // flight.
            teaCoinDialog.setBalance(balance);
            teaCoinDialog.setCost(groupConfig.getCreateGroupCostTeaCoin());
            teaCoinDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    teaCoinDialog.dismiss();
                    // The balance must be strictly greater than the cost. With balance 5.0 and
                    // cost 5.0 the charge dialog opens instead of creating a group.
                    if(balance>groupConfig.getCreateGroupCostTeaCoin()){
                        showQueryDialog();
                        createGroup();
                    }else{
                        showTeaCoinChargeDialog();
                    }
                }
            });
            teaCoinDialog.show();
        }

    }

    /**
     * The order matters: views are bound before initViews touches them, and the default config
     * exists before any click handler reads groupConfig.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_pk_group_list);
        ButterKnife.bind(this);
        initViews();
        initDefaultConfig();
        // Listens for charge events until destroy and handles them on the main thread. Only event
        // code 1 triggers a balance refetch; other codes are ignored.
        RxBus.getDefault().toObservable(TeaCoinChargeEvent.class)
                .compose(this.<TeaCoinChargeEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TeaCoinChargeEvent>() {
                    @Override
                    public void accept(TeaCoinChargeEvent event) throws Exception {
                        if(event.getEvent() == 1){
                            fetchBalance();
                        }
                    }
                });
    }

    /**
     * Reloads everything each time the screen returns to the foreground, e.g. back from the group
     * detail. setRefreshing(true) only shows the spinner and does not fire the refresh listener,
     * so the three fetches are called directly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.mRefreshLayout.setRefreshing(true);
        fetchGroupList();
        fetchBalance();
        fetchGroupConfig();
    }

    /**
     * Reads the outer groups list directly, so any change to that list needs a notify call to stay
     * in sync.
     */
    private class GroupAdapter extends RecyclerView.Adapter<GroupViewHolder>{

        @Override
        public GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.item_pk_group_info,viewGroup,false);
            return new GroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final GroupViewHolder groupViewHolder, int i) {
           final PKGroupBean group = groups.get(i);
            groupViewHolder.leaderNameText.setText(String.format(getString(R.string.poem_pk_group_leader)
                    ,group.getLeaderNick()));
           groupViewHolder.leaderWinCountText.setText(String.format(getString(R.string.poem_pk_group_win_count)
                    ,group.getLeaderWin()));
            // The count adds one for the leader, who is not in the members list: 2 members display
            // as 3.
            groupViewHolder.membersCountText.setText(String.format(getString(R.string.poem_pk_group_member_count)
                    ,group.getMembers().size()+1));
            String leaderAvatar = ImageLoader2.getFullUrl(group.getLeaderAvatar());
            ImageLoader2.loadImage(PoemPKGroupListActivity.this, leaderAvatar,groupViewHolder.leaderAvatar, R.drawable.ic_launcher);
            // Queues a background download of the avatar only if it is not already downloaded,
            // downloading or failed. Failed URLs are not retried here.
            if(!TextUtils.isEmpty(leaderAvatar) && !DownloadHelper.isDownloaded(leaderAvatar) &&
                    !DownloadHelper.isDownloading(leaderAvatar) &&
                    !DownloadHelper.isDownloadFailed(leaderAvatar)){
                DownloadHelper.download(PoemPKGroupListActivity.this,leaderAvatar);
            }
            // Only the first two members have avatar slots; any further members show only in the
            // count.
            if(group.getMembers().size() >= 1){
                String member1Avatar = ImageLoader2.getFullUrl(group.getMembers().get(0).getAvatar());
                ImageLoader2.loadImage(PoemPKGroupListActivity.this, member1Avatar,groupViewHolder.member1Avatar, R.drawable.ic_launcher);
                if(!TextUtils.isEmpty(member1Avatar) && !DownloadHelper.isDownloaded(member1Avatar) &&
                        !DownloadHelper.isDownloading(member1Avatar) &&
                        !DownloadHelper.isDownloadFailed(member1Avatar)){
                    DownloadHelper.download(PoemPKGroupListActivity.this,member1Avatar);
                }
            }
            if(group.getMembers().size() >= 2){
                String member2Avatar = ImageLoader2.getFullUrl(group.getMembers().get(1).getAvatar());
                ImageLoader2.loadImage(PoemPKGroupListActivity.this, member2Avatar,groupViewHolder.member2Avatar, R.drawable.ic_launcher);
                if(!TextUtils.isEmpty(member2Avatar) && !DownloadHelper.isDownloaded(member2Avatar) &&
                        !DownloadHelper.isDownloading(member2Avatar) &&
                        !DownloadHelper.isDownloadFailed(member2Avatar)){
                    DownloadHelper.download(PoemPKGroupListActivity.this,member2Avatar);
                }
            }

            // Every branch sets the visibility of every slot, because recycled holders keep the
            // state of their previous row. In INIT status: with 0 members, both empty placeholders
            // and divider2 show; with 1 member, member1, divider1 and emptyMember1 show; with 2
            // members, member1, member2 and divider1 show and both placeholders hide.
            if(group.getStatus() == PoemPKConst.GROUP_STATUS_INIT){
                groupViewHolder.joinButton.setVisibility(View.VISIBLE);
                groupViewHolder.statusText.setVisibility(View.GONE);
                groupViewHolder.membersCountText.setVisibility(View.VISIBLE);

                if(group.getMembers().size()==0){
                    groupViewHolder.member1Avatar.setVisibility(View.GONE);
                    groupViewHolder.member2Avatar.setVisibility(View.GONE);

                    groupViewHolder.divider1.setVisibility(View.GONE);
                    groupViewHolder.emptyMember1.setVisibility(View.VISIBLE);
                    groupViewHolder.divider2.setVisibility(View.VISIBLE);
                    groupViewHolder.emptyMember2.setVisibility(View.VISIBLE);
                }else{

                    if(group.getMembers().size() >= 1){
                        groupViewHolder.member1Avatar.setVisibility(View.VISIBLE);
                        groupViewHolder.member2Avatar.setVisibility(View.GONE);
                        groupViewHolder.divider1.setVisibility(View.VISIBLE);
                        groupViewHolder.emptyMember1.setVisibility(View.VISIBLE);
                        groupViewHolder.divider2.setVisibility(View.GONE);
                        groupViewHolder.emptyMember2.setVisibility(View.GONE);

                    }
                    if(group.getMembers().size() >= 2){
                        groupViewHolder.member2Avatar.setVisibility(View.VISIBLE);
                        groupViewHolder.emptyMember1.setVisibility(View.GONE);
                        groupViewHolder.divider2.setVisibility(View.GONE);
                        groupViewHolder.emptyMember2.setVisibility(View.GONE);

                    }
                }

            }else{
                // Outside INIT status there is no join button, and only real members are shown.
                // With 0 members the placeholders become INVISIBLE rather than GONE, so they keep
                // their space. divider1 appears only when there are two members.
                groupViewHolder.joinButton.setVisibility(View.GONE);
                groupViewHolder.statusText.setVisibility(View.VISIBLE);
                groupViewHolder.membersCountText.setVisibility(View.GONE);
                if(group.getMembers().size()==0){
                    groupViewHolder.member1Avatar.setVisibility(View.GONE);
                    groupViewHolder.member2Avatar.setVisibility(View.GONE);

                    groupViewHolder.divider1.setVisibility(View.GONE);
                    groupViewHolder.emptyMember1.setVisibility(View.INVISIBLE);
                    groupViewHolder.divider2.setVisibility(View.GONE);
                    groupViewHolder.emptyMember2.setVisibility(View.INVISIBLE);
                }else{

                    if(group.getMembers().size() >= 1){
                        groupViewHolder.member1Avatar.setVisibility(View.VISIBLE);
                        groupViewHolder.member2Avatar.setVisibility(View.GONE);
                        groupViewHolder.divider1.setVisibility(View.GONE);
                        groupViewHolder.emptyMember1.setVisibility(View.GONE);
                        groupViewHolder.divider2.setVisibility(View.GONE);
                        groupViewHolder.emptyMember2.setVisibility(View.GONE);
                    }
                    if(group.getMembers().size() >= 2){
                        groupViewHolder.divider1.setVisibility(View.VISIBLE);
                        groupViewHolder.member2Avatar.setVisibility(View.VISIBLE);
                        groupViewHolder.emptyMember1.setVisibility(View.GONE);
                        groupViewHolder.divider2.setVisibility(View.GONE);
                        groupViewHolder.emptyMember2.setVisibility(View.GONE);
                    }
                }
            }
            // The listener is set again on each bind. The position is read at click time instead
            // of capturing i, so a row that moved still joins the right group, and a row already
            // removed (NO_POSITION) does nothing.
            groupViewHolder.joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = groupViewHolder.getAbsoluteAdapterPosition();
                    if(position == RecyclerView.NO_POSITION){
                        return;
                    }
                    joinGroup(groups.get(position).getGroupId());
                }
            });
            // Fonts are applied on every bind, so recycled views also get them.
            FontUtil.applyFont(PoemPKGroupListActivity.this,groupViewHolder.leaderNameText,groupViewHolder.leaderWinCountText
                    ,groupViewHolder.membersCountText,groupViewHolder.joinButton,groupViewHolder.statusText);
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    private class GroupViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView leaderAvatar;
        private TextView leaderNameText;
        private TextView leaderWinCountText;
        private CircleImageView member1Avatar;
        private CircleImageView member2Avatar;
        private TextView membersCountText;
        private TextView joinButton;

        private TextView statusText;
        private CircleImageView emptyMember1;
        private CircleImageView emptyMember2;

        private View divider1;
        private View divider2;

        public GroupViewHolder(View view) {
            super(view);
            leaderAvatar = (CircleImageView)view.findViewById(R.id.group_leader_img);
            leaderNameText = (TextView)view.findViewById(R.id.group_leader_name);
            leaderWinCountText = (TextView) view.findViewById(R.id.group_leader_win_count);
            member1Avatar = (CircleImageView)view.findViewById(R.id.member_img_1);
            member2Avatar = (CircleImageView)view.findViewById(R.id.member_img_2);
            emptyMember1 = (CircleImageView)view.findViewById(R.id.member_img_empty_1);
            emptyMember2 = (CircleImageView)view.findViewById(R.id.member_img_empty_2);
            membersCountText = (TextView)view.findViewById(R.id.group_members_count);
            joinButton = (TextView)view.findViewById(R.id.btn_join_group);
            statusText = (TextView)view.findViewById(R.id.group_status_text);

            divider1 = view.findViewById(R.id.img_divider_1);
            divider2 = view.findViewById(R.id.img_divider_2);
        }
    }
}
