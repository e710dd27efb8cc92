/*
 * Runnable that puts a prepared view at the front of the account activity's card container, starts
 * the drag helper, and refreshes the activity, but only while that screen is still usable.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;

public class AddViewRunnable implements Runnable
{
	
	final QvipPayAccountActivity activity;
	
	final View view;
	
	public AddViewRunnable(QvipPayAccountActivity activity, View view)
	{
		this.activity=activity;
		this.view=view;
	}
	
	@Override
	public void run()
	{
		// All work is skipped if the activity is finishing or its drag helper is missing or
		// detached, so no view is added to a dead screen.
		if(!activity.isFinishing() && activity.dragHelper!=null && activity.dragHelper.isAttached())
		{
			// Index 0 puts the new view first in the container.
			QvipPayAccountActivity.getCardContainerLayout(activity).addView(view, 0);
			activity.dragHelper.start();
			QvipPayAccountActivity.updateView(activity);
		}
	}
	
}
