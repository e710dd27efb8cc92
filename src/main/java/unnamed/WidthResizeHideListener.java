/*
 * Resize-animation callback that applies the animated width to the first card. When the width
 * reaches exactly the activity's card width, it hides the second card, ending a collapse.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.anim.ResizeAnimation.ResizeListener;

/**
 * 卡片宽度动画监听器, 恢复到卡片宽度时隐藏第二张卡片
 */
public class WidthResizeHideListener
        implements ResizeListener {
    final QvipPayWalletActivity activity;

    public WidthResizeHideListener(QvipPayWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResize(float width, float height) {
        // Frames that arrive while the activity is finishing are ignored, so no layout changes are
        // made then.
        if (!activity.isFinishing()) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams)
                    QvipPayWalletActivity.firstCardLayout(activity).getLayoutParams();
            p.width = (int) width;
            QvipPayWalletActivity.firstCardLayout(activity).setLayoutParams(p);
            // Exact float equality: the second card is hidden only if the animation lands exactly
            // on the card width.
            if (width == QvipPayWalletActivity.getCardWidth(activity)) {
                QvipPayWalletActivity.secondCardLayout(activity).setVisibility(View.GONE);
            }
        }
    }
}
