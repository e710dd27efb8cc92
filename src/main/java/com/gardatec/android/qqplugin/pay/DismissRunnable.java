/*
 * Closes the owner's verify dialog, which must be non-null, then restarts payment with the stored
 * pay info.
 */
package com.gardatec.android.qqplugin.pay;

/**
*内部类
*		关闭验证对话框后继续支付
*
 */
final class DismissRunnable implements Runnable
{
	private BasePayActivity owner;
	
	DismissRunnable(BasePayActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.verifyDialog.dismiss();
		owner.startPay(owner.payInfo);
	}
}
