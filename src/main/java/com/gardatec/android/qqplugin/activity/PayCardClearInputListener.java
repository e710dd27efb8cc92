package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * Dialog button that empties the activity's input field, whichever button index was pressed.
 */
final class PayCardClearInputListener implements DialogInterface.OnClickListener
{
	private PayCardHost owner;
	
	PayCardClearInputListener(PayCardHost owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(final DialogInterface dialog, final int which)
	{
		owner.activity.inputEdit.setText("");
	}
}
