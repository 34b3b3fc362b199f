/*
 * Draws a ripple: circles centred in the view grow from initialRadius to maxRadius while fading
 * from opaque to transparent. start() runs waveRunnable, which adds a WaveCircle and reposts
 * itself every waveInterval ms while running is true. Each wave stores only its start time, and
 * onDraw derives its radius and alpha from the elapsed time. onDraw drops waves older than
 * duration and redraws every 10 ms while any remain. stop() ends new waves but lets current ones
 * finish, while reset() also clears them. Unless setMaxRadius fixes it, maxRadius follows the view
 * size scaled by maxRadiusRate.
 */
package com.kk.poem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wave View
 */
public class MyWaveView extends View {
    private float initialRadius;
    private float maxRadius;
    /**
     * Set by setMaxRadius so that later size changes no longer overwrite an explicit radius.
     */
    private boolean maxRadiusFixed;
    private Paint paint;
    private List<WaveCircle> waves;

    /**
     * Wall-clock time of the last wave added, compared against waveInterval in addWave.
     */
    private long lastWaveTime;
    private boolean running;

    private Interpolator interpolator = new LinearInterpolator();
    private long duration = 2000;
    private int waveInterval = 500;
    private float maxRadiusRate = 1.0f;


    /**
     * Reposts itself only after a wave is added and only while running, so stop() or reset() ends
     * the chain at its next run.
     */
    private Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                addWave();
                postDelayed(waveRunnable, waveInterval);
            }
        }
    };

    public MyWaveView(Context context, AttributeSet attr) {
        super(context, attr);
        waves = new ArrayList<WaveCircle>();
        initPaint();
    }

    public MyWaveView(Context context) {
        super(context);
        waves = new ArrayList<WaveCircle>();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // The stroke width matters only after setStyle switches the paint to a stroke style.
        paint.setStrokeWidth(50);
    }

    private void addWave() {
        long time = System.currentTimeMillis();
        // Skips a wave that comes sooner than waveInterval after the previous one, so two
        // overlapping post chains (stop then start before a pending post runs) do not double the
        // rate of waves.
        if (time - lastWaveTime < waveInterval) {
            return;
        }
        WaveCircle wave = new WaveCircle();
        waves.add(wave);
        invalidate();
        lastWaveTime = time;
    }

    public void start() {
        if (!running) {
            running = true;
            // Runs once right away so the first wave appears without waiting a full interval.
            waveRunnable.run();
        }
    }

    public void reset() {
        running = false;
        waves.clear();
        invalidate();
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Iterator<WaveCircle> it = waves.iterator(); it.hasNext(); ) {
            WaveCircle wave = it.next();
            float radius = wave.getRadius();
            // Waves expire by age, not by radius, so each lives exactly duration ms; removal goes
            // through the iterator to avoid a concurrent-modification error.
            if (System.currentTimeMillis() - wave.startTime < duration) {
                paint.setAlpha(wave.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            } else {
                it.remove();
            }
        }
        if (waves.size() > 0) {
            // Keeps the animation going until the list empties, after which drawing stops until
            // addWave invalidates again.
            postInvalidateDelayed(10);
        }
    }

    private class WaveCircle {
        private long startTime;

        WaveCircle() {
            startTime = System.currentTimeMillis();
        }

        int getAlpha() {
            // Alpha follows the radius fraction, which is the interpolated time fraction. With the
            // linear default, duration 2000 and 500 ms elapsed: percent 0.25, then alpha 255-63.75
            // = 191. A non-linear interpolator is applied twice along this path.
            float percent = (getRadius() - initialRadius) / (maxRadius - initialRadius);
            return (int) (255 - (255 * interpolator.getInterpolation(percent)));
        }

        float getRadius() {
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            return initialRadius + (interpolator.getInterpolation(percent) * (maxRadius - initialRadius));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusFixed) {
            // A 400x300 view with rate 1.0 gives a max radius of 150, so the largest circle just
            // touches the shorter edges.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long d) {
        duration = d;
    }

    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    /**
     * Null restores the linear default, so getRadius and getAlpha always have an interpolator.
     */
    public void setInterpolator(Interpolator i) {
        interpolator = i;
        if (i == null) {
            interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float r) {
        maxRadius = r;
        maxRadiusFixed = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    /**
     * Sets the gap between waves in milliseconds; a smaller value means more waves on screen at
     * once.
     */
    public void setSpeed(int s) {
        waveInterval = s;
    }

    public void setStyle(Paint.Style s) {
        paint.setStyle(s);
    }
}
