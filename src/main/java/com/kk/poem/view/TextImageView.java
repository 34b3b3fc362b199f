/*
 * A RelativeLayout that shows one banner as an image with a title, both inflated from a layout.
 * setBannerInfo stores the banner, sets the title and starts loading the image through
 * ImageLoader2. A tap on either child reports the stored banner to the listener, but only once
 * both a banner and a listener are set.
 */
package com.kk.poem.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.bean.OnTextImageClickListener;
import com.kk.poem.bean.TextBannerInfo;
import com.kk.poem.utils.ImageLoader2;

public class TextImageView extends RelativeLayout implements View.OnClickListener{

	private static final String TAG = "TextImageView";

	private TextBannerInfo bannerInfo;
	private OnTextImageClickListener bannerClickListener;
	private ImageView imageView;
	private TextView textView;
	private Context context;

	public TextImageView(Context context) {
		this(context, null);
	}

	public TextImageView(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.context = context;
		LayoutInflater inflater=LayoutInflater.from(context);
		inflater.inflate(R.layout.text_image_view, this);
		imageView=(ImageView) this.findViewById(R.id.image);
		textView=(TextView) this.findViewById(R.id.text);
		
		// Both children share this view as their click handler, so either one triggers the same
		// banner callback.
		imageView.setOnClickListener(this);
		textView.setOnClickListener(this);
		
	}

	/**
	 * The second argument is a drawable resource id handed to ImageLoader2 together with the URL.
	 */
	public void loadImage(String url, int defalutResid) {
		
		ImageLoader2.loadImage(context, url, imageView, defalutResid);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(textView) || v.equals(imageView)) {
			if (bannerClickListener != null && bannerInfo != null) {
				bannerClickListener.onWhichTextImageClick(bannerInfo);
			}
		}
	}
	
	 public void setBannerInfo(TextBannerInfo info) {

		 // A null banner is ignored, and the previous banner stays in place.
		 if (info != null) {
			 bannerInfo = info;
			 setText(bannerInfo.getTitle());
			 loadImage(bannerInfo.getImg(), R.drawable.bbs_loading_img_shanzi);
		 }
	 }

	 public void setOnBannerClickListener(OnTextImageClickListener listener) {
		 bannerClickListener = listener;
	 }
	 
	public void setText(String text) {
		// Empty or null text is skipped, so the previously shown title remains.
		if (!TextUtils.isEmpty(text))
			textView.setText(text);
	}
}
