package unnamed;

import com.tencent.mobileqq.webview.swift.WebViewPlugin;

/**
 * A JS bridge plug-in of the wallet's web views: the wallet's extra JS API (the web view's engine hands it the page events).
 */
public class WalletExtJsPlugin extends WebViewPlugin {
}
