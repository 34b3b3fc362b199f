/*
 * Provides a ViewPager page transformer skeleton that, for each page and scroll position, first
 * resets the page to a neutral state, then runs the subclass's required effect and finally an
 * optional extra effect. Subclasses tune the reset through isAlphaEnabled and isTranslationFixed.
 */
package com.kk.poem.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected static final float max(float d1, float d2) {
        return d1 < d2 ? d2 : d1;
    }
    protected boolean isAlphaEnabled() {
        return true;
    }
    protected boolean isTranslationFixed() {
        return false;
    }
    protected abstract void transformPageEffect(View page, float position);
    protected void applyCustomEffect(View page, float position) { }
    // Resets the page and hides it once it is fully off-screen
    protected void applyBaseTransform(View page, float position) {
        float w = page.getWidth();
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // Translating by -width*position cancels the pager's own horizontal slide, so the page
        // stays in place; e.g. width 1000 at position 0.5 gives -500. When isTranslationFixed
        // returns true the offset is 0 and the page slides normally.
        float offset = isTranslationFixed() ? 0f : -w * position;
        page.setTranslationX(offset);
        if (isAlphaEnabled()) {
            // Pages one full page or more away (position <= -1 or >= 1) are made invisible; every
            // page between is fully opaque.
            final boolean isHide = position <= -1f || position >= 1f;
            page.setAlpha(isHide ? 0f : 1f);
        } else {
            page.setAlpha(1f);
        }
    }

    @Override
    public void transformPage(View page, float position) {
        // The reset runs first so transforms set by an earlier call never leak into this one.
        applyBaseTransform(page, position);
        transformPageEffect(page, position);
        applyCustomEffect(page, position);
    }
}
