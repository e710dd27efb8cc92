/*
 * Handles any button of the unbind dialog the same way: it reports the unbind.ydt.ok click event
 * and dismisses the dialog, without sending any unbind request.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorrario.utils.DorraRioUtils;

class UnbindDialogClickListener implements DialogInterface.OnClickListener
{
	
	final BankCardOptionsClickListener parentListener;
	
	UnbindDialogClickListener(BankCardOptionsClickListener listener)
	{
		parentListener=listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		DorraRioUtils.reportClickEvent("", "unbind.ydt.ok", "110", 0, 0, "", "", "", "");
		dialog.dismiss();
	}
	
}
