/*
 * On each scroll it stretches a header view to fill any pull past the top. When the activity
 * enables the floating view, it also moves that view so it follows the content once the pull
 * passes a threshold.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;
import com.tencent.mobileqq.widget.PagingScrollView;

/**
 * 滚动时调整顶部view的高度和悬浮view的位置
 */
public class ScrollChangedListener implements PagingScrollView.OnScrollChangedListener {
    final QvipPayAccountActivity activity;
    final View view;

    public ScrollChangedListener(QvipPayAccountActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        // A negative y means the content is pulled down past the top. The view's bottom is placed
        // -y pixels below its top, e.g. y = -40 gives a 40 px tall view. Otherwise the view
        // collapses to zero height, a step skipped when its height is already zero.
        if (y < 0) {
            view.layout(0, view.getTop(), view.getWidth(), view.getTop() - y);
        } else {
            if (view.getHeight() != 0) {
                view.layout(0, view.getTop(), view.getWidth(), view.getTop());
            }
        }
        if (QvipPayAccountActivity.isFloatViewEnabled(activity)) {
            int topOffset = 0;
            // Past the threshold, the floating view moves down by the excess: threshold 100, base
            // top 20 and y = -150 give a top of 70. Within the threshold it stays at its base top.
            // It is laid out again only when its top changes, and it keeps its height.
            if (-y > QvipPayAccountActivity.getFloatThreshold(activity)) {
                topOffset = -y - QvipPayAccountActivity.getFloatThreshold(activity) + QvipPayAccountActivity.getFloatViewTop(activity);
            } else {
                topOffset = QvipPayAccountActivity.getFloatViewTop(activity);
            }

            if (QvipPayAccountActivity.getFloatView(activity).getTop() != topOffset) {
                QvipPayAccountActivity.getFloatView(activity).layout(0, topOffset, QvipPayAccountActivity.getFloatView(activity).getWidth(), topOffset + QvipPayAccountActivity.getFloatView(activity).getHeight());
            }
        }
    }
}
