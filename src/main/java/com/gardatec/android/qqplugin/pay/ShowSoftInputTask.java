/*
 * Runnable that toggles the soft keyboard through the system InputMethodManager.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Class: ShowSoftInputTask
 * PACKAGE: com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     切换软键盘显示的任务
 */
final class ShowSoftInputTask implements Runnable
{
	private PayActivity activity;
	
	ShowSoftInputTask(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With show flags 0, a hidden keyboard is shown; HIDE_NOT_ALWAYS lets a shown keyboard be
		// hidden unless it was forced open.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
