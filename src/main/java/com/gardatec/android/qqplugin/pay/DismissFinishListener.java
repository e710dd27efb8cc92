/*
 * Dialog button handler that clears the shared session cache and then finishes the activity of its
 * ForgetPassDialogOwner. Which button was pressed is ignored.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.SessionCache;

final class DismissFinishListener implements DialogInterface.OnClickListener 
{
	private ForgetPassDialogOwner owner;
	
	DismissFinishListener(ForgetPassDialogOwner owner)
	{
		this.owner = owner;
	}
        
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{	
		SessionCache.getInstance().invalidate();
		owner.activity.finish();
	}
}
