/*
 * Base activity that colours the status and navigation bars after creation and can wrap the page
 * in a SlidingPaneLayout so a swipe closes it. Subclasses opt in through two hooks:
 * usesTransparentStatusBar lets content draw under a translucent status bar, and shouldWrapContent
 * makes setContentView insert the sliding pane. When the page is wrapped, the activity listens to
 * the pane and finishes once the pane is fully opened. In both status-bar modes, the icon style
 * follows DarkModeUtil.
 */
package com.kk.poem.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.kk.poem.R;
import com.kk.poem.utils.DarkModeUtil;
import com.kk.poem.view.StatusBarHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;

import qiu.niorgai.StatusBarCompat;

public abstract class BaseThemeActivity
        extends RxAppCompatActivity implements SlidingPaneLayout.PanelSlideListener {
    /**
     * 在状态栏以下开始渲染页面，即不需要顶部占位
     */
    protected boolean usesTransparentStatusBar() {
        // By default the status bar is solid and coloured main_bg_color; override to return true
        // for pages that draw under it.
        return false;
    }

    /**
     * 是否允许滑动关闭
     */
    protected boolean shouldWrapContent() {
        // By default swipe-to-close is off; even when this returns true, wrapping only happens
        // above API 26.
        return false;
    }

    @Override
    public void onPanelSlide(@NonNull View panel, float slideOffset) {

    }

    @Override
    public void onPanelOpened(@NonNull View panel) {
        // A fully opened pane means the content was dragged right to expose the blank left view,
        // so the activity closes; no enter animation plus slide_out_right keeps the content moving
        // off to the right.
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onPanelClosed(@NonNull View panel) {

    }

    private void setContentFitsSystemWindows(boolean fitsSystemWindows) {
        try {
            ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);
            // Only the first child of the content frame changes, which is the SlidingPaneLayout
            // when the page is wrapped and the page root otherwise; an empty frame is left alone.
            if (contentParent.getChildAt(0) != null) {
                contentParent.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
            }
        } catch (Exception e) {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            String fileName = stackTrace[0].getFileName();
            int lineNumber = stackTrace[0].getLineNumber();
            e.toString();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (usesTransparentStatusBar()) {
            StatusBarCompat.translucentStatusBar(this, true);
            // Outside dark mode the light variant passes dark=false to StatusBarHelper; in dark
            // mode dark=true is passed.
            if(!DarkModeUtil.isDarkMode()){
                applyLightStatusBar();
            }else {
                applyDarkStatusBar();
            }
            // Clearing fitsSystemWindows lets content start under the translucent bar instead of
            // being padded below it.
            setContentFitsSystemWindows(false);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_bg_color));
            if(!DarkModeUtil.isDarkMode()){
                applyLightStatusBar();
            }else {
                applyDarkStatusBar();
            }
        }

        // Only light mode recolours the navigation bar; dark mode keeps the theme's colour.
        if (!DarkModeUtil.isDarkMode()) {
            Window window = getWindow();
            if (window != null) {
                window.setNavigationBarColor(getResources().getColor(R.color.yellow_fdfbf8));
            }
        }
    }

    protected void applyDarkStatusBar() {
        applyStatusBarMode(this, true);
    }

    protected void applyLightStatusBar() {
        applyStatusBarMode(this, false);
    }

    private void wrapWithSlidingPane() {
        SlidingPaneLayout slidingPaneLayout = new SlidingPaneLayout(this);

        // Set the private overhang size to zero via reflection
        try {
            Field mOverhangSize = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            mOverhangSize.setAccessible(true);
            mOverhangSize.set(slidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        slidingPaneLayout.setPanelSlideListener(this);
        slidingPaneLayout.setSliderFadeColor(getResources().getColor(R.color.black_transparent_30));
        View leftView = new View(this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slidingPaneLayout.addView(leftView);

        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) decorView.getChildAt(0);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        decorView.removeView(contentView);
        decorView.addView(slidingPaneLayout);
        slidingPaneLayout.addView(contentView);
    }

    /**
     * Returns true whatever StatusBarHelper does.
     */
    public static boolean applyStatusBarMode(Activity activity, boolean dark) {
        StatusBarHelper.setDarkMode(dark, activity);
        return true;
    }

    /**
     * Inverts the flag: lightMode true becomes dark=false, and false becomes dark=true.
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        if (lightMode) {
            applyStatusBarMode(activity, false);
        } else {
            applyStatusBarMode(activity, true);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout is set directly unless the subclass opts in and the device runs API 27 or
        // later.
        if (!shouldWrapContent() || Build.VERSION.SDK_INT <= 26) {
            super.setContentView(layoutResID);
            return;
        }
        // Inflated with no parent, so the root's layout_ attributes are not applied; the View
        // overload below does the wrapping.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        if (!shouldWrapContent() || Build.VERSION.SDK_INT <= 26) {
            super.setContentView(view);
            return;
        }
        SlidingPaneLayout slidingPaneLayout = new SlidingPaneLayout(this);
        slidingPaneLayout.setPanelSlideListener(this);
        slidingPaneLayout.setSliderFadeColor(getResources().getColor(R.color.black_transparent_30));
        View leftView = new View(this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The blank full-size view added first is the pane revealed as the page, added second,
        // slides right over it.
        slidingPaneLayout.addView(leftView);
        slidingPaneLayout.addView(view);
        // Only the pane goes to the framework, so the page view sits inside it rather than
        // directly in the content frame.
        super.setContentView(slidingPaneLayout);
    }
}
