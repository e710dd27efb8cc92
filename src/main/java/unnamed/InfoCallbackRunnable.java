/*
 * Holds a result object and, when run, hands it to the callback's onInfoResult.
 */
package unnamed;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.data.TenPayInfo;

public class InfoCallbackRunnable implements Runnable
{

	final QvipPayAccountActivity activity;

	final QvipPayAccountActivity.CallBack callback;

	final Object info;

	public InfoCallbackRunnable(QvipPayAccountActivity activity, QvipPayAccountActivity.CallBack callback, Object info)
	{
		this.activity = activity;
		this.callback = callback;
		this.info = info;
	}

	@Override
	public void run()
	{
		// The object is stored untyped and cast only here, so a value that is not a TenPayInfo
		// fails with ClassCastException at run time, not at construction.
		callback.onInfoResult((TenPayInfo) info);
	}

}
