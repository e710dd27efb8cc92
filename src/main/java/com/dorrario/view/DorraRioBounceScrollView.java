/*
 * A scroll view that fills its viewport and passes each touch and scroll change on to optional
 * listeners. While touch is disabled or scrolling is locked, it consumes every touch without
 * acting on it. On a finger release past the over-scroll limit above the top, it calls
 * onPullRelease. It never intercepts touches from its children. Each pull more than 200 pixels
 * above the top sends one click report, and scrolling back to the top arms the next one. A scroll
 * helper can be attached that shares this view's scroller.
 */
package com.dorrario.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.biz.ui.TouchWebView;
import com.tencent.mobileqq.widget.PagingScrollView;

import unnamed.BounceScrollListener;
import unnamed.BounceTouchListener;
import unnamed.WebViewScrollHelper;

public class DorraRioBounceScrollView extends PagingScrollView {
    private static final String TAG = DorraRioBounceScrollView.class.getSimpleName();
    private TouchWebView touchWebView;
    /**
     * A pull release counts only when the view is scrolled more than this many pixels above the
     * top. With the default of the maximum int, that practically never happens until a caller
     * lowers the limit.
     */
    public int overScrollLimit = 2147483647;
    public boolean scrollLocked;
    public boolean touchDisabled;
    public BounceScrollListener scrollListener;
    public BounceTouchListener touchListener;
    public BounceScrollListener secondScrollListener;
    private WebViewScrollHelper webViewHelper;
    private int height;
    private boolean reportPending = true;

    public DorraRioBounceScrollView(Context context) {
        super(context);
        setFillViewport(true);//设定ScrollView是否将内容临时扩大来填充最小视觉高度
    }

    public DorraRioBounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
    }

    public void setTouchWebView(TouchWebView webview) {
        touchWebView = webview;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event without calling super, so nothing scrolls, no child
        // sees it and no listener is told.
        if (touchDisabled || scrollLocked) {
            return true;
        } else {
            // A negative scrollY means the content is pulled down past its top. For example, with
            // a limit of 150, a release at scrollY -180 calls onPullRelease and a release at -100
            // does not.
            if ((ev.getAction() == MotionEvent.ACTION_UP) && getScrollY() < -overScrollLimit) {
                if (scrollListener != null) {
                    scrollListener.onPullRelease();
                }
            }
            // The touch listener sees each event before super handles it, including events that
            // end up scrolling.
            if (touchListener != null) {
                touchListener.onScrollTouch(ev);
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This never takes a gesture away from a child. The view scrolls only on events that reach
        // its own onTouchEvent.
        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Both listeners get the offsets before super runs, in this order.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        if (secondScrollListener != null) {
            secondScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);

        // Reaching the top re-arms the report. For example, pulling to -250 reports once, and
        // holding at -300 reports nothing more. After a return to 0, a pull to -210 reports again.
        if (t == 0) {
            reportPending = true;
        }
        // report once per pull beyond 200 pixels
        if ((reportPending) && (t < -200)) {
            com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.layila.200pixel", "wallet", 0, 0, "", "", "", "");
            reportPending = false;
        }

    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the bottom edge of the last child, or 0 when there are no children.
     */
    public int getContentBottom() {
        int i = 0;
        if (getChildCount() != 0) {
            View inner = getChildAt(getChildCount() - 1);
            if (inner != null) {
                i = inner.getBottom();
            }
        }
        return i;
    }

    /**
     * The helper must not be null, because it is dereferenced at once. It receives this view's own
     * scroller, so both drive the same scroll.
     */
    public void setWebViewHelper(WebViewScrollHelper helper) {
        this.webViewHelper = helper;
        this.webViewHelper.scroller = this.mScroller;
    }

    /**
     * 对scroll的相关变化的监听对外开放接口
     */
    public interface OnWalletScrollChangeListener {
        /**
         * 滑动监听接口类
         *
         * @param l    水平方向偏移
         * @param t    垂直方向偏移
         * @param oldl 之前水平方向偏移
         * @param oldt 之前垂直方向偏移
         */
        public void onScrollChange(int l, int t, int oldl, int oldt);

        /**
         * 手动滑动需要执行回复指定高度的动画时被回调
         */
        public void onAnimationNeedRunning();
    }

    public interface OnWalletTouchEventListener {
        /**
         * 滚动touch事件监听，所有touch事件都会通知外部
         *
         * @param ev
         */
        public void onScrollTouchEvent(MotionEvent ev);
    }
}
