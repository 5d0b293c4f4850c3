package com.landevio.job;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.landevio.job.base.BaseTitleBarActivity;

/**
 * Shows the page named by the "url" extra; links open inside the same view.
 */
public class WebViewActivity extends BaseTitleBarActivity {

    @Bind(R.id.wv_content)
    WebView wvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_web_view);
        wvContent.setWebViewClient(new WebViewClient());
        wvContent.loadUrl(getIntent().getStringExtra("url"));
    }
}
