package unnamed;

import android.view.animation.Animation;

import com.dorrario.activity.DorraRioHomeActivity;

public class HeaderAnimationListener implements Animation.AnimationListener {
    /**
     * Despite its name, this field holds the HeaderAnimator. The activity itself is reached
     * through homeActivity.
     */
    final DorraRioHomeActivity.HeaderAnimator activity;

    public HeaderAnimationListener(DorraRioHomeActivity.HeaderAnimator headerAnimator) {
        this.activity = headerAnimator;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // Returns early if the header or its content view is missing.
        if (DorraRioHomeActivity.getHeaderView(this.activity.homeActivity) == null || DorraRioHomeActivity.getHeaderView(this.activity.homeActivity).contentView == null) {
            return;
        }
        // Once the header has animated, the web view's top padding is set to the header's measured
        // height so the feed starts below it.
        int measuredHeight = DorraRioHomeActivity.getHeaderView(this.activity.homeActivity).contentView.getMeasuredHeight();
        if (DorraRioHomeActivity.getWebView(this.activity.homeActivity) != null) {
            DorraRioHomeActivity.getWebView(this.activity.homeActivity).setPaddingTop(measuredHeight);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
