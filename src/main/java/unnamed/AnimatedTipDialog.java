/*
 * Gives a tip dialog the ability to play a view animation, loaded from a resource id, on its text
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimatedTipDialog extends BaseTipDialog {
    public AnimatedTipDialog(Context context, int themeId) {
        super(context, themeId);
    }

    public void playAnimation(int animId) {
        // Does nothing while the inherited text view is null.
        if (this.text != null) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), animId);
            this.text.startAnimation(anim);
        }
    }
}
