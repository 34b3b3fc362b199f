/*
 * Builds a selectable label from an inflated layout: a text view, an indicator view and a badge
 * image, with android:text read from XML and applied at construction. The view starts unselected
 * with the badge hidden. setSelectedState changes three things together: the view's own selected
 * flag, the indicator's visibility and the label colour. The badge is switched on its own through
 * showBadge and hideBadge.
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
 * Side-bar entry: a label with a selection indicator and a badge for unread messages. The label
 * comes from android:text in the layout or from setLabel.
 */
public class SelectableTextButton extends RelativeLayout {

    private final TextView textView;
    private final View indicator;
    private final ImageView badge;

    public SelectableTextButton(Context context) {
        this(context, null);
    }

    public SelectableTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated children to this layout, so the findViewById calls
        // below search inside this view.
        LayoutInflater.from(context).inflate(R.layout.selectable_text_btn_layout, this, true);
        textView = (TextView) findViewById(R.id.selectable_btn_text);
        indicator = findViewById(R.id.selectable_btn_indicator);
        badge = (ImageView) findViewById(R.id.selectable_message_tips);
        // Only android:text is requested, so index 0 is that attribute. The array is recycled as
        // soon as the value is read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        if (text != null) {
            textView.setText(text);
        }
        // Runs after the XML text is set so the unselected colour applies to it.
        setSelectedState(false);
        hideBadge();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setLabel(String label) {
        textView.setText(label);
    }

    public void setSelectedState(boolean selected) {
        setSelected(selected);
        // INVISIBLE rather than GONE keeps the indicator's space in the layout, so the label does
        // not move when the selection changes.
        indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        textView.setTextColor(getResources().getColor(selected ? R.color.yellow_cead53 : R.color.text_gray_333333));
    }

    public void showBadge() {
        badge.setVisibility(View.VISIBLE);
    }

    /**
     * GONE takes the badge out of the layout entirely.
     */
    public void hideBadge() {
        badge.setVisibility(View.GONE);
    }
}
