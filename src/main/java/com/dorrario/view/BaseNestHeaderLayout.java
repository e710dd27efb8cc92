/*
 * Abstract header that exposes the contentView inherited from BaseLayout to a pull container. Its
 * scroll range is the content view's measured height, its visibility follows onShown and onHidden,
 * and scroll changes pass through setBounds to scroll the content by the top offset.
 */
package com.dorrario.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.PullContainer;

public abstract class BaseNestHeaderLayout extends BaseLayout implements PullContainer
{

    public BaseNestHeaderLayout(@NonNull Context context)
    {
        super(context);
    }

    public BaseNestHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public int getScrollRange()
    {
        // Zero when there is no content view, and also zero before the first measure pass.
        return contentView == null ? 0 : contentView.getMeasuredHeight();
    }

    public void addHeaderView()
    {
        addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onShown()
    {
        if (contentView != null)
        {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHidden()
    {
        if (contentView != null)
        {
            contentView.setVisibility(View.GONE);
        }

    }

    @Override
    public void setBounds(int left, int top, int right, int bottom)
    {
        if (contentView != null)
        {
            // Only top is used: the content scrolls vertically by that amount and stays at x 0.
            contentView.scrollTo(0, top);
        }
    }

    /** The header moves up with the page it lies over. */
    public void onHeaderScrollChanged(int l, int t, int oldl, int oldt)
    {
        // Passes the old coordinates as right and bottom, which setBounds ignores, so only t has
        // an effect.
        setBounds(l, t, oldl, oldt);
    }

    @Override
    public View getContentView()
    {
        return contentView;
    }
}
