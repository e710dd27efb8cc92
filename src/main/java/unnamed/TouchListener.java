/*
 * Callback that receives a forwarded MotionEvent.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchListener
{
	void onTouchEvent(MotionEvent event);
}
