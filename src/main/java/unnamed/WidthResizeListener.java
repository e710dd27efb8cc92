/*
 * Resize-animation callback that sets the first card's layout width to each animated width while
 * the activity is not finishing, for collapsing or expanding the card.
 */
package unnamed;

import android.widget.LinearLayout;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.anim.ResizeAnimation.ResizeListener;

/**
 * 卡片宽度收起/展开动画监听器
 */
public class WidthResizeListener
        implements ResizeListener {
    final QvipPayWalletActivity activity;

    public WidthResizeListener(QvipPayWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResize(float width, float height) {
        if (!activity.isFinishing()) {
            // The cast assumes the first card's parent is a LinearLayout; the width is truncated
            // to whole pixels before the params are applied again.
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams)
                    QvipPayWalletActivity.firstCardLayout(activity).getLayoutParams();
            p.width = (int) width;
            QvipPayWalletActivity.firstCardLayout(activity).setLayoutParams(p);
        }
    }
}
