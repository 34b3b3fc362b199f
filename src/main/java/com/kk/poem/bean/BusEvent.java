/*
 * Mutable event pairing an int id with a message string, both set at construction and replaceable
 * later.
 */
package com.kk.poem.bean;

public class BusEvent {

	private int eventId;
	private String msg;

	public BusEvent(int eventId, String msg) {
		this.eventId = eventId;
		this.msg = msg;
	}

	public int getEventId() {
		return eventId;
	}
	public String getMsg() {
		return msg;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
