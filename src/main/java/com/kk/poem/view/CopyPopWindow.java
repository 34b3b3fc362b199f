/*
 * Shows a small popup with a single copy-all option, either near given coordinates or centered
 * above an anchor view. The constructor inflates the layout and wires up the option. updateText
 * may pass its label through a ChineseConverter. showAt builds the PopupWindow once, measures the
 * content and chooses a position. Clicking the option calls the listener, if one is set, and
 * closes the popup.
 */
package com.kk.poem.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;

public class CopyPopWindow implements View.OnClickListener {

	private static final String TAG = "VoiceHandlePopWindow";

	private PopupWindow popupWindow;

	private ViewGroup.LayoutParams layoutParams;

	private View contentView;

	private Context context;

	private View anchor;

	private CopyAllListener listener;

	public void setListener(CopyAllListener listener) {
		this.listener = listener;
	}

	public static interface CopyAllListener {
		void onCopyAll();
	}

	private LinearLayout copyPopLayout;
	private TextView copyAllText;

	public CopyPopWindow(Context context, View anchor) {
		this.context = context;
		this.anchor = anchor;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.copy_pop_float_layout, null);

		layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		initViews(contentView);

	}

	private void initViews(View view) {
		copyPopLayout = (LinearLayout) view.findViewById(R.id.copy_pop_layout);
		copyAllText = (TextView) view.findViewById(R.id.copy_all_text);
		copyAllText.setOnClickListener(this);
		FontUtil.applyFont(context, copyAllText);
	}

	/**
	 * Reloads the label from resources on each call, so a conversion is never applied to text that
	 * was already converted; a null converter leaves the label as it is.
	 */
	public void updateText(boolean convertToSimp, ChineseConverter cc) {
		String copyAll = context.getString(R.string.copy_all);
		if (convertToSimp && cc != null) {
			copyAll = cc.convert(copyAll);
		}
		copyAllText.setText(copyAll);
	}

	public void showAt(int x, int y) {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(contentView, layoutParams.width,
					layoutParams.height);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}

		if (!popupWindow.isShowing()) {

			int xOff = 0;
			int yOff = 0;

			// 计算宽高
			int spec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			// Measuring with UNSPECIFIED gives the content's natural size before it is laid out,
			// which the offsets below need.
			contentView.measure(spec, spec);
			int popWinWidth = contentView.getMeasuredWidth();
			int popWinHeight = contentView.getMeasuredHeight();
			popWinWidth = popWinWidth < 0 ? 0 : popWinWidth;
			popWinHeight = popWinHeight < 0 ? 0 : popWinHeight;

			int width = anchor.getMeasuredWidth();
			width = width < 0 ? 0 : width;
			int height = anchor.getMeasuredHeight();
			height = height < 0 ? 0 : height;

			// Both coordinates must be positive to use the point; otherwise the popup is placed
			// over the anchor. Example: at (300, 500) with a 120×40 popup, it appears at (240,
			// 420), centered on x and two popup heights above y.
			if (x > 0 && y > 0) {
				x += xOff - popWinWidth / 2;
				y += yOff - popWinHeight * 2;
				popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
			} else {
				// Example: a 200×50 anchor and a 120×40 popup give offsets 40 and -90. That moves
				// the popup from below the anchor to just above it, centered.
				int offsetX = width / 2 + xOff - popWinWidth / 2;
				int offsetY = -height + yOff - popWinHeight;
				popupWindow.showAsDropDown(anchor, offsetX, offsetY);
			}

		}
	}

	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.copy_all_text:
			if (listener != null) {
				listener.onCopyAll();
			}
			break;

		default:
			break;
		}
		// Any click, on the option or elsewhere in the content, closes the popup.
		dismiss();
	}

}
