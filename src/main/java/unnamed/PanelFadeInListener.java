/*
 * Runs when the opening animation ends: marks the info animation done, then shows every entry row
 * and fades each one in from transparent.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PanelFadeInListener extends AnimatorListenerAdapter {

    final BankCardPanel panel;

    PanelFadeInListener(BankCardPanel bankCardPanel) {
        this.panel = bankCardPanel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        panel.infoAnimationDone = true;
        int animTime = 0;
        for (int i = 0; i < panel.insuranceListLayout.getChildCount(); i++) {
            final View child = panel.insuranceListLayout.getChildAt(i);
            child.setVisibility(View.VISIBLE);
            child.setAlpha(0);
            // Durations grow as 80, 160, 240 ms and so on with no start delay, so lower rows
            // finish later in a staggered reveal.
            child.animate().alpha(1).setDuration(animTime += 80);
        }
    }
}
