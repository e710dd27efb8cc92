package unnamed;

import android.view.MotionEvent;

/**
 * Sees each touch event DorraRioBounceScrollView dispatches; it cannot consume the event.
 */
public interface BounceTouchListener
{
	void onScrollTouch(MotionEvent event);
}
