/*
 * Sizes a FrameLayout to a fixed ratio by deriving one dimension from the other during
 * measurement. Mode and ratio come from XML attributes or setters, are stored as plain fields, and
 * take effect on the layout pass each setter requests.
 */
package com.kk.poem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.poem.R;

public class AutoAspectFrameLayout extends FrameLayout {

    /**
     * WIDTH derives width from height, HEIGHT derives height from width, and NONE measures
     * normally.
     */
    public static enum AspectMode {
        NONE,
        WIDTH,
        HEIGHT
    }

    /**
     * Stored as the enum's ordinal so the XML integer and setAutoAspect(int) can set it directly;
     * values other than 1 or 2 match no branch and behave like NONE.
     */
    private int aspectMode = AspectMode.NONE.ordinal();
    /**
     * Width divided by height.
     */
    private float aspectRatio = 1.0f;

    /**
     * Construction from code keeps the defaults: NONE and ratio 1.0.
     */
    public AutoAspectFrameLayout(Context context) {
        super(context);
    }

    public AutoAspectFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoAspectFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AutoAspectFrameLayout, 0, 0);
        // Index 1 of the styleable array is read as the mode and index 0 as the ratio, so the
        // attribute order in R.styleable.AutoAspectFrameLayout must match.
        int mode = array.getInt(1, AspectMode.NONE.ordinal());
        float ratio = array.getFloat(0, 1.0f);
        array.recycle();
        setAspectRatio(ratio);
        setAutoAspect(mode);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED source dimension carries no size to derive from, so the specs then pass
        // through unchanged.
        if (aspectMode == AspectMode.WIDTH.ordinal() && heightMode != MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            // Example: height 200 with ratio 1.5 gives width 300.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)(heightSize * aspectRatio), MeasureSpec.EXACTLY);
        } else if (aspectMode == AspectMode.HEIGHT.ordinal() && widthMode != MeasureSpec.UNSPECIFIED) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            // Example: width 300 with ratio 1.5 gives height 200.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(widthSize / aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public void setAutoAspect(AspectMode mode) {
        aspectMode = mode.ordinal();
        requestLayout();
    }

    public void setAutoAspect(int mode) {
        aspectMode = mode;
        requestLayout();
    }
}
