/*
 * Shows text that reports a tapped single character to an OnTextClickListener, and can colour
 * given keywords. A GestureDetector reads touches only while a listener is set. Its
 * TextTapListener maps the tap point through the text Layout to a character offset and calls the
 * listener only for characters in the accepted range. When that happens, the base TextView gets a
 * cancel event instead of the real one.
 */
package com.kk.poem.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.kk.poem.R;

import java.util.List;

public class ClickerTextView extends TextView {
    private static final String TAG = "ClickerTextView";
    private Context context;
    private ClickerTextView.OnTextClickListener listener;
    private GestureDetector gestureDetector;

    public interface OnTextClickListener {

        void onTextClick(View v, String text, int x, int y);
    }

    public ClickerTextView(Context context) {
        super(context);
        init(context);
    }

    public ClickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClickerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context ctx) {

        context = ctx;
        // Lets the view keep receiving the full touch sequence, including ACTION_UP, which the
        // detector needs to see a tap.
        setClickable(true);
        gestureDetector = new GestureDetector(context, new TextTapListener());
    }

    /**
     * Only the first occurrence of each keyword is coloured, and the span covers one character
     * from where it starts. For example, with text "abcab" and keyword "ab", only index 0 is
     * coloured. Keywords that are not found are skipped.
     */
    public void highlightKeywords(CharSequence text, List<String> keywords) {

        SpannableString spannable = new SpannableString(text);

        int color = context.getResources().getColor(R.color.text_gray_333333);

        for (String key : keywords) {
            int index = text.toString().indexOf(key, 0);
            if (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        setText(spannable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (listener == null) {
            return super.onTouchEvent(event);
        }

        // A tap that reported a character is consumed here, so TextView's own click handling does
        // not run; TextView only sees the gesture as cancelled.
        if (gestureDetector.onTouchEvent(event)) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            // The copy made by obtain is recycled once TextView has handled it.
            cancel.recycle();
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setOnTextClickListener(OnTextClickListener listener) {

        this.listener = listener;
    }

    private class TextTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {

            // The layout is null until the text has been measured, so taps before then are not
            // reported.
            Layout layout = getLayout();
            if (layout == null) {
                return false;
            }

            int x = (int) event.getX();
            int y = (int) event.getY();

            if (getPaddingTop() > 0) {
                // The layout works in content coordinates, so the top padding is removed from y.
                // The unchanged x and the adjusted y are what the listener receives.
                y -= getPaddingTop();
            }

            int textLength = getText().length();

            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            int cursor = (int) layout.getPrimaryHorizontal(off);
            // getOffsetForHorizontal returns the nearest character boundary. If that boundary is
            // right of the tap, the tap hit the previous character. For example, a tap at x=25
            // between glyphs at 20 and 30 snaps to 30 and moves back one offset.
            if (cursor > x) {
                off = layout.getOffsetToLeftOf(off);
            }

            if (off < 0) {
                off = 0;
            } else if (off > textLength - 1) {
                // An offset past the last character means the tap was beyond the end of the text.
                // The base class result, false, lets the tap go through.
                return super.onSingleTapUp(event);
            }

            char c = getText().charAt(off);

            // only single CJK ideographs are reported
            if ((c >= 0x3007 && (c <= 0x3007 || c >= 0x3400)
                    && (c <= 0x4db5 || c >= 0x4e00))
                    && c <= 0x9fa5) {
                String text = String.valueOf(c);
                listener.onTextClick(ClickerTextView.this, text, x, y);
                return true;
            }

            return false;
        }
    }
}
