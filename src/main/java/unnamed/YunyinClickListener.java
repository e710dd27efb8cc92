/*
 * Opens the bound info item's URL in a web view from the observer's owner activity, then reports
 * the click with the item's id as the event's text argument; appending the int id to the builder
 * turns it into that string.
 */
package unnamed;

import android.view.View;

import com.dorrario.protocol.Wallet.Public.BankExtraInfo;

class YunyinClickListener implements View.OnClickListener {
    final BankInfoObserver holder;
    final BankExtraInfo info;

    YunyinClickListener(BankInfoObserver holder, BankExtraInfo info) {
        this.holder = holder;
        this.info = info;
    }

    public void onClick(View view) {
        com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(holder.owner.activity, info.basic.url);
        StringBuilder builder = new StringBuilder();
        builder.append("");
        builder.append(info.basic.id);
        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.bankcard.yunyin.click", "wallet", 0, 0, builder.toString(), "", "", "");
    }
}
