package com.arialyy.aria.core.download;

import com.arialyy.aria.core.Aria;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Aria's download receiver: holds the listeners of one object and starts its
 * downloads.
 */
public class DownloadReceiver {

    final List<Aria.DownloadSchedulerListener> listeners = new CopyOnWriteArrayList<>();

    public void addSchedulerListener(Aria.DownloadSchedulerListener listener) {
        listeners.add(listener);
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(this, url);
    }
}
