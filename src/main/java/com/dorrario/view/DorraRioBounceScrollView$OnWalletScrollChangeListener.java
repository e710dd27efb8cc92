package com.dorrario.view;

/**
 * 对scroll的相关变化的监听对外开放接口
 */
public interface DorraRioBounceScrollView$OnWalletScrollChangeListener {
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
