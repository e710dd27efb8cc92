/*
 * Applies a successful check response to the owning activity: for the check action with result
 * code zero it closes any progress dialog, stores the response as the check result, refreshes the
 * check view and reports "trade.check.show". Any other action or code is ignored.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONObject;

final class CheckResultUpdater implements Runnable {
	private ThirdAppPayActivity owner;
	private final String action;
	private final int resultCode;
	private final JSONObject response;
	
	CheckResultUpdater(ThirdAppPayActivity activity, String action, int resultCode,
			JSONObject response) {
	  this.owner = activity;
		this.action = action;
		this.resultCode = resultCode;
		this.response = response;
	}
	
	@Override
	public final void run() {
		if (action.equals(CardActions.ACTION_CHECK) && resultCode == 0) {
			if (this.owner.progressDialog != null) {
				this.owner.progressDialog.dismiss();
			}
			
			// The response is stored without looking at its retcode, unlike in PayResponseHandler.
			this.owner.checkResult = response;
			ThirdAppPayActivity.updateCheckView(this.owner);
			TenpayReporter.addReportShort(
          this.owner.appId,
          this.owner.reportType,
          "trade.check.show",
          this.owner.orderId,
          this.owner.tokenId,
          this.owner.channel,
          this.owner.source,
          this.owner.receiver);
		}
	}
}
