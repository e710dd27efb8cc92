/*
 * Opens the card-list button's action URL in a web view from the owning callback's activity, then
 * reports the card-list click event.
 */
package unnamed;

import android.view.View;

class ApplyCardListClickListener implements View.OnClickListener {
    final ApplyCardBannerCallback owner;

    ApplyCardListClickListener(ApplyCardBannerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this.owner.activity, this.owner.cardListButton.action);
        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.applycreditcardlist.click", "wallet", 0, 0, "", "", "", "");
    }
}
