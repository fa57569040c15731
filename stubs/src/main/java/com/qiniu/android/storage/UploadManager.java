// Stand-in for Qiniu's UploadManager: the cloud cannot be had, so the file's bytes are POSTed to the
// stand-in server (system property stub.upload.url, default http://localhost:18080/upload) with
// ?token=, on a background thread; the answer comes on the main thread with the server's JSON,
// and the key is the server's "key" field when it gives one.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UploadManager {
    /**
     * Here options is ignored, while Qiniu's UploadManager reads extra params, a MIME type, and
     * progress and cancel handlers from it.
     */
    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler handler, UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answeredKey = key;
                ResponseInfo info;
                JSONObject json = null;
                try {
                    String url = System.getProperty("stub.upload.url", "http://localhost:18080/upload")
                            + "?token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8");
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/octet-stream");
                    OutputStream out = conn.getOutputStream();
                    copy(new FileInputStream(file), out);
                    out.close();
                    int status = conn.getResponseCode();
                    boolean ok = status >= 200 && status < 300;
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
                    if (in != null) {
                        copy(in, body);
                    }
                    conn.disconnect();
                    String text = body.toString("UTF-8");
                    if (ok) {
                        json = new JSONObject(text);
                        answeredKey = json.optString("key", key);
                        info = new ResponseInfo(status, null);
                    } else {
                        info = new ResponseInfo(status, text.isEmpty() ? "HTTP " + status : text);
                    }
                } catch (Exception e) {
                    json = null;
                    // Here any failure, including a 2xx body that is not valid JSON, gets
                    // statusCode -1, while Qiniu gives different negative codes for cases such as
                    // cancellation, invalid arguments and network errors.
                    info = new ResponseInfo(-1, String.valueOf(e));
                }
                deliver(handler, answeredKey, info, json);
            }
        }).start();
    }

    private static void deliver(final UpCompletionHandler handler, final String key,
                                final ResponseInfo info, final JSONObject json) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, json);
            }
        });
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
