/*
 * Listens to an animation run by the blue tips manager, and only its end callback does any work.
 * When the animation ends and the manager is not destroyed, it hides the tips layout and passes
 * the from and to values it was built with to onTipsHidden.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.dorrario.adapter.DorraRioBlueTipsManager;

public class BlueTipsAnimationListener implements Animation.AnimationListener {
    final DorraRioBlueTipsManager manager;
    final int from;
    final int to;

    public BlueTipsAnimationListener(DorraRioBlueTipsManager blueTipsManager, int from, int to) {
        this.manager = blueTipsManager;
        this.from = from;
        this.to = to;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The isDestroyed check stops a late callback from touching views that belong to a
        // torn-down manager.
        if (!this.manager.isDestroyed()) {
            this.manager.tipsLayout.setVisibility(View.GONE);
            this.manager.onTipsHidden(this.from, this.to);
        }
    }
}
