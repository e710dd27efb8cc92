/*
 * Resize-animation callback that uses the animated height as a vertical scroll offset for a
 * TextView, so the text scrolls as the animation runs.
 */
package unnamed;

import android.widget.TextView;

import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.anim.ResizeAnimation.ResizeListener;

public class TextScrollListener
        implements ResizeListener {
    final DorrarioMainPageController controller;
    final TextView textView;

    public TextScrollListener(DorrarioMainPageController controller, TextView textView) {
        this.controller = controller;
        this.textView = textView;
    }

    @Override
    public void onResize(float width, float height) {
        if (DorrarioMainPageController.getContext(controller) != null) {
            // Height becomes the scroll y in pixels, truncated. Example: 42.7 scrolls to y 42,
            // with x kept at 0.
            this.textView.scrollTo(0, (int) height);
        }
    }
}
