// Stand-in for the host's com.tencent.biz.pubaccount.CustomWebView: the host's web view that
// carries the JS bridge plug-in engine (see TouchWebView).
package com.tencent.biz.pubaccount;

import android.content.Context;

import com.tencent.biz.ui.TouchWebView;

public class CustomWebView extends TouchWebView {
    public CustomWebView(Context context) {
        super(context);
    }
}
