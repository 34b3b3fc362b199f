package com.kk.poem.bean;

/**
 * One banner page: title, image url, its page position, and the banner's type and opaque data.
 */
public class TextBannerInfo {
	private String title;
	private String img;
	private int position;
	private int type;
	private String opaque;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getOpaque() {
		return opaque;
	}

	public void setOpaque(String opaque) {
		this.opaque = opaque;
	}
}
