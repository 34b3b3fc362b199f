/*
 * Shows a goods page inside a WebView and lets page scripts ask the app to close the screen,
 * share, start downloads or open another goods item. Script calls arrive on a JsBridge object on a
 * WebView thread. Each call is packed into a Message for ActionHandler, which runs it on the main
 * thread after checking the page's host. PageClient passes some URL schemes and payment links to
 * other apps or to the pay SDK, and ChromeClient shows script alerts and confirms as
 * ConfirmDialogs. When a goods id is given, the article is fetched, and its title and thumbnail
 * feed the share dialog; a background thread downloads the thumbnail and returns it through the
 * same handler.
 */
package com.kk.poem.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import io.reactivex.functions.Consumer;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.kk.common.utils.BitmapUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.download.DownloadHelper2;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PoemGoodsArticleRet;
import com.kk.poem.user.thirdparty.WXInstance;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.utils.share.ShareSender;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.dialog.ShareDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.javatuples.Triplet;

import analytics.Analytics;

public class ShopGoodsDetailActivity extends UserAfkActivity implements View.OnClickListener {
    /**
     * Page address as passed in EXTRA_URL, before ApiConfig.rewrite. The WebView loads the
     * rewritten form, and isOpenedHost compares hosts against the rewritten form too.
     */
    private String url;

    private View backButton;
    private View shareButton;
    private TextView titleText;
    /**
     * Read from EXTRA_GOODS_ID with a default of 0; only a positive value triggers
     * loadGoodsDetail.
     */
    private int goodsId;


    /**
     * Created in onCreate on the main thread with the no-argument Handler constructor, so its
     * messages run on the main looper. This is why JsBridge and loadBitmap post here instead of
     * touching the activity from their own threads.
     */
    private class ActionHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The bridge acts only for pages on the host this screen opened, not for other sites the page leads to.
            if (msg.what != MSG_THUMB && !isOpenedHost()) {
                return;
            }

            // MSG_THUMB is let through the host check because loadBitmap posts it, not the page,
            // so a thumbnail still arrives while the WebView shows another host.
            switch (msg.what) {
                case MSG_CLOSE: {
                    finish();
                    break;
                }

                case MSG_START_DOWNLOAD: {
                    // msg.obj is the Integer boxed in JsBridge.startDownload, so the cast matches
                    // what was sent.
                    new DownloadHelper2().startDownload(ShopGoodsDetailActivity.this, (Integer) msg.obj);

                    break;
                }

                case MSG_START_APK_DOWNLOAD: {
                    // No download happens here. The URL from the page is broadcast under this
                    // action and extra key, so only a receiver registered for that action acts on
                    // it.
                    Intent intent = new Intent("com.kk.poem.action_broadcast_download_file");
                    intent.putExtra("param_download_url", (String) msg.obj);
                    sendBroadcast(intent);

                    break;
                }

                case MSG_OPEN_GOODS: {
                    // The Triplet is built in openGoodsDetail as (url, miniId, miniPath), so
                    // value0 is the web URL and values 1 and 2 are the mini-program id and path.
                    Triplet<String, String, String> data = (Triplet<String, String, String>)msg.obj;
                    String miniId = data.getValue1();
                    String path = data.getValue2();
                    String url = data.getValue0();

                    IWXAPI api = WXAPIFactory.createWXAPI(ShopGoodsDetailActivity.this, "YOUR_WX_APP_ID", false);
                    // The mini program is preferred and opens only when miniId is non-empty and
                    // api.isWXAppInstalled() is true. Otherwise a non-empty url opens in a new
                    // instance of this activity, and with both missing nothing happens.
                    if (!TextUtils.isEmpty(miniId) && api.isWXAppInstalled()) {
                        WXInstance.getInstance().launchMiniProgram(ShopGoodsDetailActivity.this, miniId, path);
                    } else if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(ShopGoodsDetailActivity.this, ShopGoodsDetailActivity.class);
                        intent.putExtra(ShopGoodsDetailActivity.EXTRA_URL, url);
                        intent.putExtra(ShopGoodsDetailActivity.EXTRA_TITLE, getString(R.string.new_rec_poem_goods));
                        startActivity(intent);
                    }

                    break;
                }

