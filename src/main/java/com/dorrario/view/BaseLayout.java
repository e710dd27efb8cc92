/*
 * Base frame layout that inflates the subclass's layout resource at construction and keeps it in
 * contentView.
 */
package com.dorrario.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseLayout extends FrameLayout {
    public View contentView;

    public BaseLayout(Context context) {
        super(context);
        contentView = inflateContent(context);
    }

    public BaseLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        contentView = inflateContent(context);
    }

    private View inflateContent(Context context)
    {
        // Inflated with no parent, so contentView is not added to this layout; getLayoutId runs
        // before subclass fields are initialised.
        return LayoutInflater.from(context).inflate(getLayoutId(), null, false);
    }

    protected abstract int getLayoutId();
}
