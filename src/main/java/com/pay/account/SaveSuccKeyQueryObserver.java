/*
 * Shows the balance on the post-top-up screen after a key exchange, reaching the activity through
 * the key callback that created this observer. Error and stop end the flow with error -1 and the
 * answer's message.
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

final class SaveSuccKeyQueryObserver
implements IAPHttpAnsObserver
{

	private SaveSuccKeyCallBack keyCallBack;

	SaveSuccKeyQueryObserver(SaveSuccKeyCallBack callback)
	{
		this.keyCallBack = callback;
	}

	public final void onError(APBaseHttpAns ans)
	{
		keyCallBack.activity.head.stopAnimation();
		APUICommonMethod.popActivity();
		APCommMethod.balanceErrorCallBack(-1, ans.getResultMessage());
	}

	public final void onFinish(APBaseHttpAns ans)
	{
		// Every finished answer stops the animation and is rendered, whatever its result code.
		keyCallBack.activity.head.stopAnimation();
		AndroidPay.singleton().isUILaunched = true;
		APBalanceSaveSuccActivity activity = keyCallBack.activity;
		try
		{
			// Uses the same scaling as the other observers. Save type 3 divides by 100 with up to
			// two decimals, so 250 gives "2.5"; any other type divides by 10 with one decimal, so
			// 250 gives "25".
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
			// A missing view or a failed lookup is only logged, and the views keep their old text.
			APLog.i("APBalanceSaveSuccActivity setAccountBalance", e.toString());
		}
	}

	public final void onStop(APBaseHttpAns ans)
	{
		keyCallBack.activity.head.stopAnimation();
		APUICommonMethod.popActivity();
		APCommMethod.balanceErrorCallBack(-1, ans.getResultMessage());
	}
}
