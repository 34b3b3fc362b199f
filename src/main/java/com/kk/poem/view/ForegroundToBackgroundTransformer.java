/*
 * Keeps pages to the right at full size and shrinks pages at zero or to the left around their
 * center, down to half size. For example, position -0.3 gives scale 0.7, and -0.8 gives 0.5. Right
 * pages shift by width times position, and left pages shift back by a quarter of that.
 */
package com.kk.poem.view;

import android.view.View;

public class ForegroundToBackgroundTransformer extends ABaseTransformer {
    @Override
    protected void transformPageEffect(View view, float position) {
        final float height = view.getHeight();
        final float width = view.getWidth();
        final float scaleFactor = 0.5f;
        final float rotate = 0.25f;

        final float scale = max(position > 0 ? 1.0F : Math.abs(1.0F + position), scaleFactor);
        view.setScaleX(scale);
        view.setScaleY(scale);

        view.setPivotX(width * 0.5F);
        view.setPivotY(height * 0.5F);

        if (position > 0) {
            view.setTranslationX(width * position);
        } else {
            view.setTranslationX(-width * position * rotate);
        }
    }
}
