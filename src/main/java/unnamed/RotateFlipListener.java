/*
 * Rotation listener that swaps the visible face of a flip when the rotation passes its midpoint.
 * It shows or hides the given view and shifts the rotation by 180 degrees, so the rest of the turn
 * draws the other face.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.anim.MyRotateAnimation;

/**
 * 旋转翻面动画监听
 */
public class RotateFlipListener implements MyRotateAnimation.MyRotateListener {
    final DorrarioMainPageController controller;
    /**
     * True for the turn that reveals the view at +90 degrees; false for the turn that hides it at
     * -90 degrees.
     */
    final boolean flipped;
    final MyRotateAnimation animation;
    final View view;

    public RotateFlipListener(DorrarioMainPageController controller, boolean flipped, MyRotateAnimation animation,
                              View view) {
        this.controller = controller;
        this.flipped = flipped;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onRotate(float degree, float rate, float z) {
        if ((flipped) && (degree >= 90.0F)) {
            // The listener detaches itself so the swap happens only once per animation, even
            // though later frames are past 90 degrees.
            animation.setRotateListener(null);
            // Shifting by -180 makes a 90 degree angle draw as -90, so the newly shown face
            // continues from edge-on instead of appearing mirrored.
            animation.setRotateOffset(-180.0F);
            view.setVisibility(View.VISIBLE);
        } else if ((!flipped) && (degree <= -90.0F)) {
            animation.setRotateListener(null);
            // Mirror case of the flipped branch: -90 plus 180 draws as +90 while the view is made
            // invisible.
            animation.setRotateOffset(180.0F);
            view.setVisibility(View.INVISIBLE);
        }
    }
}
