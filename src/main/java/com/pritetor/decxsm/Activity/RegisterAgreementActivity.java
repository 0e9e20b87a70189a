/*
 * Shows a web page in a WebView, taking the title from the "className" extra and the address from
 * the "url" extra.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritetor.decxsm.R;

public class RegisterAgreementActivity extends BaseActivity {

    private String className;
    private WebView web_hangdetail;
    private String url;

    @Override
    public void initView() {
        setContentView(R.layout.activity_register_agreement);
        className = getIntent().getStringExtra("className");
        setTitleBar(className);

        url = getIntent().getStringExtra("url");
        web_hangdetail = (WebView) findViewById(R.id.web_hangdetail);
        // JavaScript, zoom with built-in controls, wide viewport and overview mode are all set
        // before loadUrl, so the first page load uses them.
        web_hangdetail.getSettings().setJavaScriptEnabled(true);
        web_hangdetail.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        web_hangdetail.setWebViewClient(new WebViewClient());
        web_hangdetail.getSettings().setSupportZoom(true);//支持屏幕缩放
        web_hangdetail.getSettings().setBuiltInZoomControls(true);//显示放大缩小
        web_hangdetail.getSettings().setUseWideViewPort(true);//自适应屏幕
        web_hangdetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_hangdetail.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
        web_hangdetail.loadUrl(url);
    }

    @Override
    public void widgetClick(View v) {

    }
}
