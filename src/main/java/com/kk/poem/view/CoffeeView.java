/*
 * Draws a cup and handle scaled to the view's smaller side. After start, it also draws three steam
 * lines that move up a little each frame. Each onDraw schedules the next one 50 ms later, until
 * stop clears the flag and resets the frame counter.
 */
package com.kk.poem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading mark of the pull-to-refresh header: a tea cup whose steam rises while started.
 */
public class CoffeeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cup = new RectF();
    private boolean running;
    private int frame;

    public CoffeeView(Context context) {
        this(context, null);
    }

    public CoffeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffcead53);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        frame = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 32 dp square, which the parent's measure specs may override
        // through resolveSize.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = Math.min(getWidth(), getHeight());
        // Centers the square drawing area; for a 100 by 60 view, s is 60 and left is 20.
        float left = (getWidth() - s) / 2;
        float top = (getHeight() - s) / 2;
        cup.set(left + s * 0.2f, top + s * 0.45f, left + s * 0.7f, top + s * 0.9f);
        canvas.drawRect(cup, paint);
        canvas.drawArc(new RectF(cup.right - s * 0.1f, cup.top + s * 0.1f, cup.right + s * 0.15f, cup.top + s * 0.3f), -90, 180, false, paint);
        if (running) {
            for (int i = 0; i < 3; i++) {
                float x = cup.left + s * (0.1f + 0.15f * i);
                float rise = ((frame + i * 7) % 20) / 20f * s * 0.3f;
                canvas.drawLine(x, cup.top - s * 0.05f - rise, x, cup.top - s * 0.15f - rise, paint);
            }
            frame++;
            // Because the redraw is requested from onDraw itself, the loop only runs while the
            // view keeps being drawn.
            postInvalidateDelayed(50);
        }
    }
}
