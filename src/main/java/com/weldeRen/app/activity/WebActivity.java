/*
 * Opens a web page in an embedded WebView, taking the address, top-bar title and zoom flag from
 * the launching intent's extras. initViews finds the WebView, init configures it and starts the
 * load, and onDestroy releases it; init relies on wv_web having already been found in initViews.
 */
package com.weldeRen.app.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.base.BasePresenter;

/**
 * 网页：extras "url"（String）、"isZoom"（boolean，是否可缩放）、"title"（String，顶栏标题）。
 */
public class WebActivity extends BaseActivity {
    private WebView wv_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_web);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
        wv_web = (WebView) findViewById(R.id.wv_web);
    }

    @Override
    protected void init() {
        // The extras bundle must carry these keys; a missing "isZoom" reads as false, so zoom is
        // off unless asked for.
        Bundle extras = getIntent().getExtras();
        setTopTitle(extras.getString("title"));
        boolean isZoom = extras.getBoolean("isZoom");
        WebSettings settings = wv_web.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays a page out at its declared width and
        // scales it to fit the screen on load.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(isZoom);
        settings.setBuiltInZoomControls(isZoom);
        // When isZoom is true, pinch zoom works, but the on-screen zoom buttons stay hidden.
        settings.setDisplayZoomControls(false);
        // 页内链接在本页打开
        wv_web.setWebViewClient(new WebViewClient());
        wv_web.loadUrl(extras.getString("url"));
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected BasePresenter obtainPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView here releases its page and resources when the screen closes.
        wv_web.destroy();
        super.onDestroy();
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {

    }
}
