package com.kk.poem.net.upload;

import java.util.LinkedHashMap;

/**
 * Posts a group's fields and its cover picture as multipart/form-data (group/add.do, group/update.do)
 * and reports the reply's status and message to the callback.
 */
public class FormDataImageRequest extends UploadRequest {

    public void setCallback(UploadListener callback) {
        setListener(callback);
    }

    public void post(String url, LinkedHashMap<String, String> params, String imagePath) {
        upload(url, params, imagePath);
    }

    /** The same post; without a new picture (empty path) only the fields are sent. */
    public void postForUpdate(String url, LinkedHashMap<String, String> params, String imagePath) {
        upload(url, params, imagePath);
    }
}
