// Stand-in for the host's web browser screen com.tencent.mobileqq.activity.QQBrowserActivity: shows
// the "url" extra in a WebView.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class QQBrowserActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        setContentView(web);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            web.loadUrl(url);
        }
    }
}
