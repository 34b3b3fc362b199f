/*
 * Pairs an order number with a nested PayParamBean of payment parameters, all kept as Strings with
 * plain getters and setters and no validation or conversion.
 */
package com.kk.poem.net.netbean;

public class BuyPrivilegeOrder {

	private String orderNo;
	/**
	 * Null until setPayParam runs, so a chained read such as getPayParam().getPaySign() needs a
	 * null check first.
	 */
	private PayParamBean payParam;

	public String getOrderNo() {
		return orderNo;
	}

	public PayParamBean getPayParam() {
		return payParam;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPayParam(PayParamBean payParam) {
		this.payParam = payParam;
	}

	/**
	 * A static nested class, so it can be created without an enclosing BuyPrivilegeOrder.
	 * timeStamp is kept as a String, not a number.
	 */
	public static class PayParamBean {

		private String body;
		private String nonceStr;
		private String paySign;
		private String paytype;
		private String prepayId;
		private String qrcode;
		private String timeStamp;

		public String getBody() {
			return body;
		}

		public String getNonceStr() {
			return nonceStr;
		}

		public String getPaySign() {
			return paySign;
		}

		public String getPaytype() {
			return paytype;
		}

		public String getPrepayId() {
			return prepayId;
		}

		public String getQrcode() {
			return qrcode;
		}

		public String getTimeStamp() {
			return timeStamp;
		}

		public void setBody(String body) {
			this.body = body;
		}

		public void setNonceStr(String nonceStr) {
			this.nonceStr = nonceStr;
		}

		public void setPaySign(String paySign) {
			this.paySign = paySign;
		}

		public void setPaytype(String paytype) {
			this.paytype = paytype;
		}

		public void setPrepayId(String prepayId) {
			this.prepayId = prepayId;
		}

		public void setQrcode(String qrcode) {
			this.qrcode = qrcode;
		}

		public void setTimeStamp(String timeStamp) {
			this.timeStamp = timeStamp;
		}
	}
}
