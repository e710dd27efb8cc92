/*
 * Captures a result code and message when it is built and, when run, passes them unchanged to the
 * callback's onCodeResult.
 */
package unnamed;

import com.dorrario.activity.QvipPayAccountActivity;

public class CallbackResultRunnable implements Runnable
{

	final QvipPayAccountActivity activity;

	final QvipPayAccountActivity.CallBack callback;

	final int code;

	final String message;

	public CallbackResultRunnable(QvipPayAccountActivity activity, QvipPayAccountActivity.CallBack callback, int code, String message)
	{
		this.activity = activity;
		this.callback = callback;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run()
	{
		callback.onCodeResult(code, message);
	}

}
