/*
 * Receives the result of a wallet balance query as a TenPayInfo. Unless the activity is finishing,
 * it dismisses the loading indicator, saves the balance in encrypted preferences and shows it. A
 * null result only logs a failure with code -1 through onQueryFailed. The saved and shown balance
 * is 0 when the balance is absent or is not a valid long.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.data.TenPayInfo;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.qphone.base.util.QLog;

public class WalletCallback implements QvipPayWalletActivity.CallBack
{
	final QvipPayWalletActivity activity;

	public WalletCallback(QvipPayWalletActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCallback(Object data) {
		// Data that is not a TenPayInfo throws ClassCastException here. Null passes through and is
		// treated as a failed query.
		this.handleTenPayInfo((TenPayInfo)data);
	}

	public void handleTenPayInfo(TenPayInfo info) {
		if (!this.activity.isFinishing()) {
			QvipPayWalletActivity.dismissLoading(this.activity);
			if (info == null) {
				this.onQueryFailed(-1, "");
			}
			else {
				final SharedPreferences prefs = this.activity.getPrefs();
				long l = 0;
				if (info.hasBalance()) {
					try {
						l = Long.parseLong(info.balance);
					}
					catch (NumberFormatException ex) {
						if (QLog.isColorLevel()) {
							QLog.e("QvipPayWalletActivity", 2, ex, new Object[0]);
						}
						// After a parse failure, l stays 0. So a balance of "abc" hides the
						// balance view but still saves and sets 0.
						QvipPayWalletActivity.getBalanceView(this.activity).setVisibility(View.INVISIBLE);
					}
				}
				if (prefs != null) {
					try {
						// A failed write is only logged and does not stop the balance from being
						// shown.
						DorraRioUtils.putEncryptUserValue("last_balance_", prefs, "" + l);
					}
					catch (Exception ex2) {
						if (QLog.isColorLevel()) {
							QLog.e("QvipPayWalletActivity", 2, "putEncryptUserValue failed! ", ex2);
						}
					}
				}
				QvipPayWalletActivity.setBalance(this.activity, l);
				QvipPayWalletActivity.refreshBalance(this.activity);
			}
		}
	}

	public void onQueryFailed(int errorCode, String msg) {
		DorraRioUtils.log("queryTenPayData failed , errorCode = " + errorCode + " msg = " + msg);
	}
}
