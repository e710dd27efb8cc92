/*
 * When the header animation ends, sets the web view's top padding to the header content's measured
 * height so the feeds start below the header. Start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.dorrario.activity.DorraRioHomeActivity;
import com.dorrario.activity.DorraRioHomeActivity$ShowBannerTask;

public class HeaderAnimationListener implements Animation.AnimationListener {
    /**
     * Despite its name, this field holds the home's header task (DorraRioHomeActivity$ShowBannerTask) that
     * starts the animation. The activity itself is reached through its activity field.
     */
    final DorraRioHomeActivity$ShowBannerTask activity;

    public HeaderAnimationListener(DorraRioHomeActivity$ShowBannerTask headerAnimator) {
        this.activity = headerAnimator;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // Nothing changes if the header or its content view is missing.
        if (DorraRioHomeActivity.getHeaderView(this.activity.activity) == null || DorraRioHomeActivity.getHeaderView(this.activity.activity).contentView == null) {
            return;
        }
        // The height is read only once the animation is over; a measured height of 240 px gives a
        // top padding of 240 px. A missing web view skips the step.
        int measuredHeight = DorraRioHomeActivity.getHeaderView(this.activity.activity).contentView.getMeasuredHeight();
        if (DorraRioHomeActivity.getWebView(this.activity.activity) != null) {
            DorraRioHomeActivity.getWebView(this.activity.activity).setPaddingTop(measuredHeight);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
