/*
 * Handles a tap on a card in the bank card list. Taps that come too soon after the last accepted
 * one are ignored, using the activity's lastClickTime, which this listener both reads and updates.
 * An accepted tap on an SPFA card opens the card's jump URL and marks the list as needing a
 * refresh. Any other card opens its detail view through the activity's adapter and recolors the
 * bars with the card color. Each case reports its own click event.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPayBankListActivity;
import com.dorrario.data.TenPayInfo;

public class BankCardClickListener implements OnCardClickListener {

    final QvipPayBankListActivity activity;

    public BankCardClickListener(QvipPayBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardClick(View view, TenPayInfo.BankCardInfo card) {
        long now = System.currentTimeMillis();
        // Ignore clicks that follow the previous one too quickly
        if (com.dorrario.utils.DorraRioUtils.isClickAllowed(activity.lastClickTime, now)) {
            // The time is stored only for accepted clicks, so the debounce window runs from the
            // last click that went through, not from the rejected ones.
            activity.lastClickTime = now;
            if (card != null) {
                if (card.cardType.equals("SPFA")) {
                    com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(activity, card.jumpUrl);
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.autofriendpay.click", "wallet", 0, 0, "", "", card.uin, "");
                    // Flags the activity so the list is refreshed later; only the SPFA branch sets
                    // this flag.
                    QvipPayBankListActivity.setNeedRefresh(activity, true);
                } else {
                    // The detail view opens only when an adapter exists, but the bar colors and
                    // the click report below run either way.
                    if (QvipPayBankListActivity.getBankCardAdapter(activity) != null) {
                        QvipPayBankListActivity.getBankCardAdapter(activity).showDetail(view, card, QvipPayBankListActivity.getCardListener(activity), null, QvipPayBankListActivity.getRequestListener(activity));
                    }
                    activity.setBarColors(card.color, card.color);
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.bankcard.click", "wallet", 0, 0, "", "", "", "");
                }
            }
        }
    }
}
