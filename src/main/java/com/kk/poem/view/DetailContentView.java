/*
 * Shows HTML text in a WebView inside a hideable container and tells a listener when the rendered
 * content is ready. Content arrives through setWebContent or, after a font-size change, through
 * setWebContentOfFontSizeChange, which blanks the page and restores the height in delayed steps.
 * Each finished page load resets a counter and starts polling the listener every 100 ms until it
 * reports the content loaded, up to a fixed count. The page client, the poll runnable and
 * scheduleRetry share retryCount and loadChecker.
 */
package com.kk.poem.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kk.common.utils.DebugUtil;
import com.kk.poem.R;

public class DetailContentView extends FrameLayout implements View.OnTouchListener {

    /**
     * The view is currently visible.
     */
    public static final int STATE_VISIBLE = 2;

    /**
     * The view is invisible.
     */
    public static final int STATE_HIDDEN = 1;

    /**
     * Container that holds the web view.
     */
    private LinearLayout container;

    private Context mContext;

    private WebView webView;

    /**
     * Set to true whenever empty content is passed, and back to false when content is loaded.
     */
    private boolean contentEmpty;

    /**
     * Counts polls for the current page load. initViews and every finished page set it to 0.
     */
    private int retryCount;

    /**
     * One Runnable is reused for every poll, and it reads listener afresh on each run.
     */
    private RetryChecker loadChecker;

    /**
     * With POST_DELAY_MS at 100, the 1000 polls give up after roughly 100 seconds for one page.
     */
    private static final int MAX_RETRY_COUNT = 1000;

    private static final int POST_DELAY_MS = 100;

    public DetailContentView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public DetailContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    /**
     * Called from both constructors, and it must run before any content method, since those use
     * webView and container.
     */
    private void initViews() {
        final LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.detail_content, this, true);
        webView = (WebView) findViewById(R.id.web_content);
        // Color 0 is fully transparent, so the layout behind the text shows through the page.
        webView.setBackgroundColor(0);
        container = (LinearLayout) findViewById(R.id.web_content_container);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setAllowFileAccess(false);
        // The client must be in place before any load, because its onPageFinished is what starts
        // polling.
        webView.setWebViewClient(new PageFinishedClient());
        loadChecker = new RetryChecker();
        retryCount = 0;
    }

    /**
     * True after the last content call got null or empty text; in that case the previously loaded
     * page is left on screen.
     */
    public boolean isContentEmpty() {
        return contentEmpty;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public void scrollToTop() {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    public void setOnWebViewLoadFinishedListener(WebViewLoadFinishedListener listener) {
        this.listener = listener;
    }

    /**
     * Only the two STATE constants are handled. GONE takes the container out of layout instead of
     * only hiding it.
     */
    public void setShow(int show) {
        switch (show) {
            case STATE_VISIBLE:
                container.setVisibility(VISIBLE);
                break;
            case STATE_HIDDEN:
                container.setVisibility(GONE);
                break;
            default:
                DebugUtil.assertFalse(show);
        }
    }

    /**
     * Empty or null text only sets the flag and does not clear the web view.
     */
    public void setWebContent(String content) {
        if (TextUtils.isEmpty(content)) {
            contentEmpty = true;
        } else {
            contentEmpty = false;
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    /**
     * Works in three timed steps. At once, it blanks the page and collapses the web view to height
     * 0. After 250 ms, it loads the new content while the height is still 0. After another 250 ms,
     * it restores WRAP_CONTENT, so the view is measured again for the new text about 500 ms after
     * the call.
     */
    public void setWebContentOfFontSizeChange(final String content) {
        if (TextUtils.isEmpty(content)) {
            contentEmpty = true;
        } else {
            contentEmpty = false;
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
            webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
                    webView.clearHistory();
                    webView.clearCache(true);
                    // Here the base and history URLs are empty strings, whereas setWebContent
                    // passes null.
                    webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
                    container.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        }
                    }, 250);
                }
            }, 250);
        }
    }

    /** Clears the web view and restores its height after a short delay. */
    public void resetWebView() {
        webView.clearHistory();
        webView.clearCache(true);
        webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Waits the same 250 ms step as setWebContentOfFontSizeChange before giving the height
        // back.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }, 250);
    }

    /**
     * Set by setOnWebViewLoadFinishedListener; while it is null, the first poll after a page
     * finishes ends the polling.
     */
    private WebViewLoadFinishedListener listener;

    /**
     * Asked once after each page finish and then every 100 ms; true ends the polling for that
     * page, and false asks again.
     */
    public interface WebViewLoadFinishedListener {
        boolean isContentLoaded(DetailContentView contentView);
    }

    /**
     * The counter is incremented before the check, so no more than MAX_RETRY_COUNT checks are
     * posted per page load. After that, polling stops even if content never loads.
     */
    private void scheduleRetry() {
        retryCount++;
        if (retryCount <= MAX_RETRY_COUNT) {
            webView.postDelayed(loadChecker, POST_DELAY_MS);
        }
    }

    private class PageFinishedClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Any load that finishes restarts the count and the polling, including the blank pages
            // loaded by resetWebView and setWebContentOfFontSizeChange.
            retryCount = 0;
            scheduleRetry();
        }

    }

    private class RetryChecker implements Runnable {

        @Override
        public void run() {
            // Polling goes on only while a listener exists and reports the content as not yet
            // loaded.
            if (listener != null && !listener.isContentLoaded(DetailContentView.this)) {
                scheduleRetry();
            }
        }

    }

}
