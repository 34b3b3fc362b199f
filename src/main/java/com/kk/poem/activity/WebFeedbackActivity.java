/*
 * Shows the feedback web page in a WebView, loaded with the user's current cookie. The back key
 * steps through page history before closing the screen. JavaScript alert and confirm are shown
 * with `ConfirmDialog`. When the page asks for a file, `onShowFileChooser` stores the page's
 * callback and opens an image picker. `onActivityResult` and `handleImageResult` answer that
 * callback with the picked Uri, or null, and then clear it.
 */
package com.kk.poem.activity;

import com.kk.poem.util.StoragePaths;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.FileUtils;
import com.kk.poem.R;
import com.kk.poem.user.CookieManager;
import com.kk.poem.view.dialog.ConfirmDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class WebFeedbackActivity extends UserAfkActivity {

    /**
     * Optional title extra; when it is missing or empty the layout's own title text stays.
     */
    public final static String EXTRA_TITLE = "param_title";

    private WebView webView;

    private String feedbackUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_feedback);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.setting_about_title)).setText(title);
        }
        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.web_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false);
        // File access from the WebView is off; image uploads go only through the picker and the
        // stored callback below.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUserAgentString(StoragePaths.userAgent);
        // Only a back key-down with page history is consumed. Otherwise false is returned, so the
        // activity handles back and closes.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // These names are removed from the WebView's JavaScript interfaces in case they are
        // registered.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebViewClient(new FeedbackWebViewClient());
        webView.setWebChromeClient(new FeedbackChromeClient());

        feedbackUrl = "https://feedback.example?app=kkpoem";
        // Runs before `loadUrl` so the first request for the page already carries the cookie.
        syncCookies();


        webView.loadUrl(feedbackUrl);
    }

    /**
     * Only with a non-empty current cookie: all WebView cookies are cleared and that cookie is set
     * for the feedback URL. With no cookie, existing WebView cookies are left as they are.
     */
    private void syncCookies() {
        String cookie = CookieManager.getCurrentCookie();
        if (!TextUtils.isEmpty(cookie)) {
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();

            cookieManager.setCookie(feedbackUrl, cookie);
        }
    }

    /**
     * Result returns to `onActivityResult` under `fileChooserRequestCode`.
     */
    private void launchImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), fileChooserRequestCode);
    }

    /**
     * Fixed file name, so each upload overwrites the previous temporary image.
     */
    private String getTempImagePath() {
        return StoragePaths.rootDir + "picturetemp/uploadImageTemp.png";
    }

    /**
     * On Android Q and higher the picked content is copied into the temporary file and the page
     * gets a file Uri for that copy. If the content cannot be opened the page gets null. The
     * callback is cleared after answering either way.
     */
    private void handleImageResult(Uri uri) {
        if (AppUtils.androidQ_Or_Higher()) {
            try {
                String tempFilePath = getTempImagePath();
                InputStream input = getContentResolver().openInputStream(uri);
                OutputStream output = new FileOutputStream(tempFilePath);
                FileUtils.copyStream(input, output);
                uri = Uri.fromFile(new File(tempFilePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                uri = null;
            }
        }

        if (uri == null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
            return;
        }
        Uri[] uriArray = new Uri[]{uri};
        filePathCallback.onReceiveValue(uriArray);
        filePathCallback = null;
    }


    /**
     * Set by `onShowFileChooser` and cleared after each answer; non-null means the page is still
     * waiting for a file.
     */
    private ValueCallback filePathCallback;

    /**
     * Request code that ties the picker result back to this screen.
     */
    private final int fileChooserRequestCode = 10;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == fileChooserRequestCode) {
            // No pending callback means there is nothing to answer.
            if (filePathCallback == null) {
                return;
            }
            // Stays null if the picker was cancelled or returned no data; the page then receives
            // null.
            Uri uri = null;
            if (intent != null && resultCode == RESULT_OK) {
                uri = intent.getData();
            }

            if (uri == null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }

            handleImageResult(uri);
        }
    }


    /**
     * Both overrides defer to the default WebView behaviour.
     */
    private class FeedbackWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }

    private class FeedbackChromeClient extends WebChromeClient {


        /**
         * Returns true without a dialog if the screen is closing. Otherwise it shows a single OK
         * button that confirms, while dismissing the dialog some other way cancels the alert.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            if (isFinishing()) {
                return true;
            }

            final ConfirmDialog dialog = new ConfirmDialog(WebFeedbackActivity.this);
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
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });

            dialog.show();

            return true;
        }

        /**
         * OK confirms, and both the cancel button and dismissing the dialog cancel the confirm;
         * returning true tells the WebView the app shows the dialog itself.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {
            if (isFinishing()) {
                return true;
            }

            final ConfirmDialog dialog = new ConfirmDialog(WebFeedbackActivity.this);
            dialog.setMessage(message);
            dialog.setNegativeText(R.string.cancel);
            dialog.setPositiveText(R.string.ok);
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

        /**
         * Overwrites any earlier stored callback and opens the picker; returning true means the
         * page will be answered later from `onActivityResult`.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            WebFeedbackActivity.this.filePathCallback = filePathCallback;
            launchImagePicker();
            return true;
        }
    }
}
