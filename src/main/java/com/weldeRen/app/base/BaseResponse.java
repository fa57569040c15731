package com.weldeRen.app.base;

/**
 * Body of the answers that carry no data; the data answers extend it.
 * Errors do not come here: they arrive as HTTP 4xx and reach RestAPIObserver.onApiError.
 */
public class BaseResponse {
}
