/*
 * Dims a view to a fixed alpha while a finger is down on it. Full opacity returns on release, on
 * cancel, or when the finger slides off the view. onTouch always returns false, so the view's own
 * touch handling and click listeners still run.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;


public final class FadeOnTouchListener implements View.OnTouchListener {

    final float alpha;

    public FadeOnTouchListener(final float alpha) {
        this.alpha = alpha;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            view.setAlpha(this.alpha);

        } else if ((motionEvent.getAction() == MotionEvent.ACTION_UP)
                || (motionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {

            view.setAlpha(1.0F);

        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

            if (!isPointInView(view,
                (int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {

                view.setAlpha(1.0F);
            }
        }

        return false;
    }

    /** Whether the screen point (x, y) lies on the view. */
    static boolean isPointInView(final View view, final int x, final int y) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Both sides use screen coordinates, matching the raw event positions, and the right and
        // bottom edges are exclusive. For example, a view at x 100 with width 50 accepts x from
        // 100 to 149.
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
