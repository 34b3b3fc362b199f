/*
 * Scales each banner page by its distance from the centre, so the centred page shows at full size
 * and neighbours shrink down to minScale.
 */
package com.kk.poem.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class BannerTransformer implements ViewPager.PageTransformer {
    /**
     * Lower bound for the scale of pages within one page of the centre.
     */
    private float minScale;

    public BannerTransformer(float scale) {
        minScale = scale;
    }

    @Override
    public void transformPage(View view, float position) {
        // Left side: scale is max(position + 1, minScale); e.g. with minScale 0.8, position -0.1
        // gives 0.9 and -0.5 gives 0.8.
        if(position>=-1 && position<=0){   // [-1,0]
            if(position>minScale-1) {
                view.setScaleX(position+1);
                view.setScaleY(position+1);
            } else {
                view.setScaleX(minScale);
                view.setScaleY(minScale);
            }
        } else if(position>0 && position<=1){ // (0,1]
            if(position<(1-minScale)) {
                view.setScaleX(1-position);
                view.setScaleY(1-position);
            } else {
                view.setScaleX(minScale);
                view.setScaleY(minScale);
            }
        }

    }
}
