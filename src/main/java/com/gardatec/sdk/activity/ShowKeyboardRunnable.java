/*
 * Posted runnable that toggles the soft keyboard through InputMethodManager.
 */
package com.gardatec.sdk.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 用于弹出键盘的Runnable
 */
final class ShowKeyboardRunnable implements Runnable
{
	final QrcodeSettingActivity activity;

	ShowKeyboardRunnable(QrcodeSettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * <p>
	 * Description: 调用软键盘
	 * </p>
	 */
	public void run()
	{
		//弹出软键盘
		InputMethodManager imm = (InputMethodManager)activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips visibility, so running this while the keyboard is already up hides
		// it.
		if(imm != null)
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
