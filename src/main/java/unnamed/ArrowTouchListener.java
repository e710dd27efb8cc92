package unnamed;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.dorrario.view.ArrowLayout;

/**
 * Reacts to touches on an ArrowLayout only where its drawn pixels are opaque enough. A release
 * close to the press fires the layout's click listener.
 */
public class ArrowTouchListener implements View.OnTouchListener {

    final ArrowLayout layout;
    private float downX;
    private float downY;
    private int touchSlop;

    public ArrowTouchListener(final ArrowLayout layout) {

        this.layout = layout;
        // Largest move per axis, in pixels, between down and up that still counts as a tap.
        this.touchSlop = 5;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {

        boolean consume = true;
        final float x = motionEvent.getX();
        final float y = motionEvent.getY();

        // Build the drawing cache so the pixel under the touch point can be checked.
        this.layout.buildDrawingCache();

        final Bitmap bitmap = this.layout.getDrawingCache();

        // Alpha sits in the top 8 bits. For example, 0x30FFFFFF >>> 24 is 48, which is below the
        // cutoff of 50.
        try {
            // Touches on nearly transparent pixels are not consumed.
            if ((bitmap.getPixel((int) x, (int) y) >>> 24) < 50) {

                return false;
            }

        } catch (final IllegalArgumentException exception) {

            // Thrown by getPixel when the touch point lies outside the bitmap.
            this.layout.onReleased();

            // A touch outside the bitmap releases the pressed state and is still consumed.
            return consume;
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            this.downX = x;
            this.downY = y;

            this.layout.onPressed();

        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            // downX/downY hold the last ACTION_DOWN that passed the pixel check.
            if (this.isWithinTapSlop(this.downX, x, this.downY, y)
                    && (ArrowLayout.getClickListener(this.layout) != null)) {

                ArrowLayout.getClickListener(this.layout).onClick(view);
            }

            this.layout.onReleased();

        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

            this.layout.onReleased();
        }

        // Every other touch on an opaque pixel is consumed, including moves.
        return consume;
    }

    // convenience function for detecting whether motionEvent occurs within a reasonable
    // distance that we should consider a tap, given the start coordinates.
    private boolean isWithinTapSlop(final float startX, final float currentX,
            final float startY, final float currentY) {

        final float distanceX = Math.abs(startX - currentX);
        final float distanceY = Math.abs(startY - currentY);

        return (distanceX <= this.touchSlop) && (distanceY <= this.touchSlop);
    }
}
