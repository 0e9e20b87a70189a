/*
 * Shows the page given by the "url" extra in a WebView with JavaScript on, fitted to the screen
 * width and zoomable. Either the back key or the back icon closes it with result code 2. onCreate
 * binds the views through ButterKnife, so initView and widgetClick are left empty.
 */
package com.pritetor.decxsm.Activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pritetor.decxsm.R;

public class WalletWebActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate; null before that call.
     */
    WebView webviewContent;
    ImageView baseBack;
    private String url;
    @Override
    public void initView() {

    }

    @Override
    public void widgetClick(View view) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_web);
        // Must follow setContentView, since the binder looks up views in the inflated layout, and
        // must precede any use of webviewContent.
        ButterKnife.bind(this);
        statusBarRed();
        url = getIntent().getStringExtra("url");
        webviewContent.getSettings().setJavaScriptEnabled(true);
        webviewContent.setWebChromeClient(new myWebChromeClient());
        webviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
        //设置屏幕适应
        webviewContent.getSettings().setSupportZoom(true);//可以缩放
        webviewContent.getSettings().setBuiltInZoomControls(true);//允许手动缩放
        // The page first opens at 70 percent scale.
        webviewContent.setInitialScale(70);//初始百分比，设置打开页面时，起始缩放的比例
        webviewContent.setHorizontalScrollbarOverlay(true);
        webviewContent.getSettings().setBlockNetworkImage(false);
        // Wide viewport together with overview mode lets the page zoom out to fit the screen
        // width.
        webviewContent.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
        webviewContent.getSettings().setLoadWithOverviewMode(true); //与上述一同使用  支持自适应
        webviewContent.loadUrl(url);
    }

    /**
     * Only passes progress to the default handling; nothing is shown for it.
     */
    private class myWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
    // 捕捉返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with result code 2, the same as the back icon, without stepping through
        // WebView history. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by the binder's click listener on left_icon.
     */
    public void onViewClicked() {
        setResult(2);
        finish();
    }
}
