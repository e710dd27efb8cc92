/*
 * Go button on the small open view. It reports the click, sets RESULT_OK on the credit pay
 * activity and finishes it.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
*内部类
*		显示小额开通界面, 前往按钮的监听器
*
 */
final class GoClickListener implements OnClickListener
{
	private CreditPayActivity owner;
	
	GoClickListener(CreditPayActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		TenpayReporter.buildReportShort(owner.reportContext, owner.getPageName(), "creditpay.smallopen.go", "", "", owner.reportSource, owner.reportScene, owner.reportExtra);
		// setResult must come before finish for the caller to receive RESULT_OK.
		owner.setResult(Activity.RESULT_OK);
		owner.finish();
	}
}
