/*
 * Receives WeChat SDK callbacks for login authorization, subscribe-message requests, mini-program
 * launches and shares, and finishes after each response. The API created in onCreate handles the
 * launching intent and later ones from onNewIntent, routing responses to onResp. Authorization
 * codes and confirmed subscriptions are handed to WXInstance and SubscribeHelper on new background
 * threads. Share results are sorted by their transaction string for analytics. The same Android
 * 8.0 translucent-theme orientation handling as in WBEntryActivity is applied here through
 * reflection.
 */
package com.kk.poem.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.kk.common.utils.DebugUtil;
import com.kk.poem.R;
import com.kk.poem.user.thirdparty.WXInstance;
import com.kk.poem.utils.SubscribeHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import analytics.Analytics;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    IWXAPI api;

    /**
     * Clears the orientation in the Activity's private ActivityInfo by reflection; returns false
     * if the field can't be reached.
     */
    private boolean unlockOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo ai = (ActivityInfo) field.get(this);
            ai.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            // 还原
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Asks the hidden ActivityInfo.isTranslucentOrFloating about this theme's Window attributes.
     * The TypedArray is recycled in the finally block, so it is released even when the reflective
     * call throws, and any failure yields false.
     */
    private boolean isTranslucentTheme() {
        boolean result = false;
        try {
            @SuppressLint("PrivateApi") Class<?> rStyleable = Class.forName("com.android.internal.R$styleable");
            Field fRstyleWindow = rStyleable.getField("Window");
            int[] styleableWindow = (int[]) fRstyleWindow.get(null);
            @SuppressLint("PrivateApi") TypedArray typedArray = obtainStyledAttributes(styleableWindow);
            try {
                @SuppressLint("PrivateApi") Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                result = (boolean) m.invoke(null, typedArray);
                // 还原
                m.setAccessible(false);
            } finally {
                typedArray.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, and only on API 26 with a translucent or floating theme.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentTheme()) {
            // hook固定屏幕方向逻辑
            unlockOrientation();
        }
        super.onCreate(savedInstanceState);
		setContentView(R.layout.wxentry);
		// The false argument turns off the SDK's signature check for this API instance.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(final BaseResp resp) {
        // On auth success, a background thread exchanges the code for an access token. Any auth
        // result finishes the activity at once and skips the share analytics below.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
            if (resp.errCode == 0){
                //user agreed to authorize, then get accessToken
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The cast to SendAuth.Resp relies on the COMMAND_SENDAUTH type check
                        // above.
                        WXInstance.getInstance().getAccessToken(((SendAuth.Resp)resp).code);
                    }
                }).start();

            }
            WXEntryActivity.this.finish();
            return;
        }else if (resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {

            // Only a "confirm" action, compared ignoring case, subscribes the user's openId to the
            // template, on a background thread; any other action shows a failure toast.
            if (resp instanceof SubscribeMessage.Resp) {
                SubscribeMessage.Resp subscribeResp = (SubscribeMessage.Resp) resp;
                if ("confirm".equalsIgnoreCase(subscribeResp.action)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SubscribeHelper.getInstance().subscribe(resp.openId, subscribeResp.templateID);
                        }
                    }).start();
                } else {
                    Toast.makeText(this, "发送订阅消息失败", Toast.LENGTH_SHORT).show();
                }
            }
            WXEntryActivity.this.finish();
            return;
        }else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            //拉起小程序
            WXLaunchMiniProgram.Resp baseResp = (WXLaunchMiniProgram.Resp)resp;
            String extraData =baseResp.extMsg;
            Log.d("newshare_", "baseResp.extraData: " + extraData);

        }

        // For a share result, a transaction containing the share_weixin text counts as a wxfriend
        // event and any other non-empty transaction as a wxzone event. An empty or null
        // transaction only calls DebugUtil.assertFalse.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (!TextUtils.isEmpty(resp.transaction)){
                    if (resp.transaction.contains(getString(R.string.share_weixin))) {
                        Analytics.onEvent(this, "share_wxfriend_success");
                    } else {
                        Analytics.onEvent(this, "share_wxzone_success");
                    }
                } else {
                    DebugUtil.assertFalse("WX resp transaction is null ok");
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (!TextUtils.isEmpty(resp.transaction)){
                    if (resp.transaction.contains(getString(R.string.share_weixin))) {
                        Analytics.onEvent(this, "share_wxfriend_cancel");
                    } else {
                        Analytics.onEvent(this, "share_wxzone_cancel");
                    }
                }else {
                    DebugUtil.assertFalse("WX resp transaction is null cancel");
                }
                break;
            // Every code other than OK and user cancel shows the connection-failed toast before
            // logging.
            default:
                Toast.makeText(this, R.string.weixin_connect_failed, Toast.LENGTH_SHORT).show();
                if (!TextUtils.isEmpty(resp.transaction)){
                    if (resp.transaction.contains(getString(R.string.share_weixin))) {
                        Analytics.onEvent(this, "share_wxfriend_faild");
                    } else {
                        Analytics.onEvent(this, "share_wxzone_faild");
                    }
                }else {
                    DebugUtil.assertFalse("WX resp transaction is null 3");
                }
                break;
        }

		// Every path that reaches here finishes, so each launch handles exactly one response.
		finish();
	}

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentTheme()) {
            // ignore orientation config
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
