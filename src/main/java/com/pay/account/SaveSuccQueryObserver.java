/*
 * Shows the balance on the post-top-up screen when the keys were already present and the query
 * went out directly. onFinish renders the stored balance for any result code. Error and stop stop
 * the animation, pop the activity and report error -1 with the answer's message.
 */
package com.pay.account;

import android.widget.TextView;

import com.pay.AndroidPay;
import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APLog;
import com.pay.ui.common.APUICommonMethod;

import java.text.DecimalFormat;

final class SaveSuccQueryObserver
implements IAPHttpAnsObserver
{

	private APBalanceSaveSuccActivity activity;

	SaveSuccQueryObserver(APBalanceSaveSuccActivity activity)
	{
		this.activity = activity;
	}

	public final void onError(APBaseHttpAns ans)
	{
		activity.head.stopAnimation();
		APUICommonMethod.popActivity();
		APCommMethod.balanceErrorCallBack(-1, ans.getResultMessage());
	}

	public final void onFinish(APBaseHttpAns ans)
	{
		activity.head.stopAnimation();
		AndroidPay.singleton().isUILaunched = true;
		// This local shadows the field and refers to the same object.
		APBalanceSaveSuccActivity activity = this.activity;
		try
		{
			// The balance is in small units: for save type 3, 500 is shown as "5" with "0.##"; for
			// other types, 500 is shown as "50" with "0.#".
			float accountBalanceLong = APDataInterface.singleton().getAccountBalance();
			String balanceUnit = "";
			String strBalance = "";
			DecimalFormat decimalformat = new DecimalFormat();
			if (APDataInterface.singleton().getSaveType() == 3)
			{
				decimalformat.applyPattern("0.##");
				balanceUnit = APCommMethod.getStringId(activity, "boss_unipay_qb");
				strBalance = decimalformat.format(accountBalanceLong / 100F);
			}
			else
			{
				decimalformat.applyPattern("0.#");
				balanceUnit = APCommMethod.getStringId(activity, "boss_unipay_qd");
				strBalance = decimalformat.format(accountBalanceLong / 10F);
			}
			TextView text = (TextView) activity.findViewById(APCommMethod.getId(activity, "boss_unipay_balanceNumber"));
			text.setText(strBalance);
			text = (TextView) activity.findViewById(APCommMethod.getId(activity, "boss_unipay_balanceUnit"));
			text.setText((new StringBuilder(String.valueOf(" "))).append(balanceUnit).toString());
		}
		catch (Exception e)
		{
			// Failures are only logged, so the screen keeps its previous numbers.
			APLog.i("APBalanceSaveSuccActivity setAccountBalance", e.toString());
		}
	}

	public final void onStop(APBaseHttpAns ans)
	{
		activity.head.stopAnimation();
		APUICommonMethod.popActivity();
		APCommMethod.balanceErrorCallBack(-1, ans.getResultMessage());
	}
}
