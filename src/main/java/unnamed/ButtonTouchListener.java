/*
 * Routes touches on three views of the account activity to the activity's shared touch handlers,
 * chosen by the touched view's id. Each call passes the views to affect and a numeric value, 178
 * or 127. Touches on any other view are ignored. The method always returns false, so the event is
 * never consumed and the views' own click handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorrario.activity.QvipPayAccountActivity;

public class ButtonTouchListener implements View.OnTouchListener
{

	final QvipPayAccountActivity activity;

	public ButtonTouchListener(QvipPayAccountActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// The icon is looked up inside the touched view before the switch, though the first case
		// does not use it.
		ImageView iconView = (ImageView) v.findViewById(2131370578);
		switch (v.getId())
		{
			case 2131370541:
			{
				// This id uses the group handler, which takes the pay type, amount, fee and avatar
				// views together.
				QvipPayAccountActivity.handleGroupTouchEvent(activity, v, event, 178,
						QvipPayAccountActivity.getPayTypeView(activity),
						QvipPayAccountActivity.getPayAmountView(activity), QvipPayAccountActivity.getPayFeeView(activity),
						QvipPayAccountActivity.getAvatarView(activity));
				break;
			}
			case 2131370548:
			{
				QvipPayAccountActivity.handleTouchEvent(activity, v, event, 127, QvipPayAccountActivity.getPaymentEntryView(activity), iconView);
				break;
			}
			case 2131370549:
			{
				QvipPayAccountActivity.handleTouchEvent(activity, v, event, 127, QvipPayAccountActivity.getWriteoffCodeView(activity), iconView);
				break;
			}
			default:
			{
				break;
			}
		}

		return false;
	}
}
