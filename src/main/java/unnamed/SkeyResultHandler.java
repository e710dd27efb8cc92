/*
 * Handles the message that carries a skey result for the bridge activity. It reports the outcome,
 * hides the progress dialog, and then either stores the returned string as the token and starts
 * payment or closes the bridge with an error. Only what 10 is handled, and a message is ignored
 * once the activity is finishing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dorrario.activity.QvipPayBridgeActivity;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;

public class SkeyResultHandler extends Handler
{

	final QvipPayBridgeActivity activity;

	public SkeyResultHandler(QvipPayBridgeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 10:
			{
				if (!activity.isFinishing())
				{
					int resultCode = msg.arg1;
					String data = (String) msg.obj;
					// Reporting happens only when a report sequence is set. A non-zero result is
					// reported as 668812 with the returned text as the message, and that code is
					// also kept on the activity.
					if (com.dorrario.utils.DorraRioUtils.mReportSeq != 0L)
					{
						String errorMsg = null;
						int retCode = 0;
						if (resultCode != 0)
						{
							retCode = 668812;
							activity.reportRetCode = retCode;
							errorMsg = data;
						}
						VACDReportUtil.report(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "getSkey", null, retCode, errorMsg);
					}
					// The dialog is closed before branching, so it goes away on success and
					// failure alike.
					QvipPayBridgeActivity.relayProgressDialog(activity, false);
					if (resultCode == 0)
					{
						// On success obj holds the token; on failure it holds the error text.
						QvipPayBridgeActivity.setToken(activity, data);
						activity.startPay();
					}
					else
					{
						QvipPayBridgeActivity.closeBridgeWithError(activity);
					}
				}
				break;
			}
			default:
			{
				break;
			}
		}

	}
}
