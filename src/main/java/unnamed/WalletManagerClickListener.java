/*
 * Opens QvipPayManagerActivity, passing the isPasswordManager flag and a left-view label taken
 * from a string resource. After that it calls displayRedNumber(true) when
 * DorraRioUtils.RedPoint_100009 is not -1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorrario.DorraRioUtils;
import com.dorrario.QvipPayManagerActivity;
import com.dorrario.activity.QvipPayWalletActivity;

public class WalletManagerClickListener
	implements View.OnClickListener
{
	final QvipPayWalletActivity activity;

	public WalletManagerClickListener(QvipPayWalletActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(this.activity.getActivityContext(), QvipPayManagerActivity.class);
		intent.putExtra("QvipPayManagerActivity.IS_PASSWORD_MANAGER", this.activity.isPasswordManager);
		intent.putExtra("leftViewText", this.activity.getString(2131498089));
		this.activity.startActivity(intent);
		if (DorraRioUtils.RedPoint_100009 != -1) {
			this.activity.displayRedNumber(true);
		}
	}
}
