/*
 * Plain data holder for a response with a status code, a message and a nested integer upgrade
 * field.
 */
package com.kk.poem.net.netbean;

public class AppUpgradePluginInfo {

	public int status;
	public String message;
	public Data data;

	public static class Data {

		public int upgrade;
	}
}
