package com.landevio.job;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.news.ui.NewsCommentActivity;
import com.landevio.job.widget.TitleBarView;

/**
 * Shows the page named by the "url" extra; links open inside the same view. The title bar's 评论
 * opens the comments.
 */
public class WebViewActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.wv_content)
    WebView wvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_web_view);
        mTitleBarView.setOnSubmitClickListener(this);
        wvContent.setWebViewClient(new WebViewClient());
        wvContent.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onSubmitClick() {
        startActivity(new Intent(this, NewsCommentActivity.class));
    }
}
