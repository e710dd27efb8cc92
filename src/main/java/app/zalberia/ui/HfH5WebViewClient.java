package app.zalberia.ui;

import android.app.ProgressDialog;

import com.pay.ui.channel.APHFH5Activity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import unnamed.PayBuyController;

/**
 * The phone-bill H5 page's web client: the page ends by redirecting to midasqq.hfh5.success or
 * midasqq.hfh5.fail (the activity appends them to the url); success opens the result screen,
 * failure closes the page. The wait dialog goes when a page has loaded.
 */
public class HfH5WebViewClient extends WebViewClient {
    private final APHFH5Activity activity;

    public HfH5WebViewClient(APHFH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        PayBuyController.logInfo("APHFH5Activity", "shouldOverrideUrlLoading url = " + url);
        if (url != null && url.contains("midasqq.hfh5.success")) {
            APHFH5Activity.finishWithSuccess(activity);
            return true;
        }
        if (url != null && url.contains("midasqq.hfh5.fail")) {
            APHFH5Activity.finishActivity(activity);
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ProgressDialog dialog = APHFH5Activity.getProgressDialog(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
