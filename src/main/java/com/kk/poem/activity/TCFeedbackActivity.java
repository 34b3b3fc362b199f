/*
 * Shows a web feedback form in a WebView, opened by POSTing client info and, for a logged-in user,
 * profile fields to a fixed page URL. The chrome client turns page alerts and confirms into native
 * ConfirmDialog windows, and turns the page's file input into an image-picker intent. The picked
 * image comes back through onActivityResult and deliverFileResult into the stored ValueCallback.
 * That callback is the shared state between these steps: onShowFileChooser sets it, and each path
 * that answers it also sets it back to null. After each page load, a script relabels one page
 * element.
 */
package com.kk.poem.activity;

import com.kk.poem.util.StoragePaths;
import android.app.Activity;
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

import androidx.annotation.Nullable;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.FileUtils;
import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.view.dialog.ConfirmDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 腾讯意见反馈
 */
@Deprecated
public class TCFeedbackActivity extends UserAfkActivity {
    private WebView webView;
    private String feedbackUrl;
    /**
     * Ties the result in onActivityResult to the chooser started by launchImagePicker; other
     * request codes are ignored there.
     */
    private final int fileChooserRequestCode = 10;
    /**
     * Pending answer for the page's file input; it is non-null only between onShowFileChooser and
     * the moment onActivityResult or deliverFileResult replies to it.
     */
    private ValueCallback filePathCallback;

    private class FeedbackWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page finish, including later navigations. The script waits 1500 ms
            // and then replaces the text of the first element with class post-entry__content; when
            // the page has no such element, the effect stays inside the page's JavaScript.
            webView.loadUrl("javascript:(function() { " +
                    "setTimeout(function() {" +
                    "document.getElementsByClassName('post-entry__content')[0].innerHTML='我要反馈'; " +
                    "}, 1500);" +
                    "})()");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default returns false, so the WebView itself loads every link the page navigates
            // to.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class FeedbackWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // When the activity is closing, no dialog is shown; returning true still tells the
            // WebView that the alert is handled natively.
            if(isFinishing()){
                return true;
            }
            final ConfirmDialog dialog = new ConfirmDialog(TCFeedbackActivity.this);
            dialog.setMessage(message);
            // An alert gets only a positive button: tapping it confirms, while dismissing by back
            // or an outside touch reaches the cancel listener, so the page's call returns either
            // way.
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

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            if(isFinishing()){
                return true;
            }
            // Maps to window.confirm in the page: the positive button yields true, and the
            // negative button or a cancel yields false.
            final ConfirmDialog dialog = new ConfirmDialog(TCFeedbackActivity.this);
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

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Any file input opens the image picker, because fileChooserParams is not read;
            // returning true commits to answering this callback later.
            TCFeedbackActivity.this.filePathCallback = filePathCallback;
            launchImagePicker();
            return true;
        }
    }

    private String getTempImagePath() {
        // Every pick reuses the same file name under StoragePaths.rootDir, so each upload
        // overwrites the previous temporary copy.
        return StoragePaths.rootDir + "picturetemp/uploadImageTemp.png";
    }

    private void deliverFileResult(Uri fileUri) {
        Uri resultUri = fileUri;
        if (AppUtils.androidQ_Or_Higher()) {
            try {
                String dest = getTempImagePath();
                InputStream inputStream = getContentResolver().openInputStream(fileUri);
                OutputStream outputStream = new FileOutputStream(dest);
                FileUtils.copyStream(inputStream, outputStream);
                resultUri = Uri.fromFile(new File(dest));
            } catch (FileNotFoundException e) {
                resultUri = null;
                e.printStackTrace();
            }
        }
        if (resultUri == null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        } else {
            filePathCallback.onReceiveValue(new Uri[]{resultUri});
            filePathCallback = null;
        }
    }

    private void launchImagePicker() {
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getContentIntent.setType("image/*");
        // Wraps an openable image GET_CONTENT request in a system chooser, so the user can pick
        // any app that provides images.
        Intent pickIntent = Intent.createChooser(getContentIntent, "选择图片");
        startActivityForResult(pickIntent, fileChooserRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == fileChooserRequestCode) {
            if (filePathCallback == null) {
                return;
            }
            // A cancelled picker, a non-OK result or empty data all count as no selection, and the
            // page receives null, which ends this file-input session.
            Uri selectUri = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            if (selectUri == null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            } else {
                deliverFileResult(selectUri);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_feedback);
        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_content);

        //防止网页遍历密码
        webView.getSettings().setJavaScriptEnabled(true);
        // Along with the three file-access switches below, this is set before any page is loaded
        // so the first request already runs under these settings.
        webView.getSettings().setSavePassword(false);
        //这里很重要，禁用这几个能力
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // Lets an https page load http sub-resources instead of having them blocked.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //处理back键
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on ACTION_DOWN, so one press goes back one page; when there is no
                // history, returning false lets the activity's normal back handling close it.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack(); //后退
                        return true;
                    }
                }
                return false;
            }
        });
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //移除系统默认注入的 JS 接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebViewClient(new FeedbackWebViewClient());
        webView.setWebChromeClient(new FeedbackWebChromeClient());
        feedbackUrl = "https://support.qq.com/product/YOUR_PRODUCT_ID";
        // Logged-in users send a form-encoded body; only the nickname and avatar pass through
        // Uri.encode, so a nickname "A B" is sent as "A%20B", while the user id, number and user
        // agent are appended unencoded.
        if (UserManager.getInstance(this).isLogined()) {
            String payloadOpenId = UserManager.getInstance(this).getUserInfo().getUserId();
            String customInfo = UserManager.getInstance(this).getUserInfo().getUserNumber();
            String nickName = UserManager.getInstance(this).getUserInfo().getNickname();
            String portrait = UserManager.getInstance(this).getUserInfo().getPortraitUrl();
            if(TextUtils.isEmpty(portrait)){
                // A fixed literal replaces an empty portrait, so the avatar parameter always has a
                // value.
                portrait = "kkpoem";
            }
            String payloadData = "nickname=" + Uri.encode(nickName) + "&avatar=" + Uri.encode(portrait) + "&openid=" + payloadOpenId +
                    "&customInfo=k号:" + customInfo + "&clientInfo=" + StoragePaths.userAgent;
            // postUrl performs a POST load of feedbackUrl with the body as bytes in the platform
            // default charset, which is UTF-8 on Android.
            webView.postUrl(feedbackUrl,payloadData.getBytes());
        } else {
            // Anonymous visitors send only the client info field.
            String payloadData = "clientInfo=" + StoragePaths.userAgent;
            webView.postUrl(feedbackUrl,payloadData.getBytes());
        }
    }

}