                case MSG_SHARE: {
                    // The page passes an ordinal of SharePlatform. Only WEIXIN_CIRCLE, WEIXIN and
                    // QQ are handled, each sharing the fixed download link with app strings; any
                    // other value reaches DebugUtil.assertFalse without sharing.
                    int platformIndex = (int) msg.obj;
                    ShareHelper.SharePlatform platform;

                    if (platformIndex == ShareHelper.SharePlatform.WEIXIN_CIRCLE.ordinal()) {
                        platform = ShareHelper.SharePlatform.WEIXIN_CIRCLE;
                        String title = getString(R.string.share_weixin_circle_title);
                        String description = getString(R.string.share_content_other);
                        shareHelper.share(platform, title, description, R.drawable.share_image, "https://app.example/client/poemdownload");
                    } else if (platformIndex == ShareHelper.SharePlatform.WEIXIN.ordinal()) {
                        platform = ShareHelper.SharePlatform.WEIXIN;
                        String title = getString(R.string.app_name);
                        String description = getString(R.string.share_content_friends);
                        shareHelper.share(platform, title, description, R.drawable.share_image, "https://app.example/client/poemdownload");
                    } else if (platformIndex == ShareHelper.SharePlatform.QQ.ordinal()) {
                        platform = ShareHelper.SharePlatform.QQ;
                        String title = getString(R.string.app_name);
                        String description = getString(R.string.share_content_friends);
                        shareHelper.share(platform, title, description, R.drawable.share_image_qq, "https://app.example/client/poemdownload");
                    } else  {
                        DebugUtil.assertFalse();
                    }

                    break;
                }

                case MSG_SHARE_MESSAGE: {
                    // Built in the five-argument JsBridge.share: firstText is the title,
                    // secondText the description, thirdText the link and fourthText the icon.
                    ShareMessage shareMsg = (ShareMessage) msg.obj;
                    ShareHelper.SharePlatform platform = shareMsg.platform;
                    String content_title = shareMsg.firstText;
                    String content_intro = shareMsg.secondText;
                    String content_url = shareMsg.thirdText;
                    String content_icon = shareMsg.fourthText;

                    // Argument order differs by platform. WEIXIN_CIRCLE gets title then intro,
                    // while WEIXIN, QZONE and QQ get intro in the title slot and title in the
                    // description slot. SINA gets an empty title, the title followed directly by
                    // the download link as text, and an empty icon; any other platform shares
                    // nothing.
                    if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                        shareHelper.share(platform, content_title, content_intro, content_url, content_icon);
                    } else if (platform == ShareHelper.SharePlatform.WEIXIN ||
                            platform == ShareHelper.SharePlatform.QZONE ||
                            platform == ShareHelper.SharePlatform.QQ) {
                        shareHelper.share(platform, content_intro, content_title, content_url, content_icon);
                    } else if (platform == ShareHelper.SharePlatform.SINA) {
                        shareHelper.share(platform,  "", content_title + "https://app.example/client/poemdownload", content_url, "");
                    }

