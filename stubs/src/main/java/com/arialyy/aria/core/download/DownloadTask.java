package com.arialyy.aria.core.download;

/**
 * Stand-in for Aria's DownloadTask: a snapshot of one download passed to the listener.
 */
public class DownloadTask {

    private final DownloadEntity entity;
    private final int percent;

    DownloadTask(DownloadEntity entity, int percent) {
        this.entity = entity;
        this.percent = percent;
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }

    /** 0 to 100; stays 0 while the server gives no Content-Length. */
    public int getPercent() {
        return percent;
    }
}
