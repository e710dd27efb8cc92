/*
 * On each ResizeAnimation step, writes toHeight, truncated toward zero, into the tips layout's
 * height and sets the params again so a layout pass picks up the change, but only while the
 * manager is not destroyed.
 */
package unnamed;

import android.view.ViewGroup;

import com.dorrario.adapter.DorraRioBlueTipsManager;
import com.dorrario.anim.ResizeAnimation;

public class BlueTipsResizeListener implements ResizeAnimation.ResizeListener {
    final DorraRioBlueTipsManager manager;

    public BlueTipsResizeListener(DorraRioBlueTipsManager blueTipsManager) {
        this.manager = blueTipsManager;
    }

    @Override // com.dorrario.anim.ResizeAnimation.ResizeListener
    public void onResize(float fromHeight, float toHeight) {
        if (!this.manager.isDestroyed()) {
            ViewGroup.LayoutParams lp = this.manager.tipsLayout.getLayoutParams();
            lp.height = (int) toHeight;
            this.manager.tipsLayout.setLayoutParams(lp);
        }
    }
}
