/*
 * Plays a full-screen transition while the app switches between day and night theme. The target
 * mode comes from the intent and picks the background image and status bar style. The image fades
 * from 0.75 to full alpha over 500 ms, holds for 2 s, and fades back over 500 ms. Only then is the
 * mode applied through DarkModeUtil, MainTabActivity brought forward, and this activity finished.
 * Back presses are swallowed so the sequence cannot be cut short.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.kk.poem.R;
import com.kk.poem.utils.DarkModeUtil;

public class NightModeAnimationActivity extends BaseActivity {

    private ImageView animImage;
    /**
     * True means the switch goes to night. It is read once in onCreate and used again when the
     * fade-out ends.
     */
    private boolean nightMode;

    @Override
    protected boolean usesTransparentStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_nightmode_anim);
        animImage = (ImageView) findViewById(R.id.anim_img);

        Intent intent = getIntent();
        // Defaults to false, so a missing extra switches to day.
        nightMode = intent.getBooleanExtra("param_poem_night_mode", false);
        if (nightMode) {
            animImage.setImageResource(R.drawable.night_theme_bg);
            applyLightStatusBar();
        } else {
            animImage.setImageResource(R.drawable.day_theme_bg);
            applyDarkStatusBar();
        }

        playFadeInAndDelay();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the theme switch animation runs
    }

    private void playFadeInAndDelay() {
        // Starting at 0.75 rather than 0 keeps the image visible from the first frame.
        // setFillAfter keeps the final alpha once the animation ends.
        Animation amination = new AlphaAnimation(0.75f, 1.0f);
        amination.setDuration(500);
        amination.setFillAfter(true);
        animImage.startAnimation(amination);
        amination.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The Handler is created inside a callback on the UI thread. The 2000 ms hold plus
                // both 500 ms fades gives about 3 s in total.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playFadeOutAndExit();
                    }
                }, 2000L);
            }
        });
    }

    private void playFadeOutAndExit() {
        Animation amination = new AlphaAnimation(1.0f, 0.75f);
        amination.setDuration(500);
        amination.setFillAfter(true);
        animImage.startAnimation(amination);
        amination.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The theme is applied only after the fade-out, while the full-screen image still
                // covers the screen.
                if (nightMode) {
                    DarkModeUtil.switchToNight();
                } else {
                    DarkModeUtil.switchToDay();
                }

                Intent intent = new Intent(NightModeAnimationActivity.this, MainTabActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainTabActivity in
                // the task, including this one, instead of stacking a new copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                finish();
                // Called right after finish so the closing transition uses these slide animations.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
    }
}
