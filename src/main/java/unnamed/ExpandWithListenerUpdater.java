/*
 * Height updater for the listener-backed expansion in showWithListener, writing each step's target
 * value into the container height unless the bar is finishing or has no container.
 */
package unnamed;

import android.view.ViewGroup;

class ExpandWithListenerUpdater implements TransformListener {
    final BlueTipsBar owner;

    ExpandWithListenerUpdater(BlueTipsBar bar) {
        this.owner = bar;
    }

    public void onTransform(float currentValue, float targetValue) {
        if (!this.owner.isFinishing()) {
            if (this.owner.container == null) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = this.owner.container.getLayoutParams();
            layoutParams.height = ((int)targetValue);
            this.owner.container.setLayoutParams(layoutParams);
        }
    }
}
