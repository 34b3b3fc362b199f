/*
 * Builds a compound control from an inflated layout with a count text and a label text, both set
 * from styled attributes. The two texts always share one color, and on API 11 and later also one
 * alpha: the normal look is text_gray_333333 at 0.7 alpha, or text_gray_a8a8a8 without alpha on
 * older versions. setHighlighted switches to full alpha and text_gray_dd3344 until clearFocus
 * restores the normal look.
 */
package com.kk.poem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.poem.R;

public class CountButton extends LinearLayout {

  private TextView countView;
  private TextView labelView;

  public CountButton(Context context) {
    this(context, null);
  }

  /**
   * This constructor, which the one-argument one delegates to, inflates the layout and looks up
   * the two text views, which every setter below uses.
   */
  public CountButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.count_button_layout, this);
    countView = (TextView) findViewById(R.id.count);
    labelView = (TextView) findViewById(R.id.text);

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountButton);
    // Attributes are read by position in R.styleable.CountButton: index 0 is the count, defaulting
    // to 0, and index 1 is the label, null when absent, which leaves the layout's own label text.
    int count = ta.getInt(0, 0);
    String labelLabel = ta.getString(1);
    ta.recycle();

    countView.setText(String.valueOf(count));
    if (!TextUtils.isEmpty(labelLabel))
      labelView.setText(labelLabel);
    // View.setAlpha exists only from API 11, so older versions get a separate color instead of
    // translucency.
    if (isAlphaSupported()) {
      applyTextColor(getResources().getColor(R.color.text_gray_333333));
      countView.setAlpha(0.7F);
      labelView.setAlpha(0.7F);
    } else {
      applyTextColor(getResources().getColor(R.color.text_gray_a8a8a8));
    }
  }

  public void setCount(int count) {
  	// Negative counts are ignored and the previous text stays.
  	if(count >= 0){
    	countView.setText(count + "");
  	}
  }
  
  public void setLabel(String label){
  	if(!TextUtils.isEmpty(label)){
  		labelView.setText(label);
  	}
  }

  public void setHighlighted() {
    if (isAlphaSupported()) {
      countView.setAlpha(1.0F);
      labelView.setAlpha(1.0F);
    }
    applyTextColor(getResources().getColor(R.color.text_gray_dd3344));
  }

  @Override
  public void clearFocus() {
    if (isAlphaSupported()) {
      countView.setAlpha(0.7F);
      labelView.setAlpha(0.7F);
      applyTextColor(getResources().getColor(R.color.text_gray_333333));
    } else {
      applyTextColor(getResources().getColor(R.color.text_gray_a8a8a8));
    }
  }

  private void applyTextColor(int color) {
    countView.setTextColor(color);
    labelView.setTextColor(color);
  }

  private boolean isAlphaSupported() {
    return Build.VERSION.SDK_INT >= 11;
  }

}
