// Stand-in for the host's ad loader (the account page's ads, asked for by position). The host's ad
// back end can't be had: like AdManager, this one holds no ads, so each request is answered at
// once with a successful answer without ads.
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

import tencent.gdt.qq_ad_get;

public class AdRequester {
    private final AdRequestConfig config;
    private final WeakReference<AdCallback> callback;

    public AdRequester(AdRequestConfig config, WeakReference<AdCallback> callback) {
        this.config = config;
        this.callback = callback;
    }

    public void request(WeakReference<Activity> activity) {
        config.adResponse = new qq_ad_get.QQAdGetRsp();
        config.adResponse.ret.set(0);
        AdCallback c = callback == null ? null : callback.get();
        if (c != null) {
            c.onAdResponse(this);
        }
    }

    public AdRequestConfig getAdResult() {
        return config;
    }
}
