package com.kk.poem.bean;

public interface OnTextImageClickListener {

	/**
	 * Receives the TextBannerInfo of the clicked banner cell.
	 */
	public void onWhichTextImageClick(TextBannerInfo info);
}
