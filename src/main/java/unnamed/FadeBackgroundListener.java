/*
 * Resize-animation callback that turns the current animated height into a translucent black
 * background for one recommend item. It does nothing once the controller has no context or the
 * item's image is hidden.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.adapter.DorrarioMainPageController.RecommendServiceImage;
import com.dorrario.anim.ResizeAnimation.ResizeListener;

/**
 * 渐变列表某一项背景透明度
 */
public class FadeBackgroundListener
        implements ResizeListener {
    final DorrarioMainPageController controller;
    final RecommendServiceImage image;
    final View view;

    public FadeBackgroundListener(DorrarioMainPageController controller,
                                  RecommendServiceImage image, View view) {
        this.controller = controller;
        this.image = image;
        this.view = view;
    }

    @Override
    public void onResize(float width, float height) {
        // Stops on a detached controller or a GONE image so a late animation frame does not paint
        // an item that is no longer shown.
        if ((DorrarioMainPageController.getContext(controller) == null) || (image.imageView.getVisibility() == View.GONE)) {
            return;
        }
        // ~0xCCCCCC is 0xFF333333, but the AND below keeps only the top byte, so the colour is
        // always black and only the alpha changes.
        int color = ~0xCCCCCC;
        // Height is treated as a 0 to 100 percentage and mapped to 0 to 255 alpha. Example: height
        // 50 gives 127, so the colour becomes 0x7F000000.
        int progress = (int) (height * 255 / 100);
        color &= progress << 24;
        this.view.setBackgroundColor(color);
    }
}
