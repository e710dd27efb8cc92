/*
 * Show/hide listener that is also told when a WebView is attached or detached.
 */
package unnamed;

import com.tencent.smtt.sdk.WebView;

public interface WebViewListener extends ShowHideListener
{
	void onWebViewAttached(WebView wv);
	
	void onWebViewDetached(WebView wv);
}
