package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout's RefreshHeader: the view shown at the top while refreshing.
 */
public interface RefreshHeader {
    View getView();
}
