package com.kk.poem.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kk.poem.net.upload.MultipartUpload;

import java.util.Map;

/**
 * Uploads a picture to the image server (multipart, the file in the field "img"); the reply
 * {status, data: {url}} gives the address of the stored picture.
 */
public class ImageUploader extends MultipartUpload {

    /** The result of an upload, on the main thread. */
    public interface UploadCallback {
        void onUploadSuccess(String imageUrl);

        /** status: the HTTP status or the server's status, -1 without a connection. */
        void onUploadFailed(int status);
    }

    private final UploadCallback callback;

    public ImageUploader(UploadCallback callback) {
        this.callback = callback;
    }

    public void upload(String url, Map<String, String> params, String filePath) {
        post(url, params, filePath);
    }

    @Override
    protected void onReply(String body) {
        int status;
        String imageUrl = null;
        try {
            JsonObject reply = new JsonParser().parse(body).getAsJsonObject();
            status = reply.has("status") ? reply.get("status").getAsInt() : 0;
            JsonElement data = reply.get("data");
            if (data != null && data.isJsonObject() && data.getAsJsonObject().has("url")) {
                imageUrl = data.getAsJsonObject().get("url").getAsString();
            }
        } catch (RuntimeException e) {
            status = 0;
        }
        if (status == 200 && imageUrl != null) {
            callback.onUploadSuccess(imageUrl);
        } else {
            callback.onUploadFailed(status);
        }
    }

    @Override
    protected void onFailure(int status) {
        callback.onUploadFailed(status);
    }
}
