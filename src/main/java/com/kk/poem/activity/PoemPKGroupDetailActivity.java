/*
 * Shows one PK group's leader and members, keeps that view in step with the server, and lets the
 * leader start the game or any member leave. The group first comes from intent extras. The
 * presenter then fetches fresh details, and onGroupDetailLoaded rebinds them, starts the leader's
 * 60-second timer, connects the WebSocket and subscribes to its messages. Pushed messages edit the
 * shared members list, which backs the adapter, or they end the screen. The ready flag and
 * groupInfo are shared by the binding, the message handler and openMatchingPage, which passes only
 * ready members on to the matching screen.
 */
package com.kk.poem.activity;

import android.Manifest;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.bean.PoemPKConst;
import com.kk.poem.download.DownloadHelper;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PKGroupBean;
import com.kk.poem.net.netbean.PKGroupDetail;
import com.kk.poem.net.netbean.PKGroupMemberBean;
import com.kk.poem.net.netbean.RespPKGroupMemberStatus;
import com.kk.poem.net.netbean.RespPKGroupStatus;
import com.kk.poem.net.netbean.WebSocketRespMessage;
import com.kk.poem.presenter.poempk.PoemPKGroupContract.PoemPKGroupView;
import com.kk.poem.presenter.poempk.PoemPKGroupPresenter;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.LoadingDialog;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.websocket.WebSocketManager;


import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

public class PoemPKGroupDetailActivity extends BaseActivity implements PoemPKGroupView {

