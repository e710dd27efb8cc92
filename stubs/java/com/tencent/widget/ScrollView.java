// Stand-in for the host's com.tencent.widget.ScrollView: the host's own vertical scroll view
// (a plain android.widget.ScrollView here).
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ScrollView extends android.widget.ScrollView {
    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
