/*
 * Handles a tap on the header ad image: it opens the banner's jump URL in a web view through the
 * presenter's activity, then reports event code 102 for that banner.
 */
package unnamed;

import android.view.View;

class AdImageClickListener implements android.view.View.OnClickListener {
    final HeaderAdImageCallback callback;

    AdImageClickListener(HeaderAdImageCallback adImageCallback) {
        this.callback = adImageCallback;
    }

    @Override
    public void onClick(View v) {
        com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this.callback.presenter.activity, this.callback.bannerInfo.jumpUrl);
        this.callback.presenter.reportBannerEvent(102, this.callback.bannerInfo);
    }
}
