/*
 * Holds a single comment record: its id and text, fields describing its creator, and refContent
 * with refNickname, all as plain values with getters and setters. Unlike Article and Group, it
 * does not implement Parcelable, so it has no writeToParcel or CREATOR and no field-order rule to
 * keep.
 */
package com.kk.poem.net.netbean;

public class Comment {
	private String commentId;
	private String content;
	private int createdDoctor;
	private String createdNickname;
	private String createdPortrait;
	private String createdSportrait;
	/**
	 * Stored as a long, like createdTime in Article and Group; this class fixes no unit for it.
	 */
	private long createdTime;
	private String createdUserId;
	private int createdVip;
	/**
	 * refContent and refNickname are independent fields, and nothing here keeps them both set or
	 * both null.
	 */
	private String refContent;
	private String refNickname;

	public String getCommentId() {
		return commentId;
	}

	public String getContent() {
		return content;
	}

	public int getCreatedDoctor() {
		return createdDoctor;
	}

	public String getCreatedNickname() {
		return createdNickname;
	}

	public String getCreatedPortrait() {
		return createdPortrait;
	}

	public String getCreatedSportrait() {
		return createdSportrait;
	}

	public long getCreatedTime() {
		return createdTime;
	}

	public String getCreatedUserId() {
		return createdUserId;
	}

	public int getCreatedVip() {
		return createdVip;
	}

	public String getRefContent() {
		return refContent;
	}

	public String getRefNickname() {
		return refNickname;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatedDoctor(int createdDoctor) {
		this.createdDoctor = createdDoctor;
	}

	public void setCreatedNickname(String createdNickname) {
		this.createdNickname = createdNickname;
	}

	public void setCreatedPortrait(String createdPortrait) {
		this.createdPortrait = createdPortrait;
	}

	public void setCreatedSportrait(String createdSportrait) {
		this.createdSportrait = createdSportrait;
	}

	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}

	public void setCreatedUserId(String createdUserId) {
		this.createdUserId = createdUserId;
	}

	public void setCreatedVip(int createdVip) {
		this.createdVip = createdVip;
	}

	public void setRefContent(String refContent) {
		this.refContent = refContent;
	}

	public void setRefNickname(String refNickname) {
		this.refNickname = refNickname;
	}

}
