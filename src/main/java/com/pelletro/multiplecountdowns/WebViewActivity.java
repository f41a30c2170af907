/*
 * Shows a web page in this page's WebView. The URL comes from the launching intent's "url" extra
 * and the title bar text from its "title" extra. The back button closes the page, and the title
 * and menu clicks do nothing.
 */
package com.pelletro.multiplecountdowns;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.pelletro.multiplecountdowns.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

//显示"url"网页，标题为"title"
public class WebViewActivity extends BaseActivity implements TitleBarView.onItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        TitleBarView titleBarView = findViewById(R.id.web_titlebar);
        titleBarView.setTitle(getIntent().getStringExtra("title"));
        titleBarView.setOnItemClickListener(this);
        WebView webView = findViewById(R.id.web_view);
        // The page loads inside the WebView in this layout; the title bar stays above it.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onMenuClick(View view) {
    }
}
