/*
 * Wraps the WeChat Open SDK for login and for launching a mini program, through one lazily created
 * shared instance. doLogin sends an authorization request to the WeChat app. getAccessToken takes
 * the resulting code, builds the OAuth access_token URL, fetches it through
 * AppUtils.httpUrlGetRequest and parses the JSON reply. Outcomes go to the inherited listener:
 * loginSuccess with openid and access token, or loginError on a non-200 status, an empty body or a
 * missing field. quit releases the API and clears both the listener and the shared instance.
 */
package com.kk.poem.user.thirdparty;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.ReferenceType;
import com.kk.poem.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 *  简单对微信登录进行封装.
 */
public class WXInstance extends AbstractThirdPartyLogin {
    private static final String ACCESS_TOKEN_URL
            = "https://api.weixin.qq.com/sns/oauth2/access_token?";
    private static final String REFRESH_TOKEN_URL
            = "https://api.weixin.qq.com/sns/oauth2/refresh_token?";
    private static final String GET_USER_INFO_URL
            = " https://api.weixin.qq.com/sns/userinfo?";
    private static final String APPID = "appid";
    private static final String SECRET = "secret";
    private static final String CODE = "code";
    private static final String GRANT_TYPE = "grant_type";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String OPENID = "openid";
    private static final String REFRESH_TOKEN = "refresh_token";

    /**
     * Replaced on every doLogin or launchMiniProgram call, and cleared by quit.
     */
    private IWXAPI api;

    public static final String TAG = "WX_EntryActivity";
    private static WXInstance instance;

    private WXInstance(){}

    /**
     * Creates the instance on first use; after quit nulls it, the next call builds a fresh one
     * with no listener set.
     */
    public static WXInstance getInstance() {
        if (instance == null) {
            instance = new WXInstance();
        }
        return instance;
    }

    public void doLogin(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        // A new API object is created on each call, but the app id is registered only when the
        // WeChat app is installed.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", false);
        if (api.isWXAppInstalled()) {
            api.registerApp("YOUR_WEIXIN_APP_ID");
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_login_info";
            api.sendReq(req);
        } else {
            Toast.makeText(context, R.string.pls_install_wx, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取access_token（微信）
     * @param code 用于获取Access_Token
     */
    public void getAccessToken(String code) {
        ReferenceType<String> response = new ReferenceType<String>(null);
        StringBuilder sb = new StringBuilder();
        // The query is built in the order appid, secret, code, grant_type, and code is appended as
        // given, without URL encoding.
        sb.append(ACCESS_TOKEN_URL)
                .append(APPID).append("=").append("YOUR_WEIXIN_APP_ID").append("&")
                .append(SECRET).append("=").append("YOUR_WEIXIN_APP_SECRET").append("&")
                .append(CODE).append("=").append(code).append("&")
                .append(GRANT_TYPE).append("=authorization_code");
        String accessTokenUrl = sb.toString();
        // The returned status is checked against HTTP 200, and the body is read from
        // response.value.
        int state = AppUtils.httpUrlGetRequest(accessTokenUrl, response);
        // A non-200 status or an empty body reports loginError without attempting to parse.
        if (state == HttpURLConnection.HTTP_OK
                && !TextUtils.isEmpty(response.value)) {
            getAccessTokenFromJson(response.value);
        } else {
            if (null != onLoginStateListener) {
                onLoginStateListener.loginError(LOGIN_TYPE_WEIXIN);
            }
        }
    }

    /**
     * getString throws JSONException when access_token or openid is absent, so an error reply from
     * the server ends in loginError instead of loginSuccess.
     */
    private void getAccessTokenFromJson(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            String accessToken = obj.getString(ACCESS_TOKEN);
            String openId = obj.getString(OPENID);
            if (null != onLoginStateListener) {
                onLoginStateListener.loginSuccess(LOGIN_TYPE_WEIXIN, openId, accessToken);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (null != onLoginStateListener) {
                onLoginStateListener.loginError(LOGIN_TYPE_WEIXIN);
            }
        }
    }

    /**
     * An empty or null path leaves the request path unset, and the release build of the mini
     * program is always requested.
     */
    public void launchMiniProgram(Context context, String userName, String path) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", false);
        if (api.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;  // 填小程序原始id
            if (!TextUtils.isEmpty(path)) {
                req.path = path;  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            }
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        } else {
            Toast.makeText(context, R.string.pls_install_wx, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The API is unregistered and detached before its reference is dropped; nulling instance means
     * later getInstance calls no longer return this object.
     */
    public void quit() {
        if (null != api) {
            api.unregisterApp();;
            api.detach();
            api = null;
        }
        this.onLoginStateListener = null;

        instance = null;
    }

}
