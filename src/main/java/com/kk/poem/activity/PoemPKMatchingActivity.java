/*
 * Runs the matchmaking screen for a head-to-head poem contest. It asks the server to start
 * matching, listens on a shared WebSocket for server messages, and hands off to
 * PoemPKRacingActivity once a start message arrives. Control flows from onCreate into
 * requestMatch, which on success connects and subscribes to the socket and starts a visible
 * elapsed-time counter. Socket messages then drive the confirm step, a disband followed by a
 * rematch, or the final five-second countdown. Failure and quit paths call the exit endpoint
 * through requestExitPk, and finishMatching stops the timers, the subscription and the socket
 * before closing the screen.
 */
package com.kk.poem.activity;

import android.content.Intent;
import io.reactivex.functions.Function;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import com.kk.common.utils.AppUtils;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.common.utils.StrUtil;
import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.RespLoginMessage;
import com.kk.poem.net.netbean.RespPKConfirmMessage;
import com.kk.poem.net.netbean.RespPKDisbandMessage;
import com.kk.poem.net.netbean.RespPKPlayer;
import com.kk.poem.net.netbean.RespPKStartMessage;
import com.kk.poem.net.netbean.WebSocketRespMessage;
import com.kk.poem.net.request.BasicRequest;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.LoadingDialog;
import com.kk.poem.websocket.WebSocketManager;

import analytics.Analytics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Handles its own back button through onClick, sending it and the system back key to the same quit
 * confirmation.
 */
public class PoemPKMatchingActivity extends BaseActivity implements View.OnClickListener {
    private View backButton;
    private TextView loadingText;
    private TextView waitingTimeText;
    private TextView confirmingTimeText;

    private ImageView myPortraitView;
    private ImageView matcherPortraitView;
    private View matcherPortraitFront;

    private TextView pkStartingText;
    private TextView pkStartingCountdownText;

    private LoadingDialog loadingDialog;

    /**
     * Endpoint paths appended to ApiConfig.getBaseUrl(); exitPkPath serves both for quitting and
     * for the exit step before a rematch.
     */
    private final String startPkPath = "api/poempk/startPk";
    private final String exitPkPath = "api/poempk/exitPk";
    private final String confirmPkPath = "api/poempk/confirmPk";
    private final int maxRetries = 2;

    /**
     * Handle for the WebSocket message stream, created only when requestMatch runs with connectWB
     * true and disposed in finishMatching and onDestroy.
     */
    private Disposable websocketSubscription;
    /**
     * Set once a start message has been accepted; from then on back presses and the back button
     * are ignored so the hand-off to the race cannot be interrupted.
     */
    private boolean matched;
    /**
     * Guards the countdown so the racing screen is launched and this one finished at most once.
     */
    private boolean startedRacing;
    private Disposable startCountdownSubscription;
    /**
     * Countdown length; the start timer emits 5, 4, 3, 2, 1, 0, one value per second, and launches
     * the race at 0.
     */
    private final int startCountdownSeconds = 5;

    //Elapsed timer
    private Disposable elapsedTimerSubscription;
    /**
     * Seconds counted by startElapsedTimer, reset to 0 on each start; reaching 1200 (20 minutes)
     * abandons matching.
     */
    private int matchElapsedSeconds;

    //Confirm timer
    private Disposable confirmTimerSubscription;
    /**
     * Seconds shown during confirmation, set to the server timeout plus 2, so a server timeout of
     * 10 gives a count from 12 down to 0.
     */
    private int confirmTimeout;

    //Match timeout
    private Disposable matchTimeoutSubscription;

    @Override
    public void onBackPressed() {
        if (matched) {
            return;
        }
        showQuitConfirm();

        Analytics.onEvent(this, "poem_pk_match_quit");
    }

