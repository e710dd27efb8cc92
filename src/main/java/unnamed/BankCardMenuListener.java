/*
 * Acts on the entry chosen from a card's long-press sheet, and closes the sheet held by the
 * activity first. Index 0 reports a click and opens a fixed web page. Index 1 starts unbinding. A
 * card flagged isYDTCard gets a confirm dialog whose OK is handled by UnbindYdtOkListener. Any
 * other card has its fields packed as JSON into a Bundle, which is sent to the account activity's
 * deleteCardConform view along with the list activity's bind result receiver.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.activity.QvipPayBankListActivity;
import com.dorrario.data.TenPayInfo;

import org.json.JSONObject;

class BankCardMenuListener implements ItemClickCallback {

    final TenPayInfo.BankCardInfo bankCard;
    final BankCardLongClickListener parent;

    BankCardMenuListener(final BankCardLongClickListener parent, final TenPayInfo.BankCardInfo bankCard) {
        this.parent = parent;
        this.bankCard = bankCard;
    }

    @Override
    public void OnClick(View view, int whichButton) {
        // Dismissed before the switch, so the sheet closes for every index, including ones the
        // switch does not handle.
        QvipPayBankListActivity.getDialog(this.parent.activity).dismiss();
        switch (whichButton) {
            case 0:
                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.bankcard.security", "wallet", 0, 0, "", "", "", "");
                com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this.parent.activity, "https://www.gardatec.com/v2/html5/basic/public/agreement/coverage.shtml?_wv=7");
                return;
            case 1:
                if (bankCard.isYDTCard) {
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "unbind.ydt.show", "110", 0, 0, "", "", "", "");
                    DialogUtils.createConfirmDialog(this.parent.activity.mContext, 230, null, this.parent.activity.mContext.getString(2131496392),
                                    this.parent.activity.mContext.getString(2131496267), null, null, new UnbindYdtOkListener(this));
                    return;
                }

                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.bankcard.unbind", "wallet", 0, 0, "", "", "", "");
                // A failing put is swallowed, so extra_data then carries only the fields added
                // before the failure.
                JSONObject bankcardJson = new JSONObject();
                try {
                    bankcardJson.put("bank_name", bankCard.bankName);
                    bankcardJson.put("image_id", bankCard.imageId);
                    bankcardJson.put("card_tail", bankCard.cardTail);
                    bankcardJson.put("bind_serial", bankCard.bindSerial);
                    bankcardJson.put("bank_type", bankCard.bankType);
                } catch (Exception e) {
                }

                Bundle data = new Bundle();
                data.putString("extra_data", bankcardJson.toString());
                data.putInt("come_from", 2);
                QvipPayAccountActivity.gotoTenPayView("deleteCardConform", data, QvipPayBankListActivity.getBindResultReceiver(this.parent.activity), this.parent.activity);
                return;
            // Any other index does nothing beyond the dismissal above.
            default:
                break;
        }
    }
}
