/*
 * Receives WeChat Pay results and rebroadcasts each one inside the app as one of three
 * LocalBroadcastManager actions, then finishes. The API handles the launching intent in onCreate
 * and later ones in onNewIntent, which also replaces the activity's stored intent.
 */
package com.kk.poem.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.poem.R;
import com.kk.poem.activity.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	
	private static final String TAG = "WXPayEntryActivity";
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.pay_result);
        
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent keeps getIntent() in step with the newest pay callback.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        // Only pay responses are handled: 0 sends the ok action, -2 the user-cancel action and any
        // other code the error action. Other response types leave the activity open.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            if (resp.errCode == 0) {
                LocalBroadcastManager.getInstance(WXPayEntryActivity.this).sendBroadcast(new Intent("com.kk.poem.action.broadcast_wx_pay_ok"));
            } else if (resp.errCode == -2) {
                LocalBroadcastManager.getInstance(WXPayEntryActivity.this).sendBroadcast(new Intent("com.kk.poem.action.broadcast_wx_pay_user_cancel"));
            } else {
                LocalBroadcastManager.getInstance(WXPayEntryActivity.this).sendBroadcast(new Intent("com.kk.poem.action.broadcast_wx_pay_error"));
            }

            finish();
        }
	}
}
