/*
 * Sends a profile change as one multipart/form-data POST and reports the outcome through
 * UserInfoCallback. UserInfoUploader builds the whole body in memory first, with text parts from
 * the params map and then an optional JPEG part, and only then calls onStart and sends. A 200
 * reply stores the returned portrait address and calls onSuccess. Another status calls onError
 * with the server's message. A missing reply, an unreadable image or a network error calls
 * onFailure. Set the callback before calling upload; with a null callback every outcome passes
 * silently.
 */
package com.kk.poem.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.NetUser;
import com.kk.poem.net.request.ApiRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.Map;

/**
 * Profile edits: api/profile/updateInfo.do takes the changed fields (nickname, gender, birthday,
 * major, minor, tags) and, for a new portrait, the image as the multipart part "portrait".
 */
public class EditUserInfo {

    public interface UserInfoCallback {
        void onStart();

        void onSuccess();

        /** The server could not be reached; code is the HTTP status, or -1 without one. */
        void onFailure(int code);

        /** The server refused the change with this status and message. */
        void onError(int status, String message);
    }

    public static class UserInfoUploader {
        /**
         * Separates the parts in buildBody and is repeated in the Content-Type header, so both
         * must carry the same value or the server cannot split the body.
         */
        private static final String BOUNDARY = "----kkpoem-profile-boundary";
        private UserInfoCallback callback;
        /**
         * Changed only by a 200 reply, and set to null when that reply has no data; a later failed
         * upload leaves the earlier value.
         */
        private String portrait;

        /** After onSuccess: the portrait's address the server answered with, or null. */
        public String getPortrait() {
            return portrait;
        }

        public void setCallback(UserInfoCallback callback) {
            this.callback = callback;
        }

        /** Posts the fields, and the image at imagePath when it is given, as one multipart body. */
        public void upload(String url, final AbstractMap<String, String> params, final String imagePath) {
            // Building the body before sending means a file read error ends here with
            // onFailure(-1), and onStart is never called.
            final byte[] body;
            try {
                body = buildBody(params, imagePath);
            } catch (IOException e) {
                if (callback != null) {
                    callback.onFailure(-1);
                }
                return;
            }
            if (callback != null) {
                callback.onStart();
            }
            ApiRequest<ConvertBasicBean<NetUser>> request = new ApiRequest<ConvertBasicBean<NetUser>>(com.android.volley.Request.Method.POST, url,
                    new Response.Listener<ConvertBasicBean<NetUser>>() {
                        @Override
                        public void onResponse(ConvertBasicBean<NetUser> response) {
                            if (callback == null) {
                                return;
                            }
                            // A parsed reply with any status other than 200 is a refusal and goes
                            // to onError. A null reply is handled like a lost connection, with
                            // onFailure(-1).
                            if (response != null && response.getStatus() == 200) {
                                portrait = response.getData() == null ? null : response.getData().getPortrait();
                                callback.onSuccess();
                            } else if (response != null) {
                                callback.onError(response.getStatus(), response.getMessage());
                            } else {
                                callback.onFailure(-1);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (callback != null) {
                                // networkResponse is null when no HTTP reply arrived, for example
                                // on a timeout, so -1 is passed instead of a status code.
                                callback.onFailure(error.networkResponse != null ? error.networkResponse.statusCode : -1);
                            }
                        }
                    }) {
                @Override
                public String getBodyContentType() {
                    return "multipart/form-data; boundary=" + BOUNDARY;
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Returns the bytes prepared before sending, so Volley's form encoding of
                    // params is not used.
                    return body;
                }
            };
            // Keeps this POST's reply out of Volley's cache.
            request.setShouldCache(false);
            request.send();
        }

        private static byte[] buildBody(AbstractMap<String, String> params, String imagePath) throws IOException {
            Charset utf8 = Charset.forName("UTF-8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Each field becomes one part: the boundary line, a Content-Disposition naming the
                // key, a blank line, then the value in UTF-8. For nickname=Li that is the
                // boundary, the header, an empty line, Li, then CRLF.
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes(utf8));
            }
            // With no imagePath, only the text parts and the closing boundary are written.
            if (!TextUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"portrait\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(utf8));
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    // Copies the file in 8 KB chunks until read reports end of file.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    // Closing in finally releases the file handle even when a write throws.
                    in.close();
                }
                // The CRLF ends the image data before the next boundary line.
                out.write("\r\n".getBytes(utf8));
            }
            // The closing boundary carries two trailing dashes, which end the multipart body.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes(utf8));
            return out.toByteArray();
        }
    }
}
