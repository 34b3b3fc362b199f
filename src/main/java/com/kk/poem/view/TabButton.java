/*
 * A tab view that inflates its layout into itself, takes its label text from a custom attribute,
 * and shows selection by hiding its background image and switching the text color. The text is
 * kept in title so updateLabel can show it again, converted or not, and reapply the font.
 */
package com.kk.poem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;

public class TabButton extends FrameLayout {

	private static final String TAG = "TabButton";
	
	/**
	 * 上下文
	 */
	private Context context;
	
	/**
	 * 背景图片
	 */
	private ImageView background;
	
	/**
	 * 标签
	 */
	private TextView label;
	
	/**
	 * 原始文本
	 */
	private String title;
	
	/**
	 * 构造函数
	 * @param context
	 */
	public TabButton(Context context) {
		this(context, null);
	}
	
	/**
	 * 构造函数
	 * @param c
	 * @param attrs
	 */
	public TabButton(Context c, AttributeSet attrs) {
		super(c, attrs);
		this.context = c;
		LayoutInflater inflater = LayoutInflater.from(c);
		inflater.inflate(R.layout.tab_button_layout, this);
		
		this.background = (ImageView)findViewById(R.id.tab_bg);
		this.label = (TextView)findViewById(R.id.tab_text);
		
		// 读取自定义属性中的标签文本
		TypedArray ta = c.obtainStyledAttributes(attrs, R.styleable.TabButton);
		// Index 0 is the first attribute in the TabButton styleable; null or empty text leaves
		// both label and title unset.
		String text = ta.getString(0);
		ta.recycle();
		
		if(!TextUtils.isEmpty(text)) {
			label.setText(text);
			title = text;
		}
		// A null converter skips the text change, so only the font is applied here.
		updateLabel(null, false);
	}
	
	public void select() {
		// Selection hides the background and whitens the text; clearFocus restores both.
		background.setVisibility(View.INVISIBLE);
		label.setTextColor(getResources().getColor(R.color.white));
	}
	
	@Override
	public void clearFocus() {
		background.setVisibility(View.VISIBLE);
		label.setTextColor(getResources().getColor(R.color.text_gray_333333));
	}
	
	public void updateLabel(ChineseConverter converter, boolean t2s) {
		if(converter != null) {
			// Without t2s the stored title is shown unchanged; title stays null if no attribute
			// text was given.
			String text = title;
			if(t2s)
				text = converter.convert(title);
			label.setText(text);
		}
		
		FontUtil.applyFont(context, label);
	}

}
