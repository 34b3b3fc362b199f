/*
 * Runs one multipart POST per post() call: a new thread builds the whole body in memory through
 * send(), reads the reply only on HTTP 200, and posts the outcome to the main looper. A non-null
 * body goes to onReply, anything else to onFailure with the last status seen. Subclasses supply
 * only those two callbacks; the main-thread handler is the only state the object keeps.
 */
package com.kk.poem.net.upload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kk.poem.net.ApiConfig;
import com.kk.poem.user.CookieManager;
import com.kk.poem.util.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Base of the upload requests: posts the text fields and one file as multipart/form-data on a
 * background thread and hands the reply to the main thread. Two keys of the params are not sent as
 * fields: "Key-Content-Name" names the file's field (default "img") and "Content-Type" is the file's
 * type (default "image/jpeg"). No file (empty path) sends the fields only.
 */
public abstract class MultipartUpload {
    /**
     * Control key: read in send() to name the file part, never written as a field.
     */
    private static final String FILE_FIELD_KEY = "Key-Content-Name";
    /**
     * Control key for the file part's own Content-Type header, likewise kept out of the fields.
     */
    private static final String FILE_TYPE_KEY = "Content-Type";

    /**
     * Bound to the main looper, so both callbacks run on the UI thread whichever thread called
     * post().
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The reply of an HTTP 200, on the main thread. */
    protected abstract void onReply(String body);

    /** A failed upload (network error: status -1, else the HTTP status), on the main thread. */
    protected abstract void onFailure(int status);

    protected void post(final String url, final Map<String, String> params, final String filePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when send() throws before a response code is read, which is how a
                // missing connection reaches onFailure.
                int status = -1;
                String body = null;
                try {
                    HttpURLConnection connection = send(url, params, filePath);
                    try {
                        status = connection.getResponseCode();
                        // Any other status leaves body null, so onFailure gets that code, for
                        // example 500.
                        if (status == 200) {
                            InputStream in = connection.getInputStream();
                            try {
                                body = new String(readAll(in), "UTF-8");
                            } finally {
                                in.close();
                            }
                        }
                    } finally {
                        // Runs even when reading the body throws, so the connection is released on
                        // every path.
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    // The exception is only logged; status keeps any code already read, so a 200
                    // whose body fails to read arrives as onFailure(200).
                    e.printStackTrace();
                }
                final int code = status;
                final String reply = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Null marks failure: an empty 200 body is "" and still goes to onReply.
                        if (reply != null) {
                            onReply(reply);
                        } else {
                            onFailure(code);
                        }
                    }
                });
            }
        }, "upload").start();
    }

    private static HttpURLConnection send(String url, Map<String, String> params, String filePath) throws IOException {
        // A fresh random boundary per request; removing the dashes leaves 32 hex characters after
        // the prefix.
        String boundary = "----kkpoem" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.rewrite(url)).openConnection();
        // 30 seconds each for connecting and for waiting on data.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // The Cookie header is added only when a stored cookie exists.
        if (!TextUtils.isEmpty(CookieManager.getCurrentCookie())) {
            connection.setRequestProperty("Cookie", CookieManager.getCurrentCookie());
        }
        if (StoragePaths.userAgent != null) {
            connection.setRequestProperty("User-Agent", StoragePaths.userAgent);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Fields are written in the map's iteration order, so a LinkedHashMap keeps the caller's
        // order.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!FILE_FIELD_KEY.equals(e.getKey()) && !FILE_TYPE_KEY.equals(e.getKey())) {
                // Example: key "title", value "Spring" becomes --B, a Content-Disposition line
                // naming title, a blank line, then "Spring" and CRLF; a null value is sent as an
                // empty part.
                write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                        + (e.getValue() == null ? "" : e.getValue()) + "\r\n");
            }
        }
        // With an empty or null path, no file part is written and only the fields and the closing
        // boundary go out.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // Example: params without either control key send the file under field "img" as
            // image/jpeg.
            String field = params.containsKey(FILE_FIELD_KEY) ? params.get(FILE_FIELD_KEY) : "img";
            String type = params.containsKey(FILE_TYPE_KEY) ? params.get(FILE_TYPE_KEY) : "image/jpeg";
            write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: " + type + "\r\n\r\n");
            // The whole file is read into memory; a missing file throws here, so the upload ends
            // as onFailure(-1).
            InputStream in = new FileInputStream(file);
            try {
                body.write(readAll(in));
            } finally {
                in.close();
            }
            // The CRLF ends the file bytes before the next boundary line.
            write(body, "\r\n");
        }
        // The closing boundary carries the trailing "--" that ends the multipart body.
        write(body, "--" + boundary + "--\r\n");
        // The body is complete at this point, so its exact byte count can be declared; this must
        // precede getOutputStream().
        connection.setFixedLengthStreamingMode(body.size());
        OutputStream out = connection.getOutputStream();
        try {
            body.writeTo(out);
        } finally {
            out.close();
        }
        return connection;
    }

    /**
     * Encoding as UTF-8 makes body.size() a byte count, so non-ASCII names and values still match
     * the declared length.
     */
    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until read() signals end of stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
