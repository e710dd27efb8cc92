/*
 * Runs when the custom password input reports completion. It enables the pay button once the input
 * holds six or more characters and disables it otherwise.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.dialog.OnConfirmListener;

/**
*内部类
*		输入完成了支付密码之后，接下来的动作
*
 */
final class InputCompleteCallback implements OnConfirmListener
{
	private BasePayActivity owner;
	
	InputCompleteCallback(BasePayActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onConfirm()
	{
		if(owner.customPasswordInput.getInputText().length() > 5)
		{
			owner.payButton.setEnabled(true);
            owner.payButton.setClickable(true);
            // Only pay mode 0 submits at once by clicking the pay button; other modes leave the
            // click to the user.
            if(owner.payMode == 0)
            {
            	owner.payButton.performClick();
            }
		}else
		{
			owner.payButton.setClickable(false);
            owner.payButton.setEnabled(false);
		}
	}
}
