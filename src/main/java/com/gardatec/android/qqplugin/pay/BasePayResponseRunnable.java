/*
 * Runs a pay reply on the owner activity and picks the follow-up from the action, the code and the
 * "retcode" field of data. A verify success closes the verify dialog first. The retcode then
 * chooses one of four outcomes: a dialog that can open the find-password flow, a dialog that can
 * open the change-bank flow, a re-sent request, or the generic error dialog. Several branches
 * clear the password input and disable the pay button, so the user must type a new entry of six or
 * more characters.
 */
package com.gardatec.android.qqplugin.pay;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.AbClassHolder;
import com.gardatec.android.qqplugin.request.AfClassHolder;
import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

/**
*
*		处理支付请求返回的结果，根据返回码弹出对应的提示
*
 */
final class BasePayResponseRunnable implements Runnable 
{
	/**
	 * Read by the dialog listeners built here, which reach the activity through this field.
	 */
	final BasePayActivity owner;
	private String action;
	private int code;
	private JSONObject data;
	
	BasePayResponseRunnable(BasePayActivity owner, String action, int code, JSONObject data)
	{
		this.owner = owner;
		this.action = action;
		this.code = code;
		this.data = data;
	}

	@Override
	public final void run()
	{
		// The verify dialog is closed only for a code 1 reply to this action while a verify dialog
		// exists. The retcode checks below still run afterwards.
		if(AfClassHolder.className.equals(action) && 1 == code)
		{
			if(this.owner.verifyDialog != null)
			{
				this.owner.verifyDialog.dismiss();
				owner.onVerifySuccess();
			}
		}
		// data must be non-null. A missing retcode gives an empty string, which falls to the last
		// branch.
		String retCode = data.optString("retcode");
		if("28010403".equals(retCode))
		{
			this.owner.resetPayState();
			QUIProxy.createCustomDialog(owner.context, 
					230, 
					null, 
					data.optString("retmsg"), 
					owner.getString(R.string.qb_tenpay_retry), 
					owner.getString(R.string.qb_tenpay_find_pwd), 
					new ForgetPassDialogListener(this), 
					new CancelDialogListener(this));
		}else if("88430113".equals(retCode))
		{
			if (owner.useCustomInput) 
			{
				owner.customPasswordInput.setInputText("");
				owner.customPasswordInput.requestFocus();
				owner.payButton.setClickable(false);
				owner.payButton.setEnabled(false);
			} else 
			{
				owner.passwordEdit.setText("");
				owner.passwordEdit.requestFocus();
			}
			String msg = null;
			if (!owner.isCreditCard.booleanValue()) 
			{
				msg = owner.getString(R.string.qb_tenpay_pay_not_enough_cxk);
			} else 
			{
				msg = owner.getString(R.string.qb_tenpay_pay_not_enough_xyk);
			}
			QUIProxy.createCustomDialog(owner.context, 230, null, msg, owner.getString(R.string.qb_tenpay_dialog_cancel), owner.getString(R.string.qb_tenpay_pay_not_enough_change_bank), 
					new ChangeBankDialogListener(this), new DismissDialogListener());
		}else if("28010400".equals(retCode))
		{
			// Sends the request again as type 3, with the action that ResponseHandlerRunnable
			// reads as server time.
			owner.sendRequest(3, null, AbClassHolder.className, owner.getString(R.string.qb_tenpay_loading_text));
		}else 
		{
			PayHelper.showErrorDialog(owner.context, action, code, data, owner.errorListener);
			// The password is cleared only while the password panel is on screen.
			if (owner.passwordPanel.isShown())
			{
				if (owner.useCustomInput)
				{
					owner.customPasswordInput.setInputText("");
					owner.customPasswordInput.requestFocus();
					owner.payButton.setClickable(false);
					owner.payButton.setEnabled(false);
				} else 
				{
					owner.passwordEdit.setText("");
					owner.passwordEdit.requestFocus();
				}
			}
		}
	}
}
