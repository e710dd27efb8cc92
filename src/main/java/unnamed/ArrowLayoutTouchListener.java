package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dorrario.view.ArrowLayout;

/**
 * The touch handling of an ArrowLayout: it shows pressed while touched, and a tap (lifted inside)
 * goes to the click listener the layout keeps (ArrowLayout never registers it with View).
 */
public class ArrowLayoutTouchListener implements View.OnTouchListener {
    final ArrowLayout layout;

    public ArrowLayoutTouchListener(ArrowLayout layout) {
        this.layout = layout;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                layout.highlight();
                return true;
            case MotionEvent.ACTION_UP:
                layout.clearHighlight();
                boolean inside = event.getX() >= 0 && event.getX() <= v.getWidth() && event.getY() >= 0 && event.getY() <= v.getHeight();
                View.OnClickListener listener = ArrowLayout.getClickListener(layout);
                if (inside && listener != null) {
                    listener.onClick(layout);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                layout.clearHighlight();
                return true;
            default:
                return true;
        }
    }
}
