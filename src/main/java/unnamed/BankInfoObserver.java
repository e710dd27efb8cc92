/*
 * Receives the response to the bank info request sent by BankCardDetailPanel. The response is
 * ignored if the call failed, the panel was dismissed, or the activity is gone or finishing. For
 * type 12 with a GetBankInfoRsp, each entry that has basic info becomes a clickable row in the
 * panel's itemsContainer, and a show event is reported with the entry's id. Rows added before the
 * expand animation ends stay hidden until ItemFadeInListener reveals them.
 */
package unnamed;

import com.dorrario.activity.sso.DorraRioUIObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorrario.protocol.Wallet.GetBankInfoRsp;
import com.dorrario.protocol.Wallet.Public.BankExtraInfo;
import com.tencent.mobileqq.widget.FormSimpleItem;

class BankInfoObserver implements DorraRioUIObserver {

    final BankCardDetailPanel owner;

    BankInfoObserver(BankCardDetailPanel bankCardDetailPanel) {
        this.owner = bankCardDetailPanel;
    }

    @Override
    public void onUIUpdate(int type, boolean isSuccess, boolean z2, Object data) {
        // dismiss sets activity to null and isShowing to false, so either check stops updates
        // after the panel closes.
        if (!isSuccess || this.owner.activity == null || this.owner.activity.isFinishing() || !this.owner.isShowing()) {
            return;
        }
        // Type 12 is the only type handled; all other types are ignored.
        switch (type) {
            case 12: {
                if (data != null && (data instanceof GetBankInfoRsp)) {
                    GetBankInfoRsp getBankInfoRsp = (GetBankInfoRsp) data;
                    if (getBankInfoRsp != null && getBankInfoRsp.vecInfo != null && getBankInfoRsp.vecInfo.size() > 0) {
                        for (int index = 0; index < getBankInfoRsp.vecInfo.size(); index++) {
                            BankExtraInfo bankExtraInfo = getBankInfoRsp.vecInfo.get(index);
                            // Entries without basic info are skipped, but the index == 0 test below
                            // still counts them.
                            if (bankExtraInfo != null && bankExtraInfo.basic != null) {
                                FormSimpleItem rowItem = new FormSimpleItem(this.owner.activity);
                                rowItem.setClickableStyle(true);
                                // For a non-credit card the first entry uses one background and
                                // every other row another. Credit cards always use the second
                                // background, because the credit row already sits above.
                                if (!this.owner.cardInfo.cardType.equals("CREDIT") && index == 0) {
                                    rowItem.setBackgroundResource(2130845798);
                                } else {
                                    rowItem.setBackgroundResource(2130845795);
                                }
                                rowItem.setLeftText(bankExtraInfo.basic.name);
                                // Each row gets a listener that holds its own BankExtraInfo.
                                rowItem.setOnClickListener(new YunyinClickListener(this, bankExtraInfo));
                                this.owner.itemsContainer.addView(rowItem, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                // Once the animation has ended, new rows show at once, without the
                                // fade.
                                if (!this.owner.animationDone) {
                                    rowItem.setVisibility(View.GONE);
                                }
                                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.bankcard.yunyin.show", "wallet", 0, 0, "" + bankExtraInfo.basic.id, "", "", "");
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public int getObserverId() {
        return -1;
    }
}
