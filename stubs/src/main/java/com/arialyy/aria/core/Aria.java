package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.download.DownloadTask;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the Aria download library's entry point. download(obj) gives the same receiver for
 * the same object, so listeners added on one call hear the downloads started on a later one.
 */
public class Aria {

    private static final Map<Object, DownloadReceiver> RECEIVERS = new WeakHashMap<>();

    private Aria() {
    }

    public static synchronized DownloadReceiver download(Object obj) {
        DownloadReceiver receiver = RECEIVERS.get(obj);
        if (receiver == null) {
            receiver = new DownloadReceiver();
            RECEIVERS.put(obj, receiver);
        }
        return receiver;
    }

    /** Download events, called on the main thread; override the ones wanted. */
    public static class DownloadSchedulerListener {
        public void onTaskStart(DownloadTask task) {
        }

        public void onTaskStop(DownloadTask task) {
        }

        public void onTaskCancel(DownloadTask task) {
        }

        public void onTaskFail(DownloadTask task) {
        }

        public void onTaskComplete(DownloadTask task) {
        }

        public void onTaskRunning(DownloadTask task) {
        }
    }
}
