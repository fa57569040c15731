/*
 * Downloads over plain HttpURLConnection on a new thread for each start(), with no queue or cap on
 * concurrent tasks as Aria has; nothing here stops or cancels a task, so onTaskStop and
 * onTaskCancel never fire.
 */
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.Aria;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for Aria's download target: start() fetches the url over HTTP on a background thread
 * into the download path, and tells the receiver's listeners on the main thread: onTaskStart,
 * onTaskRunning as the percent grows, then onTaskComplete, or onTaskFail on an error.
 */
public class DownloadTarget {

    private static final int START = 0;
    private static final int RUNNING = 1;
    private static final int COMPLETE = 2;
    private static final int FAIL = 3;

    private final DownloadReceiver receiver;
    private final String url;
    private String downloadPath;

    DownloadTarget(DownloadReceiver receiver, String url) {
        this.receiver = receiver;
        this.url = url;
    }

    public DownloadTarget setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public void start() {
        final DownloadEntity entity = new DownloadEntity(downloadPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                tell(START, new DownloadTask(entity, 0));
                try {
                    download(entity);
                    tell(COMPLETE, new DownloadTask(entity, 100));
                } catch (IOException | RuntimeException e) {
                    tell(FAIL, new DownloadTask(entity, 0));
                }
            }
        }, "download").start();
    }

    private void download(DownloadEntity entity) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            long total = conn.getContentLength();
            File file = new File(entity.getDownloadPath());
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            InputStream in = conn.getInputStream();
            // Each run rewrites the file from byte zero, so a retried download starts over, unlike
            // Aria, which resumes it.
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int percent = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0 && done * 100 / total > percent) {
                        percent = (int) (done * 100 / total);
                        tell(RUNNING, new DownloadTask(entity, percent));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private void tell(final int event, final DownloadTask task) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Aria.DownloadSchedulerListener l : receiver.listeners) {
                    switch (event) {
                        case START:
                            l.onTaskStart(task);
                            break;
                        case RUNNING:
                            l.onTaskRunning(task);
                            break;
                        case COMPLETE:
                            l.onTaskComplete(task);
                            break;
                        default:
                            l.onTaskFail(task);
                            break;
                    }
                }
            }
        });
    }
}
