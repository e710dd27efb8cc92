/*
 * On a long press of a card, reports the event and builds an action sheet with two entries. The
 * labels come from string resources and are paired with the values 5 and 3. A BankCardMenuListener
 * holding this listener and the card handles the chosen entry. The sheet is stored on the
 * activity, so the menu listener can find it there and dismiss it.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPayBankListActivity;
import com.dorrario.data.TenPayInfo;

import java.util.LinkedHashMap;

public class BankCardLongClickListener implements OnCardClickListener {

    final QvipPayBankListActivity activity;

    public BankCardLongClickListener(QvipPayBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardClick(View view, TenPayInfo.BankCardInfo card) {
        if (card != null) {
            com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.bankcard.dianhao", "wallet", 0, 0, "", "", "", "");
            // LinkedHashMap keeps insertion order, so the entries are handed on in the order they
            // are put below.
            LinkedHashMap<String, Integer> items = new LinkedHashMap<>();

            items.put(activity.mContext.getString(2131496358), 5);
            items.put(activity.mContext.getString(2131496299), 3);

            QvipPayBankListActivity.setDialog(activity, ActionSheetFactory.create(
                    activity.mContext, activity.mContext.getString(2131496268), items,
                    new BankCardMenuListener(this, card), null));
            ((com.tencent.widget.ActionSheet) QvipPayBankListActivity.getDialog(activity)).setOutsideDismiss(true);
            QvipPayBankListActivity.getDialog(activity).show();
        }
    }
}
