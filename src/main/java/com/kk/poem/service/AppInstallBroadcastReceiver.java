/*
 * Relays system package install, removal and replacement broadcasts to listeners inside this app
 * through LocalBroadcastManager. Each handled action builds a new intent with the same action and
 * puts the package name from the incoming data URI into a "package_name" extra. Any other action
 * is ignored.
 */
package com.kk.poem.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class AppInstallBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			// pkg stays empty when the intent has no data URI, so listeners get an empty string
			// rather than null.
			String pkg = "";
			if (intent.getData() != null) {
				// For a package: URI, the scheme-specific part is the package name itself.
				pkg = intent.getData().getSchemeSpecificPart();
			}
			Intent intent_uninstall = new Intent(Intent.ACTION_PACKAGE_REMOVED);
			intent_uninstall.putExtra("package_name", pkg);
			// A local broadcast is delivered only to receivers registered in this process.
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent_uninstall);
		} else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			String pkg = "";
			if (intent.getData() != null) {
				pkg = intent.getData().getSchemeSpecificPart();
			}
			Intent intent_install = new Intent(Intent.ACTION_PACKAGE_ADDED);
			intent_install.putExtra("package_name", pkg);
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent_install);
		} else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
			String pkg = "";
			if (intent.getData() != null) {
				pkg = intent.getData().getSchemeSpecificPart();
			}
			// All three relays use the same extra key, so listeners tell them apart only by the
			// intent action.
			Intent intent_install = new Intent(Intent.ACTION_PACKAGE_REPLACED);
			intent_install.putExtra("package_name", pkg);
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent_install);
		}
	}
}
