/*
 * Animation that interpolates an x and a y value linearly and hands them to a TransformListener
 * each frame, leaving the Transformation untouched.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class TransformAnimation extends Animation
{
    private float fromX;
    private float toX;
    private float fromY;
    private float toY;
    private TransformListener listener;

    public TransformAnimation(TransformListener transformListener, float y1, float x1, float y2, float x2)
    {
        this.fromY = y1;
        this.toY = y2;
        this.fromX = x1;
        this.toX = x2;
        this.listener = transformListener;
    }

    protected void applyTransformation(float ratio, Transformation transformation)
    {
        // For example, fromX 10, toX 30 and ratio 0.25 give x = 15; y is computed the same way and
        // is passed first.
        float x = fromX + (toX - fromX) * ratio;
        float y = fromY + (toY - fromY) * ratio;
        if (listener != null)
        {
            listener.onTransform(y, x);
        }
    }
    
}
