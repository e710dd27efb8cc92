/*
 * Opens an entry's URL when its red point is tapped, then clears the dot. A dot backed by a
 * red-touch record is hidden and its record removed by path. Otherwise a locally stored dot that
 * is currently shown is hidden, and its preference flag is set to false.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.protocol.Wallet.Public.Entry;

import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;

public class RedPointClickListener implements View.OnClickListener {
    final QvipPayAccountActivity activity;
    final Entry entry;
    final QWalletRedTouchInfo redTouchInfo;

    public RedPointClickListener(QvipPayAccountActivity activity, Entry entry, QWalletRedTouchInfo redTouchInfo) {
        this.activity = activity;
        this.entry = entry;
        this.redTouchInfo = redTouchInfo;
    }

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        // EntryClickListener uses the same lastUpdateTime for its repeat-tap filter, so taps on
        // the two handlers filter each other.
        if (!com.dorrario.utils.DorraRioUtils.isClickAllowed(this.activity.lastUpdateTime, now)) {
            return;
        }

        this.activity.lastUpdateTime = now;

        // The URL opens before the dot is cleared. It always uses the credit-pay report name,
        // whatever the entry's type.
        QvipPayAccountActivity.openUrlAndReport(this.activity, this.entry.url, "account.creditpay.click");
        if (this.redTouchInfo != null) {
            QvipPayAccountActivity.getRedDot(this.activity).setVisibility(View.GONE);
            RedTouchManager.removeRedTouchInfo(this.redTouchInfo.path);
        } else {
            // Locally stored red point: hide it and mark it as consumed
            if (QvipPayAccountActivity.isRedPointShown(this.activity)) {
                QvipPayAccountActivity.getRedDot(this.activity).setVisibility(View.GONE);
                SharedPreferences sp = this.activity.getPrefs();
                if (sp != null) {
                    // The key is built from the prefix, the account uin and the red point id, so
                    // entry.redPoint must be non-null on this path. Nothing is written when the
                    // preferences are null.
                    sp.edit().putBoolean(com.dorrario.utils.DorraRioUtils.buildKey("is_account_business_redpoint_valid_", com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin(), "" + this.entry.redPoint.id), false).commit();
                }
            }
        }
    }
}
