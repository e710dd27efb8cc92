/*
 * Runnable run after a request completes in BankPayActivity. It always hides the loading view;
 * only request id 7 of AjClassHolder.className goes further. That path invalidates the session
 * cache, reports the unbind and hides the keyboard panel. It then shows a success dialog whose
 * dismissal finishes the activity, flags the per-uin preferences for a bind-card refresh and sets
 * an OK result.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.AjClassHolder;
import com.gardatec.android.qqplugin.util.SessionCache;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class UnbindBankTask implements Runnable
{
	private int requestId;
	private String requestName;
	final BankPayActivity activity;

	UnbindBankTask(BankPayActivity activity, String requestName, int requestId)
	{
		this.activity = activity;
		this.requestName = requestName;
		this.requestId = requestId;
	}

	@Override
	public final void run() {
		if (this.activity.loadingView != null)
			this.activity.loadingView.setVisibility(View.GONE);
		
		if (AjClassHolder.className.equals(this.requestName))
		{
			switch (this.requestId)
			{
			case 7:
			{
				//解除绑卡
				SessionCache.getInstance().invalidate();
				TenpayReporter.buildReport(this.activity.uin, 103, "extra.unbind.ok", "", "", 2, "", this.activity.resultReceiver);
				this.activity.keyboardPanel.setVisibility(View.GONE);
				this.activity.showDismissDialog(this.activity.context, this.activity.getString(R.string.qb_tenpay_btn_delete_bank_success), new UnbindFinishListener(this));
				// The preference file name includes the uin, so each account keeps its own refresh
				// flag. commit writes the flag synchronously.
				SharedPreferences.Editor editor = this.activity.getSharedPreferences("qb_tenpay_pay_"+this.activity.uin, Context.MODE_PRIVATE).edit();
				editor.putBoolean("qrcode_bindcard_refresh", true);
				editor.commit();
				Bundle resultBundle = new Bundle();
				resultBundle.putInt("result", 1);
				resultBundle.putString("retmsg", "");
				// Result bundle carries result 1 and an empty retmsg.
				this.activity.setResultData(0, resultBundle);
				this.activity.setResult(Activity.RESULT_OK);
				break;
			}
			default:
				break;
			}
		}
	}
}
