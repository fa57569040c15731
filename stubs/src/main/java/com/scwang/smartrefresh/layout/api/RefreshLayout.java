package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (1.x), with the calls the app makes.
 */
public interface RefreshLayout {
    /** In dp. */
    void setHeaderHeight(float heightDp);

    void setRefreshHeader(RefreshHeader header);

    void setOnRefreshListener(OnRefreshListener listener);

    void finishRefresh();
}
