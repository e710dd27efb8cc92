/*
 * Handles the outcome of a wallet data load. Success clears loadFailed and stores the WalletInfo,
 * while an error sets loadFailed. Both paths set isDataReady, call updateView and post message 4
 * to messageHandler; in WalletMessageHandler, message 4 hides the loading view once the other
 * flags allow it.
 */
package unnamed;

import android.os.Message;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.WalletManager;

public class WalletInfoCallback
	implements WalletManager.CallBack
{
	final QvipPayWalletActivity activity;

	public WalletInfoCallback(QvipPayWalletActivity activity)
	{
		this.activity = activity;
	}

	public void onDataLoaded(WalletInfo info)
	{
		// The flags are set before updateView so that the redraw already sees the new state.
		this.activity.loadFailed = false;
		this.activity.isDataReady = true;
		this.activity.updateWalletInfo(info);
		this.activity.updateView();
		if (this.activity.messageHandler != null) {
			this.activity.messageHandler.sendMessage(Message.obtain(this.activity.messageHandler, 4));
		}
	}

	@Override
	public void onError(int code, String message)
	{
		this.activity.loadFailed = true;
		this.activity.isDataReady = true;
		this.activity.updateView();
		if (this.activity.messageHandler != null) {
			this.activity.messageHandler.sendMessage(Message.obtain(this.activity.messageHandler, 4));
		}
	}

	@Override
	public void onSuccess(Object result)
	{
		onDataLoaded((WalletInfo)result);
	}
}
