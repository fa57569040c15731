// Stand-in for the Weibo SDK's media object base: what every shared item carries.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class MediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    private Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
