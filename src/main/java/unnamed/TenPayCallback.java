/*
 * Receives the payment account info and updates the main balance display. On success it stores the
 * info and ready flags in the activity and formats the balance with two decimals. It caches the
 * shown text encrypted, shows the blue belts if the account response is ready, refreshes the
 * entries and sends handler message 3. A null result goes to onFailure with code -1, which sets
 * qbError and also sends message 3.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Message;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.data.TenPayInfo;
import com.tencent.qphone.base.util.QLog;

import java.text.NumberFormat;
import java.util.Locale;

public class TenPayCallback implements OutcomeCallback<TenPayInfo> {
    final QvipPayAccountActivity activity;

    public TenPayCallback(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TenPayInfo tenPayInfo) {
        // dataReady is set before the null check, so it is true after either outcome.
        this.activity.dataReady = true;
        if (tenPayInfo == null) {
            this.onFailure(-1, "");
        } else {
            this.activity.tenPayInfo = tenPayInfo;
            this.activity.tenPayReady = true;
            String balance = tenPayInfo.balance;

            try {
                // The balance is delivered in fen
                double balanceValue = Double.parseDouble(balance) / 100.0D;
                // The China locale groups thousands with commas, and the fixed two decimals give,
                // for example, "123456" → 1234.56 → "1,234.56".
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
                numberFormat.setMaximumFractionDigits(2);
                numberFormat.setMinimumFractionDigits(2);
                String balanceStrWithNoStyle = numberFormat.format(balanceValue);
                String s;
                // Without a balance the text is "0.00", and the content description and fitting
                // are skipped.
                if (tenPayInfo.hasBalance()) {
                    QvipPayAccountActivity.getBalanceText(this.activity).setText(balanceStrWithNoStyle);
                    s = String.format(this.activity.getString(2131497483), balanceStrWithNoStyle);
                    com.dorrario.utils.DorraRioUtils.setViewContentDescription(QvipPayAccountActivity.getBalanceText(this.activity), s);
                    this.activity.shrinkTextsToFit(QvipPayAccountActivity.getBalanceBar(this.activity).getMeasuredWidth(), QvipPayAccountActivity.getBalanceText(this.activity),
                            QvipPayAccountActivity.getQbBar(this.activity).getMeasuredWidth(), QvipPayAccountActivity.getQbText(this.activity));
                } else {
                    QvipPayAccountActivity.getBalanceText(this.activity).setText("0.00");
                }

                // The cached value is whatever the text view now shows, either the formatted
                // amount or "0.00".
                SharedPreferences sp = com.dorrario.utils.DorraRioUtils.getPreferences(activity);
                if (sp != null) {
                    try {
                        com.dorrario.utils.DorraRioUtils.putEncryptUserValue("last_balance_account_", sp, QvipPayAccountActivity.getBalanceText(activity).getText().toString());
                    } catch (Exception e2) {
                        if (QLog.isColorLevel()) {
                            QLog.e(" QvipPayAccountActivity ", 2, "putEncryptUserValue failed! ", e2);
                        }
                    }
                }
            } catch (NumberFormatException e) {
                // An unparsable balance leaves the text and the cache as they were, but the steps
                // below still run.
                e.printStackTrace();
            }

            // The blue belts are shown here only if the account response is already marked ready.
            if (this.activity.accountReady) {
                this.activity.showBlueBelts(this.activity.tenPayInfo, this.activity.accountRsp);
            }

            this.activity.refreshEntryViews(this.activity.tenPayInfo);
            if (!this.activity.isFinishing()) {
            }

            if (QvipPayAccountActivity.getHandler(this.activity) != null) {
                QvipPayAccountActivity.getHandler(this.activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(this.activity), 3));
            }

            // The balance-refreshed flag on the activity limits the show-finished statistic to one
            // report.
            if (!QvipPayAccountActivity.isBalanceRefreshed(this.activity)) {
                QvipPayAccountActivity.setBalanceRefreshed(this.activity, true);
                StatReporter.getInstance(this.activity).report(com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin(), "account_show_finished", true, 0L, 0L, null, null);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        activity.dataReady = true;
        // A failure still sets dataReady; qbError records that this query failed.
        activity.qbError = true;
        com.dorrario.utils.DorraRioUtils.onReportLog("queryTenPayData failed , errorCode = " + errorCode + " msg = " + msg);
        if (QvipPayAccountActivity.getHandler(activity) != null) {
            QvipPayAccountActivity.getHandler(activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(activity), 3));
        }

    }
}
