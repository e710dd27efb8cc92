/*
 * Handles taps on the banner ad image: when the banner has basic data, it opens that data's URL in
 * a web view and, if its PV value is non-empty, reports a banner click event.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class BannerClickListener implements View.OnClickListener {

    final BannerImageCallback bannerCallback;

    BannerClickListener(BannerImageCallback client) {
        this.bannerCallback = client;
    }

    @Override
    public void onClick(View v) {
        // If the banner has no basic data, the tap does nothing.
        if (this.bannerCallback.banner.basic != null) {
            com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this.bannerCallback.owner.context, this.bannerCallback.banner.basic.url);
            if (!TextUtils.isEmpty(this.bannerCallback.banner.basic.PV)) {
                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "pay.shouye.newtopbannerclick", "wallet", 0, 0, this.bannerCallback.banner.basic.PV, "", "", "");
            }
        }
    }
}
