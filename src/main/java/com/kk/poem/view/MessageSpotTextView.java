/*
 * Draws a text view with a half-size spot bitmap at its top-right corner, enlarging the measured
 * size by the bitmap's size only while the spot is shown, so showSpot and hideSpot request a
 * layout as well as a redraw. The bitmap is decoded in the constructors, recycled and nulled on
 * detach, and decoded again on the next attach.
 */
package com.kk.poem.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.kk.poem.R;

/**
 * 消息提醒控件
 */
public class MessageSpotTextView extends TextView {
	/**
	 * 消息提醒位图
	 */
	private Bitmap spotBitmap;

	/**
	 * 画笔对象
	 */
	private Paint paint;
	
	private boolean spotVisible;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public MessageSpotTextView(Context context) {
		super(context);
		paint = new Paint();
		loadSpotBitmap(context);
	}

	public MessageSpotTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		loadSpotBitmap(context);
	}

	private void loadSpotBitmap(Context context) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inScaled = false;
		// Same unscaled half-size decode as in onAttachedToWindow; the gravity keeps the text left
		// and vertically centred, leaving the added width on the right for the spot.
		option.inSampleSize = 2;
		spotBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bbs_message_remind_small_icon, option);
		setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredWidth = getMeasuredWidth();
		int measuredHeight = getMeasuredHeight();
		int adjustedWidth= 0;
		int adjustedHeight = 0;
		if(spotVisible && spotBitmap != null){
			adjustedWidth = spotBitmap.getWidth();
			adjustedHeight = spotBitmap.getHeight();
		}
		// Text measured at 80x30 with a visible 12x12 spot becomes 92x42; when the spot is hidden
		// or no bitmap is loaded, the size is unchanged.
		setMeasuredDimension(measuredWidth + adjustedWidth, measuredHeight + adjustedHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (spotVisible && spotBitmap != null) {
			int width = getWidth();
			int spotWidth = spotBitmap.getWidth();
			// Flush with the top-right corner: width 92 and spot 12 give x = 80.
			canvas.drawBitmap(spotBitmap, width - spotWidth, 0, paint);
		}
	}

	public boolean isSpotVisible(){
		return spotVisible;
	}
	/**
	 * 显示消息图标
	 */
	public void showSpot() {
		this.spotVisible = true;
		requestLayout();
		invalidate();
	}

	/**
	 * 隐藏消息图标
	 */
	public void hideSpot() {
		this.spotVisible = false;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Decodes again only after a detach has nulled the bitmap; the first attach after
		// construction finds it already loaded.
		if (spotBitmap == null) {
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inScaled = false;
			option.inSampleSize = 2;
			spotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bbs_message_remind_small_icon, option);
			requestLayout();
			invalidate();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The field is nulled after recycling, so the null checks in onMeasure and onDraw skip it
		// until it is loaded again in onAttachedToWindow.
		if (spotBitmap != null && !spotBitmap.isRecycled()) {
			spotBitmap.recycle();
			spotBitmap = null;
		}
	}

}
