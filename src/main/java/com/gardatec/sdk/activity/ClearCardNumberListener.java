/*
 * Button handler from CardBinWatcher that empties the card number field. CardBinWatcher then
 * resets the form as it does for a short number.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class ClearCardNumberListener
	implements android.content.DialogInterface.OnClickListener
{
	ClearCardNumberListener(CardBinWatcher cardBinWatcher)
	{
		watcher = cardBinWatcher;
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
		watcher.activity.cardNumberInput.setText("");
	}

	final CardBinWatcher watcher;
}
