/*
 * When its dialog is dismissed, finishes the page. If the page's needSetResult flag is set, it
 * first reports a bind-success event chosen from the process flag and sets RESULT_OK. The report
 * tag depends on the flag and on hasPassword: for example, flag 133 without a password gives
 * extra.nopwdbind.ok.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class BindDismissListener implements DialogInterface.OnDismissListener
{
  private RealNameActivity page;

  BindDismissListener(RealNameActivity page)
  {
    this.page = page;
  }

  @Override
  public final void onDismiss(DialogInterface dialog)
  {
	  if (this.page.needSetResult) {
		  if (134 == this.page.getProcessFlag()) {
			  TenpayReporter.report(this.page.sessionId, 134, "extra.registerbind.ok", this.page.uin, this.page.fee, this.page.appId, this.page.appVersion, this.page.extraInfo);
		  } else if (133 == this.page.getProcessFlag()) {
			  if (this.page.hasPassword) {
				  TenpayReporter.report(this.page.sessionId, 133, "extra.pwdbind.ok", this.page.uin, this.page.fee, this.page.appId, this.page.appVersion, this.page.extraInfo);
			  } else {
				  TenpayReporter.report(this.page.sessionId, 133, "extra.nopwdbind.ok", this.page.uin, this.page.fee, this.page.appId, this.page.appVersion, this.page.extraInfo);
			  }
		  }
		  // Any other process flag gets OK with no report.
		  this.page.setResult(Activity.RESULT_OK);
	  }
    // Runs whether or not a result was set, so the page closes on every dismissal.
    this.page.finish();
  }
}
