/*
 * Shows the web page named by the "url" intent extra in a WebView with JavaScript and DOM storage
 * turned on. A loading indicator is visible from each page start until its finish. The close
 * button ends the screen, and the back key walks back through the WebView history before it
 * leaves.
 */
package com.kk.poem.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kk.poem.databinding.EventBinding;

/**
 * In-app web page for the "url" extra (events, notices, user-data pages).
 */
public class EventActivity extends BaseActivity {
    private EventBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The settings and the client are set before loadUrl, so the first page already runs with
        // them.
        binding.webContent.getSettings().setJavaScriptEnabled(true);
        binding.webContent.getSettings().setDomStorageEnabled(true);
        // These callbacks run for every navigation inside the WebView, not only the first load, so
        // the indicator shows again on each link followed.
        binding.webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.webviewLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.webviewLoading.setVisibility(View.GONE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // A missing or empty extra closes the screen and nothing is loaded. The binding is already
        // set by then, so onDestroy can still reach the WebView.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        binding.webContent.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened inside the WebView first. Only at the first page
        // does it close the activity.
        if (binding.webContent.canGoBack()) {
            binding.webContent.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so its resources are released while the
        // activity still exists.
        binding.webContent.destroy();
        super.onDestroy();
    }
}
