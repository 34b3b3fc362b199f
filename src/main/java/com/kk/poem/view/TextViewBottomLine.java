/*
 * Builds a tab label from an inflated layout of a text view and an underline view, applying
 * android:text from XML and starting deselected. select and deselect switch colour and underline
 * together and touch no other tab. In TopicFragment, selectTab deselects the other tabs.
 */
package com.kk.poem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.poem.R;

/**
 * Tab label with a line under it; the selected tab shows the line and the highlight colour. The
 * label comes from android:text in the layout or from setTitle.
 */
public class TextViewBottomLine extends LinearLayout {

    private final TextView textView;
    private final View bottomLine;

    public TextViewBottomLine(Context context) {
        this(context, null);
    }

    public TextViewBottomLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_textview_bottom_line, this, true);
        textView = (TextView) findViewById(R.id.text);
        bottomLine = findViewById(R.id.bottom_line);
        // Only android:text is requested, so index 0 is that attribute. The array is recycled
        // right after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        if (text != null) {
            textView.setText(text);
        }
        // Runs after the XML text is set so the grey colour applies to it.
        deselect();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTitle(String title) {
        textView.setText(title);
    }

    public void setTitle(int titleRes) {
        textView.setText(titleRes);
    }

    public void select() {
        textView.setTextColor(getResources().getColor(R.color.yellow_cead53));
        // The underline colour is set on each select. deselect does not reset it and only hides
        // the line.
        bottomLine.setBackgroundColor(getResources().getColor(R.color.yellow_cead53));
        bottomLine.setVisibility(View.VISIBLE);
    }

    public void deselect() {
        textView.setTextColor(getResources().getColor(R.color.text_gray_808080));
        // INVISIBLE keeps the underline's height, so the label does not shift between states.
        bottomLine.setVisibility(View.INVISIBLE);
    }
}
