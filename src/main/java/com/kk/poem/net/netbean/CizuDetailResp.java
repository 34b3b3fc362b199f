/*
 * Wraps one CiyuDetailBean in a response envelope with status, message and style. The bean's entry
 * holds desc, pinyin, tongyici, fanyici, type and word as plain values with getters and setters.
 */
package com.kk.poem.net.netbean;

public class CizuDetailResp {

	/**
	 * Nothing here ties data being non-null to any status value, so a reader must check both
	 * itself.
	 */
	private CiyuDetailBean data;
	private String message;
	private int status;
	private String style;

	public CiyuDetailBean getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public int getStatus() {
		return status;
	}

	public String getStyle() {
		return style;
	}

	public void setData(CiyuDetailBean data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * A static nested class whose fields are all Strings except the int type. Each field stays
	 * null or zero until its setter runs.
	 */
	public static class CiyuDetailBean {

		private String desc;
		private String fanyici;
		private String pinyin;
		private String tongyici;
		private int type;
		private String word;

		public String getDesc() {
			return desc;
		}

		public String getFanyici() {
			return fanyici;
		}

		public String getPinyin() {
			return pinyin;
		}

		public String getTongyici() {
			return tongyici;
		}

		public int getType() {
			return type;
		}

		public String getWord() {
			return word;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setFanyici(String fanyici) {
			this.fanyici = fanyici;
		}

		public void setPinyin(String pinyin) {
			this.pinyin = pinyin;
		}

		public void setTongyici(String tongyici) {
			this.tongyici = tongyici;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setWord(String word) {
			this.word = word;
		}
	}
}
