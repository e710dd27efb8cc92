/*
 * Drives the wallet activity's loading view from messages: 1 shows it, and 0, 3 and 4 try to hide
 * it. Message 2 shows a tip and hides the loading view, unless the activity is finishing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dorrario.activity.QvipPayWalletActivity;

public class WalletMessageHandler
	extends Handler
{
	final QvipPayWalletActivity activity;

	public WalletMessageHandler(QvipPayWalletActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 0:
		case 3:
		case 4:
			// The loading view is hidden only when the activity is in the foreground, a load was
			// requested and the data is ready. Queued message 2 is removed so its tip does not
			// appear after the data has arrived.
			if (this.activity.isForeground && this.activity.isLoadRequested && this.activity.isDataReady)
			{
				this.activity.messageHandler.removeMessages(2);
				this.activity.hideLoading();
			}
			break;
		case 1:
			this.activity.showLoading();
			break;
		case 2:
			if (!this.activity.isFinishing())
			{
				this.activity.showTip(2131497955);
				this.activity.hideLoading();
			}
			break;
		default:
			break;
		}
	}
}
