/*
 * Handles taps on a card's entry row: it opens the entry's URL in a web view using the binder's
 * current activity, then reports the click event.
 */
package unnamed;

import android.view.View;

import com.dorrario.protocol.Wallet.Public.Entry;

class InsuranceClickListener implements View.OnClickListener {

    final BankCardBinder owner;

    final Entry entry;

    InsuranceClickListener(BankCardBinder bankCardBinder, Entry entry) {
        this.owner = bankCardBinder;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(BankCardBinder.getActivity(this.owner), this.entry.url);
        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.insurance.click", "wallet", 0, 0, "", "", "", "");
    }
}
