/*
 * Receives decoded frames for an ItemHolder, stores them on it, restarts the controller's
 * animations and caches the frames; single drawables are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class FrameLoadListener implements DrawableListener {

    FrameLoadListener(DorrarioMainPageController controller, ItemHolder item)
    {
        this.controller = controller;
        this.item = item;
    }

    public void onDrawableLoaded(int current, Drawable drawable)
    {
    }

    public void onFramesLoaded(int index, Drawable drawables[])
    {
        if (index == 0)
        {
            item.frames = drawables;
            controller.startAnimations();
            // The cache key is the hash of the zip reference, so holders with the same zip share
            // one entry.
            controller.drawableCache.append(item.imageSeq.dynamicImageZip.hashCode(), drawables);
        }
    }

    final ItemHolder item;
    final DorrarioMainPageController controller;
}
