/*
 * Keeps views of the pay account screen in step with scrolling. It stretches a content view into
 * the overscroll gap and moves the bottom divider while isContentShorter holds. While the banner
 * is visible, it also tells TaskScheduler about each scroll.
 */
package unnamed;

import com.tencent.mobileqq.widget.PagingScrollView;

import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;

public class ScrollLayoutListener implements PagingScrollView.OnScrollChangedListener {
    final QvipPayAccountActivity activity;
    final View contentView;

    public ScrollLayoutListener(QvipPayAccountActivity qvipPayAccountActivity, View view) {
        this.activity = qvipPayAccountActivity;
        this.contentView = view;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // A negative scrollY stretches the view down by the overscroll, so top 0 and scrollY -120
        // lay it out from 0 to 120. Otherwise a view that has height is collapsed to zero.
        if (scrollY < 0) {
            this.contentView.layout(0, this.contentView.getTop(), this.contentView.getWidth(), this.contentView.getTop() - scrollY);
        } else if (this.contentView.getHeight() != 0) {
            this.contentView.layout(0, this.contentView.getTop(), this.contentView.getWidth(), this.contentView.getTop());
        }
        if (QvipPayAccountActivity.isContentShorter(this.activity)) {
            // Once the overscroll passes the space height, the divider moves down by the excess:
            // space 50, scrollY -120 and offset 300 give 370. Otherwise it sits at the offset.
            int scrollOffset = QvipPayAccountActivity.getSpaceHeight(this.activity) < (-scrollY) ? (-scrollY) - QvipPayAccountActivity.getSpaceHeight(this.activity) + QvipPayAccountActivity.getScrollOffset(this.activity) : QvipPayAccountActivity.getScrollOffset(this.activity);
            if (QvipPayAccountActivity.getBottomDivider(this.activity).getTop() != scrollOffset) {
                QvipPayAccountActivity.getBottomDivider(this.activity).layout(0, scrollOffset, QvipPayAccountActivity.getBottomDivider(this.activity).getWidth(), QvipPayAccountActivity.getBottomDivider(this.activity).getHeight() + scrollOffset);
            }
        }
        if (this.activity.bannerLayout.getVisibility() == View.VISIBLE) {
            TaskScheduler.getInstance().onViewScrolled(this.activity.bannerLayout);
        }
    }
}
