/*
 * Shows a web page whose URL comes from an intent extra, with JavaScript on and an optional
 * toolbar title from another extra. A loading dialog is shown before the load and dismissed when
 * the page finishes. Without network a snackbar is shown and nothing is loaded.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.torbetia.R;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    private com.torbetia.utils.LoadingDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        }
        progressDialog = new LoadingDialog(WebViewActivity.this, "Please wait...");

        // Fits the page to the screen width by turning overview mode on with the wide viewport
        // off, and adds pinch zoom controls.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.setWebChromeClient(new WebChromeClient());


        // Nothing is loaded when the intent has no extras, and the dialog is not shown in that
        // case.
        if(NetworkUtils.isNetworkAvailable(this)){
            if (getIntent().getExtras() != null) {
                String url = getIntent().getExtras().getString(AppUtils.EXTRA_URL);

                if (getIntent().getExtras().containsKey("torbetia.intent.extra.name")) {
                    getSupportActionBar().setTitle(getIntent().getExtras().getString("torbetia.intent.extra.name"));
                }

                progressDialog.show();

                mWebView.loadUrl(url);
            }
        } else{
            Snackbar.make(mWebView,getString(R.string.no_network), Snackbar.LENGTH_SHORT).show();
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished page, including pages reached through links, lands here; the
                // isShowing check makes the repeat calls harmless.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (progressDialog != null) {
            progressDialog.dismissSafely(WebViewActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
