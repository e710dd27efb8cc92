/*
 * Runs when the banner is exposed. It reports a show event and preloads the exposure URL that
 * AdImageCallback saved in the activity's pendingQbText.
 */
package unnamed;

import android.view.View;

class AdShowListener implements AdExposureCallback {
    final AdImageCallback owner;

    AdShowListener(AdImageCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(View view) {
        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.GDTad.show", "wallet", 0, 0, "", "", "", "");
        this.owner.parentCallback.activity.preloadUrl(this.owner.parentCallback.activity.pendingQbText);
    }
}
