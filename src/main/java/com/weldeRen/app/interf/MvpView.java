package com.weldeRen.app.interf;

/**
 * Callbacks every MVP view offers its presenter.
 */
public interface MvpView {

    void showError(int errorCode);

    /**
     * A null message means "nothing to show" (empty list or not logged in).
     */
    void showEmpty(String msg);
}
