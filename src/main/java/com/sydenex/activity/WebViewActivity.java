/*
 * Shows a web page whose address and title arrive as the "url" and "title" intent extras, with
 * JavaScript enabled in the WebView.
 */
package com.sydenex.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_web_view)
public class WebViewActivity extends BaseActivity {

    String url;
    String title;
    @ViewInject(R.id.wb)
    private WebView wb;

    @Override
    protected void getData() {
        // Both extras are read in getData, which runs before bindValues uses them for the title
        // bar and the page load.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void bindValues() {
        addTitle(title, true);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.loadUrl(url);
    }
}
