package com.weldeRen.app.net.exception;

import com.weldeRen.app.net.exception.base.BaseException;

/**
 * A failed request as the presenters see it; getResponseError() is never null.
 */
public class ApiException extends BaseException {
    private final ResponseError responseError;

    public ApiException(Throwable cause, ResponseError responseError) {
        super(cause);
        this.responseError = responseError;
    }

    public ResponseError getResponseError() {
        return responseError;
    }
}
