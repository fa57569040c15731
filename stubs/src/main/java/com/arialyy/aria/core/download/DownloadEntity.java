package com.arialyy.aria.core.download;

/**
 * Stand-in for Aria's DownloadEntity: where the file of a download is saved.
 */
public class DownloadEntity {

    private final String downloadPath;

    DownloadEntity(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getDownloadPath() {
        return downloadPath;
    }
}
