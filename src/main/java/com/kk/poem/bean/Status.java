/*
 * Load outcome states, each carrying a fixed int id independent of declaration order.
 */
package com.kk.poem.bean;

public enum Status {
	SUCCESS(0), FAILED(1), LOADING(2);

	public final int id;

	private Status(int id) {
		this.id = id;
	}
}
