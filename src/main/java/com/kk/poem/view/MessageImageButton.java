/*
 * Draws an image button with a spot bitmap in its top-right corner, inside the padding, while
 * showSpot is in effect. The bitmap is decoded once, unscaled, in the constructor, and it does not
 * change the button's size, so toggling only invalidates.
 */
package com.kk.poem.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.kk.poem.R;

/**
 * 消息中心按钮,当有未读消息时,能够在右上角显示一个小红点提醒用户
 */
public class MessageImageButton extends ImageButton {
	
	/**
	 * 小红点
	 */
	private Bitmap spotBitmap;
	/**
	 * 绘制小红点位图时所用的画笔
	 */
	private Paint paint;
	private boolean spotVisible;

	public MessageImageButton(Context context) {
		this(context, null);
	}

	public MessageImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inScaled = false;
		spotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.message_red_spot, option);
		paint = new Paint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int right = getWidth();
		if (spotVisible && spotBitmap != null && !spotBitmap.isRecycled()) {
			// Example: width 120, spot 16 and right padding 8 give left = 96, with the top at the
			// top padding.
			float left = right - spotBitmap.getWidth() - getPaddingRight();
			canvas.drawBitmap(spotBitmap, left, getPaddingTop(), paint);
		}
	}
	
	public void showSpot(){
		spotVisible = true;
		invalidate();
	}
	
	public void hideSpot(){
		spotVisible = false;
		invalidate();
	}
	
}
