/*
 * Counts down the folder controller's running sub-icon animations. When the last one ends, it uses
 * up one poll round and restarts the sub-icon animations while rounds remain.
 */
package unnamed;

import com.dorrario.adapter.DorrarioFolderController;
import com.tencent.mobileqq.widget.AnimationView;

public class FolderAnimationListener implements AnimationView.MyAnimationListener {
    final DorrarioFolderController controller;

    public FolderAnimationListener(DorrarioFolderController controller) {
        super();
        this.controller = controller;
    }

    public void onAnimationEnd(AnimationView animationView) {
        // Nothing is counted or restarted once the controller is destroyed, so a late callback
        // cannot start animations on a torn-down folder.
        if(!this.controller.isDestroyed()) {
            DorrarioFolderController.decrementPendingAnimations(this.controller);
            if(DorrarioFolderController.getPendingAnimations(this.controller) <= 0) {
                DorrarioFolderController.decrementSubiconPollTimes(this.controller);
                if(DorrarioFolderController.getSubiconPollTimes(this.controller) > 0) {
                    DorrarioFolderController.startSubiconAnimations(this.controller);
                }
            }
        }
    }

    public void onAnimationRepeat(AnimationView animationView) {
    }

    public void onAnimationStart(AnimationView animationView) {
    }
}
