/*
 * Applies each step of a ResizeAnimation to the blue tips layout by setting its layout height to
 * toHeight truncated to an int, so 47.8 becomes 47, and does nothing once the manager is
 * destroyed.
 */
package unnamed;

import android.view.ViewGroup;

import com.dorrario.adapter.DorraRioBlueTipsManager;
import com.dorrario.anim.ResizeAnimation;

public class BlueTipsLayoutHeightListener implements ResizeAnimation.ResizeListener {
    final DorraRioBlueTipsManager manager;

    public BlueTipsLayoutHeightListener(DorraRioBlueTipsManager blueTipsManager) {
        this.manager = blueTipsManager;
    }

    @Override // com.dorrario.anim.ResizeAnimation.ResizeListener
    public void onResize(float fromHeight, float toHeight) {
        if (!this.manager.isDestroyed()) {
            ViewGroup.LayoutParams layoutParams = this.manager.tipsLayout.getLayoutParams();
            layoutParams.height = ((int) toHeight);
            this.manager.tipsLayout.setLayoutParams(layoutParams);
        }
    }
}
