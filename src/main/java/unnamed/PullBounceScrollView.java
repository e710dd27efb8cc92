/*
 * Bounce scroll view that keeps a reference to a pull-to-refresh scroll view passed in at
 * construction. It is marked for API level 9, where overScrollBy exists. Its override passes every
 * argument unchanged to the superclass and returns that result.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.dorrario.view.PullToRefreshScrollView;
import com.dorrario.view.DorraRioBounceScrollView;

@TargetApi(9)
public final class PullBounceScrollView extends DorraRioBounceScrollView
{
	final PullToRefreshScrollView pullView;
	
	public PullBounceScrollView(PullToRefreshScrollView pullView, Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.pullView = pullView;
	}
	
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
	{
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
	}
}
