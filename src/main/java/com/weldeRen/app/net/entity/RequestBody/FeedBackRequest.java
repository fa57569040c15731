package com.weldeRen.app.net.entity.RequestBody;

/**
 * Body type of FeedBackService.feedBack, which nothing calls.
 */
public class FeedBackRequest {
}
