/*
 * When run, passes its stored data to a wallet callback. The data is cast to TenPayInfo first, so
 * a value of another type throws before onCallback is reached, while null passes through.
 */
package unnamed;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.data.TenPayInfo;

public class WalletCallbackRunnable implements Runnable
{
	final QvipPayWalletActivity activity;
	final QvipPayWalletActivity.CallBack callback;
	final Object data;

	public WalletCallbackRunnable(QvipPayWalletActivity activity, QvipPayWalletActivity.CallBack callback, Object data)
	{
		this.activity = activity;
		this.callback = callback;
		this.data = data;
	}

	@Override
	public void run() {
		this.callback.onCallback((TenPayInfo)this.data);
	}
}
