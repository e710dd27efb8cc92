/*
 * On success with a non-null WalletInfo, logs a notice and passes the info to updateWalletInfo.
 * Null results and errors change nothing, and unlike WalletInfoCallback it neither touches the
 * loading flags nor calls updateView.
 */
package unnamed;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.WalletManager;

public class WalletUpdateCallback
	implements WalletManager.CallBack
{
	final QvipPayWalletActivity activity;

	public WalletUpdateCallback(QvipPayWalletActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message) {}

	@Override
	public void onSuccess(Object result)
	{
		onUpdateFound((WalletInfo)result);
	}

	public void onUpdateFound(WalletInfo info)
	{
		if (info != null)
		{
			WalletManager.onReportLog(" 叮叮叮~有更新啦~");
			this.activity.updateWalletInfo(info);
		}
	}
}
