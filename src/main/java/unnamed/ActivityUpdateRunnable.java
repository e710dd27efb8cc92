/*
 * Runnable that refreshes the account activity it was built with by calling the activity's static
 * updateView helper when run.
 */
package unnamed;

import com.dorrario.activity.QvipPayAccountActivity;

public class ActivityUpdateRunnable implements Runnable
{
	
	final QvipPayAccountActivity activity;
	
	public ActivityUpdateRunnable(QvipPayAccountActivity activity)
	{
		this.activity=activity;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void run()
	{
		QvipPayAccountActivity.updateView(activity);
	}
	
}
