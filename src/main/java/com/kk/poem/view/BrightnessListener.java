/*
 * Drives the reading dialog's brightness slider. Each drag by the user clamps the progress to
 * 1–99, stores it in the dialog's brightness field and applies it to the activity window at once.
 * Releasing the bar saves the last value through ActivityTracker. Progress set by code changes
 * neither the field nor the window.
 */
package com.kk.poem.view;

import android.app.Activity;
import android.widget.SeekBar;

import com.kk.poem.util.ActivityTracker;

class BrightnessListener implements SeekBar.OnSeekBarChangeListener {
    final ReadSettingDialog owner;

    BrightnessListener(ReadSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // If the bar is released with no prior user move, the field still holds its initial 0, so
        // nothing is saved.
        if (owner.brightness == 0)
            return;
        if (owner.brightness <= 0)
            owner.brightness = 1;
        if (owner.brightness >= 100)
            owner.brightness = 99;
        ActivityTracker.saveBrightness(owner.context, owner.brightness);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            owner.brightness = progress;
            if (owner.brightness <= 0)
                owner.brightness = 1;
            if (owner.brightness >= 100)
                owner.brightness = 99;
            // The context is cast to Activity, so the dialog has to be built from an Activity.
            ActivityTracker.setWindowBrightness((Activity) owner.context, owner.brightness);
        }
    }
}
