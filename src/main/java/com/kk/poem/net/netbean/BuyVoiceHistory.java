/*
 * Wraps a list of HistoryBean entries, each holding a creation time, fee, name and type as plain
 * fields with no logic.
 */
package com.kk.poem.net.netbean;

import java.util.List;

public class BuyVoiceHistory {

	/**
	 * Null until setHistorys is called, and the getter returns the same list object that was
	 * stored.
	 */
	private List<HistoryBean> historys;

	public List<HistoryBean> getHistorys() {
		return historys;
	}

	public void setHistorys(List<HistoryBean> historys) {
		this.historys = historys;
	}

	public static class HistoryBean {

		private long createTime;
		private int fee;
		private String name;
		private int type;

		public long getCreateTime() {
			return createTime;
		}

		public int getFee() {
			return fee;
		}

		public String getName() {
			return name;
		}

		public int getType() {
			return type;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public void setFee(int fee) {
			this.fee = fee;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
