/*
 * Ends the close sequence: when the collapse animation started by PanelExpandListener finishes, it
 * dismisses the panel, which removes its views and shows the tapped list card again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PanelCollapseListener extends AnimatorListenerAdapter {

    final PanelExpandListener expandListener;

    PanelCollapseListener(PanelExpandListener panelExpandListener) {
        this.expandListener = panelExpandListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        expandListener.panel.dismiss();
    }
}
