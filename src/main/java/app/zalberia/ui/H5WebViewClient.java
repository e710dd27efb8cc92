package app.zalberia.ui;

import android.graphics.Bitmap;

import com.pay.ui.channel.APHFH5Activity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public final class H5WebViewClient extends WebViewClient {
    final APHFH5Activity activity;

    public H5WebViewClient(APHFH5Activity aPHFH5Activity) {
        this.activity = aPHFH5Activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String str) {
        return super.shouldOverrideUrlLoading(view, str);
    }

    @Override
    public final void onPageFinished(WebView view, String str) {
        super.onPageFinished(view, str);
        APHFH5Activity.a(this.activity).dismiss();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!url.startsWith("http://midasqq.") && !url.startsWith("https://midasqq.")) {
            if (url.startsWith("midasqq.")) {
                if (url.contains("midasqq.hfh5.success")) {
                    APHFH5Activity.b(this.activity);
                    return;
                } else if (url.contains("midasqq.hfh5.fail")) {
                    PayReporter.getInstance().addDetailedRecord("sdk.hf.h5.cancel", SdkConfig.getInstance().getBuyType(), SdkConfig.getInstance().getReportUrl(), "6", null);
                    APHFH5Activity.c(this.activity);
                    return;
                }
            } else {
                super.onPageStarted(view, url, favicon);
                return;
            }
        } else if (url.contains("midasqq.hfh5.success")) {
            APHFH5Activity.b(this.activity);
            return;
        } else if (url.contains("midasqq.hfh5.fail")) {
            PayReporter.getInstance().addDetailedRecord("sdk.hf.h5.cancel", SdkConfig.getInstance().getBuyType(), SdkConfig.getInstance().getReportUrl(), "6", null);
            APHFH5Activity.c(this.activity);
            return;
        }
        super.onPageStarted(view, url, favicon);
    }
}
