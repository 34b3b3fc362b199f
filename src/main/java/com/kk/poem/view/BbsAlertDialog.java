/*
 * Wraps a title-less Dialog as a two-button prompt. The message, button labels, button visibility
 * and listeners are set through setters before show(). Each call to show() copies these settings
 * into the dialog's views and fills empty labels with default strings. It also routes button
 * clicks and cancel events back through this object, which passes cancels on to the dismiss
 * listener.
 */
package com.kk.poem.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.utils.FontUtil;

public class BbsAlertDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

	private Dialog dialog;

	/**
	 * Despite its name, this text goes into the content view as the message body, not into the
	 * window title.
	 */
	private String title;

	private TextView contentText;
	private ImageView splitLine;
	private Button cancelButton;
	private Button okButton;

	private Context context;

	/**
	 * Both buttons are shown unless turned off before show().
	 */
	private boolean showCancel = true;
	private boolean showOk = true;

	private String cancelText;
	private String okText;

	private View.OnClickListener cancelClickListener;
	private View.OnClickListener okClickListener;

	/**
	 * Called only when the dialog is cancelled, through onCancel; dismiss() and button clicks
	 * never reach it.
	 */
	private DialogInterface.OnCancelListener dismissListener;

	public BbsAlertDialog(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 不要默认标题
		// The layout is set here, so the views that show() looks up already exist.
		dialog.setContentView(R.layout.bbs_alert_dialog);
		this.context = context;
	}

	public void setTitle(int titleId) {
		this.title = context.getResources().getString(titleId);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCancelText(int cancelTextId) {
		this.cancelText = context.getResources().getString(cancelTextId);
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	public void setOkText(int okTextId) {
		this.okText = context.getResources().getString(okTextId);
	}

	public void setOkText(String okText) {
		this.okText = okText;
	}

	public void setShowCancel(boolean showCancel) {
		this.showCancel = showCancel;
	}

	public void setShowOk(boolean showOk) {
		this.showOk = showOk;
	}

	public void setCancelClickListener(View.OnClickListener cancelClickListener) {
		this.cancelClickListener = cancelClickListener;
	}

	public void setOkClickListener(View.OnClickListener okClickListener) {
		this.okClickListener = okClickListener;
	}

	public void setDismissListener(DialogInterface.OnCancelListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	/**
	 * Passed straight to the dialog; when false, back presses don't cancel it, so the dismiss
	 * listener is not called.
	 */
	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void show() {

		// The views are looked up and filled on every call, so settings changed between calls take
		// effect on the next show().
		TextView tipsText = (TextView) dialog.findViewById(R.id.tips_text);
		contentText = (TextView) dialog.findViewById(R.id.text_content);
		splitLine = (ImageView) dialog.findViewById(R.id.image_split_line);
		cancelButton = (Button) dialog.findViewById(R.id.button_cancel);
		okButton = (Button) dialog.findViewById(R.id.button_ok);

		FontUtil.applyFont(context, tipsText, contentText, cancelButton,
				okButton);

		contentText.setText(title);

		// The line is made visible first and hidden below if either button is hidden, so it
		// appears only when both buttons show.
		splitLine.setVisibility(View.VISIBLE);

		// A null or empty label is replaced by the R.string.no or R.string.yes text and stored
		// back, so later shows keep that default.
		if (TextUtils.isEmpty(cancelText)) {
			cancelText = context.getString(R.string.no);
		}

		if (TextUtils.isEmpty(okText)) {
			okText = context.getString(R.string.yes);
		}

		if (showCancel) {
			cancelButton.setText(cancelText);
			cancelButton.setVisibility(View.VISIBLE);
		} else {
			splitLine.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}
		if (showOk) {
			okButton.setText(okText);
			okButton.setVisibility(View.VISIBLE);
		} else {
			splitLine.setVisibility(View.GONE);
			okButton.setVisibility(View.GONE);
		}

		// Both buttons get the handler even when hidden; a GONE button receives no clicks.
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

		dialog.setTitle(R.string.tips);
		// Registered on every show(), so cancel events always go through onCancel below.
		dialog.setOnCancelListener(this);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (dismissListener != null) {
			dismissListener.onCancel(dialog);
		}
	}

	@Override
	public void onClick(View v) {
		// Cancel with no listener just dismisses; with a listener, dismissing is left to that
		// listener. Ok always dismisses.
		if (v.equals(cancelButton)) {
			if (cancelClickListener != null) {
				cancelClickListener.onClick(v);
			} else {
				dismiss();
			}
		} else if (v.equals(okButton)) {
			if (okClickListener != null) {
				okClickListener.onClick(v);
			}
			dismiss();
		}
	}

}
