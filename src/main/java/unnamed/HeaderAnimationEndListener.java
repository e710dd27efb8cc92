/*
 * Animator listener that, when the animation ends, calls the header view's static showAmountOf
 * with the header view and the start time captured at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorrario.view.DorraRioHeaderView;

public class HeaderAnimationEndListener extends AnimatorListenerAdapter
{
	final DorraRioHeaderView headerView;
	final long startTime;
	
	public HeaderAnimationEndListener(DorraRioHeaderView headerView, long startTime)
	{
		this.headerView = headerView;
		this.startTime = startTime;
	}
	
	@Override
	public void onAnimationEnd(Animator animation)
	{
		super.onAnimationEnd(animation);
		DorraRioHeaderView.showAmountOf(headerView, startTime);
	}
}
