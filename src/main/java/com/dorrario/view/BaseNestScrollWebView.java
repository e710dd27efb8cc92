/*
 * WebView that reports page starts and finishes to an ILoadingView, passes scroll changes to a
 * header container, and pads the page top to the header's scroll range when it accepts a loaded
 * url. The back key moves back through history. The loadingPending flag limits the onPageStarted
 * call in loadUrl to loads made before setLoadingView has run.
 */
package com.dorrario.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.biz.ui.TouchWebView;

public abstract class BaseNestScrollWebView extends TouchWebView {
    public int scrollY;
    private ILoadingView loadingView;
    public boolean loadingPending = true;
    private unnamed.PullContainer headerView;

    public BaseNestScrollWebView(Context context) {
        super(context);
    }

    public BaseNestScrollWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setLoadingView(ILoadingView view) {
        // A null view, or any call after the first, finishes the current view's loading state
        // first; only the first non-null view is kept, and it is started again on each call.
        if ((view == null) || (!loadingPending)) {
            if (loadingView != null)
                loadingView.onPageFinished(this);
        }
        if (loadingView == null)
            loadingView = view;
        if (loadingView != null)
            loadingView.onPageStarted(this);
        loadingPending = false;
    }

    /** The helper that joins this view's scrolling to the outer scroll view's. */
    public unnamed.WebViewScrollHelper webViewHelper;

    public void setWebViewHelper(unnamed.WebViewScrollHelper helper) {
        webViewHelper = helper;
    }

    public void setHeaderView(unnamed.PullContainer view) {
        headerView = view;
    }

    public void onScrollChanged(int l, int t, int oldL, int oldT, View firstChild) {
        super.super_onScrollChanged(l, t, oldL, oldT);

        // The header follows scrolling only while it is not active; scrollY keeps the latest
        // vertical offset.
        if ((headerView != null) && (!headerView.isActive()))
            headerView.onHeaderScrollChanged(l, t, oldL, oldT);
        scrollY = t;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // javascript: urls, such as those from setPaddingTop, never trigger onPageStarted.
        if (((url.startsWith("http://")) || (url.startsWith("https://"))) && (loadingView != null) && (loadingPending))
            loadingView.onPageStarted(this);
    }

    public void setPaddingTop(int height) {
        // The trailing void 0 gives the javascript: url an undefined result, so the page is not
        // replaced by the expression's value.
        String str = "document.body.style.paddingTop=\"" + UIUtils.pxToDp(getContext(), height) + "px\";void 0";
        loadUrl("javascript:" + str);
    }

    public void onUrlLoaded(String url) {
        if (loadingView != null)
            loadingView.onPageFinished(this);
        if (headerView != null) {
            if (headerView.accepts(url)) {
                headerView.onShown();
                setPaddingTop(headerView.getScrollRange());
            } else {
                headerView.onHidden();
            }
        }
    }


    public boolean goBackIfPossible() {
        boolean result = false;
        if (canGoBack()) {
            goBack();
            result = true;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean result = false;

        // Back is consumed when history exists; otherwise the key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (goBackIfPossible()))
            result = true;
        if (!result) {
            result = super.onKeyDown(keyCode, keyEvent);
        }
        return result;
    }
}
