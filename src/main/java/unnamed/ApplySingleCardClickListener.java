package unnamed;

import android.view.View;

/**
 * Opens the single-card button's action and reports the click. The action is read at click time.
 */
class ApplySingleCardClickListener implements View.OnClickListener {
    final ApplyCardBannerCallback owner;

    ApplySingleCardClickListener(ApplyCardBannerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        WalletUtils2.openUrl(this.owner.activity, this.owner.singleCardButton.action);
        WalletUtils2.report("", "account.applysinglecreditcard.click", "wallet", 0, 0, "", "", "", "");
    }
}
