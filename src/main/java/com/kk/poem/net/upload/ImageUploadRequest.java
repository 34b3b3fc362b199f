/*
 * Wraps the multipart post of MultipartUpload with a ResultCallback: upload() signals onStart,
 * then the background post runs, and the main-thread reply is parsed here as JSON to pick what
 * onSuccess receives.
 */
package com.kk.poem.net.upload;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kk.poem.net.callback.ResultCallback;
import com.kk.poem.net.netbean.Article;

import java.util.Map;

/**
 * Posts a reply with an optional picture (article/add.do). A good reply hands the new Article to
 * the callback; any other status hands over the server's message.
 */
public class ImageUploadRequest extends MultipartUpload {
    /**
     * May stay null; then onStart, onReply and onFailure do nothing, though the post is still
     * sent.
     */
    private ResultCallback callback;

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void upload(String url, Map<String, String> params, String imagePath) {
        if (callback != null) {
            // Fires on the caller's thread before the upload thread is started.
            callback.onStart();
        }
        post(url, params, imagePath);
    }

    @Override
    protected void onReply(String body) {
        if (callback == null) {
            return;
        }
        int status;
        Object data;
        try {
            JsonObject reply = new JsonParser().parse(body).getAsJsonObject();
            // A reply without "status" counts as 0, so it never takes the Article branch.
            status = reply.has("status") ? reply.get("status").getAsInt() : 0;
            JsonElement article = reply.get("data");
            // Example: {"status":200,"data":{...}} yields an Article;
            // {"status":403,"message":"no"} yields the string "no"; a null or absent message
            // yields null.
            if (status == 200 && article != null && article.isJsonObject()) {
                data = new Gson().fromJson(article, Article.class);
            } else {
                data = reply.has("message") && !reply.get("message").isJsonNull() ? reply.get("message").getAsString() : null;
            }
        } catch (RuntimeException e) {
            // A 200 response whose body is not a JSON object is reported as error 200, apart from
            // the -1 of a failed connection.
            callback.onError(200);
            return;
        }
        callback.onSuccess(status, data);
    }

    @Override
    protected void onFailure(int status) {
        if (callback != null) {
            callback.onError(status);
        }
    }
}
