/*
 * On each confirm, posts PasswordStepRunnable on the owner's handler to run 500 ms later; that
 * runnable then checks the two password pages.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.dialog.OnConfirmListener;

/**
*内部类
*		密码输入回调后，延迟处理下一步
*
 */
final class DelayedShowCallback implements OnConfirmListener
{
	final BindBaseActivity owner;

	DelayedShowCallback(BindBaseActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onConfirm()
	{
		owner.handler.postDelayed(new PasswordStepRunnable(this), 500);
	}
}
