/*
 * A dialog button handler that opens AboutActivity. It uses the wallet activity's mOutActivity
 * both as the Intent context and as the activity that starts it, and it does not dismiss the
 * dialog itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrario.activity.QvipPayWalletActivity;
import com.tencent.mobileqq.activity.AboutActivity;

public class WalletAboutClickListener
	implements DialogInterface.OnClickListener
{
	final QvipPayWalletActivity activity;

	public WalletAboutClickListener(QvipPayWalletActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(this.activity.mOutActivity, AboutActivity.class);
		this.activity.mOutActivity.startActivity(intent);
	}
}
