/*
 * Runs the account activity's handleData on the given string when executed, printing and
 * swallowing any exception so none escapes run.
 */
package unnamed;

import com.dorrario.activity.QvipPayAccountActivity;

public class StringTaskRunnable implements Runnable {
	
	final QvipPayAccountActivity activity;
	final String data;

	public StringTaskRunnable(QvipPayAccountActivity activity, String data) {
		this.activity=activity;
		this.data=data;
	}

	@Override
	public void run() {
		try {
			QvipPayAccountActivity.handleData(activity, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
