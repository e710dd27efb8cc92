/*
 * Receives a Boolean from WalletManager and calls the activity's reloadData when it is true.
 * Errors are ignored.
 */
package unnamed;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.WalletManager;

public class WalletFlagCallback
	implements WalletManager.CallBack
{
	final QvipPayWalletActivity activity;

	public WalletFlagCallback(QvipPayWalletActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message) {}

	public void onRefreshRequested(Boolean refresh)
	{
		if (refresh.booleanValue()) {
			this.activity.reloadData();
		}
	}

	@Override
	public void onSuccess(Object result)
	{
		// The result must be a Boolean. A null result throws inside booleanValue, and any other
		// type throws ClassCastException.
		onRefreshRequested((Boolean)result);
	}
}
