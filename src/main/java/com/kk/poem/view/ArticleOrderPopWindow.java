/*
 * Builds a drop-down popup from an inflated layout with three order options and shows it under an
 * anchor view. The constructor inflates the content and sends each option's clicks back to this
 * object. The first call to show() creates the PopupWindow, and later calls reuse it. A click on
 * an option reports through the listener set by setOrderListener, then closes the popup.
 */
package com.kk.poem.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.utils.FontUtil;

/**
 * Drop-down for choosing the article order. The chosen option turns yellow and the others gray,
 * and the listener gets the article list's sort value: 2 newest first, 3 oldest first, 1 hottest.
 */
public class ArticleOrderPopWindow implements View.OnClickListener {

	private PopupWindow popupWindow;

	/**
	 * Holds only WRAP_CONTENT sizes, read once when the popup window is built so it fits its
	 * content.
	 */
	private ViewGroup.LayoutParams layoutParams;

	private View contentView;

	private Context context;

	private View anchor;

	private OrderListener orderListener;

	private TextView descOrderButton;
	private TextView acsOrderButton;
	private TextView hotOrderButton;

	public static interface OrderListener {
		void onOrderSelected(int order);
	}

	public ArticleOrderPopWindow(Context context, View anchor) {
		this.context = context;
		this.anchor = anchor;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the popup window becomes its container.
		contentView = inflater.inflate(R.layout.article_order_pop, null);

		layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		initViews(contentView);

	}

	private void initViews(View view) {
		descOrderButton = (TextView) view.findViewById(R.id.desc_order_btn);
		acsOrderButton = (TextView) view.findViewById(R.id.acs_order_btn);
		hotOrderButton = (TextView) view.findViewById(R.id.hot_order_btn);
		descOrderButton.setOnClickListener(this);
		acsOrderButton.setOnClickListener(this);
		hotOrderButton.setOnClickListener(this);

		FontUtil.applyFont(context, descOrderButton, acsOrderButton,
				hotOrderButton);
	}

	public void show() {
		// The window and its buttons are kept between shows, so the colors set by the last click
		// are still there on the next show().
		if (popupWindow == null) {
			popupWindow = new PopupWindow(contentView, layoutParams.width,
					layoutParams.height);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			// A background is set so that the outside touches allowed just above can close the
			// popup.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}

		// Calling show() while the popup is already up does nothing.
		if (!popupWindow.isShowing()) {
			int offsetX = 0;
			// Places the popup's left edge at the anchor's left edge and its top 10 pixels below
			// the anchor's bottom.
			int offsetY = 10;
			popupWindow.showAsDropDown(anchor, offsetX, offsetY);
		}
	}

	public void dismiss() {
		// Does nothing if show() was never called or the popup is already closed.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Colors change and the listener is told only while a listener is set. The popup is
		// dismissed after any click either way.
		switch (v.getId()) {
		case R.id.desc_order_btn:
			if (orderListener != null) { // 按最新(逆序)
				descOrderButton.setTextColor(context.getResources().getColor(
						R.color.yellow_cead53));
				acsOrderButton.setTextColor(context.getResources().getColor(
						R.color.text_gray_808080));
				hotOrderButton.setTextColor(context.getResources().getColor(
						R.color.text_gray_808080));
				orderListener.onOrderSelected(2);
			}
			break;
		case R.id.acs_order_btn:
			if (orderListener != null) { // 按最新(顺序)
				descOrderButton.setTextColor(context.getResources().getColor(
						R.color.text_gray_808080));
				acsOrderButton.setTextColor(context.getResources().getColor(
						R.color.yellow_cead53));
				hotOrderButton.setTextColor(context.getResources().getColor(
						R.color.text_gray_808080));
				orderListener.onOrderSelected(3);
			}
			break;
		case R.id.hot_order_btn:
			if (orderListener != null) { // 按最热
				descOrderButton.setTextColor(context.getResources().getColor(
						R.color.text_gray_808080));
				acsOrderButton.setTextColor(context.getResources().getColor(
						R.color.text_gray_808080));
				hotOrderButton.setTextColor(context.getResources().getColor(
						R.color.yellow_cead53));
				orderListener.onOrderSelected(1);
			}
			break;
		default:
			break;
		}
		dismiss();
	}

	public void setOrderListener(OrderListener orderListener) {
		this.orderListener = orderListener;
	}
}
