/*
 * Draws a circular countdown, with the remaining seconds shown in a centred TextView child. A
 * filled disc, an inner disc and a progress arc are drawn behind it. Colours and stroke width come
 * from XML attributes. setMaxTimeMs must be called before setCurrTimeMs, because progress is
 * scaled by the maximum time. Both calls fix the circle geometry from the current width, so they
 * give correct sizes only after layout.
 */
package com.kk.poem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.utils.FontUtil;

public class CountdownCircleView extends RelativeLayout {

    private float centerX;
    private float centerY;
    private float outerRadius;
    private float arcRadius;
    private float strokeWidth;
    private final RectF arcBounds = new RectF();
    private Paint arcPaint;
    private Paint fillPaint;
    private Paint innerPaint;
    private int arcColor;
    private int fillColor;
    private int innerColor;
    /**
     * Progress runs from 0 to this scale, so 1000 means a full circle.
     */
    private int progressScale = 1000;
    private int progress;

    private TextView timeText;
    private long maxTimeMs;

    public CountdownCircleView(Context context) {
        this(context, null);
    }

    public CountdownCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A RelativeLayout skips onDraw by default. Without this call, none of the circles would
        // be drawn.
        setWillNotDraw(false);
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CountdownCircleView, 0, 0);
            // Attributes are read by index. Without attrs, every colour stays 0, which is fully
            // transparent, and the stroke width is 0.
            arcColor = t.getColor(2, Color.GRAY);
            fillColor = t.getColor(0, Color.WHITE);
            innerColor = t.getColor(1, Color.TRANSPARENT);
            strokeWidth = t.getDimension(3, 0);
            t.recycle();
        }
        initViews();
    }

    private void drawProgressArc(Canvas canvas) {
        if (progress > 0) {
            // The arc's box is centred in the view and has side 2*arcRadius. With width 200 and
            // stroke 10, arcRadius is 95, so the box runs from 5 to 195 and the stroke fits inside
            // the view.
            float left = (getWidth() - arcRadius * 2) / 2;
            float right = getWidth() - left;
            float top = (getHeight() - arcRadius * 2) / 2;
            float bottom = getHeight() - top;
            arcBounds.set(left, top, right, bottom);
            float sweepAngle = (float) progress / progressScale * 360.0f;
            // Starting at 270 degrees puts the arc's start at the top, and a positive sweep runs
            // clockwise. Progress 250 gives a sweep of 90 degrees.
            canvas.drawArc(arcBounds, 270.0f, sweepAngle, false, arcPaint);
        }
    }

    private void initViews() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(innerColor);
        innerPaint.setStyle(Paint.Style.FILL);

        timeText = new TextView(getContext());
        timeText.setGravity(Gravity.CENTER);
        timeText.setTextColor(getContext().getResources().getColor(R.color.yellow_cead53));
        timeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        FontUtil.applyFont(getContext(), timeText);
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(timeText, textLp);
    }

    private void initDimensions() {
        // Each value is set only while it is still zero or less. After the first call with a
        // measured width, later size changes do not update the geometry. The divisions by 2 are
        // integer divisions of the width.
        if (centerX <= 0) {
            centerX = centerY = getWidth() / 2;
        }
        if (outerRadius <= 0) {
            outerRadius = getWidth() / 2;
        }
        if (arcRadius <= 0) {
            // The arc radius is pulled in by half the stroke, so the whole stroke stays inside the
            // outer edge.
            arcRadius = getWidth() / 2 - strokeWidth / 2.0f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, outerRadius, fillPaint);
        // The inner disc is drawn over the fill, leaving a ring as wide as the stroke around it.
        canvas.drawCircle(centerX, centerY, outerRadius - strokeWidth, innerPaint);
        drawProgressArc(canvas);
    }

    public void setCurrTimeMs(long timeMs) {
        if (timeMs < 0) {
            timeMs = 0;
        }
        initDimensions();

        // The label changes only on exact whole seconds, so callers that tick at other times leave
        // the previous number showing.
        if (timeMs % 1000 == 0) {
            timeText.setText(String.format("%02d", timeMs / 1000));
        }
        // For example, 7500 ms out of 10000 ms gives 7500*1000/10000 = 750, which is a 270 degree
        // arc.
        progress = (int) (timeMs * progressScale / maxTimeMs);
        invalidate();
    }

    public void setMaxTimeMs(long maxTimeMs) {
        this.maxTimeMs = maxTimeMs;
        timeText.setText(String.valueOf(maxTimeMs / 1000));
        initDimensions();
    }
}
