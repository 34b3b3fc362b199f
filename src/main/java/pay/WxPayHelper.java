package pay;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay of an order. Billing is not rebuilt: this helper stands in for the WeChat app, so it
 * reports WeChat as present and answers every payment the way WeChat does when the user backs out,
 * a pay reply with ERR_USER_CANCEL sent through the open SDK's message channel to the app's
 * wxapi.WXPayEntryActivity, which broadcasts the outcome. No order is ever paid through it.
 */
public class WxPayHelper {
    private static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String WX_TOKEN_KEY = "wx_token_key";
    private static final String WX_TOKEN = "com.tencent.mm.openapi.token";

    private final IWXAPI api;

    public WxPayHelper(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, APP_ID, false);
        api.registerApp(APP_ID);
    }

    public boolean isWxInstalled() {
        return true;
    }

    public void pay(Activity activity, String prepayId, String nonceStr, String timeStamp, String paySign) {
        PayResp resp = new PayResp();
        resp.prepayId = prepayId;
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "用户取消";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(WX_TOKEN_KEY, WX_TOKEN);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = activity.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(activity, args);
    }

    /** Stops the helper; same as {@link #release()}. */
    public void cancel() {
        release();
    }

    public void release() {
        api.unregisterApp();
        api.detach();
    }
}
