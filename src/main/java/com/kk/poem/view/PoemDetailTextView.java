/*
 * Shows an icon above the text that switches between two drawables taken from the
 * PoemDetailTextView styled attributes when the activated state changes. The constructor reads
 * both drawables and shows the normal one, and setActivated swaps to the matching one.
 */
package com.kk.poem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.kk.poem.R;

public class PoemDetailTextView extends TextView {

    private Drawable normalDrawable;
    private Drawable activatedDrawable;

    public PoemDetailTextView(Context context) {
        this(context, null);
    }

    public PoemDetailTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PoemDetailTextView);
        // Indexes 1 and 0 are positions in the styleable array, whose order comes from the
        // attribute declaration; reordering it there would swap the two icons.
        normalDrawable = array.getDrawable(1);
        activatedDrawable = array.getDrawable(0);
        array.recycle();
        if (normalDrawable != null) {
            // setCompoundDrawables uses the drawable's bounds as given, so without explicit bounds
            // the icon would be drawn at zero size.
            normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());
            setCompoundDrawables(null, normalDrawable, null, null);
        }
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        // Besides the activated state, only the top icon changes here. A missing drawable leaves the current icon in place.
        if (activated) {
            if (activatedDrawable != null) {
                activatedDrawable.setBounds(0, 0, activatedDrawable.getMinimumWidth(), activatedDrawable.getMinimumHeight());
                setCompoundDrawables(null, activatedDrawable, null, null);
            }
        } else {
            if (normalDrawable != null) {
                normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());
                setCompoundDrawables(null, normalDrawable, null, null);
            }
        }
    }
}
