/*
 * Shows the rhyme detail page for one character in a WebView. newInstance stores the word in the
 * fragment arguments, and initView reads it back, URL-encodes it and loads the server page. A
 * WebViewClient shows the loading indicator from page start to page finish.
 */
package com.kk.poem.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.kk.poem.databinding.FragmentPoemRhymeDetailBinding;
import com.kk.poem.net.ApiConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The rhymes of one character (both rhyme books), shown as the server's web page.
 */
public class PoemRhymeDetailFragment extends BaseViewBindingFragment<FragmentPoemRhymeDetailBinding> {
    private static final String ARG_WORD = "param_word";

    public static PoemRhymeDetailFragment newInstance(String word) {
        PoemRhymeDetailFragment fragment = new PoemRhymeDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_WORD, word);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // A missing argument bundle or key gives an empty word, so the page is still requested,
        // with an empty word parameter.
        String word = getArguments() == null ? "" : getArguments().getString(ARG_WORD, "");
        binding.webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Page events arrive asynchronously, so the indicator is only touched while
                // binding is non-null.
                if (binding != null) {
                    binding.webviewLoading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (binding != null) {
                    binding.webviewLoading.setVisibility(View.GONE);
                }
            }
        });
        try {
            // UTF-8 encoding lets any character sit in the query string, for example a space
            // becomes "+". Java always supports UTF-8, so the catch leaves the word unencoded only
            // in theory.
            word = URLEncoder.encode(word, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        binding.webContent.loadUrl(ApiConfig.rewrite(ApiConfig.getBaseUrl() + "api/rhyme/detail.html?word=" + word));
    }
}
