package com.kk.poem.net.upload;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Posts text fields and an optional picture as multipart/form-data and reports the reply's status
 * and message.
 */
public class UploadRequest extends MultipartUpload {

    public interface UploadListener {
        /** The server answered: its status (200 is success) and message. */
        void onUploaded(int status, String message);

        /** The upload did not get an answer (HTTP status, -1 without a connection). */
        void onUploadFailed(int httpStatus);
    }

    private UploadListener listener;

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void upload(String url, Map<String, String> params, String filePath) {
        post(url, params, filePath);
    }

    @Override
    protected void onReply(String body) {
        if (listener == null) {
            return;
        }
        try {
            JsonObject reply = new JsonParser().parse(body).getAsJsonObject();
            listener.onUploaded(reply.has("status") ? reply.get("status").getAsInt() : 0,
                    reply.has("message") && !reply.get("message").isJsonNull() ? reply.get("message").getAsString() : null);
        } catch (RuntimeException e) {
            listener.onUploadFailed(200);
        }
    }

    @Override
    protected void onFailure(int status) {
        if (listener != null) {
            listener.onUploadFailed(status);
        }
    }
}
