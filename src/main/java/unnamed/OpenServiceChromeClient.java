/*
 * Lets pages in the service web view open popup windows. Each popup is a new WebView stored on the
 * activity, with JavaScript and automatic window opening turned on.
 */
package unnamed;

import android.os.Message;

import com.pay.ui.payCenter.APOpenServiceWebActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public final class OpenServiceChromeClient extends WebChromeClient {
    final APOpenServiceWebActivity activity;

    public OpenServiceChromeClient(APOpenServiceWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The new view is handed back through the WebViewTransport in resultMsg; sendToTarget
        // completes the popup, and returning true confirms a window was created.
        WebView webView = new WebView(view.getContext());
        APOpenServiceWebActivity.setPopupWebView(this.activity, webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The popup reuses this client, so popups it opens are handled the same way.
        webView.setWebChromeClient(this);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(webView);
        resultMsg.sendToTarget();
        return true;
    }
}
