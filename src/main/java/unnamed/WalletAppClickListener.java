/*
 * Handles clicks on wallet app or folder entries. A click is dropped while patternState is 1, or
 * when DorraRioUtils.isClickAllowed rejects it against the time of the last accepted click.
 * Otherwise the view's tag, an AppService, goes to the activity's onAppClick, and its PV value, if
 * any, is reported as a click event.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.utils.DorraRioUtils;

public class WalletAppClickListener implements View.OnClickListener
{
	final QvipPayWalletActivity activity;

	public WalletAppClickListener(QvipPayWalletActivity activity)
	{
		this.activity = activity;
	}

	/***
	* Called when a view has been clicked.
	*
	* @param v The view that was clicked.
	*/
	@Override
	public void onClick(final View v) {
		if (this.activity.patternState == 1) {
			return;
		}
		final long currentTimeMillis = System.currentTimeMillis();
		// ignore clicks that come too quickly after the previous one
		if (!DorraRioUtils.isClickAllowed(QvipPayWalletActivity.getLastClickTime(this.activity), currentTimeMillis)) {
			return;
		}
		// Only accepted clicks update the stored time, so rejected clicks do not extend the wait.
		QvipPayWalletActivity.setLastClickTime(this.activity, currentTimeMillis);
		final AppService appService = (AppService)v.getTag();
		// onAppClick runs even when the tag is null; only the report below needs the AppService.
		this.activity.onAppClick(appService, v);
		String pv = null;
		if (appService != null) {
			// Type 0 reads PV from app and type 1 from folder. Other types, or missing parts,
			// leave pv null and skip the report.
			if (appService.type == 0 && appService.app != null && appService.app.basic != null) {
				pv = appService.app.basic.PV;
			}else if (appService.type == 1 && appService.folder != null && appService.folder.basic != null) {
				pv = appService.folder.basic.PV;
			}
		}
		if (!TextUtils.isEmpty(pv)) {
			DorraRioUtils.reportClickEvent("", "tuijian", "wallet", 0, 0, pv, "" + this.activity.entrySource, "", "");
		}
	}
}
