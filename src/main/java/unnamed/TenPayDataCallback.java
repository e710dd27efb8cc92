/*
 * Applies the result of the TenPay data query to QvipPayAccountActivity. It stores the info, fills
 * the balance view, shows the entries if they are ready, builds the bank card list and posts a
 * layout refresh. Success and failure both set tenPayQueryFinished and send message 3 to the
 * activity's handler when there is one. Failure also sets tenPayQueryFailed, and a null info on
 * the success path becomes onQueryFailed(-1, ""). The first successful display records a trace
 * once, guarded by the activity's show-finished flag.
 */
package unnamed;

import android.os.Message;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.adapter.DorraRioBankCardsController;
import com.dorrario.data.TenPayInfo;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletPerTrace;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

// 财付通数据查询的回调，成功时显示余额和银行卡列表
public class TenPayDataCallback implements QvipPayAccountActivity.CallBack {
    final QvipPayAccountActivity activity;
    public TenPayDataCallback(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // Any data object other than TenPayInfo throws ClassCastException here.
        TenPayInfo info = (TenPayInfo) data;
        showTenPayInfo(info);
    }

    @Override
    public void onQueryFailed(int resCode, String resMsg) {
        this.activity.tenPayQueryFinished = true;
        this.activity.tenPayQueryFailed = true;
        DorraRioUtils.log("queryTenPayData failed , errorCode = " + resCode + " msg = " + resMsg);
        if (QvipPayAccountActivity.getHandler(this.activity) != null) {
            QvipPayAccountActivity.getHandler(this.activity).sendMessage(Message
                .obtain(QvipPayAccountActivity.getHandler(this.activity), 3));
        }
    }

    public void showTenPayInfo(final TenPayInfo tenPayInfo) {
        this.activity.tenPayQueryFinished = true;
        if (tenPayInfo == null) {
            onQueryFailed(-1, "");
            return;
        } else {
            this.activity.tenPayInfo = tenPayInfo;

            // 标记已显示过财付通信息
            this.activity.tenPayInfoShown = true;

            // 设置余额
            String balance = tenPayInfo.balance;

            try {// 数字格式 进行非空判断
                // balance is in hundredths: "123456" is shown as 1,234.56 with two fixed decimals.
                // A missing or non-numeric string is only printed, the text stays as it was, and
                // the rest still runs.
                if (balance == null) throw new NumberFormatException("balance is null");
                double balance_number = Double.parseDouble(balance) / 100d;

                // With the minimum and maximum fraction digits both set to 2, 5 prints as 0.05 and
                // 1234500 as 12,345.00.
                NumberFormat fmt = NumberFormat.getNumberInstance(Locale.CHINA);
                fmt.setMaximumFractionDigits(2);
                fmt.setMinimumFractionDigits(2);

                String txt = fmt.format(balance_number);
                if ( tenPayInfo.isBalanceVisible() ) {
                    QvipPayAccountActivity.getTenPayBalanceView(activity).setText(txt);
                    txt = String.format(activity.getString(2131432302), new Object[]{txt});
                    DorraRioUtils.setViewContentDescription(QvipPayAccountActivity.getTenPayBalanceView(activity), txt);
                }else {
                    // A hidden balance shows "0.00" and leaves the view's content description
                    // unchanged.
                    QvipPayAccountActivity.getTenPayBalanceView(activity).setText("0.00");
                }

            }catch(NumberFormatException ex) {
                ex.printStackTrace();
            }

            // Entries are shown only when the activity's entriesReady flag is set, using its
            // stored entryData together with this info.
            if (this.activity.entriesReady) {
                this.activity.showEntries(tenPayInfo, this.activity.entryData);
            }

            // 银行卡列表
            List cards = tenPayInfo.bankCards;

            int cardsCount = 0;
            if ( cards != null ) {
                cardsCount = cards.size();
            }

            // The controller is created on the first success and reused on later calls.
            if ( QvipPayAccountActivity.getBankCardsController(activity)  == null) {
                QvipPayAccountActivity.setBankCardsController(this.activity, new DorraRioBankCardsController(activity));
            }

            BankCardClickListener listener = new BankCardClickListener(this);
            QvipPayAccountActivity.getBankCardsController(activity).showBankCards(QvipPayAccountActivity.getBankCardsLayout(activity), cards, QvipPayAccountActivity.getBankCardsHeader(activity), listener);
            // Posted rather than called directly, so updateLayout runs after the current message,
            // once showBankCards has changed the layout.
            QvipPayAccountActivity.getBankCardsLayout(activity).post(new AccountRefreshTask(this));

            if (QvipPayAccountActivity.getHandler(activity) != null) {
                QvipPayAccountActivity.getHandler(activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(activity), 3));
            }

            // The flag makes the trace fire only on the first successful display.
            if (!QvipPayAccountActivity.isShowFinished(activity)) {
                QvipPayAccountActivity.setShowFinished(activity, true);
                QWalletPerTrace.trace("account_show_finished");
            }
        }
    }
}
