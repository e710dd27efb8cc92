/*
 * Makes bankCardText visible, binds it to the tapped view as its input target and sets mode 4 with
 * setXMode. The view must be an EditText, or the cast throws.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.widget.EditText;

final class WithdrawClickRunnable
	implements Runnable
{

	WithdrawClickRunnable(ReopenBankCardClickListener parent, View view)
	{
		this.parent = parent;
		this.view = view;
	}

	public final void run()
	{
		parent.page.bankCardText.setVisibility(View.VISIBLE);
		parent.page.bankCardText.setInputEditText((EditText)view);
		parent.page.bankCardText.setXMode(4);
	}

	private ReopenBankCardClickListener parent;
	private View view;
}
