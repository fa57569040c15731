// Stand-in for Qiniu's UploadOptions: a parameter type only (the app passes null).
package com.qiniu.android.storage;

public final class UploadOptions {
    private UploadOptions() {
    }
}
