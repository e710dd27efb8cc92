/*
 * Opens the single-card button's action URL in a web view from the owning callback's activity,
 * then reports the single-card click event.
 */
package unnamed;

import android.view.View;

class ApplySingleCardClickListener implements View.OnClickListener {
    final ApplyCardBannerCallback owner;

    ApplySingleCardClickListener(ApplyCardBannerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this.owner.activity, this.owner.singleCardButton.action);
        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.applysinglecreditcard.click", "wallet", 0, 0, "", "", "", "");
    }
}
