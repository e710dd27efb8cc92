/*
 * Handles the balance answer for the balance screen and updates its views. Error and stop both
 * stop the animation, pop the activity and report error -1 with the answer's message, while
 * onFinish branches on the result code.
 */
package com.pay.account;

import com.pay.AndroidPay;
import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APLog;
import com.pay.ui.common.APUICommonMethod;

import android.widget.TextView;

import java.text.DecimalFormat;

final class BalanceQueryObserver implements IAPHttpAnsObserver
{

	private APBalanceActivity activity;

	BalanceQueryObserver(APBalanceActivity activity)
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
		// Set before the result code is checked, so it applies to every finished answer.
		AndroidPay.singleton().isUILaunched = true;
		int resultCode = ans.getResultCode();
		switch (resultCode)
		{
		// Result 1018 closes the screen and fires the pay callback; 1094 and 1099 return with
		// nothing changed, so the animation keeps running.
		case 1018:
		    activity.finish();
		    APCommMethod.payCallBack();
		    return;

		case 1094:
		case 1099:
		    return;

		case 0:
		    activity.head.stopAnimation();
		    try
		    {
		        // The stored balance is in small units. For save type 3 it is divided by 100 and
		        // shown with up to two decimals, so 1234 becomes "12.34" and 1200 becomes "12".
		        // Otherwise it is divided by 10 with one decimal, so 1234 becomes "123.4".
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
		        text.setText((
		        		new StringBuilder(String.valueOf(" "))).append(balanceUnit).toString());
		        // Reached only when the views were filled without an exception, so the top-up
		        // button stays disabled if that fails.
		        activity.bottomButton.setEnabled(true);
		    }
		    catch (Exception e)
		    {
		    	APLog.i("APBalanceActivity setAccountBalance", e.toString());
		    }
		    return;

		default:
		    // Any other code shows a toast with a fixed message followed by the code.
		    APUICommonMethod.showToastAlert(activity, (new StringBuilder("系统繁忙,请稍后再试")).append(resultCode).toString(), null, true);
		    activity.head.stopAnimation();
		    return;
		}
	}

	public final void onStop(APBaseHttpAns ans)
	{
		activity.head.stopAnimation();
		APUICommonMethod.popActivity();
		APCommMethod.balanceErrorCallBack(-1, ans.getResultMessage());
	}
}
