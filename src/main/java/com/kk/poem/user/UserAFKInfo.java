/*
 * Tracks when the app goes to the background and comes back, and decides from the time away
 * whether to show an ad. onStop clears old state and stamps the stop time. onRestart or
 * onRestoreInstanceState stamp the return only if a stop was recorded. shouldShowAd turns the gap
 * into whole seconds and passes it to AdChance.
 */
package com.kk.poem.user;

import com.kk.common.utils.DebugUtil;

import java.util.Random;

/**
 * 后台信息
 * */
public class UserAFKInfo {
    private boolean isOnStop;
    private boolean isOnRestart;
    private long onRestartTime;
    private long onStopTime;

    private boolean isRecreate;
    private long onRecreateTime;

    public long getOnStopTime() {
        return onStopTime;
    }

    /**
     * True only after a stop that was followed by a restart or a restore.
     */
    public boolean isAFK(){
        return isOnStop && (isOnRestart || isRecreate);
    }

    public boolean isOnStop(){
        return isOnStop;
    }

    public void onRestart(){
        if (isOnStop){
            setOnRestart(true);
            setOnRestartTime(System.currentTimeMillis());
        }

    }

    public void onRestoreInstanceState(){
        if (isOnStop){
            setRecreate(true);
            setOnRecreateTime(System.currentTimeMillis());
        }
    }

    public void onStop(){
        reset();
        setOnStop(true);
        setOnStopTime(System.currentTimeMillis());
    }

    public void reset(){
        isOnStop = false;
        isOnRestart = false;
        isRecreate = false;
        onStopTime = 0;
        onRestartTime = 0;
        onRecreateTime = 0;
    }

    public void setOnRecreateTime(long onRecreateTime) {
        this.onRecreateTime = onRecreateTime;
    }

    public void setRecreate(boolean recreate) {
        isRecreate = recreate;
    }

    private void setOnRestartTime(long onRestartTime) {
        this.onRestartTime = onRestartTime;
    }

    private void setOnRestart(boolean onRestart) {
        isOnRestart = onRestart;
    }

    private void setOnStop(boolean onStop) {
        isOnStop = onStop;
    }

    private void setOnStopTime(long onStopTime) {
        this.onStopTime = onStopTime;
    }

    public boolean shouldShowAd(){
        int afkTime;
        // A restart takes precedence over a restore when both were recorded.
        if (isOnRestart){
            afkTime = stopToRestartTime();
        }else if (isRecreate){
            afkTime = stopToRecreateTime();
        }else{
            return false;
        }
        AdChance chance = new AdChance(afkTime);
        return chance.shouldShowAd();
    }

    public static class AdChance{
        //广告触发概率
        public static final int MIN_THRESHOLD_TIME = DebugUtil.isDebugPackage() ? 30 : 60;
        public static final int MAX_THRESHOLD_TIME = DebugUtil.isDebugPackage() ? 60 : 120;

        //离开时间
        private int afkTime;

        public AdChance(int afkTime) {
            this.afkTime = afkTime;
        }

        public void setAfkTime(int afkTime) {
            this.afkTime = afkTime;
        }

        /**
         * Below the minimum it never shows, at or above the maximum it always shows, and in
         * between it shows with even odds. For example, 90 seconds in a release build falls in
         * [60, 120), so the random branch decides.
         */
        public boolean shouldShowAd(){
            if (afkTime < MIN_THRESHOLD_TIME){
                return false;
            }else if (afkTime >= MAX_THRESHOLD_TIME){
                return true;
            }else{
                Random random = new Random();
                return in_range_50(random.nextInt(100));
            }
        }

        private boolean in_range_50(int random){
            // nextInt(100) yields 0 to 99, and 1 to 50 covers 50 of those 100 values, so the
            // chance is 50 percent.
            return random > 0 && random <= 50;
        }
    }

    public int stopToRestartTime(){
        // Integer division truncates: a stop at 1,000,000 ms and a restart at 1,090,500 ms gives
        // 90 seconds. The result is only meaningful after onRestart, since onRestartTime otherwise
        // stays 0.
        return (int) ((onRestartTime - onStopTime) / 1000);
    }

    public int stopToRecreateTime(){
        return (int) ((onRecreateTime - onStopTime) / 1000);
    }
}
