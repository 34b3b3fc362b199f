/*
 * Inflates a fixed row layout into this RelativeLayout and fills its label and icon from the
 * standard text and src attributes. The new-item marker starts hidden and changes only through
 * showNewTip and hideNewTip.
 */
package com.kk.poem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.poem.R;

/**
 * Row of the "mine" page: icon, label and a dot that marks something new. The label and icon come
 * from android:text and android:src in the layout, or from setText.
 */
public class MineInfoItemView extends RelativeLayout {

    private final TextView textView;
    private final ImageView newTip;

    public MineInfoItemView(Context context) {
        this(context, null);
    }

    public MineInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mine_info_item_layout, this, true);
        textView = (TextView) findViewById(R.id.mine_item_text);
        newTip = (ImageView) findViewById(R.id.mine_item_once_tips);
        // The order of this attribute array fixes the indices read below: index 0 is src and index
        // 1 is text. When a value is absent, the reads fall back to 0 and null, and the layout's
        // own icon and label stay.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        int icon = a.getResourceId(0, 0);
        CharSequence text = a.getText(1);
        // All reads happen before recycle, because the TypedArray must not be used after it is
        // returned.
        a.recycle();
        if (text != null) {
            textView.setText(text);
        }
        if (icon != 0) {
            ((ImageView) findViewById(R.id.mine_item_img)).setImageResource(icon);
        }
        // Hidden here so the marker appears only after a caller asks for it.
        hideNewTip();
    }

    public TextView getItemTextView() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void showNewTip() {
        newTip.setVisibility(View.VISIBLE);
    }

    public void hideNewTip() {
        newTip.setVisibility(View.GONE);
    }
}
