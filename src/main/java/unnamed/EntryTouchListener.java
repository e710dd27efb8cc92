/*
 * Forwards each touch on an entry view to the account activity's shared touch handler, with the
 * value 178, no extra target view, and the entry's icon found by id inside the touched view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.view.EntryView;

public class EntryTouchListener implements EntryView.OnEntryViewTouchListener
{
	
	final QvipPayAccountActivity activity;
	
	public EntryTouchListener(QvipPayAccountActivity activity)
	{
		this.activity=activity;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onEntryViewTouch(View v,MotionEvent  event)
	{
		ImageView iconView=(ImageView) v.findViewById(2131370560);
		QvipPayAccountActivity.handleTouchEvent(activity, v, event, 178, null, iconView);
	}
	
}
