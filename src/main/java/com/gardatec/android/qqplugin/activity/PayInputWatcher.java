/*
 * Keeps the active confirm button's enabled state in line with what has been typed, and logs an
 * event each time that state flips. It reads layout visibility, the input text and the payment
 * flags from the PayActivity3 it is given, and changes only that activity's buttons. A button is
 * toggled only when its current state differs from the target, so further keystrokes on the same
 * side of a threshold send no more events.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class PayInputWatcher implements TextWatcher
{

	PayInputWatcher(PayActivity3 payactivity3)
	{
		controller = payactivity3;
	}

	/**
	 * The button state is worked out from the whole current text on every change, not from the
	 * edit delta. Pasting or deleting several characters at once therefore ends the same as typing
	 * them one by one.
	 */
	public final void afterTextChanged(Editable editable)
	{
		// The password layout wins. When it is visible, only the pay button
		// changes. Otherwise the SMS button changes only while the SMS layout is visible.
		if(controller.pwdLayout.getVisibility() != View.VISIBLE)
		{
			// When both layouts are hidden, nothing changes and nothing is reported.
			if(controller.smsLayout.getVisibility() == View.VISIBLE)
			{
				// The SMS code threshold is six characters: with '12345' the button is disabled,
				// with '123456' or longer it is enabled. The length is read from smsCodeInput, not
				// from the editable passed in.
				if(controller.smsCodeInput.getText().toString().length() < 6)
				{
					if(controller.smsButton.isEnabled())
					{
						controller.smsButton.setClickable(false);
						controller.smsButton.setEnabled(false);
						// Three flags pick the event name. isSubPay chooses the short report call
						// or addReport with all report fields. For sub-payments, payType 0 chooses
						// the 'yue' names and any other value the 'kj' names. payKind 0, 1 or 2
						// chooses the small, big or bigpay event. A payKind outside 0 to 2 toggles
						// the button with no report. Example: isSubPay false and payKind 1 sends
						// 'bigpay.sms.disable'.
						if(controller.isSubPay)
						{
							// For sub-payments, payKind 2 sends the same bigpay event whatever
							// payType is set.
							if(controller.payType == 0)
							{
								if(controller.payKind == 0)
									TenpayReporter.report(controller.getSessionId(), "tenpay.yuemsg.disable");
								else
								if(controller.payKind == 1)
									TenpayReporter.report(controller.getSessionId(), "tenpay.yuebigmsg.disable");
								else
								if(controller.payKind == 2)
									TenpayReporter.report(controller.getSessionId(), "bigpay.sms.disable");
							} else
							if(controller.payKind == 0)
								TenpayReporter.report(controller.getSessionId(), "tenpay.kjmsg.disable");
							else
							if(controller.payKind == 1)
								TenpayReporter.report(controller.getSessionId(), "tenpay.kjbigmsg.disable");
							else
							if(controller.payKind == 2)
								TenpayReporter.report(controller.getSessionId(), "bigpay.sms.disable");
						} else
						if(controller.payKind == 0)
							TenpayReporter.addReport(controller.reportChannel, controller.getSessionId(), "smallpay.sms.disable", controller.reportUin, controller.reportSession, controller.reportPayParam, controller.reportOrder, controller.reportSource, controller.reportExtra);
						else
						if(controller.payKind == 1)
							TenpayReporter.addReport(controller.reportChannel, controller.getSessionId(), "bigpay.sms.disable", controller.reportUin, controller.reportSession, controller.reportPayParam, controller.reportOrder, controller.reportSource, controller.reportExtra);
						else
						if(controller.payKind == 2)
							TenpayReporter.addReport(controller.reportChannel, controller.getSessionId(), "bigpay.sms.disable", controller.reportUin, controller.reportSession, controller.reportPayParam, controller.reportOrder, controller.reportSource, controller.reportExtra);
					}
				} 
				else
				if(!controller.smsButton.isEnabled())
				{
					// Mirrors the disable branch, using 'able' or 'enable' in place of 'disable'.
					// It runs only while the button is disabled, so reaching six characters
					// reports once.
					controller.smsButton.setClickable(true);
					controller.smsButton.setEnabled(true);
					if(controller.isSubPay)
					{
						if(controller.payType == 0)
						{
							if(controller.payKind == 0)
								TenpayReporter.report(controller.getSessionId(), "tenpay.yuemsg.able");
							else
							if(controller.payKind == 1)
								TenpayReporter.report(controller.getSessionId(), "tenpay.yuebigmsg.able");
							else
							if(controller.payKind == 2)
								TenpayReporter.report(controller.getSessionId(), "bigpay.sms.enable");
						} else
						if(controller.payKind == 0)
							TenpayReporter.report(controller.getSessionId(), "tenpay.kjmsg.able");
						else
						if(controller.payKind == 1)
							TenpayReporter.report(controller.getSessionId(), "tenpay.kjbigmsg.able");
						else
						if(controller.payKind == 2)
							TenpayReporter.report(controller.getSessionId(), "bigpay.sms.enable");
					} else
					if(controller.payKind == 0)
						TenpayReporter.addReport(controller.reportChannel, controller.getSessionId(), "smallpay.sms.enable", controller.reportUin, controller.reportSession, controller.reportPayParam, controller.reportOrder, controller.reportSource, controller.reportExtra);
					else
					if(controller.payKind == 1)
						TenpayReporter.addReport(controller.reportChannel, controller.getSessionId(), "bigpay.sms.enable", controller.reportUin, controller.reportSession, controller.reportPayParam, controller.reportOrder, controller.reportSource, controller.reportExtra);
					else
					if(controller.payKind == 2)
						TenpayReporter.addReport(controller.reportChannel, controller.getSessionId(), "bigpay.sms.enable", controller.reportUin, controller.reportSession, controller.reportPayParam, controller.reportOrder, controller.reportSource, controller.reportExtra);
				}
			}
		} else
		{
			// A password longer than 5 characters enables the pay button, and five or fewer
			// disable it. Example: 'abcde' keeps it off and 'abcdef' turns it on.
			if(controller.getPassword().length() > 5)
			{
				// On the password side only payKind 0 and 1 have events, so any other payKind,
				// including 2, toggles the pay button silently.
				if(!controller.payButton.isEnabled())
				{
					controller.payButton.setEnabled(true);
					controller.payButton.setClickable(true);
					if(controller.isSubPay)
					{
						if(controller.payType == 0)
						{
							if(controller.payKind == 0)
								TenpayReporter.report(controller.getSessionId(), "tenpay.yue.able");
							else
							if(controller.payKind == 1)
								TenpayReporter.report(controller.getSessionId(), "tenpay.yuebig.able");
						} else
						if(controller.payKind == 0)
							TenpayReporter.report(controller.getSessionId(), "tenpay.kj.able");
						else
						if(controller.payKind == 1)
							TenpayReporter.report(controller.getSessionId(), "tenpay.kjbig.able");
					} else
					if(controller.payKind == 0)
						TenpayReporter.addReport(controller.reportChannel, controller.getSessionId(), "smallpay.pwd.enable", controller.reportUin, controller.reportSession, controller.reportPayParam, controller.reportOrder, controller.reportSource, controller.reportExtra);
					else
					if(controller.payKind == 1)
						TenpayReporter.addReport(controller.reportChannel, controller.getSessionId(), "bigpay.pwd.enable", controller.reportUin, controller.reportSession, controller.reportPayParam, controller.reportOrder, controller.reportSource, controller.reportExtra);
				}
			} 
			else
			if(controller.payButton.isEnabled())
			{
				// Taken only while the button is still enabled, so the disable event is sent once
				// each time the password drops below six characters.
				controller.payButton.setClickable(false);
				controller.payButton.setEnabled(false);
				if(controller.isSubPay)
				{
					if(controller.payType == 0)
					{
						if(controller.payKind == 0)
							TenpayReporter.report(controller.getSessionId(), "tenpay.yue.disable");
						else
						if(controller.payKind == 1)
							TenpayReporter.report(controller.getSessionId(), "tenpay.yuebig.disable");
					} else
					if(controller.payKind == 0)
						TenpayReporter.report(controller.getSessionId(), "tenpay.kj.disable");
					else
					if(controller.payKind == 1)
						TenpayReporter.report(controller.getSessionId(), "tenpay.kjbig.disable");
				} else
				if(controller.payKind == 0)
					TenpayReporter.addReport(controller.reportChannel, controller.getSessionId(), "smallpay.pwd.disable", controller.reportUin, controller.reportSession, controller.reportPayParam, controller.reportOrder, controller.reportSource, controller.reportExtra);
				else
				if(controller.payKind == 1)
					TenpayReporter.addReport(controller.reportChannel, controller.getSessionId(), "bigpay.pwd.disable", controller.reportUin, controller.reportSession, controller.reportPayParam, controller.reportOrder, controller.reportSource, controller.reportExtra);
			}
		}
	}

	/**
	 * Left empty as required by TextWatcher; all work happens once the text is applied.
	 */
	public final void beforeTextChanged(CharSequence s, int i, int j, int k)
	{
	}

	public final void onTextChanged(CharSequence s, int i, int j, int k)
	{
	}

	/**
	 * The watcher keeps no state of its own, so its behaviour depends entirely on this activity's
	 * current views and flags.
	 */
	private PayActivity3 controller;
}
