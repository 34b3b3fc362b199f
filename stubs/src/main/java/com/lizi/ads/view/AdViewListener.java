// Stand-in for the com.lizi.ads SDK's AdViewListener (ad view callbacks; the app overrides the ones it needs).
package com.lizi.ads.view;

public abstract class AdViewListener {
    public void onAdShow() { }
    public void onAdShown() { }
    public void onAdClicked() { }
    public void onAdDismissed() { }
    public void onAdError(int code, String message) { }
    public void onAdLoadFailed(int code, String message) { }
    public void onAdEvent(int code, String message) { }
    public void onAdAction(String action) { }
    public void onMessage(String message) { }
    public void onCountdown(long millisUntilFinished) { }
}
