// Stand-in for the host's com.tencent.mobileqq.extendfriend.pulltorefresh.PullToRefreshBase: a
// pull-to-refresh container. A vertical layout of a header (LoadingLayoutBase, shown while pulled
// or refreshing) and the refreshable view the subclass makes in a(Context, AttributeSet). Pulling
// down past the threshold while the view is at its start (a_3()) and letting go starts a refresh:
// the listener's onRefresh runs until the screen calls onRefreshComplete().
package com.tencent.mobileqq.extendfriend.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PullToRefreshBase<T extends View> extends android.widget.LinearLayout {
    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public enum Orientation { VERTICAL, HORIZONTAL }

    public interface OnRefreshListener2<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The refreshable view. */
    protected T a;
    private final LoadingLayoutBase header;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean pullEnabled = true;
    private boolean refreshing;
    private OnRefreshListener2<T> listener;
    private float downY;
    private boolean pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new LoadingLayoutBase(context);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        a = a(context, attrs);
        if (a != null) {
            addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public Orientation a() {
        return Orientation.VERTICAL;
    }

    /** Makes the refreshable view (the subclass's part). */
    protected T a(Context context, AttributeSet attrs) {
        return null;
    }

    /** Whether the refreshable view is at its start, so a pull down may begin. */
    protected boolean a_3() {
        return a == null || a.getScrollY() == 0;
    }

    public T getRefreshableView() {
        return a;
    }

    public LoadingLayoutBase getHeaderLayout() {
        return header;
    }

    public LoadingLayoutBase getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return header;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    public boolean isPullToRefreshEnabled() {
        return pullEnabled && mode != Mode.DISABLED;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        header.refreshing();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        pulling = false;
        header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled() || refreshing) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && event.getY() - downY > threshold() && a_3()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled() || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pulling = event.getY() - downY > 0;
                header.setVisibility(pulling ? VISIBLE : GONE);
                if (event.getY() - downY > 3 * threshold()) {
                    header.releaseToRefresh();
                } else {
                    header.pullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling && event.getY() - downY > 3 * threshold()) {
                    setRefreshing();
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                onRefreshComplete();
                return true;
        }
    }

    private float threshold() {
        return 16 * getResources().getDisplayMetrics().density;
    }
}
