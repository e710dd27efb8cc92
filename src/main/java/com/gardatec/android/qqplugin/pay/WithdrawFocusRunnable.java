/*
 * Shows bankCardText and binds it to the focused field. Mode 4 is set only for the amount field,
 * so other fields keep whatever mode is already set.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.widget.EditText;

final class WithdrawFocusRunnable
	implements Runnable
{

	WithdrawFocusRunnable(WithdrawFocusListener parent, View view)
	{
		this.parent = parent;
		this.view = view;
	}

	public final void run()
	{
		parent.page.bankCardText.setVisibility(View.VISIBLE);
		parent.page.bankCardText.setInputEditText((EditText)view);
		if(view == parent.page.amountEdit)
			parent.page.bankCardText.setXMode(4);
	}

	private WithdrawFocusListener parent;
	private View view;
}
