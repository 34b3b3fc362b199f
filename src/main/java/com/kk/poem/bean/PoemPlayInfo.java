/*
 * Plain mutable holder carrying a poem's id, name and URL together with an integer command type;
 * each of these four fields has its own getter and setter.
 */
package com.kk.poem.bean;

public class PoemPlayInfo {
	private static final String TAG = "PoemInfo";
	private int poemId;
	private String poemName;
	private String poemUrl;
	private int cmdType;

	public PoemPlayInfo(int poemId, String poemName, String poemUrl) {
		super();
		this.poemId = poemId;
		this.poemName = poemName;
		this.poemUrl = poemUrl;
		// Command type is not a constructor argument, so each new instance starts with 0 until
		// setCmdType changes it.
		this.cmdType = 0;
	}

	public int getPoemId() {
		return poemId;
	}

	public void setPoemId(int poemId) {
		this.poemId = poemId;
	}

	public String getPoemName() {
		return poemName;
	}

	public void setPoemName(String poemName) {
		this.poemName = poemName;
	}

	public String getPoemUrl() {
		return poemUrl;
	}

	public void setPoemUrl(String poemUrl) {
		this.poemUrl = poemUrl;
	}

	public int getCmdType() {
		return cmdType;
	}

	public void setCmdType(int cmdType) {
		this.cmdType = cmdType;
	}

}
