/*
 * Handles a tap on an account entry. A time-based filter on the activity's lastUpdateTime runs
 * first. The handler then picks a report name from the entry type and, for a type-6 corner marker,
 * stores the server time in preferences. Finally it opens either the bank card list or the entry
 * URL with that report name.
 */
package unnamed;

import android.text.TextUtils;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.activity.QvipPayBankListActivity;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

public class EntryClickListener implements EntryConsumer {
    final QvipPayAccountActivity activity;

    public EntryClickListener(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ActionCallback action, Entry entry) {
        long now = System.currentTimeMillis();
        // RedPointClickListener uses the same lastUpdateTime, so a tap on either one can suppress
        // a quick tap on the other.
        if (!com.dorrario.utils.DorraRioUtils.isClickAllowed(this.activity.lastUpdateTime, now)) {
            return;
        }

        // The time is recorded before the null check, so a null entry still counts as a click for
        // the filter.
        this.activity.lastUpdateTime = now;
        if (entry == null) {
            return;
        }

        String reportName = null;
        if (entry != null && !TextUtils.isEmpty(entry.url)) {
            // Unlisted types, or an entry with an empty URL, leave reportName null. For example,
            // type 4 gives "account.licai.click" and type 2 gives null.
            switch ((int) entry.type) {
                case 3:
                    reportName = "account.creditpay.click";
                    break;

                case 4:
                    reportName = "account.licai.click";
                    break;

                case 5:
                    reportName = "account.jieqian.click";
                    break;

                case 1:
                    reportName = "applycreditcard";
                    break;

                case 6:
                    reportName = "account.jifen.click";
                    break;

                case 10:
                    reportName = "account.realname.click";
                    break;

                default:
                    reportName = null;
                    break;
            }
        }

        // Remember when the corner marker of this entry was consumed
        if (entry.market != null && entry.market.type == 6) {
            action.onConfirm();
            // The key joins the account uin and the marker type; uin 12345 gives
            // "is_account_entry_type_corner_valid_12345_6". The value is the current server time.
            String key = "is_account_entry_type_corner_valid_" + com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin() + "_" + entry.market.type;
            long serverTime = NetConnInfoCenter.getServerTime();
            this.activity.getPrefs().edit().putLong(key, serverTime).commit();
        }

        action.onCancel();

        // This entry is matched by its display name, not its type. It opens the bank list with the
        // activity's payment info and bound card instead of its URL.
        if ("我的银行卡".equals(entry.entryName)) {
            QvipPayBankListActivity.start(this.activity, this.activity.tenPayInfo, QvipPayAccountActivity.getBindBankCard(this.activity));
            com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.mycard.click", "wallet", 0, 0, "", "", "", "");
            return;
        }

        QvipPayAccountActivity.openUrlAndReport(this.activity, entry.url, reportName);
    }
}
