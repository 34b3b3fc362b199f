/*
 * Drives a group race round by round on three inputs: a countdown of 100 ms ticks, the outcome of
 * the user's own answer request, and whether the leader's progress has arrived. Countdown
 * completion, setLeaderProgressReceived and each answer result call nextIfRoundOver, which fires
 * onNextSubject once per round. timeUp is set only through setTimeUp, so a round can end only
 * after setTimeUp(true), and setTimeUp(false) with setAnswerSubmitted(false) opens the next one.
 * Chat and leaving are plain server calls whose results go to the view.
 */
package com.kk.poem.presenter.poempk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BasicResp;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Group racing: the round's countdown, the leader's answers, members' chat ("danmaku") and
 * leaving. A round ends (onNextSubject) once its time is up and the group's answer is known: the
 * leader's own answer was accepted, or a member received the leader's.
 */
public class PKGroupRacingPresenter {
    private static final long TICK_MS = 100;
    private static final String DIGITS = "零一二三四五六七八九";

    private final Context context;
    private final ApiService service;
    private PKGroupRacingContract.RacingView view;
    private int groupId;
    private int roomId;
    private Disposable countdown;
    /**
     * timeUp, leaderProgressReceived and answerAccepted are the conditions of nextIfRoundOver;
     * roundOver keeps onNextSubject to one call per round.
     */
    private boolean timeUp;
    private boolean leaderProgressReceived;
    private boolean answerSubmitted;
    private boolean answerAccepted;
    private boolean roundOver;

    public PKGroupRacingPresenter(Context context) {
        this.context = context;
        service = ApiClient.getInstance(context).create(ApiService.class);
    }

    public void setGroupAndRoom(int groupId, int roomId) {
        this.groupId = groupId;
        this.roomId = roomId;
    }

    public void attachView(PKGroupRacingContract.RacingView view) {
        this.view = view;
    }

    public void detachView() {
        // Disposing the countdown and dropping the view means late ticks and late network results
        // find view null and are ignored.
        stopCountdown();
        view = null;
    }

    /** A new race: no round has run yet. */
    public void start() {
        setTimeUp(false);
        // setLeaderProgressReceived(false) also runs nextIfRoundOver, which does nothing here
        // because timeUp was just cleared.
        setLeaderProgressReceived(false);
        setAnswerSubmitted(false);
    }

    public void startCountdown(final long millis) {
        stopCountdown();
        // Integer division drops a remainder under one tick: 3050 ms gives 30 ticks that report
        // 2950, 2850 and so on down to 50, and onCountdownFinish comes right after the 30th tick.
        final long ticks = millis / TICK_MS;
        countdown = Observable.intervalRange(1, ticks, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.onCountdownFinish();
                            // The countdown never sets timeUp itself, so the round ends here only
                            // if onCountdownFinish called setTimeUp(true).
                            nextIfRoundOver();
                        }
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        if (view != null) {
                            view.onCountdownTick(millis - tick * TICK_MS);
                        }
                    }
                });
    }

    public void stopCountdown() {
        // A disposed countdown does not complete, so stopping it skips onCountdownFinish.
        if (countdown != null && !countdown.isDisposed()) {
            countdown.dispose();
        }
    }

    public void setTimeUp(boolean timeUp) {
        this.timeUp = timeUp;
        // Clearing timeUp also clears roundOver, which is what lets the next round end.
        if (!timeUp) {
            roundOver = false;
        }
    }

    public void setLeaderProgressReceived(boolean received) {
        leaderProgressReceived = received;
        nextIfRoundOver();
    }

    public void setAnswerSubmitted(boolean submitted) {
        answerSubmitted = submitted;
        // Clearing the submitted flag also clears answerAccepted, so the previous round's answer
        // cannot end the new one.
        if (!submitted) {
            answerAccepted = false;
        }
    }

    public boolean isAnswerSubmitted() {
        return answerSubmitted;
    }

    public void submitAnswer(int subjectId, String answer, final int seq, final int pass, int durationMs, final boolean warningEmpty) {
        service.submitGroupAnswer(groupId, roomId, subjectId, answer, seq, pass, durationMs)
                .compose(RxUtil.<BasicResp>observable_io2main())
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp resp) {
                        // A response and a network error both mark the answer as settled, so
                        // either can end the round once time is up; nothing is recorded when the
                        // view is already detached.
                        if (view != null) {
                            view.onAnswerSubmitted(resp, seq, pass, warningEmpty);
                            answerAccepted = true;
                            nextIfRoundOver();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view != null) {
                            view.onNetworkError();
                            answerAccepted = true;
                            nextIfRoundOver();
                        }
                    }
                });
    }

    public void submitDanmaku(String text) {
        service.submitGroupDanmaku(groupId, roomId, text)
                .compose(RxUtil.<BasicResp>observable_io2main())
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp resp) {
                        if (view != null) {
                            view.onDanmakuSubmitted(resp);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view != null) {
                            view.onDanmakuError();
                        }
                    }
                });
    }

    /** Leaves the race; the view leaves whatever the answer. */
    public void quitRoom() {
        // Success and error both end in onQuitRoom, so leaving never waits on the server's
        // verdict.
        service.quitGroupRoom(groupId, roomId)
                .compose(RxUtil.<BasicResp>observable_io2main())
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp resp) {
                        if (view != null) {
                            view.onQuitRoom();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view != null) {
                            view.onQuitRoom();
                        }
                    }
                });
    }

    /** A single digit 0-9 as its Chinese numeral; anything else unchanged. */
    public String digitToChinese(String key) {
        // Only a one-character string from '0' to '9' is mapped, by its offset from '0' into
        // DIGITS: "7" picks index 7, while "10", "" and null come back as given.
        if (key != null && key.length() == 1 && key.charAt(0) >= '0' && key.charAt(0) <= '9') {
            return String.valueOf(DIGITS.charAt(key.charAt(0) - '0'));
        }
        return key;
    }

    /** Shows a group mate's chat message. */
    public void showDanmaku(String avatarUrl, String text, boolean mine) {
        // Only the text is shown, as a short toast; empty or null text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    private void nextIfRoundOver() {
        // The round ends when time is up and either the leader's progress arrived or the user's
        // own answer was settled; roundOver then blocks repeats until setTimeUp(false).
        if (view != null && timeUp && !roundOver && (leaderProgressReceived || answerAccepted)) {
            roundOver = true;
            view.onNextSubject();
        }
    }
}