    @BindView(R.id.members_swipeRefreshLayout)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.members_recyclerview)
    public RecyclerView mRecyclerView;

    @BindView(R.id.group_info_title)
    public TextView mTitleText;

    @BindView(R.id.group_leader_layout)
    public LinearLayout mLeaderLayout;

    @BindView(R.id.group_leader_img)
    public CircleImageView mLeaderImage;

    @BindView(R.id.group_leader_name)
    public TextView mLeaderName;

    @BindView(R.id.group_leader_win_count)
    public TextView mLeaderWinCount;

    @BindView(R.id.btn_start_group)
    public TextView mBtnStartGame;

    /**
     * Read from the "pk_group_id" extra, with 0 when absent. It is compared against pushed group
     * ids, so messages for other groups are ignored.
     */
    private int groupId;
    private PKGroupBean groupInfo;
    /**
     * Read from the "pk_group_cost" extra. It is only forwarded to the matching screen.
     */
    private float cost;
    /**
     * Backing list of GroupMemberAdapter; every change must be followed by notifyDataSetChanged.
     * bindGroupInfo replaces its contents, and updateMemberStatus and onReadyResult edit it in
     * place.
     */
    private List<PKGroupMemberBean> members = new LinkedList<PKGroupMemberBean>();
    private GroupMemberAdapter memberAdapter;
    private PoemPKGroupPresenter presenter;
    /**
     * Disposed and replaced each time the subscribe or schedule methods run, so a refresh never
     * leaves two live subscriptions. Both are disposed in onDestroy.
     */
    private Disposable groupSubscription, startTimeoutSubscription;
    /**
     * Non-null only while a cancel-matching loading dialog is shown; it is cleared when loading is
     * cancelled and on destroy.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set only by a successful onReadyResult. It decides the member's start-button state on
     * rebinding, and whether a 2009 push opens the matching page or cancels.
     */
    private boolean ready;

    private static final int RECORD_AUDIO_REQUEST_CODE=500;

    /**
     * Connects only when not already connected, so the repeated calls from each detail refresh do
     * not reconnect an open socket.
     */
    private void connectWebSocket() {
        if(!WebSocketManager.isConnected())
            WebSocketManager.connect();
    }

    /**
     * Called only from exitGroup. Finishing through openMatchingPage leaves the connection open.
     */
    private void disconnectWebSocket() {
        WebSocketManager.disconnect();
    }

    /**
     * Overwrites the shared groupInfo's member list with only the members whose status is
     * MEMBER_STATUS_READY. For example, with three listed members of which two are ready, the
     * matching screen receives a group holding those two. It then finishes this screen.
     */
    private void openMatchingPage() {
        final PKGroupBean groupInfo = this.groupInfo;
        groupInfo.setMembers(new ArrayList<PKGroupMemberBean>());
        for(PKGroupMemberBean member : members) {
            if(member.getStatus() == PoemPKConst.MEMBER_STATUS_READY) {
                groupInfo.getMembers().add(member);
            }
        }
        final Intent intent = new Intent(this, PoemPkGroupMatchingActivity.class);
        intent.putExtra("pk_group_id", groupId);
        intent.putExtra("pk_group_info", groupInfo);
        intent.putExtra("pk_group_cost", cost);
        startActivity(intent);
        finish();
    }

    /**
     * Must run before any bindGroupInfo call, because that method notifies memberAdapter, which is
     * created here.
     */
    private void setupViews() {
        mRefreshLayout.setColorSchemeResources(R.color.const_white);
        mRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.yellow_cead53);
        // A pull-to-refresh reloads from the presenter; onGroupDetailLoaded or onNetworkError
        // stops the spinner.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGroupDetail();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new GroupMemberAdapter();
        mRecyclerView.setAdapter(memberAdapter);

        FontUtil.applyFont(this, mTitleText, mLeaderName, mLeaderWinCount, mBtnStartGame);
    }

    /**
     * Compares the logged-in user's id with the group's leader uid, so it needs groupInfo to be
     * non-null.
     */
    private boolean isLeader() {
        return UserManager.getInstance(this).getUserInfo().getUserId().equals(groupInfo.getLeaderUid());
    }

    private boolean isCurrentUser(String uid) {
        return UserManager.getInstance(this).getUserInfo().getUserId().equals(uid);
    }

    private void loadGroupDetail() {
        presenter.fetchGroupDetail();
    }

    /**
     * Used by both the back key and the back view. The leader sees the dismiss wording and a
     * member sees the quit wording, but confirming does the same thing for both: it shows the
     * loading dialog and asks the presenter to cancel matching.
     */
    private void showExitConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        if(isLeader()) {
            dialog.setMessage(R.string.poem_pk_group_dismiss_confirm);
        }
        else {
            dialog.setMessage(R.string.poem_pk_group_quit_confirm);
        }
        dialog.setPositiveText(R.string.ok);
        dialog.setNegativeText(R.string.cancel);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMatchLoading();
                presenter.cancelMatching();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Applies one pushed member change. A known uid only has its status updated, and is removed
     * from the list if that status is MEMBER_STATUS_QUIT; its nick, avatar and win count are not
     * refreshed. An unknown uid is added unless it is quitting, so a quit for a member never seen
     * is a no-op.
     */
    private void updateMemberStatus(RespPKGroupMemberStatus status) {
        if(status != null) {
            // Built before the lookup but used only when the uid is not yet in the list.
            final PKGroupMemberBean memberBean = new PKGroupMemberBean();
            memberBean.setUid(status.getUid());
            memberBean.setNick(status.getNickname());
            memberBean.setAvatar(status.getAvatar());
            memberBean.setStatus(status.getStatus());
            memberBean.setWin(status.getWin());

            boolean exist = false;
            PKGroupMemberBean existMember = null;
            for(PKGroupMemberBean member : members) {
                if(member.getUid().equals(status.getUid())) {
                    existMember = member;
                    exist = true;
                    break;
                }
            }
            if(exist) {
                existMember.setStatus(status.getStatus());
                if(status.getStatus() == PoemPKConst.MEMBER_STATUS_QUIT) {
                    members.remove(existMember);
                }
            }
            else {
                if(status.getStatus() != PoemPKConst.MEMBER_STATUS_QUIT) {
                    members.add(memberBean);

                    // Starts an avatar download only when the URL is non-empty and is not already
                    // downloaded, downloading or marked as failed, so repeated pushes for the same
                    // avatar do not queue duplicates or retry failures.
                    final String url = ImageLoader2.getFullUrl(memberBean.getAvatar());
                    if(!TextUtils.isEmpty(url)) {
                        if(!DownloadHelper.isDownloaded(url) && !DownloadHelper.isDownloading(url) && !DownloadHelper.isDownloadFailed(url)) {
                            DownloadHelper.download(this, url);
                        }
                    }
                }
            }
            memberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing for the leader. For anyone else it makes the presenter leave the group, but
     * only when the uid passed in is the current user's own.
     */
    private void handleMemberRemoved(String uid) {
        if(isLeader()) {
            return;
        }
        if(isCurrentUser(uid)) {
            presenter.leaveGroup();
        }
    }

    private void exitGroup() {
        disconnectWebSocket();
        finish();
    }

    /**
     * Asks for RECORD_AUDIO with request code 500. onCreate calls this only when TimeUtil reports
     * the permission missing.
     */
    private void requestRecordAudioPermission(){

        EasyPermissions.requestPermissions(this,
                getString(R.string.rationale_permissions_record_audio),
                RECORD_AUDIO_REQUEST_CODE,Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Builds a fresh dialog on every call. Cancelling it leads to onLoadingCancelled, which
     * dismisses the field's current dialog and exits the group.
     */
    private void showMatchLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageResource(R.string.poem_pk_match_quit_loading);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    /**
     * Shown only by the leader's timer, with the single-start wording. Confirming asks the
     * presenter to start the game and waits for onStartGameResult.
     */
    private void showStartConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.poem_pk_group_game_start_confirm_single);
        dialog.setPositiveText(R.string.ok);
        dialog.setNegativeText(R.string.poem_pk_group_game_wait);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startGame();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Restarts a 60-second timer whose callback runs on the main thread. When it fires while the
     * members list is still empty, the leader is offered a start on their own. Each detail refresh
     * restarts the full 60 seconds, and pressing the start button cancels the timer.
     */
    private void scheduleStartTimeout() {
        cancelStartTimeout();
        startTimeoutSubscription = Completable.timer(60L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(members.isEmpty()) {
                            showStartConfirm();
                        }
                    }
                });
    }

    private void cancelStartTimeout() {
        if(startTimeoutSubscription != null && !startTimeoutSubscription.isDisposed()) {
            startTimeoutSubscription.dispose();
        }
    }

    private void cancelGroupSubscription() {
        if(groupSubscription != null && !groupSubscription.isDisposed()) {
            groupSubscription.dispose();
        }
    }

    /**
     * For a non-leader, it returns a new list with the current user moved to the front and the
     * others kept in order. For example, [A, B, me, C] becomes [me, A, B, C]. The iterator removal
     * also deletes the user from the list passed in, so the group's own member list loses that
     * entry. The leader's list, or a null list, is returned unchanged.
     */
    private List<PKGroupMemberBean> sortMembersSelfFirst(List<PKGroupMemberBean> members) {
        if(members == null)
            return members;

        if(isLeader())
            return members;

        List<PKGroupMemberBean> selfFirstList = new ArrayList<>();
        Iterator<PKGroupMemberBean> iterator = members.iterator();
        while(iterator.hasNext()) {
            PKGroupMemberBean member = iterator.next();
            if(isCurrentUser(member.getUid())) {
                selfFirstList.add(member);
                iterator.remove();
                break;
            }
        }
        selfFirstList.addAll(members);
        return selfFirstList;
    }

    /**
     * Sets the visibility, text, enabled state and background, but leaves the text color as it
     * was.
     */
    private void setStartButtonReady() {
        mBtnStartGame.setVisibility(View.VISIBLE);
        mBtnStartGame.setText(R.string.poem_pk_group_game_start);
        mBtnStartGame.setEnabled(true);
        mBtnStartGame.setBackgroundResource(R.drawable.shape_circle_fed230);
    }

    /**
     * Shows a disabled, gray "waiting for leader" button for a member who is already ready.
     */
    private void setStartButtonWaiting() {
        mBtnStartGame.setVisibility(View.VISIBLE);
        mBtnStartGame.setText(R.string.poem_pk_group_game_start_wait_leader);
        mBtnStartGame.setEnabled(false);
        mBtnStartGame.setTextColor(getResources().getColor(R.color.text_gray_999999));
        mBtnStartGame.setBackgroundResource(R.drawable.circle_phone_login_gray);
    }

    /**
     * Does nothing for a null group, which happens in onCreate when the intent carries no group.
     * The leader gets the "mine" title and an active start button. A member gets the "joined"
     * title, plus the waiting button only once ready; otherwise the button is hidden. The member
     * rows are then rebuilt from scratch.
     */
    private void bindGroupInfo(final PKGroupBean groupInfo) {
        if(groupInfo != null) {
            if(isLeader()) {
                mTitleText.setText(R.string.poem_pk_group_mine);
                setStartButtonReady();
            }
            else {
                mTitleText.setText(R.string.poem_pk_group_mine_join);

                if(ready) {
                    setStartButtonWaiting();
                }
                else {
                    mBtnStartGame.setVisibility(View.GONE);
                }
            }

            mLeaderLayout.setVisibility(View.VISIBLE);
            mLeaderName.setText(String.format(getString(R.string.poem_pk_group_leader), groupInfo.getLeaderNick()));
            mLeaderWinCount.setText(String.format(getString(R.string.poem_pk_group_win_count), groupInfo.getLeaderWin()));

            // The leader avatar is displayed at once with ic_launcher as the placeholder, and is
            // also queued for download under the same dedupe rule used for member avatars.
            final String url = ImageLoader2.getFullUrl(groupInfo.getLeaderAvatar());
            ImageLoader2.loadImage(this, url, mLeaderImage, R.drawable.ic_launcher);
            if(!TextUtils.isEmpty(url)) {
                if(!DownloadHelper.isDownloaded(url) && !DownloadHelper.isDownloading(url) && !DownloadHelper.isDownloadFailed(url)) {
                    DownloadHelper.download(this, url);
                }
            }

            // Clearing first means a refresh replaces locally pushed member changes with the
            // server's list instead of merging them.
            members.clear();
            if(groupInfo.getMembers() != null) {
                members.addAll(sortMembersSelfFirst(groupInfo.getMembers()));
            }
            memberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handlers run on the main thread because they touch views and dialogs. Returning early and
     * breaking have the same effect here, since nothing follows the switch.
     */
    private void subscribeWebSocketMessages() {
        cancelGroupSubscription();
        groupSubscription = WebSocketManager.observeMessages().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WebSocketRespMessage>() {
                    @Override
                    public void accept(WebSocketRespMessage respMessage) throws Exception {
                        switch (respMessage.getAct()) {
                            // Only non-leaders react: they show the game-end string and leave,
                            // which disconnects and finishes.
                            case 2008: {
                                if(isLeader()) {
                                    return;
                                }
                                UIUtil.showLongToast(PoemPKGroupDetailActivity.this, R.string.poem_pk_group_game_end);
                                exitGroup();
                                break;
                            }
                            case 2009: {
                                if(isLeader()) {
                                    return;
                                }
                                // The cast depends on the payload for this act being a
                                // RespPKGroupStatus. A push for another groupId, or with a status
                                // other than 1, is ignored.
                                final RespPKGroupStatus pkStatus = (RespPKGroupStatus) respMessage.getData();
                                if(pkStatus.getStatus() == 1 && pkStatus.getGroupId() == groupId) {
                                    // A ready member follows the group to the matching page. An
                                    // unready member is told the game started without them and has
                                    // matching cancelled.
                                    if(ready) {
                                        openMatchingPage();
                                    }
                                    else {
                                        UIUtil.showLongToast(PoemPKGroupDetailActivity.this, R.string.poem_pk_member_not_ready_game_start);

                                        showMatchLoading();
                                        presenter.cancelMatching();
                                    }
                                }
                                break;
                            }
                            case 2010: {
                                if(isLeader()) {
                                    return;
                                }
                                UIUtil.showLongToast(PoemPKGroupDetailActivity.this, R.string.poem_pk_group_dismissed);
                                exitGroup();
                                break;
                            }
                            // Handled for leaders and members alike, and the only branch that
                            // edits the member list.
                            case 2013: {
                                final RespPKGroupMemberStatus memberStatus = (RespPKGroupMemberStatus) respMessage.getData();
                                updateMemberStatus(memberStatus);
                                break;
                            }
                            // Unlike the quit path, these two branches cancel matching without
                            // showing the loading dialog.
                            case 9001: {
                                UIUtil.showLongToast(PoemPKGroupDetailActivity.this, R.string.poem_pk_match_offline);
                                presenter.cancelMatching();
                                break;
                            }
                            case 2003: {
                                UIUtil.showLongToast(PoemPKGroupDetailActivity.this, R.string.login_fail_1);
                                presenter.cancelMatching();
                                break;
                            }
                            // A non-leader is told the game has already started and then goes
                            // through the same cancel flow as an unready member on a start push.
                            case 2007: {
                                if(isLeader()) {
                                    return;
                                }
                                UIUtil.showLongToast(PoemPKGroupDetailActivity.this, R.string.poem_pk_member_game_start_already);

                                showMatchLoading();
                                presenter.cancelMatching();
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Reached after the leader confirms a start. A 200 status opens the matching page; on failure
     * the server message is shown, or the formatted start-fail string with the status code when
     * the message is empty.
     */
    @Override
    public void onStartGameResult(BasicResp result) {
        if(result.getStatus() == 200) {
            openMatchingPage();
        }
        else {
            if(!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showLongToast(this, result.getMessage());
            }
            else {
                UIUtil.showLongToast(this, String.format(getString(R.string.poem_pk_group_start_fail), result.getStatus()));
            }
        }
    }

    /**
     * On a 200 status it marks the local state ready without a refetch: it sets the flag, sets the
     * user's own row status to 1, redraws the list and swaps in the waiting button. On failure it
     * shows the server message only if there is one.
     */
    @Override
    public void onReadyResult(BasicResp result) {
        if(result.getStatus() == 200) {
            ready = true;

            for(PKGroupMemberBean member : members) {
                if(isCurrentUser(member.getUid())) {
                    member.setStatus(1);
                    break;
                }
            }
            memberAdapter.notifyDataSetChanged();

            setStartButtonWaiting();
        }
        else {
            if(!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showLongToast(this, result.getMessage());
            }
        }
    }

    @Override
    public void onNetworkError() {
        mRefreshLayout.setRefreshing(false);
        UIUtil.showShortToast(this, R.string.network_disabled);
    }

    /**
     * Only a 200 status replaces groupInfo, rebinds, restarts the leader timer, and connects and
     * resubscribes the socket. So the socket is opened only after the first successful load, and
     * each later successful refresh repeats these steps under their dedupe guards.
     */
    @Override
    public void onGroupDetailLoaded(ConvertBasicBean<PKGroupDetail> result) {
        mRefreshLayout.setRefreshing(false);
        if(result.getStatus() == 200) {
            groupInfo = result.getData().getGroup();

            bindGroupInfo(groupInfo);

            if(isLeader()) {
                scheduleStartTimeout();
            }
            connectWebSocket();
            subscribeWebSocketMessages();
        }
        else {
            if(!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showShortToast(this, result.getMessage());
            }
        }
    }

    /**
     * Dismisses any loading dialog, then always exits the group, which disconnects the socket and
     * finishes.
     */
    @Override
    public void onLoadingCancelled() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        exitGroup();
    }

    /**
     * The back key never finishes the screen directly; it always goes through the exit
     * confirmation.
     */
    @Override
    public void onBackPressed() {
        showExitConfirm();
    }

    @OnClick(R.id.group_info_back)
    public void onClickBack() {
        showExitConfirm();
    }

    /**
     * Cancels the leader's pending timer before confirming, so its single-start dialog cannot also
     * appear. Choosing wait leaves the timer cancelled until the next successful refresh.
     */
    @OnClick(R.id.btn_start_group)
    public void onClickStartGame() {
        cancelStartTimeout();
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.poem_pk_group_game_start_confirm);
        dialog.setPositiveText(R.string.ok);
        dialog.setNegativeText(R.string.poem_pk_group_game_wait);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startGame();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The order matters. Views are bound and the adapter is created before the first bind; the
     * presenter is created and given the group id before the first fetch. The permission prompt is
     * posted 2000 ms later so that it does not open on top of the initial screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_pk_group_detail);

        ButterKnife.bind(this);

        groupId = getIntent().getIntExtra("pk_group_id", 0);
        cost = getIntent().getFloatExtra("pk_group_cost", 0.0F);
        groupInfo = getIntent().getParcelableExtra("pk_group_info");

        setupViews();

        bindGroupInfo(groupInfo);

        presenter = new PoemPKGroupPresenter(this);
        presenter.attachView(this);
        presenter.setGroupId(groupId);

        mRefreshLayout.setRefreshing(true);
        loadGroupDetail();
        if(!TimeUtil.hasRecordAudioPermission()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestRecordAudioPermission();
                }
            }, 2000);
        }
    }

    /**
     * Disposes the timer and the socket subscription so no handler touches this finished screen.
     * It does not disconnect the socket.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelGroupSubscription();
        cancelStartTimeout();

        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private class MemberViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatarView;
        private TextView nameView;
        private TextView winCountView;
        private TextView readyButton;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.member_img);
            nameView = (TextView) itemView.findViewById(R.id.member_name);
            winCountView = (TextView) itemView.findViewById(R.id.member_win_count);
            readyButton = (TextView) itemView.findViewById(R.id.btn_ready_group);
        }
    }

    /**
     * Renders members straight from the activity's shared list, so its item count and positions
     * follow every in-place change made elsewhere.
     */
    private class GroupMemberAdapter extends RecyclerView.Adapter<MemberViewHolder> {

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View v = getLayoutInflater().inflate(R.layout.item_pk_member_info, parent, false);
            return new MemberViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final MemberViewHolder holder, int position) {
            final PKGroupMemberBean member = members.get(position);
            holder.nameView.setText(String.format(getString(R.string.poem_pk_group_member), member.getNick()));
            holder.winCountView.setText(String.format(getString(R.string.poem_pk_group_win_count), member.getWin()));

            final String url = ImageLoader2.getFullUrl(member.getAvatar());
            ImageLoader2.loadImage(PoemPKGroupDetailActivity.this, url, holder.avatarView, R.drawable.ic_launcher);

            // A ready row gets the filled style. Unready rows use the yellow outline and differ
            // only in text, one wording for the current user and another for anyone else.
            if(member.getStatus() == PoemPKConst.MEMBER_STATUS_READY) { //ready
                holder.readyButton.setText(R.string.poem_pk_member_ready);
                holder.readyButton.setTextColor(getResources().getColor(R.color.white));
                holder.readyButton.setBackgroundResource(R.drawable.circle_phone_login_button);
            }
            else {
                if (isCurrentUser(member.getUid())) {
                    holder.readyButton.setText(R.string.poem_pk_member_not_ready_me);
                    holder.readyButton.setTextColor(getResources().getColor(R.color.yellow_cead53));
                    holder.readyButton.setBackgroundResource(R.drawable.shape_circle_stroke_yellow_32dp);
                }
                else {
                    holder.readyButton.setText(R.string.poem_pk_member_not_ready_other);
                    holder.readyButton.setTextColor(getResources().getColor(R.color.yellow_cead53));
                    holder.readyButton.setBackgroundResource(R.drawable.shape_circle_stroke_yellow_32dp);
                }
            }

            // Only unready rows get a listener, which passes the uid at the holder's current
            // position to handleMemberRemoved. Ready rows clear their listener, because a recycled
            // view could otherwise keep a listener from an earlier binding.
            if(member.getStatus() != PoemPKConst.MEMBER_STATUS_READY) {
                holder.readyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleMemberRemoved(members.get(holder.getAbsoluteAdapterPosition()).getUid());
                    }
                });
            }
            else {
                holder.readyButton.setOnClickListener(null);
            }

            FontUtil.applyFont(PoemPKGroupDetailActivity.this, holder.nameView, holder.winCountView, holder.readyButton);
        }

        @Override
        public int getItemCount() {
            return members.size();
        }
    }
}
