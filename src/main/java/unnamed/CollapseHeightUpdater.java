/*
 * On each step of the collapse started by BlueTipsBar.hide, sets the container height to the
 * step's target value, skipping the update once the bar is finishing.
 */
package unnamed;

import android.view.ViewGroup;

class CollapseHeightUpdater implements TransformListener {
    final BlueTipsBar owner;

    CollapseHeightUpdater(BlueTipsBar bar) {
        this.owner = bar;
    }

    public void onTransform(float currentValue, float targetValue) {
        if (!this.owner.isFinishing()) {
            ViewGroup.LayoutParams layoutParams = this.owner.container.getLayoutParams();
            layoutParams.height = ((int)targetValue);
            this.owner.container.setLayoutParams(layoutParams);
        }
    }
}
