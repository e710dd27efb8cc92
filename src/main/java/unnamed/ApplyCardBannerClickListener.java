/*
 * Opens the banner entry's URL in a web view from the owning callback's activity, then reports the
 * banner click event.
 */
package unnamed;

import android.view.View;

class ApplyCardBannerClickListener implements View.OnClickListener {
    final ApplyCardBannerCallback owner;

    ApplyCardBannerClickListener(ApplyCardBannerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this.owner.activity, this.owner.bannerEntry.url);
        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.applycreditcardbanner.click", "wallet", 0, 0, "", "", "", "");
    }
}
