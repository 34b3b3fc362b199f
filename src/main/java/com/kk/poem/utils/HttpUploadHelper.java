/*
 * Sends text fields and one optional file as a multipart/form-data POST over HttpURLConnection and
 * reports each stage to a single Callback. upload first builds the whole body in memory with
 * buildBody, then streams it in 8192-byte chunks so that progress can be reported, then reads the
 * reply as UTF-8 text. All reporting goes through event, which does nothing while no callback is
 * set, so setCallback must come before upload for any events to arrive.
 */
package com.kk.poem.utils;

import android.text.TextUtils;

import com.kk.poem.net.ApiConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Blocking multipart/form-data POST (call it off the main thread). Every field is a text part,
 * except "Content-Type" and "Key-Content-Name", which give the content type and the field name of
 * the file part. Progress goes to the callback: 100 started (0, total), 101 sent (sent, total),
 * 102 done (body), 103 failed (errCode: 2000 no network, an HTTP status, or 1000 other errors).
 */
public class HttpUploadHelper {
    private static final int EVENT_START = 100;
    private static final int EVENT_PROGRESS = 101;
    private static final int EVENT_DONE = 102;
    private static final int EVENT_ERROR = 103;

    public abstract static class Callback {
        public abstract void onEvent(int eventId, long total, long contentLength, int errCode, String stringResult);
    }

    /**
     * Derived from System.nanoTime when the class loads, so every upload in the process uses the
     * same boundary.
     */
    private static final String BOUNDARY = "----kkpoem" + Long.toHexString(System.nanoTime());
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void upload(String url, Map<String, String> fields, String filePath) {
        HttpURLConnection conn = null;
        try {
            // Building the body first gives its exact length, which both
            // setFixedLengthStreamingMode and the progress total need. A missing file throws
            // FileNotFoundException (an IOException) here, and the upload ends with error 1000
            // before any START event.
            byte[] body = buildBody(fields, filePath);
            event(EVENT_START, 0, body.length, 0, null);
            conn = (HttpURLConnection) new URL(ApiConfig.rewrite(url)).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // The byte count set here must match exactly what is written, which is body.length.
            conn.setFixedLengthStreamingMode(body.length);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            try (DataOutputStream out = new DataOutputStream(conn.getOutputStream())) {
                for (int sent = 0; sent < body.length; ) {
                    // Example: a 20000-byte body goes out as 8192, 8192 and 3616 bytes, giving
                    // PROGRESS events at 8192, 16384 and 20000.
                    int n = Math.min(8192, body.length - sent);
                    out.write(body, sent, n);
                    sent += n;
                    event(EVENT_PROGRESS, sent, body.length, 0, null);
                }
            }
            int code = conn.getResponseCode();
            // Any status outside 200–299 is passed on as errCode, and the error body is not read.
            if (code / 100 != 2) {
                event(EVENT_ERROR, 0, 0, code, null);
                return;
            }
            try (InputStream in = conn.getInputStream()) {
                event(EVENT_DONE, body.length, body.length, 0, new String(readAll(in), StandardCharsets.UTF_8));
            }
        } catch (UnknownHostException | ConnectException e) {
            // Host lookup and connect failures count as no network (2000). Both exceptions are
            // subclasses of IOException, so this catch has to come before the general one.
            event(EVENT_ERROR, 0, 0, 2000, e.toString());
        } catch (IOException e) {
            event(EVENT_ERROR, 0, 0, 1000, e.toString());
        } finally {
            if (conn != null) {
                // Runs on every path, including the early return for a non-2xx status.
                conn.disconnect();
            }
        }
    }

    private byte[] buildBody(Map<String, String> fields, String filePath) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // These two keys set up the file part and are not sent as text parts.
            if (field.getKey().equals("Content-Type") || field.getKey().equals("Key-Content-Name")) {
                continue;
            }
            write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                    + "\"\r\n\r\n" + field.getValue() + "\r\n");
        }
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // Without these keys the file part is named "file" and has the type
            // application/octet-stream.
            String name = fields.containsKey("Key-Content-Name") ? fields.get("Key-Content-Name") : "file";
            String type = fields.containsKey("Content-Type") ? fields.get("Content-Type") : "application/octet-stream";
            write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: " + type + "\r\n\r\n");
            try (InputStream in = new FileInputStream(file)) {
                out.write(readAll(in));
            }
            write(out, "\r\n");
        }
        // The closing boundary carries two trailing dashes, and it is written even when there is
        // no file.
        write(out, "--" + BOUNDARY + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void event(int eventId, long total, long contentLength, int errCode, String result) {
        if (callback != null) {
            callback.onEvent(eventId, total, contentLength, errCode, result);
        }
    }
}
