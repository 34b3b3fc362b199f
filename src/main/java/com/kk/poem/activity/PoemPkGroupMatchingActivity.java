/*
 * Runs a PK group through matching, confirmation and the countdown into a race, all driven by
 * WebSocket messages. onCreate reads the group id, cost and group info from the intent, binds a
 * presenter, shows the user's own leader and members, starts a one-second matching clock and
 * subscribes to socket messages until destroy. Message act codes move the screen between stages:
 * confirm status starts a confirm countdown, a start message shows the rival group and counts down
 * to the racing screen, and disband, offline, finish or timeouts call presenter.quit. The
 * presenter answers through onQuit or onQuitComplete, which stop the timers, disconnect the socket
 * and finish. The four Disposables, groupInfo and the navigating and racingStarted flags are the
 * state these paths share.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.bean.PoemPKConst;
import com.kk.poem.download.DownloadHelper;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.PKGroupBean;
import com.kk.poem.net.netbean.PKGroupMemberBean;
import com.kk.poem.net.netbean.RespPKGroupDisbandMessage;
import com.kk.poem.net.netbean.RespPKGroupMemberStatus;
import com.kk.poem.net.netbean.RespPKGroupStartMessage;
import com.kk.poem.net.netbean.RespPKGroupStatus;
import com.kk.poem.net.netbean.WebSocketRespMessage;
import com.kk.poem.presenter.poempk.PoemPkContract;
import com.kk.poem.presenter.poempk.PoemPkPresenter;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.LoadingDialog;
import com.kk.poem.websocket.WebSocketManager;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 拼团匹配
 */

public class PoemPkGroupMatchingActivity extends BaseActivity implements PoemPkContract.PoemPkMatchingView {

