/*
 * Counts finished animations for the controller. When animatingCount drops to zero or below, one
 * poll is used up. Another round of animations starts while pollTimes stays positive; otherwise
 * the cached frame arrays are trimmed. With pollTimes at 2, the first round's end leaves 1 and
 * restarts, and the next round's end leaves 0 and trims. Nothing happens once the activity is
 * gone.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.widget.AnimationView;

class MainPageAnimationEndListener implements AnimationView.MyAnimationListener {

    MainPageAnimationEndListener(DorrarioMainPageController controller)
    {
        this.controller = controller;
    }

    public void onAnimationEnd(AnimationView view)
    {
        if (!controller.isActivityGone())
        {
            controller.animatingCount = controller.animatingCount - 1;
            if (controller.animatingCount <= 0)
            {
                controller.pollTimes = controller.pollTimes - 1L;
                if (controller.pollTimes > 0L)
                {
                    controller.startAnimations();
                } else
                {
                    // Polling finished: release all cached frames except the last one
                    int i = 0;
                    while (i < controller.drawableCache.size()) 
                    {
                        Drawable drawables[] = controller.drawableCache.valueAt(i);
                        if (drawables != null)
                        {
                            // The loop stops before the last index, so an 8-frame array loses
                            // indices 0 to 6 and keeps 7; the array itself stays in the cache.
                            for (int j = 0; j < drawables.length - 1; j++)
                            {
                                com.dorrario.utils.DorraRioUtils.destroyDrawable(drawables[j]);
                                drawables[j] = null;
                            }

                        }
                        i++;
                    }
                }
            }
        }
    }

    public void onAnimationRepeat(AnimationView view)
    {
    }

    public void onAnimationStart(AnimationView view)
    {
    }

    final DorrarioMainPageController controller;
}
