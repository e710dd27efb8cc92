package unnamed;

import android.view.animation.Animation;

/**
 * End of a blue tip's hide animation: the tip leaves the bar, and the next pending one takes its
 * place.
 */
class AnimationEndListener implements Animation.AnimationListener {

    final BlueTipsBar bar;
    final int beltId;
    final int direction;

    AnimationEndListener(BlueTipsBar bar, int beltId, int direction) {
        this.bar = bar;
        this.beltId = beltId;
        this.direction = direction;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        bar.removeBelt(beltId, direction);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