    private final int minGroupSize = 2;
    private final int maxGroupSize = 5;

    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.loading_text)
    public TextView mLoadingText;
    @BindView(R.id.leader_portrait)
    public CircleImageView mLeaderImage;
    @BindView(R.id.member_recyclerview)
    public RecyclerView mMemberRecyclerView;
    @BindView(R.id.rival_portrait_front)
    public View mRivalEmptyView;
    @BindView(R.id.rival_leader_portrait)
    public CircleImageView mRivalLeaderImage;
    @BindView(R.id.rival_member_recyclerview)
    public RecyclerView mRivalMemberRecyclerView;
    @BindView(R.id.matching_time_text)
    public TextView mMatchingTimeText;
    @BindView(R.id.confirming_time_text)
    public TextView mConfirmingTimeText;
    @BindView(R.id.pk_starting_text)
    public TextView mPkStartText;
    @BindView(R.id.pk_starting_countdown_text)
    public TextView mPKStartCountdownText;

    private LoadingDialog loadingDialog;
    private PoemPkPresenter presenter;
    private MemberAdapter memberAdapter;
    private MemberAdapter rivalMemberAdapter;

    /**
     * Each Disposable holds one running Rx timer so it can be stopped early; onDestroy disposes
     * all four, and the cancel helpers dispose one only if it is set and still live.
     */
    private Disposable startCountdown;
    private Disposable matchingTimer;
    private Disposable confirmCountdown;
    private Disposable backgroundTimer;

    private int groupId;
    private float groupCost;
    private PKGroupBean groupInfo;
    /**
     * Whole seconds since matching began, counted by matchingTimer and reset to 0 by
     * startMatchingTimer; at 1200 the wait is abandoned.
     */
    private int elapsedSeconds;
    /**
     * Length of the confirm countdown in seconds, set from the server timeout plus 2 when the
     * confirm status arrives.
     */
    private int confirmTimeout;
    /**
     * Guards the countdown's zero tick so the racing screen is started only once.
     */
    private boolean racingStarted;
    /**
     * Set when a start message arrives so that back press and the back button do nothing during
     * the start countdown; reset to false at its zero tick.
     */
    private boolean navigating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_pk_group_matching);
        ButterKnife.bind(this);
        // Missing extras read as 0, but pk_group_info has no default: showLeaderGroup and isLeader
        // dereference groupInfo, so the caller must pass it.
        groupId = getIntent().getIntExtra("pk_group_id", 0);
        groupCost = getIntent().getFloatExtra("pk_group_cost", 0);
        groupInfo = getIntent().getParcelableExtra("pk_group_info");
        presenter = new PoemPkPresenter(this);
        // The presenter gets the group id before the view is attached, so its later confirm and
        // quit calls can use it.
        presenter.setGroupId(groupId);
        presenter.attachView(this);
        FontUtil.applyFont(this, mTitleText, mLoadingText, mMatchingTimeText, mConfirmingTimeText, mPkStartText, mPKStartCountdownText);
        showLeaderGroup();
        mMatchingTimeText.setVisibility(View.VISIBLE);
        // The matching clock starts before the socket subscription, so elapsed time covers the
        // whole wait.
        startMatchingTimer();
        subscribeMatchEvents();
    }

    private void disconnectWebSocket() {
        WebSocketManager.disconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        // The start countdown has no cancel helper, so it is disposed here; the socket
        // subscription ends on its own through bindUntilEvent(DESTROY).
        if (startCountdown != null && !startCountdown.isDisposed()) {
            startCountdown.dispose();
        }
        cancelMatchingTimer();
        cancelConfirmCountdown();
        cancelBackgroundTimer();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    private boolean isLeader() {
        // The current user leads the group when their user id equals the leader uid carried in
        // groupInfo.
        return UserManager.getInstance(this).getUserInfo().getUserId().equals(groupInfo.getLeaderUid());
    }

    @Override
    public void onBackPressed() {
        if (navigating) return;
        showQuitConfirm();
    }

    @OnClick(R.id.back_rl)
    public void onClickBack() {
        if (navigating) {
            return;
        }
        showQuitConfirm();
    }

    private void showQuitConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        // A leader with at least one member gets the dismiss-group message; a member, or a leader
        // with no members, gets the plain quit message.
        if (isLeader() && groupInfo.getMembers() != null &&
                groupInfo.getMembers().size() > 0) {
            dialog.setMessage(R.string.poem_pk_group_dismiss_confirm);
        } else {
            dialog.setMessage(R.string.poem_pk_group_quit_confirm);
        }
        dialog.setPositiveText(R.string.ok);
        dialog.setNegativeText(R.string.cancel);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The loading dialog goes up before the quit request and is closed in
                // onQuitComplete or, failing that, in onDestroy via finish.
                showQuitLoading();
                presenter.quit();
            }
        });
        dialog.show();
    }

    @Override
    public void onQuit() {
        quitMatching();
    }

    /**
     * Acts only on a quit status: it removes the first member whose uid matches, using the
     * iterator so the list can be changed while walking it. memberAdapter wraps this same list, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private void removeMember(RespPKGroupMemberStatus status) {
        if (status == null || groupInfo.getMembers() == null) {
            return;
        }
        if (status.getStatus() == PoemPKConst.MEMBER_STATUS_QUIT) {
            Iterator<PKGroupMemberBean> iterator = groupInfo.getMembers().iterator();
            while (iterator.hasNext()) {
                PKGroupMemberBean next = iterator.next();
                if (next.getUid().equals(status.getUid())) {
                    iterator.remove();
                    break;
                }
            }
            memberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops the matching and confirm timers, drops the socket and closes the screen; the start
     * countdown and background timer are disposed later in onDestroy.
     */
    private void quitMatching() {
        cancelMatchingTimer();
        cancelConfirmCountdown();
        disconnectWebSocket();
        finish();
    }

    private void showQuitLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageResource(R.string.poem_pk_match_quit_loading);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    /**
     * 开始确认倒计时
     */
    private void startConfirmCountdown() {
        // interval emits at once and then every second, and take(confirmTimeout + 1) with
        // confirmTimeout - tick gives confirmTimeout down to 0. For a server timeout of 10,
        // confirmTimeout is 12, so 13 values 12..0 appear over 12 seconds and the zero tick shows
        // the toast and quits.
        confirmCountdown = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(confirmTimeout + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return confirmTimeout - aLong;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mConfirmingTimeText.setText(String.valueOf(aLong));
                        if (aLong == 0) {
                            // 确认倒计时结束
                            UIUtil.showShortToast(PoemPkGroupMatchingActivity.this, R.string.poem_pk_match_too_long);
                            presenter.quit();
                        }
                    }
                });
    }

    private void startMatchingTimer() {
        elapsedSeconds = 0;
        // The first tick comes after one second, so the clock reads 00:01 first. For 75 elapsed
        // seconds minutes is 75/60 = 1 and seconds is 75%60 = 15, shown as 01:15.
        matchingTimer = Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        elapsedSeconds++;
                        int minutes;
                        int seconds;
                        if (elapsedSeconds >= 60) {
                            minutes = (elapsedSeconds / 60) % 60;
                            seconds = elapsedSeconds % 60;
                        } else {
                            minutes = 0;
                            seconds = elapsedSeconds;
                        }
                        mMatchingTimeText.setText(String.format("%02d:%02d", minutes, seconds));
                        // At 1200 seconds (20:00) the clock stops itself before quitting, so the
                        // toast and quit happen once.
                        if (elapsedSeconds >= 1200) {
                            cancelMatchingTimer();
                            UIUtil.showShortToast(PoemPkGroupMatchingActivity.this, R.string.poem_pk_match_too_long);
                            presenter.quit();
                        }
                    }
                });
    }

    /**
     * Quits the match if the app stays in the background for 60 seconds; onRestart disposes this
     * timer when the user returns.
     */
    private void startBackgroundTimer() {
        backgroundTimer = Completable.timer(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        presenter.quit();
                    }
                });
    }

    /**
     * 开始5秒倒计时开始对战
     */
    private void startRacingCountdown(final RespPKGroupStartMessage message) {
        mPkStartText.setVisibility(View.VISIBLE);
        mPKStartCountdownText.setVisibility(View.VISIBLE);
        // take(6) with 5 - tick yields 5, 4, 3, 2, 1, 0, the first at once and the last five
        // seconds later. On 0 the racing screen gets the group id, cost, leader uid and the start
        // message itself, and this screen finishes.
        startCountdown = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(6)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 5 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mPKStartCountdownText.setText(String.valueOf(aLong));
                        if (aLong == 0) {
                            navigating = false;
                            if (!racingStarted) {
                                racingStarted = true;
                                // Navigate to racing
                                Intent intent = new Intent(PoemPkGroupMatchingActivity.this, PoemPKGroupRacingActivity.class);
                                intent.putExtra("pk_group_id", groupId);
                                intent.putExtra("pk_group_cost", groupCost);
                                intent.putExtra("pk_group_leader_id", groupInfo.getLeaderUid());
                                intent.putExtra("param_pk_start", message);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    private void cancelConfirmCountdown() {
        if (confirmCountdown != null && !confirmCountdown.isDisposed()) {
            confirmCountdown.dispose();
        }
    }

    private void cancelMatchingTimer() {
        if (matchingTimer != null && !matchingTimer.isDisposed()) {
            matchingTimer.dispose();
        }
    }

    private void cancelBackgroundTimer() {
        if (backgroundTimer != null && !backgroundTimer.isDisposed()) {
            backgroundTimer.dispose();
        }
    }

    /**
     * The avatar loads with the launcher icon as placeholder, and a download is queued only if the
     * URL is non-empty and not already downloaded, downloading or queued, so repeated binds do not
     * start duplicates.
     */
    private void showLeaderGroup() {
        String avatarUrl = ImageLoader2.getFullUrl(groupInfo.getLeaderAvatar());
        ImageLoader2.loadImage(PoemPkGroupMatchingActivity.this, avatarUrl, mLeaderImage, R.drawable.ic_launcher);
        if (!TextUtils.isEmpty(avatarUrl)
                && !DownloadHelper.isDownloaded(avatarUrl)
                && !DownloadHelper.isDownloading(avatarUrl)
                && !DownloadHelper.isQueued(avatarUrl)) {
            DownloadHelper.download(this, avatarUrl);
        }
        mMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter keeps groupInfo's own member list rather than a copy of it, which is what
        // lets removeMember update the row.
        memberAdapter = new MemberAdapter(groupInfo.getMembers());
        mMemberRecyclerView.setAdapter(memberAdapter);
    }

    /**
     * Same avatar and download steps as the user's own leader, with a new horizontal adapter over
     * the rival group's member list on each call.
     */
    private void showRivalGroup(PKGroupBean group) {
        String avatarUrl = ImageLoader2.getFullUrl(group.getLeaderAvatar());
        ImageLoader2.loadImage(PoemPkGroupMatchingActivity.this, avatarUrl, mRivalLeaderImage, R.drawable.ic_launcher);
        if (!TextUtils.isEmpty(avatarUrl)
                && !DownloadHelper.isDownloaded(avatarUrl)
                && !DownloadHelper.isDownloading(avatarUrl)
                && !DownloadHelper.isQueued(avatarUrl)) {
            DownloadHelper.download(this, avatarUrl);
        }
        mRivalMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rivalMemberAdapter = new MemberAdapter(group.getMembers());
        mRivalMemberRecyclerView.setAdapter(rivalMemberAdapter);
    }

    private void subscribeMatchEvents() {
        // Handlers touch views, so messages are moved to the main thread; acts not listed in the
        // switch are ignored.
        WebSocketManager.getInstance().compose(PoemPkGroupMatchingActivity.this.<WebSocketRespMessage>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WebSocketRespMessage>() {
                    @Override
                    public void accept(WebSocketRespMessage message) throws Exception {
                        switch (message.getAct()) {
                            // Stops both clocks and hides their texts before either quitting or
                            // moving on to the start countdown.
                            case 2007:
                                //准备开始 开始对战
                                cancelMatchingTimer();
                                cancelConfirmCountdown();
                                mLoadingText.setText(R.string.poem_pk_matching_others_ok);
                                mMatchingTimeText.setVisibility(View.GONE);
                                mConfirmingTimeText.setVisibility(View.GONE);

                                RespPKGroupStartMessage joinMessage = (RespPKGroupStartMessage) message.getData();
                                // Without subjects the race cannot run, so the user is told and
                                // the match is quit instead of counting down.
                                if (joinMessage.getSubjects() == null) {
                                    UIUtil.showLongToast(PoemPkGroupMatchingActivity.this, R.string.poem_pk_match_subject_empty);
                                    presenter.quit();
                                } else {
                                    //显示对方团队信息
                                    PKGroupBean groupA = joinMessage.getGroupA();
                                    PKGroupBean groupB = joinMessage.getGroupB();
                                    mRivalEmptyView.setVisibility(View.GONE);
                                    mRivalLeaderImage.setVisibility(View.VISIBLE);
                                    // The start message carries both groups; the one whose leader
                                    // uid matches this group's leader is ours, so the other is
                                    // shown as the rival.
                                    if (groupA.getLeaderUid().equals(groupInfo.getLeaderUid())) {
                                        showRivalGroup(groupB);
                                    } else {
                                        showRivalGroup(groupA);
                                    }
                                    // navigating is set before the countdown begins, so a back
                                    // press during the five seconds does nothing.
                                    navigating = true;
                                    startRacingCountdown(joinMessage);
                                }
                                break;
                            case 2009:
                                // Only two statuses are handled; any other status value leaves the
                                // screen unchanged.
                                RespPKGroupStatus statusResp = (RespPKGroupStatus) message.getData();
                                if (statusResp.getStatus() == PoemPKConst.GROUP_STATUS_WAITING_CONFIRM) {
                                    //开始计时
                                    cancelMatchingTimer();
                                    mLoadingText.setText(R.string.poem_pk_matching_confirm);
                                    mMatchingTimeText.setVisibility(View.GONE);
                                    mConfirmingTimeText.setVisibility(View.VISIBLE);
                                    //先判断身份
                                    if (isLeader()) {
                                        //队长发起请求 成员忽略
                                        presenter.confirm();
                                    }
                                    // Two extra seconds are added to the server timeout; a timeout
                                    // of 15 gives a 17-second countdown ending at 0.
                                    confirmTimeout = statusResp.getTimeout() + 2;
                                    startConfirmCountdown();
                                } else if (statusResp.getStatus() == PoemPKConst.GROUP_STATUS_FINISH) {
                                    // The toast text is formatted with the numeric status itself,
                                    // and both clocks stop before quitting so neither fires after
                                    // the quit request.
                                    UIUtil.showLongToast(PoemPkGroupMatchingActivity.this,
                                            String.format(getString(R.string.poem_pk_matching_confirm_leader_disband_1), statusResp.getStatus()));
                                    cancelConfirmCountdown();
                                    cancelMatchingTimer();
                                    presenter.quit();
                                }
                                break;
                            case 2013:
                                // Member changes are passed to removeMember, which ignores every
                                // status but quit.
                                RespPKGroupMemberStatus memberStatusResp = (RespPKGroupMemberStatus) message.getData();
                                removeMember(memberStatusResp);
                                break;
                            case 2010:
                                // Both clocks stop first; reasons 1 and 2 get their own messages,
                                // any other reason shows its number to members only, and every
                                // reason ends in a quit.
                                RespPKGroupDisbandMessage disbandMsg = (RespPKGroupDisbandMessage) message.getData();
                                cancelConfirmCountdown();
                                cancelMatchingTimer();
                                switch (disbandMsg.getReason()) {
                                    case 1:
                                        UIUtil.showLongToast(PoemPkGroupMatchingActivity.this, R.string.poem_pk_matching_confirm_leader_disband);
                                        break;
                                    case 2:
                                        UIUtil.showLongToast(PoemPkGroupMatchingActivity.this, R.string.poem_pk_matching_confirm_rival_disband);
                                        break;
                                    default:
                                        if (!isLeader()) {
                                            UIUtil.showLongToast(PoemPkGroupMatchingActivity.this,
                                                    String.format(getString(R.string.poem_pk_matching_confirm_disband_what), disbandMsg.getReason()));
                                        }
                                        break;
                                }
                                presenter.quit();
                                break;
                            // The user is told they are offline and the match is quit.
                            case 9001:
                                // 已下线
                                UIUtil.showLongToast(PoemPkGroupMatchingActivity.this, R.string.poem_pk_match_offline);
                                presenter.quit();
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen cancels the 60-second background quit.
        cancelBackgroundTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The background quit is armed only when AppUtils.isAppForeGround reports false, not on
        // every stop of this activity.
        if (!AppUtils.isAppForeGround(this)) {
            startBackgroundTimer();
        }
    }

    /**
     * Shows each member as a 45dp circular avatar in a horizontal row. It keeps the list reference
     * it is given, so later edits to that list show after a notify call.
     */
    private class MemberAdapter extends RecyclerView.Adapter<MemberViewHolder> {

        private List<PKGroupMemberBean> members;

        public MemberAdapter(List<PKGroupMemberBean> members) {
            this.members = members;
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CircleImageView imageView = new CircleImageView(PoemPkGroupMatchingActivity.this);
            int size = (int) AppUtils.dipToPixels(PoemPkGroupMatchingActivity.this, 45);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(size, size);
            // The negative right margin of 5dp makes neighbouring avatars overlap by 5dp.
            lp.rightMargin = -(int) AppUtils.dipToPixels(PoemPkGroupMatchingActivity.this, 5);
            imageView.setLayoutParams(lp);
            return new MemberViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(MemberViewHolder holder, int position) {
            String avatarUrl = ImageLoader2.getFullUrl(members.get(position).getAvatar());
            ImageLoader2.loadImage(PoemPkGroupMatchingActivity.this, avatarUrl, holder.avatarView, R.drawable.ic_launcher);
            if (!TextUtils.isEmpty(avatarUrl)
                    && !DownloadHelper.isDownloaded(avatarUrl)
                    && !DownloadHelper.isDownloading(avatarUrl)
                    && !DownloadHelper.isQueued(avatarUrl)) {
                DownloadHelper.download(PoemPkGroupMatchingActivity.this, avatarUrl);
            }
        }

        @Override
        public int getItemCount() {
            // A null member list shows as an empty row rather than failing.
            return members == null ? 0 : members.size();
        }
    }

    /**
     * The item view is the CircleImageView itself, created in onCreateViewHolder, so the cast
     * always succeeds.
     */
    private class MemberViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatarView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView;
        }
    }

    /**
     * Called when the presenter finishes quitting; closes the quit loading dialog, then stops the
     * timers, drops the socket and closes the screen.
     */
    @Override
    public void onQuitComplete() {
        dismissLoadingDialog();
        quitMatching();
    }

    @Override
    public void onConfirmResult(BasicResp resp) {
        // A non-200 status shows the server message, or a fallback with the status code when it is
        // empty, and then quits; on 200 the screen waits for the next socket message.
        if (resp.getStatus() != 200) {
            if (!TextUtils.isEmpty(resp.getMessage())) {
                UIUtil.showLongToast(this, resp.getMessage());
            } else {
                UIUtil.showLongToast(this, "匹配确认失败 code:" + resp.getStatus());
            }
            presenter.quit();
        }
    }
}
