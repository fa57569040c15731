/*
 * Static helpers that hand image loading to Glide, each showing the failIcon drawable resource in
 * the ImageView when the load fails.
 */
package com.weldeRen.app.utils.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class ImageViewUtils {

    public static void loadImage(Context context, String url, ImageView imageView, int failIcon) {
        Glide.with(context).load(url).error(failIcon).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int failIcon, RequestListener requestListener) {
        // Glide notifies the listener on success or failure of the request before it updates the
        // ImageView.
        Glide.with(context).load(url).listener(requestListener).error(failIcon).into(imageView);
    }

    /**
     * Loads a local file instead of a URL.
     */
    public static void loadImage(Context context, File file, ImageView imageView, int failIcon) {
        Glide.with(context).load(file).error(failIcon).into(imageView);
    }

}
