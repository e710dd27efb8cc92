package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * Dialog button that empties the activity's input field, whichever button index was pressed.
 */
final class ClearInputClickListener2 implements DialogInterface.OnClickListener
{
	private PayCardHost owner;
	
	ClearInputClickListener2(PayCardHost owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(final DialogInterface dialog, final int which)
	{
		owner.activity.inputEdit.setText("");
	}
}
