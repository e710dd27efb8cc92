/*
 * Text watcher for the pay page's input fields; it enables or disables the button for whichever
 * input is showing, using a six-character threshold. It checks three areas in order: the password
 * area, then the SMS code area, then the verify code area. For password and SMS it also logs an
 * event, picked from a map keyed by PayBanType, through PayActivity.reportByBanType, but only when
 * the button actually changes state. The before-change and on-change callbacks are empty, so all
 * checks run after an edit is applied.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Class: PayInputWatcher
 * PACKAGE: com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     支付页面输入控件监听
 */
final class PayInputWatcher implements TextWatcher
{
	private PayActivity activity;
	
	PayInputWatcher(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		// The password area takes precedence; the SMS branch runs only when the password area is
		// not visible.
		if (activity.payLayout.getVisibility() == View.VISIBLE && activity.pwdLayout.getVisibility() == View.VISIBLE)
		{
			// More than five means at least six characters: a length of five keeps the button off,
			// and six turns it on.
			if (activity.getPwdText().length() > 5)
			{
				// Acting only on a real state change keeps the enable event from being logged
				// again on every later keystroke.
				if (!activity.payButton.isEnabled())
				{
					activity.payButton.setEnabled(true);
					activity.payButton.setClickable(true);

					/**
					 * 不同情况对应paybannos和不同的日志字段
					 */
					Map<PayBanType, String> id = new HashMap<PayBanType, String>();
					id.put(PayBanType.mi_pay_ban_small, "tenpay.yue.able");
					id.put(PayBanType.mi_pay_ban_big, "tenpay.yuebig.able");
					id.put(PayBanType.mi_pay_no_ban_small, "tenpay.kj.able");
					id.put(PayBanType.mi_pay_no_ban_big, "tenpay.kjbig.able");
					id.put(PayBanType.pay_no_mia_small, "smallpay.pwd.enable");
					id.put(PayBanType.pay_no_mia_big, "bigpay.pwd.enable");

					activity.reportByBanType(id);
				}
			}
			else
			{
				if (activity.payButton.isEnabled())
				{
					activity.payButton.setClickable(false);
					activity.payButton.setEnabled(false);

					/**
					 * 不同情况对应paybannos和不同的日志字段
					 */
					Map<PayBanType, String> id = new HashMap<PayBanType, String>();
					id.put(PayBanType.mi_pay_ban_small, "tenpay.yue.disable");
					id.put(PayBanType.mi_pay_ban_big, "tenpay.yuebig.disable");
					id.put(PayBanType.mi_pay_no_ban_small, "tenpay.kj.disable");
					id.put(PayBanType.mi_pay_no_ban_big, "tenpay.kjbig.disable");
					id.put(PayBanType.pay_no_mia_small, "smallpay.pwd.disable");
					id.put(PayBanType.pay_no_mia_big, "bigpay.pwd.disable");

					activity.reportByBanType(id);
				}
			}
		}
		else if (activity.payLayout.getVisibility() == View.VISIBLE && activity.smsLayout.getVisibility() == View.VISIBLE)
		{
			// Below six characters the confirm button is turned off; from six characters on it is
			// turned back on in the branch below.
			if (activity.smsCodeEdit.getText().toString().length() < 6)
			{
				if (activity.smsConfirmButton.isEnabled())
				{
					activity.smsConfirmButton.setClickable(false);
					activity.smsConfirmButton.setEnabled(false);

					/**
					 * 不同情况对应paybannos和不同的日志字段
					 */
					Map<PayBanType, String> id = new HashMap<PayBanType, String>();
					id.put(PayBanType.mi_pay_ban_small, "tenpay.yuemsg.disable");
					id.put(PayBanType.mi_pay_ban_big, "tenpay.yuebigmsg.disable");
					id.put(PayBanType.mi_pay_ban_fingerpay, "bigpay.sms.disable");
					id.put(PayBanType.mi_pay_no_ban_small, "tenpay.kjmsg.disable");
					id.put(PayBanType.mi_pay_no_ban_big, "tenpay.kjbigmsg.disable");
					id.put(PayBanType.pay_no_mia_user_3, "smallpay.pwd.disable");
					id.put(PayBanType.pay_no_mia_small, "smallpay.sms.disable");
					id.put(PayBanType.pay_no_mia_big, "bigpay.sms.disable");
					id.put(PayBanType.pay_no_mia_fingerpay, "bigpay.sms.disable");

					activity.reportByBanType(id);
				}
			}
			else
			{
				if (!activity.smsConfirmButton.isEnabled())
				{
					activity.smsConfirmButton.setClickable(true);
					activity.smsConfirmButton.setEnabled(true);

					/**
					 * 不同情况对应paybannos和不同的日志字段
					 */
					Map<PayBanType, String> id = new HashMap<PayBanType, String>();
					id.put(PayBanType.mi_pay_ban_small, "tenpay.yuemsg.able");
					id.put(PayBanType.mi_pay_ban_big, "tenpay.yuebigmsg.able");
					id.put(PayBanType.mi_pay_ban_fingerpay, "bigpay.sms.enable");
					id.put(PayBanType.mi_pay_no_ban_small, "tenpay.kjmsg.able");
					id.put(PayBanType.mi_pay_no_ban_big, "tenpay.kjbigmsg.able");
					id.put(PayBanType.mi_pay_no_ban_fingerpay, "bigpay.sms.enable");
					id.put(PayBanType.pay_no_mia_small, "smallpay.sms.enable");
					id.put(PayBanType.pay_no_mia_big, "bigpay.sms.enable");
					id.put(PayBanType.pay_no_mia_fingerpay, "bigpay.sms.enable");

					activity.reportByBanType(id);
				}
			}
		}
		else if (activity.verifyCodeLayout.getVisibility() == View.VISIBLE)
		{
			// The verify code button follows the same six-character rule but logs nothing.
			if (activity.verifyCodeEdit.getText().toString().length() < 6)
			{
				if (activity.verifyCodeButton.isEnabled())
				{
					activity.verifyCodeButton.setClickable(false);
					activity.verifyCodeButton.setEnabled(false);
				}
			}
			else
			{
				if (!activity.verifyCodeButton.isEnabled())
				{
					activity.verifyCodeButton.setClickable(true);
					activity.verifyCodeButton.setEnabled(true);
				}
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}
}
