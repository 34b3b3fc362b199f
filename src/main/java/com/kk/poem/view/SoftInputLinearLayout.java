/*
 * A LinearLayout that passes every size change to an optional listener, so a caller can react when
 * the layout's height changes, for example when the soft input window opens.
 */
package com.kk.poem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SoftInputLinearLayout extends LinearLayout {

	public interface OnSoftInputSizeChangedListener {
		public void onSoftInputSizeChanged(int w, int h, int oldw, int oldh);
	}

	private OnSoftInputSizeChangedListener sizeChangedListener;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The listener is called only after the superclass has handled the change.
		super.onSizeChanged(w, h, oldw, oldh);
		if (sizeChangedListener != null) {
			sizeChangedListener.onSoftInputSizeChanged(w, h, oldw, oldh);
		}
	}

	public SoftInputLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SoftInputLinearLayout(Context context) {
		this(context, null);
	}

	public void setOnSoftInputSizeChangedListener(OnSoftInputSizeChangedListener listener) {
		this.sizeChangedListener = listener;
	}
}
