package unnamed;

import com.tencent.mobileqq.webview.swift.WebViewPlugin;

/**
 * A JS bridge plug-in of the wallet's web views: the wallet web page events (the web view's engine hands it the page events).
 */
public class WalletWebPlugin extends WebViewPlugin {
}
