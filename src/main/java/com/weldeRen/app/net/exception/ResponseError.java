package com.weldeRen.app.net.exception;

/**
 * Error body of a refused request: {"error_code": int, "error_message": String}.
 * Local failures (network, unreadable answer) use error_code -1.
 */
public class ResponseError {
    private int error_code;
    private String error_message;

    public ResponseError(int error_code, String error_message) {
        this.error_code = error_code;
        this.error_message = error_message;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }
}
