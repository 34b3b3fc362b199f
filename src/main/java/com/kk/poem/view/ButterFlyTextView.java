/*
 * Draws a text view with two optional bitmap overlays: a butterfly at the top-right corner and a
 * half-size message icon right-aligned at topOffset. Measuring reserves room for the butterfly
 * whenever its bitmap is loaded, shown or not, so the show and hide methods only need to
 * invalidate. Both bitmaps are decoded in every constructor, recycled and nulled on detach, and
 * decoded again on the next attach.
 */
package com.kk.poem.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.kk.poem.R;

/**
 * Class Name:ButterFlyTextView
 * 
 * 文件描述：TextView中叠加了一个蝴蝶位图和一个消息提醒位图
 */
public class ButterFlyTextView extends TextView {

	/**
	 * 蝴蝶位图
	 */
	private Bitmap butterflyBitmap;

	/**
	 * 消息提醒位图
	 */
	private Bitmap messageIconBitmap;

	/**
	 * 蝴蝶宽
	 */
	private int butterflyWidth;

	/**
	 * 蝴蝶高
	 * 
	 */
	private int butterflyHeight;

	/**
	 * 顶偏移
	 * 
	 */
	private int topOffset = 10;

	/**
	 * 右边距
	 * 
	 */
	private int rightMargin = 5;

	/**
	 * 画笔对象
	 * 
	 */
	private Paint paint;

	/**
	 * 蝴蝶是否显示
	 * 
	 */
	private boolean butterflyVisible;

	/**
	 * 消息图标是否显示
	 */
	private boolean messageIconVisible;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public ButterFlyTextView(Context context) {
		super(context);
		paint = new Paint();
		loadBitmaps(context);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ButterFlyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		loadBitmaps(context);
	}

	public ButterFlyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		loadBitmaps(context);
	}

	/**
	 * Decodes both overlays, again on each reattach; the butterfly's size is cached here and
	 * reused by onMeasure and onDraw.
	 */
	private void loadBitmaps(Context context) {
		// Default options let the butterfly be density-scaled, unlike the message icon decoded
		// below.
		this.butterflyBitmap = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.bbs_tab_butterfly);
		this.butterflyWidth = butterflyBitmap.getWidth();
		this.butterflyHeight = butterflyBitmap.getHeight();

		BitmapFactory.Options option = new BitmapFactory.Options();
		// inScaled false skips density scaling, and inSampleSize 2 decodes at half width and half
		// height, so a 40x40 source gives a 20x20 bitmap.
		option.inScaled = false;
		option.inSampleSize = 2;
		messageIconBitmap = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.bbs_message_remind_small_icon, option);
	}

	/**
	 * 显示蝴蝶
	 */
	public void showButterfly() {
		this.butterflyVisible = true;
		invalidate();
	}

	/**
	 * 隐藏蝴蝶
	 */
	public void hideButterfly() {
		this.butterflyVisible = false;
		invalidate();
	}

	/**
	 * 显示消息提醒图标
	 */
	public void showMessageIcon() {
		this.messageIconVisible = true;
		invalidate();
	}

	/**
	 * 隐藏消息提醒图标
	 */
	public void hideMessageIcon() {
		this.messageIconVisible = false;
		invalidate();
	}
	
	public boolean isMessageIconShown(){
		return messageIconVisible;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (butterflyBitmap == null) {
			return;
		}
		int measuredWidth = getMeasuredWidth();
		int measuredHeight = getMeasuredHeight();
		// Adds half the butterfly's width, and its full height plus topOffset, whether or not it
		// is visible: text measured at 100x40 with a 30x20 butterfly becomes 115x70.
		setMeasuredDimension(measuredWidth + butterflyWidth / 2, measuredHeight
				+ butterflyHeight + topOffset);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (butterflyVisible && butterflyBitmap != null) {
			int width = getWidth();
			// The butterfly sits on the top edge, rightMargin in from the right: width 115 and
			// butterfly 30 give x = 80.
			canvas.drawBitmap(butterflyBitmap, width - butterflyWidth
					- rightMargin, 0, paint);
		}
		
		if (messageIconVisible && messageIconBitmap != null) {
			int mWidth = messageIconBitmap.getWidth();
			int width = getWidth();
			canvas.drawBitmap(messageIconBitmap, width - mWidth, topOffset, paint);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only the butterfly field is tested, but detach nulls both, so this reloads both;
		// requestLayout is needed because onMeasure's extra space depends on the butterfly being
		// loaded.
		if (butterflyBitmap == null) {
			loadBitmaps(getContext());
			requestLayout();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The isRecycled check keeps a bitmap from being recycled twice; nulling it makes
		// onMeasure and onDraw skip the butterfly.
		if (butterflyBitmap != null && !butterflyBitmap.isRecycled()) {
			butterflyBitmap.recycle();
			butterflyBitmap = null;
		}
		
		// The fields are nulled after recycling; onAttachedToWindow loads both bitmaps again.
		if(messageIconBitmap != null && !messageIconBitmap.isRecycled()){
			messageIconBitmap.recycle();
			messageIconBitmap = null;
		}
	}

}
