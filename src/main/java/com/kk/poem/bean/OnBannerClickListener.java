/*
 * Callback receiving the clicked banner's position and its TextBannerInfo.
 */
package com.kk.poem.bean;

public interface OnBannerClickListener {

	public void onWhichBannerClick(int position, TextBannerInfo info);
}
