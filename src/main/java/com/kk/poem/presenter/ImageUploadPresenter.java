/*
 * Turns a slot's picture into a server URL. uploadImage tells the attached view the slot is
 * loading, then an inner multipart upload posts the file and maps the server's JSON reply to
 * either loaded or removed for that same slot index.
 */
package com.kk.poem.presenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.upload.MultipartUpload;

import java.util.HashMap;

/**
 * Uploads one picture of a slot to the forum server (api/goods/uploadImage.do, file field "img"),
 * which answers the picture's URL as data; the attached view hears of the start and the outcome.
 */
public class ImageUploadPresenter {
    private static final String UPLOAD_URL = ApiConfig.getBaseUrl() + "api/goods/uploadImage.do";

    private ImageUploadContract.ImageSlotView view;

    public void attachView(ImageUploadContract.ImageSlotView view) {
        this.view = view;
    }

    /**
     * attachView must come first, since the view is called before the upload begins.
     */
    public void uploadImage(String filePath, int slotIndex) {
        view.onImageLoading(slotIndex);
        new SlotUpload(slotIndex).start(filePath);
    }

    private class SlotUpload extends MultipartUpload {
        private final int slotIndex;

        SlotUpload(int slotIndex) {
            this.slotIndex = slotIndex;
        }

        void start(String filePath) {
            post(UPLOAD_URL, new HashMap<String, String>(), filePath);
        }

        @Override
        protected void onReply(String body) {
            String url = null;
            // A body that is not a JSON object, a missing status or data field, or a null data
            // value throws a RuntimeException, which ends as a removed slot just like any status
            // other than 200.
            try {
                JsonObject reply = new JsonParser().parse(body).getAsJsonObject();
                if (reply.get("status").getAsInt() == 200) {
                    url = reply.get("data").getAsString();
                }
            } catch (RuntimeException e) {
                url = null;
            }
            if (url != null) {
                view.onImageLoaded(slotIndex, url);
            } else {
                view.onImageRemoved(slotIndex);
            }
        }

        @Override
        protected void onFailure(int status) {
            view.onImageRemoved(slotIndex);
        }
    }
}
