// Stand-in for the Weibo SDK's ImageObject: a shared image.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends MediaObject {
    private Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
