/*
 * A FrameLayout whose three constructors each pass their arguments to the matching FrameLayout
 * constructor and then run one shared setup method.
 */
package com.dorrario.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
        initialize();
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();

    }

    /**
     * Called last in each constructor, after the superclass has taken in the context and any XML
     * attributes.
     */
    private void initialize() {

    }

}
