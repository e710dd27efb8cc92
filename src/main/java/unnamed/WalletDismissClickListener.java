/*
 * A dialog button handler that only dismisses its own dialog; the activity reference it holds is
 * never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorrario.activity.QvipPayWalletActivity;

public class WalletDismissClickListener
	implements DialogInterface.OnClickListener
{
	final QvipPayWalletActivity activity;

	public WalletDismissClickListener(QvipPayWalletActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
