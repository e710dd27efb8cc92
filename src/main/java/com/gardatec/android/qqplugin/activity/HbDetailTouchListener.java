/*
 * Handles touch and scroll on the red-packet detail screen. Short taps are routed to the footer,
 * action or extra button, the sender's avatar or a receiver's avatar. Upward drags and reaching
 * the scroll end trigger loading more receivers, at most once per gesture. Scrolling also shrinks
 * the header toward a pivot, using scale on API 11 and later and layout bounds on older systems.
 * Both callbacks share lastScrollY, canLoadMore and firstMove, and they read the activity's views
 * and load state.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.gardatec.android.qqplugin.control.ObservableScrollView;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.ViewIds;

final class HbDetailTouchListener implements View.OnTouchListener, ObservableScrollView.OnScrollChangedListener {
    /**
     * Where the finger went down, used to tell a tap from a drag.
     */
    private float downX, downY;
    private int lastScrollY;
    /**
     * Armed on ACTION_DOWN and cleared once a load is started, so each gesture starts at most one
     * load.
     */
    private boolean canLoadMore;
    /**
     * Last y used to measure drag distance; -1 means no reference point yet.
     */
    private float now;
    private boolean firstMove;
    private HbDetailActivity activity;
    private int width;

    HbDetailTouchListener(HbDetailActivity activity) {
        this.activity = activity;
        this.canLoadMore = false;
        this.now = -1.0F;
        this.firstMove = true;
        // Screen width plus 5 dp, the right edge used when laying out the header on systems older
        // than API 11.
        this.width = Utils.getScreenWidth(this.activity.context) + Utils.dip2px(this.activity.context, 5.0F);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds; points on the edges count
     * as inside.
     */
    private static boolean isTouchInside(MotionEvent event, View target) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);

        final float x = event.getRawX();
        final float y = event.getRawY();

        if (x < location[0]) {
            return false;
        } else if (x > location[0] + target.getWidth()) {
            return false;
        } else return !(y < location[1]) && !(y > location[1] + target.getHeight());
    }

    private void checkLoadMore() {
        // The remaining scroll distance is the content bottom minus the visible height minus the
        // scroll offset. Example: bottom 2000, height 800 and scrollY 1198 give |2000 − 800 −
        // 1198| = 2, which is under 5, so the list counts as at its end. Loading also needs the
        // gesture armed, no load running and fewer items loaded than recv_num.
        if (Math.abs(((View) this.activity.footerButton.getParent()).getBottom() - this.activity.scrollView.getBottom() +
                this.activity.scrollView.getTop() - this.lastScrollY) < 5 &&
                this.canLoadMore && !this.activity.isLoading && this.activity.loadedCount < this.activity.detail.sendInfo.recv_num) {
            this.canLoadMore = false;
            this.activity.handler.sendEmptyMessage(3);
            this.activity.loadMore();
        }
    }

    @Override
    public final void onScrollChanged(int scrollY, int scrollMaxY) {
        this.lastScrollY = scrollY;
        // A return to the top after the header has started shrinking restores it to full size; at
        // the scroll maximum, a load is checked instead.
        if (this.firstMove || scrollY != 0) {
            if (scrollY >= scrollMaxY) {
                this.checkLoadMore();
            }
        } else {
            if (Build.VERSION.SDK_INT >= 11) {
                this.activity.headerView.setScaleX(1.0F);
                this.activity.headerView.setScaleY(1.0F);
            } else {
                this.activity.headerView.layout(0, 0, this.width, this.activity.headerScrollRange);
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.downX = ev.getX();
            this.downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP &&
                Math.abs(this.downX - ev.getX()) <= 10 && Math.abs(this.downY - ev.getY()) <= 10) {
            if (this.activity.footerButton.getVisibility() == View.VISIBLE && isTouchInside(ev, this.activity.footerButton)) {
                this.activity.footerButton.performClick();
            } else if (this.activity.actionButton.getVisibility() == View.VISIBLE && isTouchInside(ev, this.activity.actionButton)) {
                this.activity.actionButton.performClick();
            } else if (this.activity.extraButton != null && this.activity.extraButton.getVisibility() == View.VISIBLE &&
                    isTouchInside(ev, this.activity.extraButton)) {
                this.activity.extraButton.performClick();
            } else {
                final int[] location = new int[2];
                this.activity.headerView.getLocationOnScreen(location);

                final float x = ev.getRawX();
                final float y = ev.getRawY();

                final float scale = this.activity.context.getResources().getDisplayMetrics().density;
                // The sender avatar is a 60 dp square, 15 dp from the header's left and 17 dp from
                // its top. At density 2 that is a 120 px square starting 30 px right and 34 px
                // down.
                final int picWidth = (int) (60.0F * scale);
                final int leftMargin = (int) (15.0F * scale);
                final int topMargin = (int) (scale * 17.0F);
                /* 是否点击了发送者头像 */
                boolean overHeader = (x >= location[0] + leftMargin) && (x <= location[0] + leftMargin + picWidth) &&
                        (y >= location[1] + topMargin) && (y <= location[1] + topMargin + picWidth);

                if (!overHeader) {
                    for (int i = 0; i < this.activity.listContainer.getChildCount(); i++) {
                        final ImageView face = (ImageView) this.activity.listContainer.getChildAt(i)
                                .findViewById(ResourceUtil.getViewId(ViewIds.AVATAR));
                        if (isTouchInside(ev, face)) {
                            // Child index i is used directly as an index into receiverItems, so
                            // the list views must stay in the same order as that list.
                            this.activity.showProfile(((HbDetailItem) this.activity.detail.receiverItems.get(i)).uin,
                                    this.activity.detail.sendInfo.getProfileSource());
                            break;
                        }
                    }
                } else if (!this.activity.detail.sendInfo.isAnonymous()) {
                    this.activity.showProfile(this.activity.detail.sendItem.uin, this.activity.detail.sendInfo.getProfileSource());
                }
            }
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.canLoadMore = true;
                this.now = ev.getY();
                ev.getX();
                ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                this.now = -1.0F;
                ev.getX();
                ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float nowY = ev.getY();
                if (this.now < 0.0F) {
                    this.now = nowY;
                }
                // The difference is positive when the finger moves up, which scrolls toward the
                // end. Every 5 px of such movement resets the reference and checks for a load.
                float difference = this.now - nowY;
                if (difference >= 5) {
                    this.now = nowY;
                    this.checkLoadMore();
                    // A second test, true when the footer's container ends within the visible
                    // area. This covers content too short to scroll, where the distance test above
                    // may not apply.
                    final boolean reachBottom = (((View) this.activity.footerButton.getParent()).getBottom() + this.activity.scrollView.getTop()) <=
                            this.activity.scrollView.getBottom();
                    if (reachBottom && this.canLoadMore && !this.activity.isLoading && this.activity.loadedCount < this.activity.detail.sendInfo.recv_num) {
                        this.canLoadMore = false;
                        this.activity.handler.sendEmptyMessage(3);
                        this.activity.loadMore();
                    }
                }
                if (this.firstMove) {
                    // Taken on the first move, after layout, so the anchor's top gives how far the
                    // header can shrink.
                    this.activity.headerScrollRange = this.activity.anchorView.getTop();
                    if (Build.VERSION.SDK_INT >= 11) {
                        this.activity.headerView.setPivotX(Utils.dip2px(this.activity.context, 45.0F));
                        this.activity.headerView.setPivotY(this.activity.headerView.getBottom());
                    }
                }
                final int scrollY = this.activity.scrollView.getScrollY();
                if ((scrollY > 0) && (scrollY <= this.activity.headerScrollRange)) {
                    // Example: a range of 300 and scrollY 150 give a scale of 0.5. firstMove is
                    // cleared only after a real scaling step, so onScrollChanged ignores the top
                    // position until then.
                    final float scale = (this.activity.headerScrollRange - scrollY) / (float) (this.activity.headerScrollRange);
                    if (Build.VERSION.SDK_INT >= 11) {
                        this.activity.headerView.setScaleX(scale);
                        this.activity.headerView.setScaleY(scale);
                    } else {
                        this.activity.headerView.layout((int) ((1.0F - scale) * Utils.dip2px(this.activity.context, 45.0F)), scrollY,
                                (int) (this.width * scale), this.activity.headerScrollRange);
                    }
                    if (this.firstMove) {
                        this.firstMove = false;
                    }
                }
                break;
            default:
                break;
        }

        // Returning false leaves the event to the scroll view, so scrolling continues normally.
        return false;
    }
}
