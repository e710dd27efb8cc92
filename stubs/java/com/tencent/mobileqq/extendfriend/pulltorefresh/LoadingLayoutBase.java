// Stand-in for the host's com.tencent.mobileqq.extendfriend.pulltorefresh.LoadingLayoutBase: the
// header a pull-to-refresh container shows while pulled; one line of text tells the state
// (pull, release, refreshing, result), each label set by the screen.
package com.tencent.mobileqq.extendfriend.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayoutBase extends FrameLayout {
    final TextView label;
    private CharSequence pullLabel = "", releaseLabel = "", refreshingLabel = "";

    public LoadingLayoutBase(Context context) {
        super(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullLabel(CharSequence text) {
        pullLabel = text;
    }

    public void setReleaseLabel(CharSequence text) {
        releaseLabel = text;
    }

    public void setRefreshingLabel(CharSequence text) {
        refreshingLabel = text;
    }

    /** The line shown when a refresh ends (success or failure text). */
    public void setRefreshResultLabel(CharSequence text) {
        label.setText(text);
    }

    public CharSequence getLabel() {
        return label.getText();
    }

    void pullToRefresh() {
        label.setText(pullLabel);
    }

    void releaseToRefresh() {
        label.setText(releaseLabel);
    }

    void refreshing() {
        label.setText(refreshingLabel);
    }
}
