package com.kk.poem.presenter.poempk;

import com.kk.poem.net.netbean.BasicResp;

/**
 * Group racing (PoemPKGroupRacingActivity) and its presenter.
 */
public class PKGroupRacingContract {

    public interface RacingView {
        void onCountdownTick(long timeLeft);

        void onCountdownFinish();

        /** The round is over (time up and the group's answer known): show the next subject. */
        void onNextSubject();

        void onAnswerSubmitted(BasicResp response, int progress, int correct, boolean warningEmpty);

        void onDanmakuSubmitted(BasicResp response);

        void onDanmakuError();

        void onQuitRoom();

        void onNetworkError();
    }
}
