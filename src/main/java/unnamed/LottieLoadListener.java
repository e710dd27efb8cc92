/*
 * Plays a loaded Lottie composition once in the image view of a corner task and makes the view
 * visible; a null composition is logged at error level and changes nothing.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorrarioMainPageController$CornerLottieTask;
import com.tencent.mobileqq.dinifly.LottieComposition;
import com.tencent.mobileqq.dinifly.LottieDrawable;
import com.tencent.mobileqq.dinifly.OnCompositionLoadedListener;
import com.tencent.qphone.base.util.QLog;

public class LottieLoadListener implements OnCompositionLoadedListener {

    public LottieLoadListener(final DorrarioMainPageController$CornerLottieTask owner)
    {
        this.owner = owner;
    }

    public void onCompositionLoaded(LottieComposition lottieComposition)
    {

        if (lottieComposition == null)
        {
            QLog.e("DorrarioMainPageController", 1, "onCompositionLoaded lottieComposition is null");
            return ;
        }
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(lottieComposition);
        // loop(false) makes the animation play a single time.
        drawable.loop(false);
        drawable.playAnimation();
        // owner.imageView is dereferenced without a check, so the task must have its view set.
        this.owner.imageView.setImageDrawable(drawable);
        this.owner.imageView.setVisibility(View.VISIBLE);
    }

    final DorrarioMainPageController$CornerLottieTask owner;
}
