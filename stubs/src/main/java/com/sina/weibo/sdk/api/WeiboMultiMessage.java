// Stand-in for the Weibo SDK's WeiboMultiMessage: text, image and one media item shared together.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public MediaObject mediaObject;
}
