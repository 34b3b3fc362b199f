/*
 * Applies the same centre-distance scaling as BannerTransformer on an ABaseTransformer subclass.
 * Because transformPage itself is overridden, the pager calls the scaling directly and the base
 * reset, translation and alpha steps do not run.
 */
package com.kk.poem.view;

import android.view.View;

public class BookTransformer extends ABaseTransformer {
    /**
     * Lower bound for the scale of pages within one page of the centre.
     */
    private float minScale;

    public BookTransformer(float scale) {
        minScale = scale;
    }


    /**
     * Routes the base class's effect step to the same scaling.
     */
    @Override
    protected void transformPageEffect(View view, float position){
        transformPage(view,position);
    }

    @Override
    public void transformPage(View view, float position) {
        // Left side: scale is max(position + 1, minScale); e.g. minScale 0.7 and position -0.2
        // give 0.8.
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
