/*
 * Checked exception that only wraps a cause, so callers must catch or declare it.
 */
package com.weldeRen.app.net.exception.base;

public class BaseException extends Exception {

    public BaseException(Throwable cause) {
        // Throwable's constructor sets the message to the cause's toString, or null when the cause
        // is null.
        super(cause);
    }
}
