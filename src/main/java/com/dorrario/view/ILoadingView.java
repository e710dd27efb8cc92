/*
 * Loading view contract told when a WebView page starts and finishes, plus pause/resume.
 */
package com.dorrario.view;

import com.tencent.smtt.sdk.WebView;

public interface ILoadingView
        extends IBaseView{
    void onPageStarted(WebView webView);

    void onPageFinished(WebView webView);
}
