/*
 * Turns the reply to the panel's bank info request into clickable rows, appended to the panel's
 * entry list, one for each entry that has basic info. Results are dropped when the request failed,
 * when the activity is gone or finishing, or when the panel has started closing.
 */
package unnamed;

import com.dorrario.R;

import android.view.View;
import android.widget.LinearLayout;

import com.dorrario.protocol.Wallet.GetBankInfoRsp;
import com.dorrario.protocol.Wallet.Public.BankExtraInfo;
import com.tencent.mobileqq.widget.FormSimpleItem;

class BankInfoCallback implements ProtocolCallback {

    final BankCardPanel panel;

    BankInfoCallback(BankCardPanel bankCardPanel) {
        this.panel = bankCardPanel;
    }

    @Override
    public void onProtocolResult(int type, boolean result, boolean isTimeout, Object data) {
        if (!result || panel.activity == null || panel.activity.isFinishing() || !panel.isExpanded()) {
            return;
        }
        // 12: 银行附加信息请求的返回
        if (type == 12 && data != null && data instanceof GetBankInfoRsp) {
            GetBankInfoRsp rsp = (GetBankInfoRsp) data;

            if (rsp == null || rsp.vecInfo == null || rsp.vecInfo.size() <= 0) {
                return;
            }

            // Entries without basic info are skipped, but i still counts them. So on non-credit
            // cards a row gets the top-item background only when it comes from the reply's first
            // entry; credit cards already start with the repayment row.
            for (int i = 0; i < rsp.vecInfo.size(); i++) {
                BankExtraInfo extraInfo = (BankExtraInfo) rsp.vecInfo.get(i);
                if (extraInfo == null || extraInfo.basic == null) {
                    continue;
                }

                FormSimpleItem item = new FormSimpleItem(panel.activity);
                item.setShowArrow(true);
                if (!panel.bankCard.cardType.equals("CREDIT") && i == 0) {
                    item.setBackgroundResource(R.drawable.card_popup_item_top);
                } else {
                    item.setBackgroundResource(R.drawable.card_popup_item);
                }
                item.setLeftText(extraInfo.basic.name);
                item.setOnClickListener(new BankInfoClickListener(this, extraInfo));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                panel.insuranceListLayout.addView(item, params);
                // Until the opening animation ends, new rows stay gone so PanelFadeInListener can
                // reveal them together.
                if (!panel.infoAnimationDone) {
                    item.setVisibility(View.GONE);
                }

                // Each shown entry is reported with its id.
                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.bankcard.yunyin.show", "wallet", 0, 0,
                        extraInfo.basic.id + "", "", "", "");
            }
        }
    }

    @Override
    public int getProtocolType() {
        return -1;
    }
}