    @Override
    public void onClick(View view) {
        // Same guard as onBackPressed; clicks on any other view are ignored.
        if (view.equals(backButton)) {
            if (matched) {
                return;
            }
            showQuitConfirm();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on for the whole wait, which can run up to the twenty-minute matching
        // limit.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_poem_pk_matching);

        bindViews();
        loadOwnPortrait();

        loadingText.setText(R.string.info_querying);
        // Passing true makes requestMatch connect and subscribe to the socket once the server
        // accepts the match request.
        requestMatch(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Stops the start countdown so no pending tick can launch the racing screen after this
        // activity is gone; the helpers below do the same for the other timers and the socket
        // subscription.
        if (startCountdownSubscription != null && !startCountdownSubscription.isDisposed()) {
            startCountdownSubscription.dispose();
        }
        disposeElapsedTimer();
        disposeConfirmTimer();
        disposeMatchTimeout();
        disposeSubscription();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen cancels the background timeout armed in onStop, so matching
        // continues.
        disposeMatchTimeout();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timeout is armed only when the whole app has gone to the background, not when
        // another of its own screens covers this one; after 60 seconds away the exit notice is
        // sent and the screen closes.
        if (!AppUtils.isAppForeGround(this)) {
            startMatchTimeout();
        }
    }

    private void bindViews() {
        backButton = findViewById(R.id.image_back);
        backButton.setOnClickListener(this);

        loadingText = (TextView) findViewById(R.id.loading_text);
        waitingTimeText = (TextView) findViewById(R.id.waiting_time_text);
        confirmingTimeText = (TextView) findViewById(R.id.confirming_time_text);

        myPortraitView = (ImageView) findViewById(R.id.my_info_portrait);
        matcherPortraitView = (ImageView) findViewById(R.id.matcher_info_portrait);
        matcherPortraitFront = findViewById(R.id.matcher_info_portrait_front);

        pkStartingText = (TextView) findViewById(R.id.pk_starting_text);
        pkStartingCountdownText = (TextView) findViewById(R.id.pk_starting_countdown_text);
    }

    private void loadOwnPortrait() {
        ImageLoader2.loadImage(this, UserManager.getInstance(this).getUserInfo().getPortraitUrl(),
                R.drawable.image_placeholder_portrait, myPortraitView);
    }

    /**
     * Messages are handled on the main thread because every branch updates views or starts
     * requests. Each branch is chosen by the act code and casts getData() to that code's message
     * type; codes not listed are ignored.
     */
    private void subscribeWebSocket() {
        websocketSubscription = WebSocketManager.observeMessages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WebSocketRespMessage>() {
                    @Override
                    public void accept(WebSocketRespMessage webSocketRespMessage) throws Exception {
                        if (webSocketRespMessage.getAct() == 2001) {
                            //匹配完成，开始比赛
                            disposeElapsedTimer();
                            disposeConfirmTimer();

                            loadingText.setText(R.string.poem_pk_matching_others_ok);
                            waitingTimeText.setVisibility(View.GONE);
                            confirmingTimeText.setVisibility(View.GONE);

                            // The payload is cast to RespPKStartMessage; without subjects there is
                            // nothing to race on, so the user is told and the exit request closes
                            // the screen.
                            RespPKStartMessage message = (RespPKStartMessage) webSocketRespMessage.getData();
                            if (message.getSubjects() == null) {
                                UIUtil.showLongToast(PoemPKMatchingActivity.this, R.string.poem_pk_match_subject_empty);
                                requestExitPk(true);
                                return;
                            }

                            RespPKPlayer playerA = message.getPlayerA();
                            RespPKPlayer playerB = message.getPlayerB();

                            matcherPortraitFront.setVisibility(View.GONE);
                            matcherPortraitView.setVisibility(View.VISIBLE);

                            String selfUid = UserManager.getInstance(PoemPKMatchingActivity.this).getUserInfo().getUserId();
                            // The opponent is the player whose uid is not ours: when our id
                            // matches playerA the avatar of playerB is shown, otherwise that of
                            // playerA.
                            if (selfUid.equals(playerA.getUid())) {
                                ImageLoader2.loadImage(PoemPKMatchingActivity.this, playerB.getAvatar(), R.drawable.image_placeholder_portrait, matcherPortraitView);
                            } else {
                                ImageLoader2.loadImage(PoemPKMatchingActivity.this, playerA.getAvatar(), R.drawable.image_placeholder_portrait, matcherPortraitView);
                            }

                            // Set before the countdown starts so back presses stay blocked for the
                            // whole countdown.
                            matched = true;
                            startRacingCountdown(message);
                        } else if (webSocketRespMessage.getAct() == 2005) {
                            //匹配确认
                            disposeElapsedTimer();

                            loadingText.setText(R.string.poem_pk_matching_confirm);
                            waitingTimeText.setVisibility(View.GONE);
                            confirmingTimeText.setVisibility(View.VISIBLE);

                            // The room named by the server is confirmed at once; the countdown
                            // that follows only bounds how long to wait for the start message.
                            RespPKConfirmMessage message = (RespPKConfirmMessage) webSocketRespMessage.getData();
                            requestConfirmPk(message.getRoomId());

                            // The two extra seconds give slack beyond the server's own timeout
                            // before giving up locally.
                            confirmTimeout = message.getTimeout() + 2;
                            startConfirmTimer();
                        } else if (webSocketRespMessage.getAct() == 2006) {
                            // Both timers stop, a toast appears only for reason 1, and the text
                            // resets to the querying state before the exit request and a new match
                            // request on the same subscription.
                            RespPKDisbandMessage message = (RespPKDisbandMessage) webSocketRespMessage.getData();
                            disposeConfirmTimer();
                            disposeElapsedTimer();
                            if (message.getReason() == 1) {
                                UIUtil.showLongToast(PoemPKMatchingActivity.this, R.string.poem_pk_matching_confirm_disband);
                            }
                            loadingText.setText(R.string.info_querying);
                            waitingTimeText.setVisibility(View.GONE);
                            confirmingTimeText.setVisibility(View.GONE);
                            // requestExitThenMatch ends in requestMatch(false), so the existing
                            // subscription is reused rather than a second one added.
                            requestExitThenMatch();
                        } else if (webSocketRespMessage.getAct() == 2003) {
                            RespLoginMessage message = (RespLoginMessage) webSocketRespMessage.getData();
                            // A non-zero return code in the login reply ends matching after the
                            // exit request answers.
                            if (message.getiRetCode() != 0) {
                                UIUtil.showLongToast(PoemPKMatchingActivity.this, R.string.login_fail_1);
                                requestExitPk(true);
                            }
                        } else if (webSocketRespMessage.getAct() == 9001) {
                            // Shows the offline notice and exits, waiting for the exit reply
                            // before closing.
                            UIUtil.showLongToast(PoemPKMatchingActivity.this, R.string.poem_pk_match_offline);
                            requestExitPk(true);
                        }
                    }
                });
    }

    /**
     * The shared connection is reused, so connect is called only when the manager reports none
     * open.
     */
    private void connectWebSocketIfNeeded() {
        if (!WebSocketManager.isConnected()) {
            WebSocketManager.connect();
        }
    }

    /**
     * Closes the shared connection through WebSocketManager; called only from finishMatching.
     */
    private void disconnectWebSocket() {
        WebSocketManager.disconnect();
    }

    private void disposeSubscription() {
        // Like the other dispose helpers, it checks for null and for an already disposed handle,
        // so it can be called repeatedly, as finishMatching and onDestroy both do.
        if (websocketSubscription != null && !websocketSubscription.isDisposed()) {
            websocketSubscription.dispose();
        }
    }

    /**
     * interval(0, 1s) emits 0 at once and then one value per second; take(6) stops after the sixth
     * value, and map turns 0..5 into 5..0. The start message is passed on to the racing screen
     * under the extra "param_pk_start".
     */
    private void startRacingCountdown(final RespPKStartMessage message) {
        pkStartingText.setVisibility(View.VISIBLE);
        pkStartingCountdownText.setVisibility(View.VISIBLE);
        //倒计时结束后进入比赛界面
        startCountdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(startCountdownSeconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return startCountdownSeconds - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        pkStartingCountdownText.setText(String.valueOf(aLong));
                        if (aLong == 0 && !startedRacing) {
                            startedRacing = true;
                            Intent intent = new Intent(PoemPKMatchingActivity.this, PoemPKRacingActivity.class);
                            intent.putExtra("param_pk_start", message);
                            startActivity(intent);
                            // Finishing removes the matching screen from the back stack, so going
                            // back from the race does not return here.
                            finish();
                        }
                    }
                });
    }

    private void disposeMatchTimeout() {
        if (matchTimeoutSubscription != null && !matchTimeoutSubscription.isDisposed()) {
            matchTimeoutSubscription.dispose();
        }
    }

    private void disposeElapsedTimer() {
        if (elapsedTimerSubscription != null && !elapsedTimerSubscription.isDisposed()) {
            elapsedTimerSubscription.dispose();
        }
    }

    private void disposeConfirmTimer() {
        if (confirmTimerSubscription != null && !confirmTimerSubscription.isDisposed()) {
            confirmTimerSubscription.dispose();
        }
    }

    /**
     * Fires once, 60 seconds later, on the main thread; requestExitPk(false) only notifies the
     * server, and finishMatching closes the screen at once without waiting for the reply.
     */
    private void startMatchTimeout() {
        matchTimeoutSubscription = Completable.timer(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        requestExitPk(false);
                        finishMatching();
                    }
                });
    }

    /**
     * Emits confirmTimeout down to 0, one value per second starting at once; with confirmTimeout
     * 12 that is 13 values over 12 seconds. Reaching 0 means no start message came in time, so
     * matching is abandoned; a start message disposes this timer first.
     */
    private void startConfirmTimer() {
        confirmTimerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(confirmTimeout + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return confirmTimeout - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        confirmingTimeText.setText(String.valueOf(aLong));
                        if (aLong == 0) {
                            UIUtil.showShortToast(PoemPKMatchingActivity.this, R.string.poem_pk_match_too_long);
                            requestExitPk(true);
                        }
                    }
                });
    }

    /**
     * The first tick comes after one second, so the display starts at 00:01.
     */
    private void startElapsedTimer() {
        matchElapsedSeconds = 0;
        elapsedTimerSubscription = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        matchElapsedSeconds++;

                        int waitingSeconds;
                        int waitingMinutes = 0;
                        // For example 125 seconds gives 2 minutes and 5 seconds, shown as 02:05;
                        // below 60 the minutes stay 0. The 1200-second limit stops counting long
                        // before the minutes could wrap at 60.
                        if (matchElapsedSeconds >= 60) {
                            waitingMinutes = (matchElapsedSeconds / 60) % 60;
                            waitingSeconds = matchElapsedSeconds % 60;
                        } else {
                            waitingSeconds = matchElapsedSeconds;
                        }
                        String text = String.format("%02d:%02d", waitingMinutes, waitingSeconds);
                        waitingTimeText.setText(text);

                        // At 1200 seconds the timer disposes itself before the exit request, so
                        // the toast and the request happen only once.
                        if (matchElapsedSeconds >= 20 * 60) {
                            disposeElapsedTimer();
                            UIUtil.showShortToast(PoemPKMatchingActivity.this, R.string.poem_pk_match_too_long);
                            requestExitPk(true);
                        }
                    }
                });
    }

    /**
     * The dialog stays up while the exit request started alongside it is pending; finishMatching
     * then closes the activity.
     */
    private void showLoadingDialog() {
        //Loading dialog
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageResource(R.string.poem_pk_match_quit_loading);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    /**
     * Confirming shows the loading dialog and sends the exit request with finishPage true, so the
     * screen closes only after the server answers or the request fails.
     */
    private void showQuitConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.poem_pk_match_quit_confirm);
        dialog.setPositiveText(R.string.ok);
        dialog.setNegativeText(R.string.cancel);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                requestExitPk(true);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Timers and the subscription are stopped before the socket is disconnected, so no further
     * messages are handled during teardown.
     */
    private void finishMatching() {
        disposeElapsedTimer();
        disposeConfirmTimer();
        disposeSubscription();
        disconnectWebSocket();
        finish();
    }

    /**
     * connectWB is true only for the first request from onCreate; a rematch passes false because
     * the socket and subscription are already live. Status 200 starts the waiting text and elapsed
     * timer; any other status hides the texts, shows the server message or the status code, and
     * exits one second later. Network errors close at once.
     */
    private void requestMatch(final boolean connectWB) {
        String url = ApiConfig.getBaseUrl() + startPkPath;
        new BasicRequest(url,
                new Response.Listener<BasicResp>() {
                    @Override
                    public void onResponse(BasicResp resp) {
                        if (resp.getStatus() == 200) {
                            loadingText.setText(R.string.poem_pk_matching_others);
                            waitingTimeText.setVisibility(View.VISIBLE);
                            confirmingTimeText.setVisibility(View.GONE);

                            if (connectWB) {
                                connectWebSocketIfNeeded();
                                subscribeWebSocket();
                            }
                            startElapsedTimer();
                        } else {
                            loadingText.setVisibility(View.INVISIBLE);
                            waitingTimeText.setVisibility(View.INVISIBLE);
                            confirmingTimeText.setVisibility(View.GONE);

                            disposeElapsedTimer();

                            if (!TextUtils.isEmpty(resp.getMessage())) {
                                UIUtil.showLongToast(PoemPKMatchingActivity.this, resp.getMessage());
                            } else {
                                UIUtil.showLongToast(PoemPKMatchingActivity.this, "匹配失败 code:" + resp.getStatus());
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestExitPk(true);
                                }
                            }, 1000);

                            Analytics.onEvent(PoemPKMatchingActivity.this, "poem_pk_match_fail");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError ex) {
                        loadingText.setVisibility(View.INVISIBLE);
                        waitingTimeText.setVisibility(View.INVISIBLE);
                        confirmingTimeText.setVisibility(View.GONE);

                        // The exit request is only a notice here; finishMatching closes the screen
                        // at once instead of waiting for its reply.
                        requestExitPk(false);
                        finishMatching();
                        UIUtil.showShortToast(PoemPKMatchingActivity.this, R.string.network_disabled);

                        Analytics.onEvent(PoemPKMatchingActivity.this, "poem_pk_match_fail");
                    }
                })
                .submit();
    }

    /**
     * With finishPage true the screen closes after the server answers or the request fails; with
     * false only the notice is sent and closing is left to the caller.
     */
    private void requestExitPk(final boolean finishPage) {
        String url = ApiConfig.getBaseUrl() + exitPkPath;
        new BasicRequest(url,
                new Response.Listener<BasicResp>() {
                    @Override
                    public void onResponse(BasicResp resp) {
                        if (finishPage) {
                            finishMatching();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError ex) {
                        if (finishPage) {
                            finishMatching();
                        }
                    }
                })
                .submit();
    }

    /**
     * Whatever the exit call returns, a new match request follows, with connectWB false.
     */
    private void requestExitThenMatch() {
        String url = ApiConfig.getBaseUrl() + exitPkPath;
        new BasicRequest(url,
                new Response.Listener<BasicResp>() {
                    @Override
                    public void onResponse(BasicResp resp) {
                        requestMatch(false);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError ex) {
                        requestMatch(false);
                    }
                })
                .submit();
    }

    /**
     * The room id is added as the roomId query parameter. A non-200 status shows the server
     * message or the status code and exits after the reply; a network error exits without waiting.
     * A 200 status needs no action here, since the next step arrives as a socket message.
     */
    private void requestConfirmPk(int roomId) {
        String url = ApiConfig.getBaseUrl() + confirmPkPath;
        url = StrUtil.setUrlParam(url, "roomId", String.valueOf(roomId));
        new BasicRequest(url,
                new Response.Listener<BasicResp>() {
                    @Override
                    public void onResponse(BasicResp resp) {
                        if (resp.getStatus() != 200) {
                            if (!TextUtils.isEmpty(resp.getMessage())) {
                                UIUtil.showLongToast(PoemPKMatchingActivity.this, resp.getMessage());
                            } else {
                                UIUtil.showLongToast(PoemPKMatchingActivity.this, "匹配确认失败 code:" + resp.getStatus());
                            }
                            requestExitPk(true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError ex) {
                        requestExitPk(false);
                        finishMatching();
                        UIUtil.showShortToast(PoemPKMatchingActivity.this, R.string.network_disabled);
                    }
                })
                .submit();
    }
}
