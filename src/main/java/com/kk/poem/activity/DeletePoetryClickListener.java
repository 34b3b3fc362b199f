/*
 * On click, sends a delete request for one poetry article id from BBSViewPoetryActivity. It uses
 * the same endpoint as article deletion, and the reply goes to DeletePoetryListener or
 * DeletePoetryErrorListener, both built with this listener.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.net.request.HttpRequest;
import com.kk.poem.util.UrlBuilder;

class DeletePoetryClickListener implements View.OnClickListener {

    final int position;
    final String articleId;
    final BBSViewPoetryActivity activity;
    
    DeletePoetryClickListener(BBSViewPoetryActivity activity, String articleId, int position) {
        this.activity = activity;
        this.articleId = articleId;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        String url = "http://forum.example/api/article/delete.do";
        // The id is added as the articleId query parameter through UrlBuilder.
        url = UrlBuilder.addParam(url, "articleId", articleId);
        HttpRequest request = new HttpRequest(url, new DeletePoetryListener(this), new DeletePoetryErrorListener(this));
        request.send();
    }

}
