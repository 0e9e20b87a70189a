/*
 * Shows a fixed web article on sample photo standards in a WebView. initView sets the layout and
 * shows a progress dialog. It enables JavaScript, zoom and a wide viewport, then loads the page.
 * The dialog closes on a timer rather than when loading finishes.
 */
package com.pritetor.decxsm.Activity;

import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.view.CustomProgress;

public class PhotoStandardActivity extends BaseActivity {


    private String url;
    private CustomProgress customProgress;
    private String className;
    private WebView web_hangdetail;
    private ImageView right_image;

    @Override
    public void initView() {
        setContentView(R.layout.activity_photo_standard);
        setTitleBar("样品拍照标准");
        customProgress = CustomProgress.show(this,"", true);
        url = "http://www.market-portal.example/trade/push/article?classId=1&articleId=128";
        // 设置WebView属性，能够执行Javascript脚本
        web_hangdetail = (WebView) findViewById(R.id.web_hangdetail);
        web_hangdetail.getSettings().setJavaScriptEnabled(true);
        web_hangdetail.setWebChromeClient(new WebChromeClient());
        // 设置可以支持缩放
        web_hangdetail.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        web_hangdetail.getSettings().setBuiltInZoomControls(true);
        // Wide viewport together with overview mode fits the page width to the screen on first
        // load.
        web_hangdetail.getSettings().setUseWideViewPort(true);
        web_hangdetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_hangdetail.getSettings().setLoadWithOverviewMode(true);
        // 加载需要显示的网页
        web_hangdetail.loadUrl(url);
        // The dialog closes after a fixed 2000 ms, whether or not the page has loaded. The check
        // skips the cancel if the dialog is already gone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
            }
        }, 2000);
    }

    @Override
    public void widgetClick(View v) {

    }

}
