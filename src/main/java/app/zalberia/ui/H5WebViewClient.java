/*
 * Watches page loads in the H5 pay WebView and ends the activity when a URL carries a success or
 * failure marker. onPageStarted checks each URL before it loads: a success marker calls
 * finishWithSuccess, a failure marker records a "sdk.hf.h5.cancel" event and calls finishActivity,
 * and anything else loads normally. onPageFinished dismisses the activity's progress dialog once a
 * page completes.
 */
package app.zalberia.ui;

import android.graphics.Bitmap;

import com.pay.ui.channel.APHFH5Activity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import unnamed.DataReportManager;
import unnamed.PayConfig;
import unnamed.ReportParams;

public final class H5WebViewClient extends WebViewClient {
    final APHFH5Activity activity;

    public H5WebViewClient(APHFH5Activity aPHFH5Activity) {
        this.activity = aPHFH5Activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        APHFH5Activity.getProgressDialog(this.activity).dismiss();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // URLs starting with the http or https "midasqq." prefix and bare "midasqq." URLs get the
        // same marker checks; either kind without a marker falls through to the final super call,
        // and any other URL goes straight to super.
        if (!url.startsWith("http://midasqq.") && !url.startsWith("https://midasqq.")) {
            if (url.startsWith("midasqq.")) {
                if (url.contains("midasqq.hfh5.success")) {
                    APHFH5Activity.finishWithSuccess(this.activity);
                    return;
                } else if (url.contains("midasqq.hfh5.fail")) {
                    // The cancel record carries the report amount, the callback URL and the code
                    // "6" before the activity closes.
                    DataReportManager.getInstance().addRecordWithExtra("sdk.hf.h5.cancel", ReportParams.getInstance().getAmount(), PayConfig.getInstance().getCallbackUrl(), "6", null);
                    APHFH5Activity.finishActivity(this.activity);
                    return;
                }
            } else {
                super.onPageStarted(view, url, favicon);
                return;
            }
        } else if (url.contains("midasqq.hfh5.success")) {
            APHFH5Activity.finishWithSuccess(this.activity);
            return;
        } else if (url.contains("midasqq.hfh5.fail")) {
            DataReportManager.getInstance().addRecordWithExtra("sdk.hf.h5.cancel", ReportParams.getInstance().getAmount(), PayConfig.getInstance().getCallbackUrl(), "6", null);
            APHFH5Activity.finishActivity(this.activity);
            return;
        }
        super.onPageStarted(view, url, favicon);
    }
}
