/*
 * Draws the letters in equal-height slots down the view. While a finger is down, it maps the
 * finger's y position to a slot, highlights that letter, and reports it when it differs from the
 * previous one. Lifting or cancelling clears the highlight and the tinted background. setListData
 * replaces the letters and resets the choice.
 */
package com.kk.poem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Index bar: the given letters stacked top to bottom; touching or sliding over it reports the
 * letter under the finger each time it changes.
 */
public class LetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] letters = new String[0];
    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted letter, or -1 when there is none. It stops the same slot from being
     * reported again while the finger stays in it.
     */
    private int choose = -1;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListData(String[] letters) {
        this.letters = letters == null ? new String[0] : letters;
        choose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.length == 0) {
            return;
        }
        float itemHeight = (float) getHeight() / letters.length;
        // Offset from a slot's centre to the text baseline, so the glyphs sit vertically centred
        // in their slot.
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? 0xffcead53 : 0xff808080);
            canvas.drawText(letters[i], getWidth() / 2f, itemHeight * i + itemHeight / 2 + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            setBackgroundColor(0);
            invalidate();
            return true;
        }
        setBackgroundColor(0x20000000);
        // The slot comes from the fraction of the height. With 26 letters in 260 pixels, y = 105
        // gives 10.5 and so slot 10. Indexes outside 0..length-1, from a finger well outside the
        // view, are ignored.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (index >= 0 && index < letters.length && index != choose) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters[index]);
            }
            invalidate();
        }
        return true;
    }
}
