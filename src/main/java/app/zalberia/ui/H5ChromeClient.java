/*
 * Handles window-creation requests for the H5 pay page by accepting every one.
 */
package app.zalberia.ui;

import android.os.Message;

import com.pay.ui.channel.APHFH5Activity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public final class H5ChromeClient extends WebChromeClient {
    final APHFH5Activity activity;

    public H5ChromeClient(APHFH5Activity aPHFH5Activity) {
        this.activity = aPHFH5Activity;
    }

    /**
     * Returns true for each request and leaves resultMsg unsent.
     */
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return true;
    }
}
