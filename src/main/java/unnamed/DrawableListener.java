/*
 * Callback for one loaded drawable or a frame array, each with an index value.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableListener
{
    void onDrawableLoaded(int seq, Drawable result);
    void onFramesLoaded(int seq, Drawable results[]);
}
