/*
 * Shows the about screen with the version label, an update-check button, a user-protocol link and
 * a channel view that responds to long presses. onCreate first calls initUmengUpdate, which
 * registers this activity as the update agent's result and dialog listener only when a remote
 * config parameter reads "on". It then wires clicks and long clicks back to this activity. A check
 * result arrives in onUpdateReturned, and the user's choice in the update dialog arrives in
 * onClick(int). onDestroy clears the listeners only when initUmengUpdate set them.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.FontUtil;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.util.SignatureUtils;
import com.kk.poem.util.StoragePaths;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class AboutActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, UmengDialogButtonListener, UmengUpdateListener {
	private static final String TAG = "KKPOEM_AboutActivity";
	private ImageButton backButton;
	private TextView titleView;
	private TextView protocolView;
	private Button checkUpdateButton;// 检查更新按钮
	private View channelView;
	/**
	 * Set only by initUmengUpdate, so onDestroy unregisters the agent-wide listeners only when
	 * this activity actually installed them.
	 */
	private boolean umengListenersSet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		/**
		 * 初始化umeng升级组件
		 */
		initUmengUpdate();

		backButton = (ImageButton) findViewById(R.id.image_back);
		titleView = (TextView) findViewById(R.id.title_only_bar_name);
		titleView.setText(R.string.setting_about_text);
		findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);

		TextView versionTextView = (TextView) findViewById(R.id.version_tv_id);

		// 检查更新按钮
		checkUpdateButton = (Button) findViewById(R.id.button_check_update);
		channelView = findViewById(R.id.view_channel);
		
		protocolView = (TextView) findViewById(R.id.text_user_protocol);

		FontUtil.applyFont(this, titleView);
		// The label is the letter "v" followed by the static version name held in StoragePaths.
		versionTextView.setText("v" + StoragePaths.versionName);

		backButton.setOnClickListener(this);
		checkUpdateButton.setOnClickListener(this);
		channelView.setOnLongClickListener(this);
		protocolView.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onEvent(this, "about_resume");
		ActivityTracker.track(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// 按钮点击事被调用
	public void onClick(View v) {
		// Views are matched by identity against the stored fields, and a click on any other view
		// is ignored.
		if (v.equals(backButton)) {
			finish();
		} else if (v.equals(checkUpdateButton)) {
			// 当前网络连接着
			boolean networkEnable = NetworkUtils.isNetworkAvailable(this);
			// Without a network no check is started and only the offline toast is shown. With one,
			// the toast appears while the check is still pending, and the result comes back later
			// through onUpdateReturned.
			if (networkEnable) {
				UmengUpdateAgent.forceUpdate(this);
				Toast.makeText(this, R.string.about_nowupdate_toast_text, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, R.string.about_without_network, Toast.LENGTH_SHORT).show();
			}
		} else if (v.equals(protocolView)) {
			Intent intent = new Intent(this, UserProtocolActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (v.equals(channelView)) {
			// Builds "<channel>(Debug)" for a debug package and "<channel>(Release)" otherwise,
			// with " Piracy" added before the closing bracket; for channel "abc" this gives
			// "abc(Release Piracy)".
			String channel = Analytics.getChannel(this) + "(";
			if (DebugUtil.isDebugPackage()) {
				channel += "Debug";
			} else {
				channel += "Release";
				// a release build signed with another certificate is marked as pirated
				if (!getSignatureHash().equals("47f4637cfb4fee7e91debefab92c5e31")) {
					channel += " Piracy";
				}
			}
			channel += ")";
			Toast.makeText(this, channel, Toast.LENGTH_SHORT).show();
			PushAgent pushAgent = PushAgent.getInstance(this);
			Log.i(TAG, "UMengPushDeviceToken: " + pushAgent.getRegistrationId());
		}
		// Returning false leaves the long press unconsumed, so other handlers can still see it.
		return false;
	}

	private void initUmengUpdate() {
		// Any value other than exactly "on", including a null from the equals check, leaves the
		// agent's settings alone and umengListenersSet false.
		String value = MobclickAgent.getConfigParams(this, "open_umeng_upgrade");
		if ("on".equals(value)) {
			UmengUpdateAgent.setUpdateCheckConfig(false);
			// With auto popup off, the update dialog appears only when onUpdateReturned calls
			// showUpdateDialog.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(this);
			UmengUpdateAgent.setDialogListener(this);
			umengListenersSet = true;
		}
	}

	@Override
	protected void onDestroy() {
		// The agent's listeners are set through static calls and point at this activity, so they
		// are cleared before destruction to stop later callbacks from reaching it.
		if (umengListenersSet) {
			UmengUpdateAgent.setUpdateListener(null);
			UmengUpdateAgent.setDialogListener(null);
		}
		super.onDestroy();
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// Status values other than the four handled ones do nothing.
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(this, updateInfo);
			Analytics.onEvent(this, "update_dialog_resume");
			Log.i(TAG, "UpdateStatus: has update");
			break;
		case 1: // has no update
			Toast.makeText(this, R.string.app_without_update, Toast.LENGTH_SHORT).show();
			Log.i(TAG, "UpdateStatus: has no update");
			break;
		case 2: // none wifi
			Log.i(TAG, "UpdateStatus: none wifi");
			break;
		case 3: // time out
			Toast.makeText(this, R.string.app_check_update_timeout, Toast.LENGTH_SHORT).show();
			Log.i(TAG, "UpdateStatus: time out");
			break;
		}
	}

	@Override
	public void onClick(int status) {
		// Only the update choice sends an analytics event; the other two choices are only logged,
		// and unknown values are ignored.
		switch (status) {
		case 5: // update
			Analytics.onEvent(this, "update_dialog_confirm");
			Log.i(TAG, "UpdateChoose: User chooses update");
			break;
		case 7: // ignore
			Log.i(TAG, "UpdateChoose: User chooses ignore");
			break;
		case 6: // cancel
			Log.i(TAG, "UpdateChoose: User chooses cancel");
			break;
		}
	}

	/**
	 * Reads the signatures of this package, hashes only the first one's bytes into a hex string
	 * with SignatureUtils.digest, and returns an empty string when the array is null or empty.
	 */
	private String getSignatureHash() {
		String packName = this.getPackageName();
		Signature[] signs = SignatureUtils.getSignatures(this, packName);
		if (signs != null && signs.length != 0) {
			Signature sign = signs[0];
			String signatureHex = SignatureUtils.digest(sign.toByteArray());
			return signatureHex;
		}
		return "";
	}

}
