/*
 * Dialog button listener that only cancels the dialog whose button was pressed, whichever button
 * it was.
 */
package com.pay.ui.channel;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener{
	CancelDialogListener(APRecoChannelActivity activity){
	}
	public final void onClick(DialogInterface dialog,int which){
           dialog.cancel();
      }
}
