/*
 * Receives the result of a Weibo share from the Weibo SDK, reports it with a toast or on-screen
 * text plus an analytics event, then closes itself through a Handler message. The share API is
 * created in onCreate and handles both the launching intent and any later one from onNewIntent,
 * calling back into onResponse. On Android 8.0 with a translucent or floating window theme, the
 * activity's orientation is cleared in onCreate and later orientation requests are ignored, using
 * reflection on platform internals.
 */
package com.kk.poem.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.poem.R;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import analytics.Analytics;

public class WBEntryActivity extends Activity implements IWeiboHandler.Response{
    private IWeiboShareAPI shareApi = null;
    private static final int MSG_FINISH = 10010;

    TextView sendText;
    private Handler handler;

    /**
     * Clears the orientation stored in the Activity's private ActivityInfo field by reflection;
     * returns false and changes nothing if the field can't be reached.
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
     * Reads the platform's internal Window styleable and asks the hidden
     * ActivityInfo.isTranslucentOrFloating whether this theme is translucent or floating. Any
     * reflection failure yields false, which keeps normal orientation handling.
     */
    private boolean isTranslucentTheme() {
        boolean result = false;
        try {
            @SuppressLint("PrivateApi") Class<?> rStyleable = Class.forName("com.android.internal.R$styleable");
            Field fRstyleWindow = rStyleable.getField("Window");
            int[] styleableWindow = (int[]) fRstyleWindow.get(null);
            @SuppressLint("PrivateApi") TypedArray typedArray = obtainStyledAttributes(styleableWindow);
            @SuppressLint("PrivateApi") Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, typedArray);
            typedArray.recycle();
            // 还原
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public void onResponse(BaseResponse baseResponse) {
        // 0 is treated as success, 1 as cancel and 2 as failure; any other code goes straight to
        // finishing.
        switch (baseResponse.errCode) {
            case 0:
                baseResponse.toString();
                Toast.makeText(this, R.string.share_success, Toast.LENGTH_LONG).show();

                Analytics.onEvent(this, "share_sinaweibo_success");
                break;
            case 1:
                Analytics.onEvent(this, "share_sinaweibo_cancel");

                // Cancel is shown in the layout's text view instead of a toast.
                sendText.setText(R.string.share_cancel);
                break;
            case 2:
                Toast.makeText(this, R.string.weibo_connect_failed, Toast.LENGTH_LONG).show();

                Analytics.onEvent(this, "share_sinaweibo_faild");
            break;
        }

        // Finishing is queued on the handler rather than called directly, so it runs after
        // onResponse returns.
        Message msg = new Message();
        msg.what = MSG_FINISH;
        handler.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentTheme()) {
            // hook固定屏幕方向逻辑
            unlockOrientation();
        }
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wb_res_layout);
        sendText = (TextView) findViewById(R.id.wx_send_txt);

        // Finishes on MSG_FINISH and ignores every other message code.
        handler = new Handler(){
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case MSG_FINISH:
                        finish();
                        break;
                }
            }
        };

        shareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // Passes the launching intent to the SDK, which delivers the share result to onResponse.
        shareApi.handleWeiboResponse(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets the new share result through the same onResponse path.
        shareApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Same test as in onCreate: on API 26 with a translucent or floating theme, orientation
        // requests are dropped.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentTheme()) {
            // ignore orientation config
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
