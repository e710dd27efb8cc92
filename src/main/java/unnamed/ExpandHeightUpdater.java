/*
 * On each step of the expansion started by BlueTipsBar.show, sets the container height to the
 * step's target value, doing nothing once the bar is finishing or before its container exists.
 */
package unnamed;

import android.view.ViewGroup;

class ExpandHeightUpdater implements TransformListener {
    final BlueTipsBar owner;

    ExpandHeightUpdater(BlueTipsBar bar) {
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