                    break;
                }

                case MSG_THUMB: {
                    // The last delivered bitmap wins: if both the intent thumbnail and the article
                    // banner downloads finish, whichever message runs later replaces the earlier
                    // one. Share code reads this field and falls back to the launcher icon while
                    // it is null.
                    thumbBitmap = (Bitmap) msg.obj;

                    break;
                }

                default:
                    DebugUtil.assertFalse(msg.what);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is also passed to shareHelper, so share requests it started from
        // this screen can receive their results.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Carrier for a share the page supplies, passed as Message.obj from JsBridge to ActionHandler.
     */
    private class ShareMessage {
        public ShareHelper.SharePlatform platform;
        public String firstText;
        public String secondText;
        public String thirdText;
        public String fourthText;
    }

    private class JsBridge {
        @JavascriptInterface
        public void close() {
            handler.sendEmptyMessage(MSG_CLOSE);
        }

        @JavascriptInterface
        public void share(int p) {
            Message msg = new Message();
            msg.what = MSG_SHARE;
            msg.obj = p;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void share(int p, String link, String title, String description, String icon) {
            ShareMessage msg = new ShareMessage();
            // p indexes SharePlatform.values() here on the bridge thread. A value outside 0 to
            // values().length - 1 throws ArrayIndexOutOfBoundsException before any message is
            // sent.
            msg.platform = ShareHelper.SharePlatform.values()[p];
            msg.firstText = title;
            msg.secondText = description;
            msg.thirdText = link;
            msg.fourthText = icon;

            Message m = new Message();
            m.what = MSG_SHARE_MESSAGE;
            m.obj = msg;
            handler.sendMessage(m);
        }

        @JavascriptInterface
        public void startDownload(int type) {
            Message msg = new Message();
            msg.what = MSG_START_DOWNLOAD;
            msg.obj = type;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void startApkDownload(String url) {
            Message msg = new Message();
            msg.what = MSG_START_APK_DOWNLOAD;
            msg.obj = url;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void openGoodsDetail(String url, String miniId, String miniPath) {
            Message msg = new Message();
            msg.what = MSG_OPEN_GOODS;
            msg.obj = new Triplet<String, String, String>(url, miniId, miniPath);
            handler.sendMessage(msg);
        }
    }

    /**
     * Shows and hides loadingView as pages load and decides which navigations leave the WebView.
     */
    private class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Errors hide loadingView as well. This overload also runs for failed sub-resource
            // requests, so the spinner can disappear before the main page finishes.
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);

            if (TextUtils.isEmpty(url)) {
                return false;
            } else {
                try {
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);

                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }

                // This scheme is always consumed: true is returned even when no app can open it,
                // and in that case the ActivityNotFoundException is only printed.
                if (url.startsWith("openapp.jdmobile://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                    return true;
                }
            }

            // 拦截支付宝 H5 支付链接
            if (new PayTask(ShopGoodsDetailActivity.this).payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // 支付结果返回
                    final String url = result.getReturnUrl();
                    // An empty return URL leaves the page as it is. Otherwise the URL is loaded
                    // through runOnUiThread, because WebView methods must be called on the main
                    // thread.
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }
                }
            })) {
                // payInterceptorWithUrl returning true means the SDK recognised the URL as a
                // payment link and handles it itself, so the WebView must not load it.
                return true;
            }

            // All other URLs, including ordinary web pages, load in this WebView.
            return false;
        }

    }

    /**
     * Replaces the WebView's default script dialogs with ConfirmDialog. Both handlers return true,
     * which tells the WebView that the page's alert or confirm call is handled here.
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // No dialog is built while the activity is finishing.
            if (isFinishing()) {
                return true;
            }

            final ConfirmDialog dialog = new ConfirmDialog(ShopGoodsDetailActivity.this);
            dialog.setMessage(message);
            dialog.setNegativeVisible(false);
            dialog.setPositiveText(R.string.ok);
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.confirm();
                    dialog.dismiss();
                }
            });
            // Cancelling the dialog, for example with the back key, still answers result, so the
            // script's alert call returns.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            dialog.show();

            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            if (isFinishing()) {
                return true;
            }

            final ConfirmDialog dialog = new ConfirmDialog(ShopGoodsDetailActivity.this);
            dialog.setMessage(message);
            dialog.setNegativeText(R.string.cancel);
            dialog.setPositiveText(R.string.ok);
            // The negative button and cancelling both call result.cancel, so the script's
            // confirm() yields false; only the positive button yields true.
            dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.cancel();
                    dialog.dismiss();
                }
            });
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.confirm();
                    dialog.dismiss();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            dialog.show();

            return true;
        }

    }

    /**
     * Builds the share for whichever platform the dialog reports, using the page url, articleTitle
     * and thumbBitmap. Any of these may still be empty if the article or thumbnail has not loaded
     * yet.
     */
    private void showShareDialog() {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShare(ShareHelper.SharePlatform board) {
                String targetUrl = url;

                // Missing values fall back to fixed resources: an empty articleTitle becomes
                // new_rec_poem_goods, and a null thumbBitmap is replaced by ic_launcher, decoded
                // anew for this share.
                if (board == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                    String title = articleTitle;
                    if (TextUtils.isEmpty(title)) {
                        title = getString(R.string.new_rec_poem_goods);
                    }
                    String description = getString(R.string.app_desc);
                    Bitmap thumb = thumbBitmap;

                    if (thumb == null) {
                        thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                    }
                    shareHelper.share(board, title, description, thumb, targetUrl);
                } else if (board == ShareHelper.SharePlatform.WEIXIN) {
                    // Once the article has loaded, WEIXIN shares it as a mini program through
                    // shareDefault. Before that, it shares the page as a plain link, as
                    // WEIXIN_CIRCLE does.
                    if (article != null) {
                        shareDefault();
                    } else {
                        String title = articleTitle;
                        if (TextUtils.isEmpty(title)) {
                            title = getString(R.string.new_rec_poem_goods);
                        }
                        String description = getString(R.string.app_desc);
                        Bitmap thumb = thumbBitmap;
                        if (thumb == null) {
                            thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                        }
                        shareHelper.share(board,  title, description, thumb, targetUrl);
                    }
                 } else if (board == ShareHelper.SharePlatform.SINA) {
                    // The text is the title immediately followed by the URL, with no separator.
                    // For a title "Tea" and url "u", the text is "Teau".
                    String text = TextUtils.isEmpty(articleTitle) ? (getString(R.string.new_rec_poem_goods) + targetUrl) : (articleTitle + targetUrl);
                    Bitmap image = thumbBitmap;
                    if (image == null) {
                        image = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                    }
                    shareHelper.share(board, "", text, image, targetUrl);
                } else if (board == ShareHelper.SharePlatform.QZONE) {
                    // QZONE and QQ put the fixed goods string in the title and use articleTitle as
                    // the description, falling back to app_desc. A platform outside the five
                    // handled here shares nothing.
                    String title = getString(R.string.new_rec_poem_goods);
                    String description = articleTitle;

                    if (TextUtils.isEmpty(description)) {
                        description = getString(R.string.app_desc);
                    }

                    Bitmap thumb = thumbBitmap;
                    if (thumb == null) {
                        thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                    }
                    shareHelper.share(board, title, description, thumb, targetUrl);
                 } else if (board == ShareHelper.SharePlatform.QQ) {
                    String title = getString(R.string.new_rec_poem_goods);
                    String description = articleTitle;

                    if (TextUtils.isEmpty(description)) {
                        description = getString(R.string.app_desc);
                    }

                    Bitmap thumb = thumbBitmap;
                    if (thumb == null) {
                        thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                    }
                    shareHelper.share(board, title, description, thumb, targetUrl);
                 }
            }
        });
        dialog.show();
    }

    /**
     * Precondition: article is non-null, which the WEIXIN branch in showShareDialog checks before
     * calling. The mini-program id falls back to a fixed string when the article has none, and the
     * link falls back to the page url when shareUrl is empty. The path is passed on as returned,
     * even if empty.
     */
    private void shareDefault() {
        String titleStr = articleTitle;
        if (TextUtils.isEmpty(titleStr)) {
            titleStr = getString(R.string.new_rec_poem_goods);
        }
        String desStr = getString(R.string.app_desc);
        Bitmap thumb = thumbBitmap;

        if (thumb == null) {
            thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        }

        String userName = article.getMinappId();
        String path = article.getMinappUrl();

        if (TextUtils.isEmpty(userName)) {
            userName = "YOUR_MINIAPP_ID";
        }

        String targetUrl = article.getShareUrl();
        if (TextUtils.isEmpty(targetUrl)) {
            targetUrl = url;
        }

        ShareSender sender = new ShareSender(this);
        sender.shareMiniProgram(titleStr, desStr, thumb, userName, path, targetUrl);
    }

    @Override
    public void onBackPressed() {
        // Routes system back to the back button's click handler, so the screen finishes with the
        // same slide animation. The WebView's key listener can consume back keys first while it
        // has history.
        backButton.performClick();
    }

    /**
     * Compares the host of the page currently shown with the host of the rewritten start url; a
     * null current URL counts as a mismatch. For example, if the start url is on host a and the
     * user followed a link to host b, this returns false and bridge actions other than MSG_THUMB
     * are dropped.
     */
    private boolean isOpenedHost() {
        String page = webView.getUrl();
        return page != null && TextUtils.equals(Uri.parse(page).getHost(), Uri.parse(ApiConfig.rewrite(url)).getHost());
    }

    /**
     * Name under which page scripts see the JsBridge object.
     */
    private static final String JS_BRIDGE_NAME = "kkdict";
    /**
     * Message codes for ActionHandler. They must stay distinct, because the switch and the
     * host-check exemption for MSG_THUMB both match on them.
     */
    private static final int MSG_CLOSE = 1;
    private static final int MSG_SHARE = 2;
    private static final int MSG_SHARE_MESSAGE = 3;
    private static final int MSG_START_DOWNLOAD = 4;
    private static final int MSG_START_APK_DOWNLOAD = 5;
    private static final int MSG_OPEN_GOODS = 6;
    private static final int MSG_THUMB = 7;

    private ActionHandler handler;
    private WebView webView;
    private JsBridge jsBridge;
    private ShareHelper shareHelper;
    private String title;

    private List<String> imageUrls;

    /**
     * Null until loadGoodsDetail succeeds with status 200. Once it is non-null, WEIXIN sharing
     * switches to a mini program.
     */
    private PoemGoodsArticleRet.PoemGoodsArticle article;
    private String articleTitle;
    private String thumbUrl;
    /**
     * Written only on the main thread, by ActionHandler for MSG_THUMB.
     */
    private Bitmap thumbBitmap;
    private View loadingView;

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final String EXTRA_THUMB_URL = "thumb_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_detail);

        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        goodsId = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);
        thumbUrl = getIntent().getStringExtra(EXTRA_THUMB_URL);
        // Without a URL there is nothing to show; the early return leaves handler, shareHelper and
        // the view fields unset.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        jsBridge = new JsBridge();
        handler = new ActionHandler();
        shareHelper = new ShareHelper(ShopGoodsDetailActivity.this);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        titleText = findViewById(R.id.title_text);
        if (!TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }

        shareButton = findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);

        loadingView = findViewById(R.id.webview_loading);

        webView = (WebView) findViewById(R.id.web_content);
        imageUrls = new java.util.ArrayList<String>();

        // JavaScript must be on for the page and the bridge. Every kind of file access is off and
        // password saving is disabled, while MIXED_CONTENT_COMPATIBILITY_MODE lets the WebView
        // decide by content type whether insecure sub-resources load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A back key down with web history steps back one page. Otherwise false is
                // returned, so the activity's back handling closes the screen.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }

                return false;
            }
        });

        // Names that some older WebView versions register on their own are removed before the
        // bridge is added, so page scripts cannot reach objects under those names.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.addJavascriptInterface(jsBridge, JS_BRIDGE_NAME);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        // The bridge and clients are installed before loadUrl, so the first page already sees the
        // bridge and its navigations go through PageClient.
        webView.loadUrl(ApiConfig.rewrite(url));

        // The goods detail and thumbnail loads start after the page load is queued and run
        // alongside it.
        if (goodsId > 0) {
                loadGoodsDetail();
        }

        if (!TextUtils.isEmpty(thumbUrl)) {
            loadBitmap(thumbUrl);
        }
    }

    @Override
    public void onClick(View v) {
        // Finishes with a left-to-right slide; overridePendingTransition follows finish so the
        // animation applies to this exit.
        if (v.equals(backButton)) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (v.equals(shareButton)) {
            showShareDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(this, "event_resume");
    }

    private void loadGoodsDetail() {

        ApiService apiService = ApiClient.getInstance(this).create(ApiService.class);

        // The request is bound to the activity until DESTROY, so no result reaches a destroyed
        // screen. Only status 200 updates the article; other statuses and errors are ignored, and
        // the share data keeps its intent values.
        apiService.getGoodsArticle(goodsId).compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PoemGoodsArticleRet>>() {
                    @Override
                    public void accept(ConvertBasicBean<PoemGoodsArticleRet> ret) throws Exception {
                        if (ret.getStatus() == 200) {
                            article = ret.getData().getArticle();
                            applyArticle();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Called once the article arrives. It overwrites thumbUrl with the article's small banner,
     * even if that is empty.
     */
    private void applyArticle() {
        // 文章标题
        articleTitle= article.getTitle();

        // 缩略图
        thumbUrl = article.getSmallBanner();

        // The banner is downloaded only when no thumbnail bitmap has arrived yet. If the intent
        // thumbnail is still downloading, both downloads run and the later MSG_THUMB wins.
        if (!TextUtils.isEmpty(thumbUrl)) {
            if (thumbBitmap == null) {
                loadBitmap(thumbUrl);
            }
        }
    }

    /**
     * Downloads an image on a new thread and sends it to handler as MSG_THUMB. A failure in URL
     * parsing, connecting or decoding is printed or ignored and leaves thumbBitmap unchanged.
     */
    private void loadBitmap(final String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imgUrl;
                try {
                    imgUrl = new URL(ApiConfig.rewrite(imageUrl));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    imgUrl = null;
                }

                if (imgUrl == null) {
                    return;
                }

                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    conn = (HttpURLConnection)imgUrl.openConnection();
                    // The 2000 ms limit applies to connecting only; reading uses the connection's
                    // default.
                    conn.setConnectTimeout(2000);// 设置超时时间
                    conn.setDoInput(true);
                    conn.connect();
                    is = conn.getInputStream();// 获得图片的数据流
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    // decodeStream returns null for data it cannot decode, and only a non-null
                    // scaled bitmap is sent on.
                    bitmap = BitmapUtils.scaleBitMap(bitmap, 150);

                    if (bitmap != null) {
                        Message  message = new Message();
                        message.what = MSG_THUMB;
                        message.obj = bitmap;
                        handler.sendMessage(message);
                    }

                } catch (IOException e2) {
                    e2.printStackTrace();
                } finally {
                    // The stream and connection are released in finally, whether decoding
                    // succeeded or failed.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }


}
